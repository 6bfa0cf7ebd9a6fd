/*
 * Walks a View hierarchy depth-first in pre-order, calling an action on each view that passes a
 * predicate. Toasts uses it to restyle every TextView in a toast.
 */
package com.os.bdauction.utils;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.simpleguava.base.Predicate;

import rx.functions.Action1;

public class ViewTree {
    private View mRootView;

    public ViewTree(View rootView) {
        mRootView = rootView;
    }

    public <T extends View> void foreach(@NonNull Action1<T> c, @NonNull Predicate<View> p) {
        // This cast is unchecked. The predicate must admit only views of type T, or the action
        // throws ClassCastException when it treats a view as T.
        depthFirstTraverse(mRootView, (Action1<View>)c, p);
    }

    private static void depthFirstTraverse(View rootView,Action1<View> consumer,Predicate<View> p) {
        if(p.apply(rootView)) {
            consumer.call(rootView);
        }
        // Children are visited even when their parent fails the predicate, so matches nested
        // inside non-matching groups are still found.
        if(rootView instanceof ViewGroup) {
            for(View child : new ViewIterable((ViewGroup) rootView)) {
                depthFirstTraverse(child, consumer, p);
            }
        }
    }
}
