/*
 * Finds the coupon screen's title, coupon list and confirm button in the given source and assigns
 * each, cast to its field's type, to the target activity. unbind nulls the same three fields so
 * the activity stops referring to those views.
 */
package com.os.bdauction.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.os.bdauction.R;

public class BasePayByCouponActivity$$ViewBinder<T extends com.os.bdauction.activity.BasePayByCouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted field
    // description is part of the failure message.
    view = finder.findRequiredView(source, R.id.at_choose_coupon_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.at_choose_coupon_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.at_choose_coupon_list, "field 'mCouponListView'");
    target.mCouponListView = finder.castView(view, R.id.at_choose_coupon_list, "field 'mCouponListView'");
    view = finder.findRequiredView(source, R.id.at_choose_coupon_confirm_btn, "field 'mConfirmBtn'");
    target.mConfirmBtn = finder.castView(view, R.id.at_choose_coupon_confirm_btn, "field 'mConfirmBtn'");
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mCouponListView = null;
    target.mConfirmBtn = null;
  }
}
