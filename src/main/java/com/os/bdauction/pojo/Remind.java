/*
 * Pairs an auction with a reminder type. The type is stored as its int code, not as the enum, and
 * newRemind takes the code from a RemindType's type field.
 */
package com.os.bdauction.pojo;

import com.os.bdauction.context.RemindType;

/**
 * An auction the user follows, with the kind of reminder set for it.
 */
public class Remind {
    private Auction auction;
    private int reminderType;

    public static Remind newRemind(Auction auction, RemindType remindType) {
        Remind remind = new Remind();
        remind.auction = auction;
        // Only the code is kept, so getReminderType returns an int, not a RemindType.
        remind.reminderType = remindType.type;
        return remind;
    }

    public Auction getAuction() {
        return auction;
    }

    public void setAuction(Auction auction) {
        this.auction = auction;
    }

    public int getReminderType() {
        return reminderType;
    }

    public void setReminderType(int reminderType) {
        this.reminderType = reminderType;
    }

    @Override
    public String toString() {
        // Prints the auction's pid instead of the whole auction, or null when no auction is set.
        return "Remind{auction=" + (auction == null ? null : auction.getPid()) + ", reminderType=" + reminderType + "}";
    }
}
