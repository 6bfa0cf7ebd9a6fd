/*
 * Binds the four text fields of a rebate record row holder to their layout views on bind, and
 * nulls the same four on unbind.
 */
package com.os.bdauction.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.os.bdauction.R;

// Generated code from Butter Knife. Do not modify!
public class RebateRecordHolder$$ViewBinder<T extends RebateRecordHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view must exist under the source and be a TextView, or binding fails with the quoted
   * field name in the message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.holder_rebate_record_username, "field 'mUsername'");
    target.mUsername = finder.<TextView>castView(view, R.id.holder_rebate_record_username, "field 'mUsername'");
    view = finder.findRequiredView(source, R.id.holder_rebate_record_price, "field 'mPrice'");
    target.mPrice = finder.<TextView>castView(view, R.id.holder_rebate_record_price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.holder_rebate_record_rebate, "field 'mRebate'");
    target.mRebate = finder.<TextView>castView(view, R.id.holder_rebate_record_rebate, "field 'mRebate'");
    view = finder.findRequiredView(source, R.id.holder_rebate_create_date, "field 'mCreateDate'");
    target.mCreateDate = finder.<TextView>castView(view, R.id.holder_rebate_create_date, "field 'mCreateDate'");
  }

  /**
   * This must stay in step with bind and clear every field that bind assigns.
   */
  @Override public void unbind(T target) {
    target.mUsername = null;
    target.mPrice = null;
    target.mRebate = null;
    target.mCreateDate = null;
  }
}
