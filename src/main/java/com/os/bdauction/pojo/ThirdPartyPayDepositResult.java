package com.os.bdauction.pojo;

import com.os.bdauction.context.AuctionType;

/**
 * A deposit paid through a payment SDK, pushed to the payer.
 */
public class ThirdPartyPayDepositResult {
    private long uid;
    private long aid;
    private AuctionType type;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getAid() {
        return aid;
    }

    public void setAid(long aid) {
        this.aid = aid;
    }

    public AuctionType getType() {
        return type;
    }

    /**
     * Takes the auction type code.
     */
    public void setType(int type) {
        this.type = AuctionType.of(type);
    }

    @Override
    public String toString() {
        return "ThirdPartyPayDepositResult{uid=" + uid + ", aid=" + aid + ", type=" + type + "}";
    }
}
