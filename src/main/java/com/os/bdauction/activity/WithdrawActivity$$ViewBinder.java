/*
 * Binds the withdraw screen's views into WithdrawActivity's fields and connects their events to
 * the activity's methods. bind looks up each required view by id in the source, casts it into the
 * matching field, and attaches listeners that forward to onAmountChanged, setUpBankCard or
 * onWithdraw. unbind sets the fields back to null so the activity no longer holds the views.
 */
package com.os.bdauction.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.os.bdauction.R;

public class WithdrawActivity$$ViewBinder<T extends com.os.bdauction.activity.WithdrawActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names both the field and the method, so a missing view fails with a
    // message that points at both; the same view is then cast into the field and given the text
    // listener.
    view = finder.findRequiredView(source, R.id.at_withdraw_amount_input, "field 'txtWithDrawAmount' and method 'onAmountChanged'");
    target.txtWithDrawAmount = finder.castView(view, R.id.at_withdraw_amount_input, "field 'txtWithDrawAmount'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
      @Override public void afterTextChanged(Editable p0) {
        target.onAmountChanged(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.at_withdraw_choose_card_container, "field 'mSetBankCardContainer' and method 'setUpBankCard'");
    target.mSetBankCardContainer = finder.castView(view, R.id.at_withdraw_choose_card_container, "field 'mSetBankCardContainer'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap opens the card picker
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setUpBankCard(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.at_withdraw_confirm_card_container, "field 'mBankCardInfoContainer'");
    target.mBankCardInfoContainer = finder.castView(view, R.id.at_withdraw_confirm_card_container, "field 'mBankCardInfoContainer'");
    view = finder.findRequiredView(source, R.id.at_withdraw_bank, "field 'mBankName'");
    target.mBankName = finder.castView(view, R.id.at_withdraw_bank, "field 'mBankName'");
    view = finder.findRequiredView(source, R.id.at_withdraw_bank_number, "field 'mBankNumber'");
    target.mBankNumber = finder.castView(view, R.id.at_withdraw_bank_number, "field 'mBankNumber'");
    view = finder.findRequiredView(source, R.id.at_withdraw_real_name, "field 'mRealName'");
    target.mRealName = finder.castView(view, R.id.at_withdraw_real_name, "field 'mRealName'");
    view = finder.findRequiredView(source, R.id.at_withdraw_amount_fee, "field 'mFee'");
    target.mFee = finder.castView(view, R.id.at_withdraw_amount_fee, "field 'mFee'");
    view = finder.findRequiredView(source, R.id.at_withdraw_loading, "field 'mLoadingView'");
    target.mLoadingView = finder.castView(view, R.id.at_withdraw_loading, "field 'mLoadingView'");
    view = finder.findRequiredView(source, R.id.at_withdraw_info, "field 'mWithdrawInfo'");
    target.mWithdrawInfo = finder.castView(view, R.id.at_withdraw_info, "field 'mWithdrawInfo'");
    // This view has no field and reuses setUpBankCard, so both the empty-state container and this
    // view open the same card picker.
    view = finder.findRequiredView(source, R.id.at_withdraw_change_bank_card, "method 'setUpBankCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setUpBankCard(p0);
      }
    });
    // The withdraw button gets only a debounced listener and no field, so quick repeat taps are
    // filtered before onWithdraw runs.
    view = finder.findRequiredView(source, R.id.at_withdraw_btn_withdraw, "method 'onWithdraw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onWithdraw(p0);
      }
    });
  }

  /**
   * Only the bound fields are cleared; the listeners attached in bind are not removed from the
   * views.
   */
  @Override public void unbind(T target) {
    target.txtWithDrawAmount = null;
    target.mSetBankCardContainer = null;
    target.mBankCardInfoContainer = null;
    target.mBankName = null;
    target.mBankNumber = null;
    target.mRealName = null;
    target.mFee = null;
    target.mLoadingView = null;
    target.mWithdrawInfo = null;
  }
}
