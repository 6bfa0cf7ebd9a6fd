/*
 * Runs a payment through the SDK's PayTask off the main thread and delivers the result on the UI
 * thread: pay() starts a worker thread for the blocking call, then posts to the activity, which
 * wraps the raw result string in a PayResult for the listener.
 */
package com.os.bdauction.utils;

import android.app.Activity;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.os.bdauction.pojo.PayResult;

public class AlipayUtil {
    private static final String TAG = AlipayUtil.class.getSimpleName();

    public interface OnPayResultListener {
        void onComplete(PayResult payResult);
    }

    public static void pay(Activity activity, String payInfo, OnPayResultListener onPayListener) {
        Log.d(TAG, "start pay info = " + payInfo);
        // PayTask.pay returns its result synchronously, so it runs on a fresh thread to keep the
        // caller free.
        new Thread() {
            @Override
            public void run() {
                String result = new PayTask(activity).pay(payInfo);
                Log.d(AlipayUtil.TAG, "result = " + result);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null listener is allowed; the payment still runs and the result is
                        // only logged.
                        if (onPayListener != null) {
                            onPayListener.onComplete(new PayResult(result));
                        }
                    }
                });
            }
        }.start();
    }
}
