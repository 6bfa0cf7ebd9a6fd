/*
 * Wires the pay-order screen's views and click handler into a PayOrderActivity. bind finds each
 * required view by id in source, casts it to its field's type and stores it on the target, then
 * puts a debounced click listener on the pay button that forwards to payOrder. unbind nulls the
 * same seven fields.
 */
package com.os.bdauction.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.os.bdauction.R;
import com.os.bdauction.widget.PayChannelChooserView;

public class PayOrderActivity$$ViewBinder<T extends PayOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // orderInfo is declared as a plain View, so it is stored without castView.
    view = finder.findRequiredView(source, R.id.order_auction, "field 'orderInfo'");
    target.orderInfo = view;
    view = finder.findRequiredView(source, R.id.order_amount, "field 'orderAmount'");
    target.orderAmount = finder.castView(view, R.id.order_amount, "field 'orderAmount'");
    view = finder.findRequiredView(source, R.id.order_margin, "field 'orderMargin'");
    target.orderMargin = finder.castView(view, R.id.order_margin, "field 'orderMargin'");
    view = finder.findRequiredView(source, R.id.order_remain_fund, "field 'orderRemainFund'");
    target.orderRemainFund = finder.castView(view, R.id.order_remain_fund, "field 'orderRemainFund'");
    view = finder.findRequiredView(source, R.id.pay_amount, "field 'payAmount'");
    target.payAmount = finder.castView(view, R.id.pay_amount, "field 'payAmount'");
    view = finder.findRequiredView(source, R.id.order_pay_channel_chooser, "field 'mPayChannelChooser'");
    target.mPayChannelChooser = finder.castView(view, R.id.order_pay_channel_chooser, "field 'mPayChannelChooser'");
    view = finder.findRequiredView(source, R.id.order_pay_refund_tv, "field 'refundTv'");
    target.refundTv = finder.castView(view, R.id.order_pay_refund_tv, "field 'refundTv'");
    // The pay button is not kept in a field. It is looked up only to attach the click listener.
    view = finder.findRequiredView(source, R.id.order_pay_btn, "method 'payOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.payOrder(p0);
      }
    });
  }

  /**
   * Only the fields are cleared. The listener set in bind stays on the button.
   */
  @Override public void unbind(T target) {
    target.orderInfo = null;
    target.orderAmount = null;
    target.orderMargin = null;
    target.orderRemainFund = null;
    target.payAmount = null;
    target.mPayChannelChooser = null;
    target.refundTv = null;
  }
}
