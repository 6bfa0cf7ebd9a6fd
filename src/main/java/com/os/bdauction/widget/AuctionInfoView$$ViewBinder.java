/*
 * Looks up the five child views of an AuctionInfoView by resource id, casts each to its declared
 * type and stores it in the target's package-visible field; unbind clears those fields again. Each
 * lookup is required, so a missing id or a wrong view type stops binding with an error naming the
 * field.
 */
package com.os.bdauction.widget;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.os.bdauction.R;

public class AuctionInfoView$$ViewBinder<T extends com.os.bdauction.widget.AuctionInfoView> implements ButterKnife.ViewBinder<T> {
  /**
   * source must already contain the inflated layout, because each id is looked up inside it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.view_auction_info_concern, "field 'mConcern'");
    target.mConcern = (CheckBox) finder.castView(view, R.id.view_auction_info_concern, "field 'mConcern'");
    view = (View) finder.findRequiredView(source, R.id.view_auction_info_title, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.view_auction_info_title, "field 'mTitle'");
    view = (View) finder.findRequiredView(source, R.id.view_auction_info_vise_title, "field 'mViseTitle'");
    target.mViseTitle = (TextView) finder.castView(view, R.id.view_auction_info_vise_title, "field 'mViseTitle'");
    view = (View) finder.findRequiredView(source, R.id.view_auction_info_time, "field 'mTime'");
    target.mTime = (TextView) finder.castView(view, R.id.view_auction_info_time, "field 'mTime'");
    view = (View) finder.findRequiredView(source, R.id.view_auction_info_status, "field 'mStatus'");
    target.mStatus = (TextView) finder.castView(view, R.id.view_auction_info_status, "field 'mStatus'");
  }

  /**
   * After this the target's view fields are null, so nothing may touch them until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mConcern = null;
    target.mTitle = null;
    target.mViseTitle = null;
    target.mTime = null;
    target.mStatus = null;
  }
}
