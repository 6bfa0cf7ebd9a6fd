/*
 * Counts the app's started activities in static fields fed by activity lifecycle callbacks, and
 * uses the count to answer isForeground and to notice moves between background and foreground.
 * When the count falls to zero it marks the app as stopped and calls
 * AppLifeCycleAware.Instance.onStop. The next activity start clears that mark and calls
 * SocketManager.getInstance().start(). onCreate publishes the instance, resets the state,
 * registers the callbacks and then calls AppLifeCycleAware.Instance.onStart.
 */
package com.os.bdauction.application;

import android.app.Activity;
import android.os.Bundle;

import com.os.bdauction.socket.SocketManager;
import com.os.bdauction.utils.AppLifeCycleAware;
import com.os.soft.rad.app.BaseApplication;

/**
 * The app's Application: starts the app's services through AppLifeCycleAware and tells whether one
 * of its activities is in front.
 */
public class BDApplication extends BaseApplication {

    /**
     * Set in onCreate, so getApplication returns null until the Application has been created.
     */
    private static BDApplication application;

    /**
     * Raised in onActivityStarted and lowered in onActivityStopped, so it only stays right while
     * every start is paired with a stop.
     */
    private static int startedActivities;

    /**
     * Set when the count reaches zero and cleared on the next start, so SocketManager's start runs
     * once per return to the foreground, not on every activity start.
     */
    private static boolean stoppedInBackground;

    public static BDApplication getApplication() {
        return application;
    }

    /**
     * True while at least one of the app's activities is started.
     */
    public static boolean isForeground() {
        return startedActivities > 0;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        startedActivities = 0;
        stoppedInBackground = false;
        // When the app switches between two of its own activities, the new one is started before
        // the old one is stopped, so the count goes 1, 2, 1 and never reaches zero; only stopping
        // the last started activity leads to onStop.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                startedActivities++;
                // Back in the foreground: the socket that onStop closed connects again.
                if (stoppedInBackground) {
                    stoppedInBackground = false;
                    SocketManager.getInstance().start();
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities--;
                if (startedActivities == 0) {
                    stoppedInBackground = true;
                    AppLifeCycleAware.Instance.onStop();
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        // Runs after application is set and the callbacks are registered, so code reached from
        // onStart can already use getApplication.
        AppLifeCycleAware.Instance.onStart(this);
    }
}
