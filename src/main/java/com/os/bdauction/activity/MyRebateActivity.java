/*
 * Sets up the inherited MyAuctionActivity screen for Rebate auctions. It supplies the title text,
 * two tab titles and one MyAuctionFragment per tab, each fragment filtered by a set of
 * AuctionStatus values.
 */
package com.os.bdauction.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.os.bdauction.context.AuctionStatus;
import com.os.bdauction.context.AuctionType;
import com.os.bdauction.fragment.MyAuctionFragment;

public class MyRebateActivity extends MyAuctionActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, MyRebateActivity.class);
        context.startActivity(starter);
    }

    @Override protected String[] getTabTitles() {
        return new String[]{"进行中", "已结束"};
    }

    @Override protected CharSequence getTitleText() {
        return "我的必得拍";
    }

    @Override protected Fragment[] getFragments() {
        // Listed in the same order as getTabTitles. The first fragment holds Auctioning only, and
        // the second combines Deal, Withdraw and PassIn.
        return new Fragment[]{
                MyAuctionFragment.newInstance(AuctionType.Rebate,
                        new AuctionStatus[]{AuctionStatus.Auctioning}),
                MyAuctionFragment.newInstance(AuctionType.Rebate,
                        new AuctionStatus[]{AuctionStatus.Deal, AuctionStatus.Withdraw, AuctionStatus.PassIn})
        };
    }

}
