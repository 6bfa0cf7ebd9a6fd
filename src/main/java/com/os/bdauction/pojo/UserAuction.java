package com.os.bdauction.pojo;

/**
 * An auction the user takes part in.
 */
public class UserAuction {
    private Auction auction;

    public Auction getAuction() {
        return auction;
    }

    public void setAuction(Auction auction) {
        this.auction = auction;
    }
}
