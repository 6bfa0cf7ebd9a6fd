/*
 * Renders one deposit account record as a row with its title, a status line built from the
 * record's flow type and use type, and its creation time. The views are bound in onViewCreated and
 * filled in refresh.
 */
package com.os.bdauction.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.os.bdauction.R;
import com.os.bdauction.context.AccountFlowType;
import com.os.bdauction.context.AccountUseType;
import com.os.bdauction.pojo.AccountRecord;
import com.os.bdauction.utils.MoneyFormatter;

public class DepositItemHolder extends BaseViewHolder<AccountRecord> {

    @Bind(R.id.holder_my_deposit_auction_title)
    TextView mAuctionTitle;
    @Bind(R.id.holder_my_deposit_status_and_amount)
    TextView mStatusAndAmount;
    @Bind(R.id.holder_my_deposit_create_time)
    TextView mCreateTime;

    @Override
    public void onViewCreated(View root) {
        super.onViewCreated(root);
        ButterKnife.bind(this, root);
    }

    @Override
    public void refresh(View root, AccountRecord accountRecord, int position) {
        mAuctionTitle.setText(accountRecord.getTitle());
        // This row formats the amount with formatMoney, where the rebate row uses
        // formatDecimalMoney.
        String amount = MoneyFormatter.formatMoney(accountRecord.getAmount());
        AccountFlowType flowType = accountRecord.getType();
        AccountUseType useType = accountRecord.getUseType();
        // These four checks are separate ifs, so a later match overwrites an earlier one: a record
        // with flow type Freeze and use type DeductionDeposit ends up showing the 扣除保证金 text. When
        // none of them match, mStatusAndAmount keeps the text the view already had, which on a
        // reused row belongs to the previous record.
        if (flowType == AccountFlowType.Freeze) {
            mStatusAndAmount.setText("冻结：" + amount + "元");
        }
        if (flowType == AccountFlowType.Unfreeze) {
            mStatusAndAmount.setText("解冻：" + amount + "元");
        }
        if (useType == AccountUseType.DeductionDeposit) {
            mStatusAndAmount.setText("扣除保证金：" + amount + "元");
        }
        if (useType == AccountUseType.DepositPayment) {
            mStatusAndAmount.setText("缴纳货款：" + amount + "元");
        }
        mCreateTime.setText(accountRecord.getCreatedDate());
    }
}
