/*
 * Binds the coupon screen's tab indicator and view pager from the source into the target's fields,
 * and unbind clears both fields.
 */
package com.os.bdauction.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.os.bdauction.R;

public class MyCouponActivity$$ViewBinder<T extends MyCouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.at_my_coupon_view_pager_indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.at_my_coupon_view_pager_indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.at_my_coupon_view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.at_my_coupon_view_pager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.indicator = null;
    target.viewPager = null;
  }
}
