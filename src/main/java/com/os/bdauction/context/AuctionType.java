/*
 * Enumerates auction kinds with public integer codes 1 to 3.
 */
package com.os.bdauction.context;

import com.simpleguava.collect.FluentIterable;

public enum AuctionType {

    Treasure(1), Rebate(2), Guess(3);

    public final int code;

    AuctionType(int code) {
        this.code = code;
    }

    /**
     * Finds the constant whose code equals type; any other code gives null.
     */
    public static AuctionType of(final int type) {
        return FluentIterable.of(values()).firstMatch(auctionType -> auctionType.code == type).orNull();
    }
}
