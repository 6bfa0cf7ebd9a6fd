/*
 * Binds the three statistic text views of RebateStatisticsView. It finds each by id in the source,
 * casts it into the target's package-private field, and unbind clears those fields again.
 */
package com.os.bdauction.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.os.bdauction.R;

public class RebateStatisticsView$$ViewBinder<T extends com.os.bdauction.widget.RebateStatisticsView> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView makes a missing id fail with the quoted field name, and castView converts the
   * View to TextView for the field.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_home_header_rebate_auction_count_tv, "field 'mRebateAuctionCountTv'");
    target.mRebateAuctionCountTv = finder.castView(view, R.id.view_home_header_rebate_auction_count_tv, "field 'mRebateAuctionCountTv'");
    view = finder.findRequiredView(source, R.id.view_home_header_earned_people_count_tv, "field 'mEarnedPeopleCountTv'");
    target.mEarnedPeopleCountTv = finder.castView(view, R.id.view_home_header_earned_people_count_tv, "field 'mEarnedPeopleCountTv'");
    view = finder.findRequiredView(source, R.id.view_home_header_single_rebate_count_tv, "field 'mSingleRebateCountTv'");
    target.mSingleRebateCountTv = finder.castView(view, R.id.view_home_header_single_rebate_count_tv, "field 'mSingleRebateCountTv'");
  }

  /**
   * Releases the same three references that bind set.
   */
  @Override public void unbind(T target) {
    target.mRebateAuctionCountTv = null;
    target.mEarnedPeopleCountTv = null;
    target.mSingleRebateCountTv = null;
  }
}
