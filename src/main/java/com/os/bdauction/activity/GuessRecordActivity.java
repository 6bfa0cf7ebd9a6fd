/*
 * Auction record screen opened for a given auction through AuctionRecordActivity's shared start
 * helper, with this class as the target.
 */
package com.os.bdauction.activity;

import android.content.Context;
import android.support.annotation.NonNull;

import com.os.bdauction.pojo.Auction;

public class GuessRecordActivity extends AuctionRecordActivity {
    public static void start(@NonNull Context context, @NonNull Auction auction) {
        start(context, GuessRecordActivity.class, auction);
    }
}
