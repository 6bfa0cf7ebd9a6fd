/*
 * Lists the ways an order's deposit is settled, each with an integer code and a display
 * description.
 */
package com.os.bdauction.context;

import com.simpleguava.collect.FluentIterable;

public enum OrderDepositType {

    ReliefPayment(0, "充抵货款"), FreeDepositCoupon(1, "使用免保证金券");

    public final int code;
    public final CharSequence description;

    OrderDepositType(int code, CharSequence description) {
        this.code = code;
        this.description = description;
    }

    /**
     * Looks up the constant by code; any code other than 0 or 1 returns null.
     */
    public static OrderDepositType of(final int code){
        return  FluentIterable.of(values())
                .firstMatch(orderDepositType -> orderDepositType.code == code).orNull();
    }
}
