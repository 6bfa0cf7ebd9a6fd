/* Stand-in for the Xiaomi push SDK (a push service that is not rebuilt): keeps the logger and logs nothing itself. */
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

public class Logger {
    public static void setLogger(Context context, LoggerInterface logger) {
    }
}
