/*
 * Shows one income or expense record in a list row. onViewCreated binds the four TextViews, and
 * each refresh then formats the record through AccountRecordPresenter and opens
 * AccountRecordDetailActivity on tap. refresh depends on onViewCreated having run first, because
 * the fields are null until then.
 */
package com.os.bdauction.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.os.bdauction.R;
import com.os.bdauction.activity.AccountRecordDetailActivity;
import com.os.bdauction.modalpresenter.AccountRecordPresenter;
import com.os.bdauction.pojo.AccountRecord;

public class AccountRecordItemHolder extends BaseViewHolder<AccountRecord> {

    @Bind(R.id.holder_income_and_expense_detail_amount) TextView mAmount;

    @Bind(R.id.holder_income_and_expense_flow_type) TextView mFlowType;

    @Bind(R.id.holder_income_and_expense_detail_flow_no) TextView mFlowNo;

    @Bind(R.id.holder_income_and_expense_detail_create_time) TextView mCreateTime;

    @Override
    public void onViewCreated(View root) {
        super.onViewCreated(root);
        ButterKnife.bind(this, root);
    }

    @Override
    public void refresh(View root, AccountRecord data, int position) {
        // A fresh presenter is built on each refresh, so a recycled row never shows the previous
        // record's text.
        AccountRecordPresenter presenter = new AccountRecordPresenter(data);
        mAmount.setText(presenter.getSignedAmountDescription());
        mFlowType.setText(presenter.getUseTypeDescription());
        mFlowNo.setText(presenter.getFlowNumber());
        mCreateTime.setText(data.getCreatedDate());
        // The listener is replaced on every refresh, so a reused row opens the record it currently
        // shows.
        root.setOnClickListener((v) -> {
            AccountRecordDetailActivity.start(v.getContext(), data);
        });
    }
}
