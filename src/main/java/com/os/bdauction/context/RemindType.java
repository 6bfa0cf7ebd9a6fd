/*
 * Chooses the kind of reminder for an auction from its status.
 */
package com.os.bdauction.context;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.os.bdauction.pojo.Auction;

public enum RemindType {

    StartRemind(1), FinishRemind(2);

    public final int type;

    RemindType(int type) {
        this.type = type;
    }

    /**
     * A PreView auction gets a start reminder and an Auctioning one gets a finish reminder; any
     * other status, such as Deal, gives null.
     */
    @Nullable
    public static RemindType from(@NonNull Auction auction) {
        AuctionStatus state = auction.getStatus();
        if (state == AuctionStatus.PreView)
            return StartRemind;
        if (state == AuctionStatus.Auctioning)
            return FinishRemind;

        return null;
    }
}
