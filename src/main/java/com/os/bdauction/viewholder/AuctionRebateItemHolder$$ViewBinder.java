/*
 * Wires the three TextView fields of AuctionRebateItemHolder to their views by layout id, and
 * clears them again in unbind. ButterKnife.bind(this, root) in the holder's onViewCreated reaches
 * bind here, so refresh can write to these fields only after that call.
 */
package com.os.bdauction.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.os.bdauction.R;

public class AuctionRebateItemHolder$$ViewBinder<T extends AuctionRebateItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails with a message naming the field if the id is absent from source,
    // so a layout missing one of these ids stops binding instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.holder_my_rebate_detail_amount, "field 'mAmount'");
    target.mAmount = finder.castView(view, R.id.holder_my_rebate_detail_amount, "field 'mAmount'");
    view = finder.findRequiredView(source, R.id.holder_my_rebate_detail_flow_no, "field 'mFlowNo'");
    target.mFlowNo = finder.castView(view, R.id.holder_my_rebate_detail_flow_no, "field 'mFlowNo'");
    view = finder.findRequiredView(source, R.id.holder_my_rebate_detail_create_time, "field 'mCreateTime'");
    target.mCreateTime = finder.castView(view, R.id.holder_my_rebate_detail_create_time, "field 'mCreateTime'");
  }

  /**
   * After these fields are nulled, a call to refresh would throw NullPointerException until the
   * holder is bound again.
   */
  @Override public void unbind(T target) {
    target.mAmount = null;
    target.mFlowNo = null;
    target.mCreateTime = null;
  }
}
