/*
 * Binds the shared auction-list layout for MyAuctionActivity subclasses: bind looks up the tab
 * indicator, the view pager and the title bar in the source and stores each in its field on the
 * target, and unbind clears all three fields.
 */
package com.os.bdauction.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.os.bdauction.R;

public class MyAuctionActivity$$ViewBinder<T extends MyAuctionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_auction_view_pager_indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.my_auction_view_pager_indicator, "field 'mIndicator'");
    view = finder.findRequiredView(source, R.id.my_auction_viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.my_auction_viewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.my_auction_title, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.my_auction_title, "field 'mTitleView'");
  }

  /**
   * Clearing the fields drops the references to the old views, so they are not kept after the
   * target is unbound.
   */
  @Override public void unbind(T target) {
    target.mIndicator = null;
    target.mViewPager = null;
    target.mTitleView = null;
  }
}
