/* Stand-in for the unpublished com.simpleguava library: only the members the app calls, handing on to Guava. */
package com.simpleguava.base;

public final class Verify {
    private Verify() {
    }

    public static void verify(boolean expression, String errorMessageTemplate, Object... errorMessageArgs) {
        com.google.common.base.Verify.verify(expression, errorMessageTemplate, errorMessageArgs);
    }

    public static <T> T verifyNotNull(T reference) {
        return com.google.common.base.Verify.verifyNotNull(reference);
    }
}
