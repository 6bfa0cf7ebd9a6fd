/*
 * Shows short toasts styled to match the app. The font is changed through FontManager, and every
 * TextView in the toast's view tree has its background cleared by setting resource 0.
 */
package com.os.bdauction.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class Toasts {

    private Toasts() {
    }

    public static void show(Context mContext, int resId) {
        // Resolves the resource id through Resources.string and delegates to the text overload.
        Toasts.show(mContext, Resources.string(resId));
    }

    public static void show(Context context, CharSequence msg) {
        Toast result = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        changeBackgroundAndFont(result.getView());
        result.show();
    }

    private static void changeBackgroundAndFont(View view) {
        FontManager.changeFont(view);
        new ViewTree(view).foreach(v -> v.setBackgroundResource(0),
                                   v -> v instanceof TextView);
    }
}
