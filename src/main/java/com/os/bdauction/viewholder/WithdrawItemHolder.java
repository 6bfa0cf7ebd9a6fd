/*
 * Renders one withdrawal record as a row. It shows a labelled, formatted amount, the bank name and
 * account number, a state description from WithdrawState and the formatted creation time. An error
 * line appears only for the Fail state. The views come from onViewCreated, which must run before
 * refresh.
 */
package com.os.bdauction.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.os.bdauction.R;
import com.os.bdauction.context.WithdrawState;
import com.os.bdauction.pojo.AccountWithdrawRecord;
import com.os.bdauction.utils.BDDateFormat;
import com.os.bdauction.utils.MoneyFormatter;

public class WithdrawItemHolder extends BaseViewHolder<AccountWithdrawRecord>{

    @Bind(R.id.holder_withdraw_amount) TextView mAmount;
    @Bind(R.id.holder_withdraw_deal_status) TextView mDealStatus;
    @Bind(R.id.holder_withdraw_bank) TextView mBank;
    @Bind(R.id.holder_withdraw_create_time) TextView mCreateTime;
    @Bind(R.id.holder_withdraw_bank_error) TextView mBankError;

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        ButterKnife.bind(this, view);
    }

    @Override
    public void refresh(View view, AccountWithdrawRecord withdrawRecord, int i) {
        mAmount.setText("提现金额：" + MoneyFormatter.formatMoney(withdrawRecord.getAmount()) + "元");
        // Two spaces separate the name and the number; for example, name B and number 123 give "B
        // 123".
        String bankInfo = withdrawRecord.getBankName() + "  " + withdrawRecord.getBankNumber();
        mBank.setText(bankInfo);
        WithdrawState withdrawState = WithdrawState.from(withdrawRecord);
        mDealStatus.setText(withdrawState.getDescription());
        mCreateTime.setText(BDDateFormat.formatTime(withdrawRecord.getCreatedDate()));
        // Both branches set visibility because a reused row may still show the error line from an
        // earlier failed record.
        if(withdrawState == WithdrawState.Fail) {
            mBankError.setVisibility(View.VISIBLE);
        } else {
            mBankError.setVisibility(View.GONE);
        }
    }
}
