/*
 * Sets up the inherited MyAuctionActivity screen for Treasure auctions. It supplies the title
 * text, three tab titles and one MyAuctionFragment per tab, each filtered by AuctionStatus values.
 */
package com.os.bdauction.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.os.bdauction.context.AuctionStatus;
import com.os.bdauction.context.AuctionType;
import com.os.bdauction.fragment.MyAuctionFragment;

public class MyTreasureActivity extends MyAuctionActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, MyTreasureActivity.class);
        context.startActivity(starter);
    }

    @Override protected String[] getTabTitles() {
        return new String[]{"预展中", "进行中", "已结束"};
    }

    @Override protected CharSequence getTitleText() {
        return "我的珍宝拍";
    }

    @Override protected Fragment[] getFragments() {
        // Listed in the same order as getTabTitles: PreView first, then Auctioning, then Deal,
        // PassIn and Withdraw combined in one fragment. Compared with the Rebate screen there is
        // an extra leading PreView tab.
        return new Fragment[]{
                MyAuctionFragment.newInstance(AuctionType.Treasure,
                        new AuctionStatus[]{AuctionStatus.PreView}),
                MyAuctionFragment.newInstance(AuctionType.Treasure,
                        new AuctionStatus[]{AuctionStatus.Auctioning}),
                MyAuctionFragment.newInstance(AuctionType.Treasure,
                        new AuctionStatus[]{AuctionStatus.Deal, AuctionStatus.PassIn, AuctionStatus.Withdraw})
        };
    }

}
