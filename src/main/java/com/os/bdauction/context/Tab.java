/*
 * Binds each tab's view id to the fragment it shows, and parse maps a view id back to its tab.
 */
package com.os.bdauction.context;

import android.support.v4.app.Fragment;

import com.os.bdauction.R;
import com.os.bdauction.fragment.AuctionListFragment;
import com.os.bdauction.fragment.HomeFragment;
import com.os.bdauction.fragment.MineFragment;
import com.simpleguava.collect.FluentIterable;

public enum Tab {

    /**
     * The fragments are created once, when the enum class is initialised, so getFragment always
     * returns the same instance for each tab.
     */
    HOME(R.id.view_tab_home, new HomeFragment()),
    REBATE(R.id.view_tab_rebate, AuctionListFragment.newInstance(AuctionType.Rebate)),
    GUESS(R.id.view_tab_guess, AuctionListFragment.newInstance(AuctionType.Guess)),
    ME(R.id.view_tab_mine, new MineFragment());

    public final int bindId;

    public final Fragment fragment;

    Tab(int bindId, Fragment fragment) {
        this.bindId = bindId;
        this.fragment = fragment;
    }

    /**
     * Returns null for an id that belongs to no tab.
     */
    public static Tab parse(int id) {
        return FluentIterable.of(values())
                .firstMatch(tab -> tab.bindId == id)
                .orNull();
    }

    public Fragment getFragment(){
        return fragment;
    }
}
