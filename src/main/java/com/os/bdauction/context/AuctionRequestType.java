/*
 * Maps auction kinds to their request type strings. Index has no AuctionType counterpart, so
 * neither from overload ever returns it. Both overloads translate an auction kind into the
 * constant of the same name.
 */
package com.os.bdauction.context;

import android.support.annotation.NonNull;

import com.os.bdauction.pojo.Auction;

public enum AuctionRequestType {

    Index {
        @Override
        public String getType() {
            return "index";
        }
    },

    Rebate {
        @Override
        public String getType() {
            return "retbid";
        }
    },

    Treasure {
        @Override
        public String getType() {
            return "bid";
        }
    },

    Guess {
        @Override
        public String getType() {
            return "guess";
        }
    };

    /**
     * Each constant supplies its own string; for example, Rebate gives "retbid".
     */
    public abstract String getType();

    /**
     * Switches on the AuctionType that auction.getType() returns; a null type makes the switch
     * throw NullPointerException.
     */
    public static AuctionRequestType from(@NonNull Auction auction) {
        switch (auction.getType()) {
            case Rebate: return Rebate;

            case Treasure: return Treasure;

            case Guess: return Guess;
        }

        // Every current AuctionType constant returns above, so this line runs only for a constant
        // that the switch does not cover.
        throw new AssertionError();
    }

    public static AuctionRequestType from(@NonNull AuctionType auctionType) {
        switch (auctionType) {
            case Rebate: return Rebate;

            case Treasure: return Treasure;

            case Guess: return Guess;
        }

        throw new AssertionError();
    }
}
