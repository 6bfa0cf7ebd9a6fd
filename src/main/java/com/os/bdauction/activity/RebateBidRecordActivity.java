/*
 * Opens the auction record screen for a rebate-bid auction by reusing the parent's generic start
 * helper with this subclass.
 */
package com.os.bdauction.activity;

import android.content.Context;

import com.os.bdauction.pojo.Auction;

public class RebateBidRecordActivity extends AuctionRecordActivity {

    public static void start(Context context, Auction auction){
        start(context, RebateBidRecordActivity.class, auction);
    }
}
