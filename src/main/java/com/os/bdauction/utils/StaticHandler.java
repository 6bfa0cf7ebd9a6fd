/*
 * Runs Runnables on the main thread after a delay through one shared Handler. The Handler is
 * created on the first delay call and bound to the main Looper, so the work lands on the UI thread
 * whichever thread posts it.
 */
package com.os.bdauction.utils;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import java.util.concurrent.TimeUnit;

public class StaticHandler {
    static Handler mStaticHandler;

    public static void delay(long time, @NonNull TimeUnit unit, @NonNull Runnable action) {
        if (mStaticHandler == null) {
            mStaticHandler = new Handler(Looper.getMainLooper());
        }
        // The delay is converted to milliseconds, so 2 SECONDS posts with a 2000 ms delay.
        mStaticHandler.postDelayed(action, unit.toMillis(time));
    }
    public static void cancel(Runnable action) {
        // nothing has been posted yet if the handler was never created
        if (mStaticHandler != null) {
            // Removal matches by Runnable identity, so the same instance given to delay must be
            // passed here.
            mStaticHandler.removeCallbacks(action);
        }
    }
}
