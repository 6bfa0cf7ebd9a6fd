package com.os.bdauction.pojo;

import com.os.bdauction.context.AuctionType;

/**
 * The outcome of a rebate bid, pushed to the bidder.
 */
public class RebateBidResult {
    public long uid;
    public long aid;
    public AuctionType type;
    public boolean result;

    /**
     * Takes the auction type code.
     */
    public void setType(int type) {
        this.type = AuctionType.of(type);
    }

    @Override
    public String toString() {
        return "RebateBidResult{uid=" + uid + ", aid=" + aid + ", type=" + type + ", result=" + result + "}";
    }
}
