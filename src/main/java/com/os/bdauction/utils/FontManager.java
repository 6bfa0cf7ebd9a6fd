/*
 * Loads one custom typeface from the app's assets and applies it to every TextView under a view,
 * activity or dialog. The typeface is created on first use and cached in a static field, and
 * initialize only triggers that load early. The Activity and Dialog overloads pass their content
 * root to the View version, which hands ViewTree.foreach an action and a TextView filter.
 */
package com.os.bdauction.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.simpleguava.base.Preconditions;
import com.simpleguava.base.Predicate;

import rx.functions.Action1;

public class FontManager {
    private static Typeface mTypeface;

    public static void initialize(Context context) {
        getCustomTypeFace(context);
    }

    public static Typeface getCustomTypeFace(Context context) {
        if (mTypeface == null) {
            // Created once per process and reused, since creating it reads the font file from the
            // assets.
            mTypeface = Typeface.createFromAsset(Preconditions.checkNotNull(context).getAssets(), "fonts/FZLTXIHK.TTF");
        }
        return mTypeface;
    }

    public static void changeFont(@NonNull View viewTree) {
        final Typeface tf = getCustomTypeFace(viewTree.getContext());
        if (tf != null) {
            new ViewTree(viewTree).foreach(new Action1<View>() {
                @Override
                public void call(View v) {
                    ((TextView) v).setTypeface(tf);
                }
            }, new Predicate<View>() {
                @Override
                public boolean apply(View v) {
                    // The filter also admits TextView subclasses such as Button and EditText, so
                    // the cast in call always succeeds.
                    return v instanceof TextView;
                }
            });
        }
    }

    public static void changeFont(@NonNull Activity activity) {
        // android.R.id.content is the container holding the layout set with setContentView, so
        // views outside it are not changed.
        changeFont(activity.findViewById(android.R.id.content));
    }

    public static void changeFont(@NonNull Dialog dialog) {
        changeFont(dialog.findViewById(android.R.id.content));
    }
}
