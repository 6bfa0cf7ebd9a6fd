/*
 * Shows one rebate account record as a list row with its amount, flow number and creation time.
 * onViewCreated applies the base font change and then binds the three TextViews, and refresh fills
 * them from the AccountRecord at each position.
 */
package com.os.bdauction.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.os.bdauction.R;
import com.os.bdauction.pojo.AccountRecord;
import com.os.bdauction.utils.MoneyFormatter;

public class AuctionRebateItemHolder extends BaseViewHolder<AccountRecord> {

    @Bind(R.id.holder_my_rebate_detail_amount)
    TextView mAmount;
    @Bind(R.id.holder_my_rebate_detail_flow_no)
    TextView mFlowNo;
    @Bind(R.id.holder_my_rebate_detail_create_time)
    TextView mCreateTime;

    @Override
    public void onViewCreated(View root) {
        super.onViewCreated(root);
        // Binding has to happen here, before any refresh, because refresh writes straight into
        // these fields.
        ButterKnife.bind(this, root);
    }

    @Override
    public void refresh(View root, AccountRecord accountRecord, int position) {
        // The amount goes through formatDecimalMoney and is wrapped as 金额：…元; the order number
        // gets a 流水号： label, and the date is shown exactly as the record returns it.
        mAmount.setText("金额：" + MoneyFormatter.formatDecimalMoney(accountRecord.getAmount()) + "元");
        mFlowNo.setText("流水号：" + accountRecord.getOrderNo());
        mCreateTime.setText(accountRecord.getCreatedDate());
    }
}
