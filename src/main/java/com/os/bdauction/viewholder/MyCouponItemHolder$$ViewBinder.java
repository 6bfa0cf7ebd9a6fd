/*
 * Binds the five coupon views of MyCouponItemHolder by id under a root and clears them again. The
 * type view is cast to CheckedTextView to match its field.
 */
package com.os.bdauction.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.os.bdauction.R;

public class MyCouponItemHolder$$ViewBinder<T extends com.os.bdauction.viewholder.MyCouponItemHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id or a view of the wrong class makes the matching lookup fail with the quoted field
   * name, so layout and field types must agree.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.holder_coupon_amount_tv, "field 'mAmountTv'");
    target.mAmountTv = finder.castView(view, R.id.holder_coupon_amount_tv, "field 'mAmountTv'");
    view = finder.findRequiredView(source, R.id.holder_coupon_type_tv, "field 'mTypeTv'");
    target.mTypeTv = finder.castView(view, R.id.holder_coupon_type_tv, "field 'mTypeTv'");
    view = finder.findRequiredView(source, R.id.holder_coupon_description_tv, "field 'mDescriptionTv'");
    target.mDescriptionTv = finder.castView(view, R.id.holder_coupon_description_tv, "field 'mDescriptionTv'");
    view = finder.findRequiredView(source, R.id.holder_coupon_end_date, "field 'mEndDate'");
    target.mEndDate = finder.castView(view, R.id.holder_coupon_end_date, "field 'mEndDate'");
    view = finder.findRequiredView(source, R.id.holder_coupon_indicator_img, "field 'mIndicatorImg'");
    target.mIndicatorImg = finder.castView(view, R.id.holder_coupon_indicator_img, "field 'mIndicatorImg'");
  }

  /**
   * Drops every view reference bound above. The holder must be bound again before another refresh.
   */
  @Override public void unbind(T target) {
    target.mAmountTv = null;
    target.mTypeTv = null;
    target.mDescriptionTv = null;
    target.mEndDate = null;
    target.mIndicatorImg = null;
  }
}
