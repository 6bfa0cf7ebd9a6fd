/*
 * Keeps an approximate clock that callers can read without a network call. A one-second RxJava
 * interval, observed on the main thread, adds 1000 ms to currentTime, and syncTime resets the
 * clock to each newer server time. TICK_OBSERVABLE is also exposed for per-second refreshes.
 */
package com.os.bdauction.utils;

import android.util.Log;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SysTime  {

    public static final Observable<Long> TICK_OBSERVABLE = Observable.interval(1, TimeUnit.SECONDS);

    //服务器时间。每次从服务器上获取后更新
    private static long lastSyncTime;

    //当前时间缓存.定时+1s
    private static long currentTime;

    static {
        // This subscription starts when the class first loads and is never unsubscribed, so
        // counting goes on for the life of the process.
        TICK_OBSERVABLE.observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<Long>() {
                @Override
                public void call(Long tick) {
                    currentTime = currentTime + 1000;
                }
            });
        lastSyncTime = 0;
        // Until the first sync, the clock reports milliseconds elapsed since class load (1000,
        // 2000, ...) rather than a wall-clock time.
        currentTime = 0;
    }

    public static Observable<Long> observeTick() {
        return TICK_OBSERVABLE;
    }

    /**
     * 同步服务器时间
     *
     * @param currentTimeMillis 从服务器获取的最新时间
     */
    public static void syncTime(long currentTimeMillis) {

        Log.d("同步系统时间", "最新时间：" + currentTimeMillis + " 上次同步时间：" + lastSyncTime);
        // Older or equal times are ignored. After syncing 5000, a call with 4000 leaves the
        // running clock untouched.
        if (currentTimeMillis > lastSyncTime) {
            lastSyncTime = currentTimeMillis;
            currentTime = lastSyncTime;
        }
    }

    /**
     * 获取返回近似当前时间
     */
    public static long getImpreciseCurrentTime() {
        return currentTime;
    }
}
