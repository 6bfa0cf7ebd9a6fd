/*
 * Looks up the fragment's three views by id in the given source and assigns them to its fields,
 * then clears those same fields on unbind. Each lookup passes the quoted field name, which
 * ButterKnife puts in its error message when a required view is missing.
 */
package com.os.bdauction.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.os.bdauction.R;

public class MyAuctionFragment$$ViewBinder<T extends com.os.bdauction.fragment.MyAuctionFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_my_auction_refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.fragment_my_auction_refresh, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.fragment_my_auction_empty_tv, "field 'mEmptyTv'");
    target.mEmptyTv = finder.castView(view, R.id.fragment_my_auction_empty_tv, "field 'mEmptyTv'");
    view = finder.findRequiredView(source, R.id.fragment_my_auction_loading_view, "field 'mLoadingView'");
    target.mLoadingView = finder.castView(view, R.id.fragment_my_auction_loading_view, "field 'mLoadingView'");
  }

  /**
   * Dropping the references lets the fragment outlive its view without holding on to the old view
   * tree.
   */
  @Override public void unbind(T target) {
    target.mRefresh = null;
    target.mEmptyTv = null;
    target.mLoadingView = null;
  }
}
