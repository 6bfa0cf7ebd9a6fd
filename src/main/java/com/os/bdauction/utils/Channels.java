package com.os.bdauction.utils;

import android.content.Context;

/**
 * The distribution channel that this build is published on.
 */
public class Channels {
    private static final String CHANNEL = "official";

    public static String getChannel() {
        return CHANNEL;
    }

    public static String getChannel(Context context) {
        return CHANNEL;
    }
}
