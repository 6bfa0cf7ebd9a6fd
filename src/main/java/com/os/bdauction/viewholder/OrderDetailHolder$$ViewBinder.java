/*
 * Binds the six order views of OrderDetailHolder by id under a root and clears them again. Unlike
 * the auction rows, there is no out indicator among them.
 */
package com.os.bdauction.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.os.bdauction.R;

public class OrderDetailHolder$$ViewBinder<T extends com.os.bdauction.viewholder.OrderDetailHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails, naming the quoted field, if the id is absent under source or the view's
   * class does not fit the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.holder_order_image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.holder_order_image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.holder_order_type_indicator_img, "field 'mTypeIndicatorImg'");
    target.mTypeIndicatorImg = finder.castView(view, R.id.holder_order_type_indicator_img, "field 'mTypeIndicatorImg'");
    view = finder.findRequiredView(source, R.id.holder_order_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.holder_order_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.holder_order_intro_tv, "field 'mIntroTv'");
    target.mIntroTv = finder.castView(view, R.id.holder_order_intro_tv, "field 'mIntroTv'");
    view = finder.findRequiredView(source, R.id.holder_order_times_tv, "field 'mTimesTv'");
    target.mTimesTv = finder.castView(view, R.id.holder_order_times_tv, "field 'mTimesTv'");
    view = finder.findRequiredView(source, R.id.holder_order_status_tv, "field 'mStatusTv'");
    target.mStatusTv = finder.castView(view, R.id.holder_order_status_tv, "field 'mStatusTv'");
  }

  /**
   * Clears all six fields so the holder stops referencing the views.
   */
  @Override public void unbind(T target) {
    target.mImage = null;
    target.mTypeIndicatorImg = null;
    target.mTitleTv = null;
    target.mIntroTv = null;
    target.mTimesTv = null;
    target.mStatusTv = null;
  }
}
