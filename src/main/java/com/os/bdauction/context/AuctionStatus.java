/*
 * Enumerates the states of an auction's lifecycle, keyed by integer status codes 0 to 4.
 */
package com.os.bdauction.context;

import com.simpleguava.collect.FluentIterable;

public enum AuctionStatus {

    PreView(0), Auctioning(1), Deal(2), PassIn(3), Withdraw(4);

    final int status;

    AuctionStatus(int status) {
        this.status = status;
    }

    /**
     * Returns null when the status matches no constant, such as 5.
     */
    public static AuctionStatus of(final int status) {
        return FluentIterable.of(values()).firstMatch(auctionState -> auctionState.status == status).orNull();
    }
}
