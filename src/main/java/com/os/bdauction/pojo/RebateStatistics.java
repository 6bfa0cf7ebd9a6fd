/*
 * Holds the three home page figures as plain fields. The no-argument constructor leaves them at
 * zero for the setters to fill, and the three-argument constructor sets all of them at once.
 */
package com.os.bdauction.pojo;

/**
 * Figures of the home page: auctions that earn rebates, people who earned, and the average rebate.
 */
public class RebateStatistics {
    private double avgRebate;
    private int auctionCount;
    private int rebateCount;

    public RebateStatistics() {
    }

    /**
     * The average comes first, then the auction count, then the rebate count.
     */
    public RebateStatistics(double avgRebate, int auctionCount, int rebateCount) {
        this.avgRebate = avgRebate;
        this.auctionCount = auctionCount;
        this.rebateCount = rebateCount;
    }

    public double getAvgRebate() {
        return avgRebate;
    }

    public void setAvgRebate(double avgRebate) {
        this.avgRebate = avgRebate;
    }

    public int getAuctionCount() {
        return auctionCount;
    }

    public void setAuctionCount(int auctionCount) {
        this.auctionCount = auctionCount;
    }

    public int getRebateCount() {
        return rebateCount;
    }

    public void setRebateCount(int rebateCount) {
        this.rebateCount = rebateCount;
    }
}
