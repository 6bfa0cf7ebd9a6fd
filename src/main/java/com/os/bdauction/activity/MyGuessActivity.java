/*
 * Guess-type auction screen: it fills the MyAuctionActivity template with its title, two tab
 * titles and two MyAuctionFragment pages, one per group of auction statuses.
 */
package com.os.bdauction.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.os.bdauction.context.AuctionStatus;
import com.os.bdauction.context.AuctionType;
import com.os.bdauction.fragment.MyAuctionFragment;

public class MyGuessActivity extends MyAuctionActivity {
    /**
     * 启动我的必得猜界面
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MyGuessActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected String[] getTabTitles() {
        // The two titles pair with the two pages from getFragments by index, so both arrays must
        // keep the same order.
        return new String[]{"进行中", "已结束"};
    }

    @Override
    protected CharSequence getTitleText() {
        return "我的必得猜";
    }

    @Override
    protected Fragment[] getFragments() {
        // The first page lists Guess auctions that are still Auctioning; the second groups Deal,
        // PassIn and Withdraw under one ended tab.
        return new Fragment[]{
                MyAuctionFragment.newInstance(AuctionType.Guess, new AuctionStatus[]{AuctionStatus.Auctioning}),
                MyAuctionFragment.newInstance(AuctionType.Guess, new AuctionStatus[]{AuctionStatus.Deal, AuctionStatus.PassIn, AuctionStatus.Withdraw})
        };
    }
}
