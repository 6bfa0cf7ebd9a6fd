/*
 * Starts and stops the app-wide services: onStart registers push and handles its messages,
 * restores saved state, prepares scaling and fonts, opens the socket and installs debugging aids,
 * and onStop closes the socket and saves the remind balance. The two methods pair up: the socket
 * started and the balance restored in onStart are the ones stopped and saved in onStop.
 */
package com.os.bdauction.utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.StrictMode;

import com.baidu.mobstat.StatService;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.os.bdauction.bo.NotifyBo;
import com.os.bdauction.bo.RemindBo;
import com.os.bdauction.push.Push;
import com.os.bdauction.socket.SocketManager;
import com.os.bdauction.widget.CustomLoadingLayout;
import com.squareup.leakcanary.LeakCanary;

import rx.android.schedulers.AndroidSchedulers;

public class AppLifeCycleAware {
    /**
     * Single shared instance, reached through this public static field.
     */
    public static AppLifeCycleAware Instance = new AppLifeCycleAware();

    public final void onStart(Application application) {
        Push.registerPush(application, false);
        // PushObserver handles push messages on the main thread, whatever thread emits them.
        Push.observePushMessage().observeOn(AndroidSchedulers.mainThread()).subscribe(new PushObserver());
        NotifyBo.loadNotifyConfig();
        RemindBo.restoreRemindBalance();
        SmartScale.initialize(application);
        FontManager.initialize(application);
        SocketManager.getInstance().start();
        strictMode(application);
        // Every pull-to-refresh view created after this call uses CustomLoadingLayout for its
        // loading layout.
        PullToRefreshBase.setCustomLoadingLayoutFactory(
                (context, mode, orientation, attrs) -> new CustomLoadingLayout(context, mode, orientation, attrs));
        RemindBo.requestMyRemindList(null);
        StatService.setDebugOn(false);
        // The channel lookup runs on its own thread so onStart does not wait on it.
        new Thread(() -> setStatChannel(application)).start();
        LeakCanary.install(application);
    }

    private void setStatChannel(Application application) {
        StatService.setAppChannel(application, Channels.getChannel(application), true);
    }

    // Only for debuggable builds.
    private static void strictMode(Context context) {
        // Policies are installed only when FLAG_DEBUGGABLE is set, and violations are only logged.
        if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectCustomSlowCalls().detectDiskReads().detectDiskWrites().detectNetwork().detectAll().penaltyLog().build());
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectActivityLeaks().detectLeakedClosableObjects().detectLeakedSqlLiteObjects().detectAll().penaltyLog().build());
        }
    }

    /**
     * Saving here lets the next onStart restore the same balance.
     */
    public final void onStop() {
        SocketManager.getInstance().stop();
        RemindBo.saveRemindBalance();
    }
}
