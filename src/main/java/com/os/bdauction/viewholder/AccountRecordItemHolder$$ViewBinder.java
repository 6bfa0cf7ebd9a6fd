/*
 * Binds AccountRecordItemHolder's four TextView fields through ButterKnife. bind finds each
 * required view by id in source and casts it into the matching field, and unbind sets the fields
 * back to null. The ids and field names here must stay in step with the holder's @Bind
 * annotations.
 */
package com.os.bdauction.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.os.bdauction.R;

public class AccountRecordItemHolder$$ViewBinder<T extends com.os.bdauction.viewholder.AccountRecordItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the layout lacks the id; the quoted field name appears only in
    // that error message.
    view = finder.findRequiredView(source, R.id.holder_income_and_expense_detail_amount, "field 'mAmount'");
    target.mAmount = finder.castView(view, R.id.holder_income_and_expense_detail_amount, "field 'mAmount'");
    view = finder.findRequiredView(source, R.id.holder_income_and_expense_flow_type, "field 'mFlowType'");
    target.mFlowType = finder.castView(view, R.id.holder_income_and_expense_flow_type, "field 'mFlowType'");
    view = finder.findRequiredView(source, R.id.holder_income_and_expense_detail_flow_no, "field 'mFlowNo'");
    target.mFlowNo = finder.castView(view, R.id.holder_income_and_expense_detail_flow_no, "field 'mFlowNo'");
    view = finder.findRequiredView(source, R.id.holder_income_and_expense_detail_create_time, "field 'mCreateTime'");
    target.mCreateTime = finder.castView(view, R.id.holder_income_and_expense_detail_create_time, "field 'mCreateTime'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields stops the holder from keeping its views after unbinding.
    target.mAmount = null;
    target.mFlowType = null;
    target.mFlowNo = null;
    target.mCreateTime = null;
  }
}
