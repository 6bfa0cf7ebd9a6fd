/*
 * Binds the eleven child views that PayChannelChooserView needs: four checkboxes, two amount
 * texts, the balance label and four row containers. It finds each by resource id in the source and
 * casts it into the matching package-private field of the target. unbind clears those same fields.
 * bind has to run before the view touches any of them, which the view's constructor does through
 * ButterKnife.bind.
 */
package com.os.bdauction.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.os.bdauction.R;

public class PayChannelChooserView$$ViewBinder<T extends com.os.bdauction.widget.PayChannelChooserView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two calls. findRequiredView makes a missing id fail, with the quoted field
   * name in the error, instead of leaving a null. castView then converts the View to the field's
   * declared type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.channel_coupon_ck, "field 'mCouponCk'");
    // The same lookup-then-cast pair repeats for every field below, with the id and description
    // string kept identical in both calls.
    target.mCouponCk = finder.castView(view, R.id.channel_coupon_ck, "field 'mCouponCk'");
    view = finder.findRequiredView(source, R.id.channel_coupon_quantity_tv, "field 'mCouponQuantityTv'");
    target.mCouponQuantityTv = finder.castView(view, R.id.channel_coupon_quantity_tv, "field 'mCouponQuantityTv'");
    view = finder.findRequiredView(source, R.id.channel_balance_quantity_tv, "field 'mBalanceQuantityTv'");
    target.mBalanceQuantityTv = finder.castView(view, R.id.channel_balance_quantity_tv, "field 'mBalanceQuantityTv'");
    view = finder.findRequiredView(source, R.id.channel_balance_indicator_tv, "field 'mBalanceView'");
    target.mBalanceView = finder.castView(view, R.id.channel_balance_indicator_tv, "field 'mBalanceView'");
    view = finder.findRequiredView(source, R.id.channel_balance_ck, "field 'mBalanceCk'");
    target.mBalanceCk = finder.castView(view, R.id.channel_balance_ck, "field 'mBalanceCk'");
    view = finder.findRequiredView(source, R.id.channel_ZHI_FU_BAO_ck, "field 'mAliPayCk'");
    target.mAliPayCk = finder.castView(view, R.id.channel_ZHI_FU_BAO_ck, "field 'mAliPayCk'");
    view = finder.findRequiredView(source, R.id.channel_UnionPay_ck, "field 'mUnionPayCk'");
    target.mUnionPayCk = finder.castView(view, R.id.channel_UnionPay_ck, "field 'mUnionPayCk'");
    view = finder.findRequiredView(source, R.id.channel_coupon_container, "field 'mCouponContainer'");
    target.mCouponContainer = finder.castView(view, R.id.channel_coupon_container, "field 'mCouponContainer'");
    view = finder.findRequiredView(source, R.id.channel_balance_container, "field 'mBalanceContainer'");
    target.mBalanceContainer = finder.castView(view, R.id.channel_balance_container, "field 'mBalanceContainer'");
    view = finder.findRequiredView(source, R.id.channel_ZHI_FU_BAO_container, "field 'mAliPayContainer'");
    target.mAliPayContainer = finder.castView(view, R.id.channel_ZHI_FU_BAO_container, "field 'mAliPayContainer'");
    view = finder.findRequiredView(source, R.id.channel_UnionPay_container, "field 'mUnionPayContainer'");
    target.mUnionPayContainer = finder.castView(view, R.id.channel_UnionPay_container, "field 'mUnionPayContainer'");
  }

  /**
   * Nulls the same eleven fields that bind filled, so the target stops holding references to its
   * child views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mCouponCk = null;
    target.mCouponQuantityTv = null;
    target.mBalanceQuantityTv = null;
    target.mBalanceView = null;
    target.mBalanceCk = null;
    target.mAliPayCk = null;
    target.mUnionPayCk = null;
    target.mCouponContainer = null;
    target.mBalanceContainer = null;
    target.mAliPayContainer = null;
    target.mUnionPayContainer = null;
  }
}
