/*
 * Holds one process-wide event bus whose ThreadEnforcer.MAIN requires use from the main thread.
 */
package com.os.bdauction.utils;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

public class BusProvider {
    private static Bus DEFAULT = new Bus(ThreadEnforcer.MAIN, "MAIN_THREAD_BUS");

    public static Bus getDefault() {
        return DEFAULT;
    }
}
