/*
 * Static shortcuts that resolve resource ids against the application context from
 * BDApplication.getApplication(), so callers need no Context of their own.
 */
package com.os.bdauction.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.os.bdauction.application.BDApplication;

public class Resources {
    public static Drawable drawable(int res){
        return getContext().getResources().getDrawable(res);
    }

    /**
     * Returns a whole pixel count, whereas dimen returns the unrounded float size.
     */
    public static int dimenInPx(int res){
        return getContext().getResources().getDimensionPixelSize(res);
    }

    public static String string(int resId) {
        return getContext().getResources().getString(resId);
    }

    public static float dimen(int res) {
        return getContext().getResources().getDimension(res);
    }

    public static int color(int res) {
        return getContext().getResources().getColor(res);
    }

    private static Context getContext() {
        return BDApplication.getApplication();
    }

}
