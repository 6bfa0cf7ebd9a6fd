package com.os.bdauction.utils;

import android.content.Context;

import com.os.soft.rad.utils.ScreenAdapter;

public final class SmartScale {
    public static void initialize(Context context){
        ScreenAdapter.getInstance(context);
    }

    public static int screenWidth() {
        return ScreenAdapter.getInstance().getDeviceWidth();
    }

    /**
     * The result is truncated before scaling. For example, len(750) passes 720 to ComputeWidth,
     * and len(10) passes 9, not 9.6.
     */
    public static int len(int len){
        return ScreenAdapter.getInstance().ComputeWidth(transform(len));
    }

    // maps a size from a 750-wide design to the adapter's 720-wide base
    private static int transform(int origin){
        return (int) (origin * 720f / 750f);
    }
}
