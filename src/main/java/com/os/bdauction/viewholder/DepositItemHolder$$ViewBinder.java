/*
 * Binds the title, status-and-amount and creation-time TextViews of DepositItemHolder by layout
 * id, and nulls them in unbind. ButterKnife.bind in the holder's onViewCreated reaches this
 * binder, so refresh can run only after that call.
 */
package com.os.bdauction.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.os.bdauction.R;

public class DepositItemHolder$$ViewBinder<T extends DepositItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the field name in its message.
    view = finder.findRequiredView(source, R.id.holder_my_deposit_auction_title, "field 'mAuctionTitle'");
    target.mAuctionTitle = finder.castView(view, R.id.holder_my_deposit_auction_title, "field 'mAuctionTitle'");
    view = finder.findRequiredView(source, R.id.holder_my_deposit_status_and_amount, "field 'mStatusAndAmount'");
    target.mStatusAndAmount = finder.castView(view, R.id.holder_my_deposit_status_and_amount, "field 'mStatusAndAmount'");
    view = finder.findRequiredView(source, R.id.holder_my_deposit_create_time, "field 'mCreateTime'");
    target.mCreateTime = finder.castView(view, R.id.holder_my_deposit_create_time, "field 'mCreateTime'");
  }

  @Override public void unbind(T target) {
    target.mAuctionTitle = null;
    target.mStatusAndAmount = null;
    target.mCreateTime = null;
  }
}
