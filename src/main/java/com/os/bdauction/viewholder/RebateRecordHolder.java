/*
 * Shows one bid record as a rebate row. refresh wraps the BidRecord in a BidRecordPresenter and
 * copies its user name, price, rebate and creation date strings into the four text views bound in
 * onViewCreated.
 */
package com.os.bdauction.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.os.bdauction.R;
import com.os.bdauction.modalpresenter.BidRecordPresenter;
import com.os.bdauction.pojo.BidRecord;

public class RebateRecordHolder extends BaseViewHolder<BidRecord> {

    @Bind(R.id.holder_rebate_record_username) TextView mUsername;
    @Bind(R.id.holder_rebate_record_price) TextView mPrice;
    @Bind(R.id.holder_rebate_record_rebate) TextView mRebate;
    @Bind(R.id.holder_rebate_create_date) TextView mCreateDate;

    @Override
    public void refresh(View view, BidRecord bidRecord, int i) {
        BidRecordPresenter presenter = new BidRecordPresenter(bidRecord);
        mUsername.setText(presenter.getUserName());
        mPrice.setText(presenter.getPrice());
        mRebate.setText(presenter.getRebatePrice());
        mCreateDate.setText(presenter.getCreateDate());
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        // Binding after the super call fills the fields that refresh writes to. A refresh before
        // this point would meet null fields.
        ButterKnife.bind(this, view);
    }
}
