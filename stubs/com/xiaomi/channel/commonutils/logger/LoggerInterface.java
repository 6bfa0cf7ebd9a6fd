/* Stand-in for the Xiaomi push SDK (a push service that is not rebuilt): the logger type the app implements. */
package com.xiaomi.channel.commonutils.logger;

public interface LoggerInterface {
    void setTag(String tag);

    void log(String content, Throwable t);

    void log(String content);
}
