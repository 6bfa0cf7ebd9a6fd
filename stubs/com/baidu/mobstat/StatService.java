/* Stand-in for the Baidu mobile statistics SDK (an analytics service that is not rebuilt): records nothing. */
package com.baidu.mobstat;

import android.content.Context;

public class StatService {
    public static void onEvent(Context context, String eventId, String label) {
    }

    public static void onPageStart(Context context, String pageName) {
    }

    public static void onPageEnd(Context context, String pageName) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void setAppChannel(Context context, String channel, boolean withCmd) {
    }

    public static void setDebugOn(boolean debugOn) {
    }
}
