/*
 * Binds a PayDialog's views by resource id: the amount and intro text views, six digit boxes, the
 * entry field, the title and the cancel view. Each required lookup fails if its id is missing from
 * source, and unbind sets every one of the eleven fields back to null.
 */
package com.os.bdauction.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.os.bdauction.R;

public class PayDialog$$ViewBinder<T extends PayDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_balance_pay_money, "field 'mMoney'");
    target.mMoney = finder.castView(view, R.id.dialog_balance_pay_money, "field 'mMoney'");
    view = finder.findRequiredView(source, R.id.dialog_balance_pay_money_indicator, "field 'mMoneyInfo'");
    target.mMoneyInfo = finder.castView(view, R.id.dialog_balance_pay_money_indicator, "field 'mMoneyInfo'");
    // The six digit boxes are bound in num1 to num6 order; PayDialog later lists them in that same
    // order and fills box i with character i of the input.
    view = finder.findRequiredView(source, R.id.dialog_balance_pay_num1, "field 'mNum1'");
    target.mNum1 = finder.castView(view, R.id.dialog_balance_pay_num1, "field 'mNum1'");
    view = finder.findRequiredView(source, R.id.dialog_balance_pay_num2, "field 'mNum2'");
    target.mNum2 = finder.castView(view, R.id.dialog_balance_pay_num2, "field 'mNum2'");
    view = finder.findRequiredView(source, R.id.dialog_balance_pay_num3, "field 'mNum3'");
    target.mNum3 = finder.castView(view, R.id.dialog_balance_pay_num3, "field 'mNum3'");
    view = finder.findRequiredView(source, R.id.dialog_balance_pay_num4, "field 'mNum4'");
    target.mNum4 = finder.castView(view, R.id.dialog_balance_pay_num4, "field 'mNum4'");
    view = finder.findRequiredView(source, R.id.dialog_balance_pay_num5, "field 'mNum5'");
    target.mNum5 = finder.castView(view, R.id.dialog_balance_pay_num5, "field 'mNum5'");
    view = finder.findRequiredView(source, R.id.dialog_balance_pay_num6, "field 'mNum6'");
    target.mNum6 = finder.castView(view, R.id.dialog_balance_pay_num6, "field 'mNum6'");
    // This EditText is the view that actually receives the typed characters; the digit boxes only
    // mirror it.
    view = finder.findRequiredView(source, R.id.dialog_balance_pay_focus_et, "field 'mPayFocusEt'");
    target.mPayFocusEt = finder.castView(view, R.id.dialog_balance_pay_focus_et, "field 'mPayFocusEt'");
    view = finder.findRequiredView(source, R.id.dialog_balance_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.dialog_balance_title, "field 'mTitle'");
    // mCancel is declared as a plain View, so the found view is stored directly without castView.
    view = finder.findRequiredView(source, R.id.dialog_balance_pay_cancel, "field 'mCancel'");
    target.mCancel = view;
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the references to the dialog's views once it no longer uses them.
    target.mMoney = null;
    target.mMoneyInfo = null;
    target.mNum1 = null;
    target.mNum2 = null;
    target.mNum3 = null;
    target.mNum4 = null;
    target.mNum5 = null;
    target.mNum6 = null;
    target.mPayFocusEt = null;
    target.mTitle = null;
    target.mCancel = null;
  }
}
