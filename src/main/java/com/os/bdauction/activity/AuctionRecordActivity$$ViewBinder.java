/*
 * Attaches the title, pull-to-refresh list, empty text and loading views of the bid record screen
 * to the activity's fields, and clears them in unbind. Each lookup goes through the finder with
 * the field name for its error message, then casts to the field's declared type.
 */
package com.os.bdauction.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.os.bdauction.R;

public class AuctionRecordActivity$$ViewBinder<T extends com.os.bdauction.activity.AuctionRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.at_rebate_record_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.at_rebate_record_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.at_rebate_record_refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.at_rebate_record_refresh, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.at_rebate_record_empty, "field 'mEmpty'");
    target.mEmpty = finder.castView(view, R.id.at_rebate_record_empty, "field 'mEmpty'");
    view = finder.findRequiredView(source, R.id.at_rebate_record_loading, "field 'mLoading'");
    target.mLoading = finder.castView(view, R.id.at_rebate_record_loading, "field 'mLoading'");
  }

  @Override
  public void unbind(T target) {
    // Mirrors bind: the four fields set there are the four nulled here.
    target.mTitle = null;
    target.mRefresh = null;
    target.mEmpty = null;
    target.mLoading = null;
  }
}
