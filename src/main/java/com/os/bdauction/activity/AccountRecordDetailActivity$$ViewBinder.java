/*
 * Attaches the six text views of the account record detail screen to the activity's fields, and
 * detaches them again. bind finds each view by id in source through the finder, passing the field
 * name for its error message, then casts it to the field's type. unbind nulls the same fields so
 * the activity no longer holds the views.
 */
package com.os.bdauction.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.os.bdauction.R;

public class AccountRecordDetailActivity$$ViewBinder<T extends com.os.bdauction.activity.AccountRecordDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description, rather than returning null, when
    // the id is absent from source.
    view = finder.findRequiredView(source, R.id.line_detail_amount, "field 'txtAmount'");
    target.txtAmount = finder.castView(view, R.id.line_detail_amount, "field 'txtAmount'");
    view = finder.findRequiredView(source, R.id.line_detail_introduce, "field 'txtIntroduce'");
    target.txtIntroduce = finder.castView(view, R.id.line_detail_introduce, "field 'txtIntroduce'");
    view = finder.findRequiredView(source, R.id.line_detail_status, "field 'txtStatus'");
    target.txtStatus = finder.castView(view, R.id.line_detail_status, "field 'txtStatus'");
    view = finder.findRequiredView(source, R.id.line_detail_payAccount, "field 'txtPayAccount'");
    target.txtPayAccount = finder.castView(view, R.id.line_detail_payAccount, "field 'txtPayAccount'");
    view = finder.findRequiredView(source, R.id.line_detail_line_no, "field 'txtLineNo'");
    target.txtLineNo = finder.castView(view, R.id.line_detail_line_no, "field 'txtLineNo'");
    view = finder.findRequiredView(source, R.id.line_detail_create_tiem, "field 'txtCreateTime'");
    target.txtCreateTime = finder.castView(view, R.id.line_detail_create_tiem, "field 'txtCreateTime'");
  }

  @Override
  public void unbind(T target) {
    // Mirrors bind: each field set there is cleared here, so a field added to bind needs a
    // matching line here.
    target.txtAmount = null;
    target.txtIntroduce = null;
    target.txtStatus = null;
    target.txtPayAccount = null;
    target.txtLineNo = null;
    target.txtCreateTime = null;
  }
}
