/*
 * Looks up the three views that AuctionListFragment marks with @Bind inside its inflated layout
 * and stores them in the fragment's fields, then sets those fields back to null on unbind.
 */
package com.os.bdauction.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.os.bdauction.R;

public class AuctionListFragment$$ViewBinder<T extends com.os.bdauction.fragment.AuctionListFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field if the id is missing from
        // the layout, so a renamed or removed view is reported here.
        view = finder.findRequiredView(source, R.id.auction_list_pull_to_refresh, "field 'mRefresh'");
        target.mRefresh = finder.castView(view, R.id.auction_list_pull_to_refresh, "field 'mRefresh'");
        view = finder.findRequiredView(source, R.id.auction_list_loading, "field 'mLoadingView'");
        target.mLoadingView = finder.castView(view, R.id.auction_list_loading, "field 'mLoadingView'");
        view = finder.findRequiredView(source, R.id.auction_list_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.auction_list_title, "field 'mTitle'");
    }

    /**
     * Reached through ButterKnife.unbind in the fragment's onDestroyView, so the fragment stops
     * holding views after its view is gone.
     */
    @Override public void unbind(T target) {
        target.mRefresh = null;
        target.mLoadingView = null;
        target.mTitle = null;
    }
}
