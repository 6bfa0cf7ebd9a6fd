/*
 * Enumerates the kinds of account flow, and ties each one to an integer code used for lookup.
 */
package com.os.bdauction.context;

import com.simpleguava.collect.FluentIterable;

public enum AccountFlowType {
    Income(1), Spend(2), Freeze(3), Unfreeze(4);

    final int code;

    AccountFlowType(int code) {
        this.code = code;
    }

    /**
     * Returns null for a code that no constant has, such as 0 or 5.
     */
    public static AccountFlowType of(final int code) {
        return FluentIterable.of(values()).firstMatch(type -> type.code == code).orNull();
    }
}
