/*
 * Binds the views that OrderDetailActivity shows into its fields by resource id, and clears the
 * same fields on unbind. Each lookup goes through the Finder against the given source, and
 * castView converts the found view to the field's declared type.
 */
package com.os.bdauction.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.os.bdauction.R;
import com.os.bdauction.widget.DeliveryAddressView;
import com.os.bdauction.widget.LoadingView;

public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ViewBinder<T> {
  /**
   * Every lookup is a required one, so a layout missing any of these ids fails at that field,
   * named by the quoted description, instead of leaving the field null.
   */
  @Override public void bind(final Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.at_order_detail_address, "field 'mAddress'");
    target.mAddress = finder.castView(view, R.id.at_order_detail_address, "field 'mAddress'");
    view = finder.findRequiredView(source, R.id.at_order_detail_auction_info, "field 'mAuctionInfo'");
    // There is no castView here because mAuctionInfo is declared as a plain View.
    target.mAuctionInfo = view;
    view = finder.findRequiredView(source, R.id.at_order_detail_order_info, "field 'mOrderInfo'");
    target.mOrderInfo = finder.castView(view, R.id.at_order_detail_order_info, "field 'mOrderInfo'");
    view = finder.findRequiredView(source, R.id.detail_pay, "field 'mPayBtn'");
    target.mPayBtn = finder.castView(view, R.id.detail_pay, "field 'mPayBtn'");
    view = finder.findRequiredView(source, R.id.at_order_detail_loading, "field 'mLoadingView'");
    target.mLoadingView = finder.castView(view, R.id.at_order_detail_loading, "field 'mLoadingView'");
    view = finder.findRequiredView(source, R.id.at_order_detail_deposit_tv, "field 'mDepositTv'");
    target.mDepositTv = finder.castView(view, R.id.at_order_detail_deposit_tv, "field 'mDepositTv'");
    view = finder.findRequiredView(source, R.id.at_order_detail_final_payment_tv, "field 'mFinalPaymentTv'");
    target.mFinalPaymentTv = finder.castView(view, R.id.at_order_detail_final_payment_tv, "field 'mFinalPaymentTv'");
  }

  /**
   * Nulls the same seven fields that bind sets, so the target stops holding references to the
   * views.
   */
  @Override public void unbind(T target) {
    target.mAddress = null;
    target.mAuctionInfo = null;
    target.mOrderInfo = null;
    target.mPayBtn = null;
    target.mLoadingView = null;
    target.mDepositTv = null;
    target.mFinalPaymentTv = null;
  }
}
