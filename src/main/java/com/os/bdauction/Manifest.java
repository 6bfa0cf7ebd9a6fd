/*
 * Exposes one permission name constant, nested under a permission holder class.
 */
package com.os.bdauction;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String MIPUSH_RECEIVE = "com.os.bdauction.permission.MIPUSH_RECEIVE";
    }
}
