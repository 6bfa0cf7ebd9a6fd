/*
 * Logs RxJava errors at error level with their stack trace, for use as the onError action of
 * subscribe.
 */
package com.os.bdauction.utils;

import android.util.Log;

import rx.functions.Action1;

public class LogError implements Action1<Throwable> {
    public static final String TAG = LogError.class.getName();

    @Override
    public void call(Throwable throwable) {
        Log.e(TAG, "RxJava 的 onError(Throwable)", throwable);
    }
}
