/*
 * Wires the six view fields of an order row holder to their layout views, and clears them again.
 * bind looks up each id under the source through the finder, checks the view's type and stores it
 * in the matching field. unbind nulls the same six fields, so the holder stops referring to that
 * row's views.
 */
package com.os.bdauction.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.os.bdauction.R;

// Generated code from Butter Knife. Do not modify!
public class OrderHolder$$ViewBinder<T extends OrderHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required. A missing id or a view of the wrong type fails here, and the quoted
   * field name is what the error message reports.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.holder_order_image, "field 'mImage'");
    target.mImage = finder.<ImageView>castView(view, R.id.holder_order_image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.holder_order_type_indicator_img, "field 'mTypeIndicatorImg'");
    target.mTypeIndicatorImg = finder.<ImageView>castView(view, R.id.holder_order_type_indicator_img, "field 'mTypeIndicatorImg'");
    view = finder.findRequiredView(source, R.id.holder_order_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.<TextView>castView(view, R.id.holder_order_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.holder_order_intro_tv, "field 'mIntroTv'");
    target.mIntroTv = finder.<TextView>castView(view, R.id.holder_order_intro_tv, "field 'mIntroTv'");
    view = finder.findRequiredView(source, R.id.holder_order_times_tv, "field 'mTimesTv'");
    target.mTimesTv = finder.<TextView>castView(view, R.id.holder_order_times_tv, "field 'mTimesTv'");
    view = finder.findRequiredView(source, R.id.holder_order_status_tv, "field 'mStatusTv'");
    target.mStatusTv = finder.<TextView>castView(view, R.id.holder_order_status_tv, "field 'mStatusTv'");
  }

  /**
   * This clears exactly the fields that bind sets, so a field added to bind needs its own line
   * here.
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
