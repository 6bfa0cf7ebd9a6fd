/*
 * Binds the five text fields of a withdrawal row holder, including the bank error line, to their
 * layout views. unbind nulls all five.
 */
package com.os.bdauction.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.os.bdauction.R;

// Generated code from Butter Knife. Do not modify!
public class WithdrawItemHolder$$ViewBinder<T extends WithdrawItemHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id or a view that is not a TextView fails the bind, and the error reports the quoted
   * field name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.holder_withdraw_amount, "field 'mAmount'");
    target.mAmount = finder.<TextView>castView(view, R.id.holder_withdraw_amount, "field 'mAmount'");
    view = finder.findRequiredView(source, R.id.holder_withdraw_deal_status, "field 'mDealStatus'");
    target.mDealStatus = finder.<TextView>castView(view, R.id.holder_withdraw_deal_status, "field 'mDealStatus'");
    view = finder.findRequiredView(source, R.id.holder_withdraw_bank, "field 'mBank'");
    target.mBank = finder.<TextView>castView(view, R.id.holder_withdraw_bank, "field 'mBank'");
    view = finder.findRequiredView(source, R.id.holder_withdraw_create_time, "field 'mCreateTime'");
    target.mCreateTime = finder.<TextView>castView(view, R.id.holder_withdraw_create_time, "field 'mCreateTime'");
    // The error view is bound like the others even though the holder may hide it, because a hidden
    // view still has to exist in the layout.
    view = finder.findRequiredView(source, R.id.holder_withdraw_bank_error, "field 'mBankError'");
    target.mBankError = finder.<TextView>castView(view, R.id.holder_withdraw_bank_error, "field 'mBankError'");
  }

  /**
   * This clears the same fields, in the same order, as bind.
   */
  @Override public void unbind(T target) {
    target.mAmount = null;
    target.mDealStatus = null;
    target.mBank = null;
    target.mCreateTime = null;
    target.mBankError = null;
  }
}
