/*
 * Wraps the MiPush client for the app. registerPush registers with MiPush, but only from the main
 * process, and in debug mode sends SDK log lines to Logcat. bindUser and unbindUser attach or
 * remove a phone-number alias for the device. Messages handed to onGetPushMessage are rebroadcast
 * to every observer through one static PublishSubject. A PublishSubject does not replay, so a
 * subscriber only receives messages delivered after it subscribes.
 */
package com.os.bdauction.push;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

public class Push {

    private static PublishSubject<PushMessage> pushMessagePublishSubject = PublishSubject.create();

    static void onGetPushMessage(PushMessage pushMessage) {
        // Null messages are dropped here, so subscribers never receive null.
        if (pushMessage != null) {
            pushMessagePublishSubject.onNext(pushMessage);
        }
    }

    private Push(){}

    public static Observable<PushMessage> observePushMessage() {
        // asObservable hides the subject, so callers can subscribe but cannot emit messages
        // themselves.
        return pushMessagePublishSubject.asObservable();
    }


    public static void bindUser(Context context, String userPhone) {
        // The application context is passed rather than the caller's context, so the SDK call
        // holds no activity reference.
        MiPushClient.setAlias(context.getApplicationContext(), userPhone, null);
    }

    public static void unbindUser(Context context, String userPhone) {
        MiPushClient.unsetAlias(context.getApplicationContext(), userPhone, null);
    }

    public static final String APP_ID = "YOUR_MIPUSH_APP_ID";
    public static final String APP_KEY = "YOUR_MIPUSH_APP_KEY";

    public static final String TAG = "MI_PUSH";


    public static void registerPush(Context context, boolean debug) {
        // Registration is skipped outside the main process, but the debug logger below is still
        // installed there.
        if (shouldInit(context)) {
            MiPushClient.registerPush(context, APP_ID, APP_KEY);
        }
        if(debug){
            // In debug mode, SDK log lines go to Logcat under TAG, and any tag the SDK supplies is
            // ignored.
            LoggerInterface newLogger = new LoggerInterface() {

                @Override
                public void setTag(String tag) {
                    // ignore
                }

                @Override
                public void log(String content, Throwable t) {
                    Log.d(TAG, content, t);
                }

                @Override
                public void log(String content) {
                    Log.d(TAG, content);
                }
            };
            Logger.setLogger(context, newLogger);
        }
    }

    /**
     * Finds the running process whose pid is ours and checks that its name equals the package
     * name, which is the main process's name. A secondary process named like "pkg:remote" returns
     * false.
     */
    private static boolean shouldInit(Context context) {
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = context.getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }
}
