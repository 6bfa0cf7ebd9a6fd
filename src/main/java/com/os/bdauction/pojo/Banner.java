/*
 * Holds one banner's data with getters and setters and no other logic, except in setAuctionType.
 * That setter takes the int code and stores the AuctionType that AuctionType.of returns, so
 * getAuctionType hands back the enum while the setter takes the number.
 */
package com.os.bdauction.pojo;

import com.os.bdauction.context.AuctionType;

/**
 * A home page banner: type 1 opens url; otherwise auctionId -1 opens the list of auctionType, any other id its auction.
 */
public class Banner {
    private int type;
    private String url;
    private String picture;
    private long auctionId;
    private AuctionType auctionType;
    /**
     * Filled only through setAuction; nothing here loads it from auctionId.
     */
    private Auction auction;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public long getAuctionId() {
        return auctionId;
    }

    public void setAuctionId(long auctionId) {
        this.auctionId = auctionId;
    }

    public AuctionType getAuctionType() {
        return auctionType;
    }

    /**
     * Takes the auction type code.
     */
    public void setAuctionType(int auctionType) {
        this.auctionType = AuctionType.of(auctionType);
    }

    public Auction getAuction() {
        return auction;
    }

    public void setAuction(Auction auction) {
        this.auction = auction;
    }
}
