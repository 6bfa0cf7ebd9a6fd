/*
 * Shows the details of one account record. start packs the record into an Intent, keyed by the
 * record's class name. onCreate reads it back under that same key, wraps it in an
 * AccountRecordPresenter and copies six presenter strings into the bound text views.
 */
package com.os.bdauction.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.os.bdauction.R;
import com.os.bdauction.modalpresenter.AccountRecordPresenter;
import com.os.bdauction.pojo.AccountRecord;

public class AccountRecordDetailActivity extends BaseActivity {
    @Bind(R.id.line_detail_amount)
    TextView txtAmount;
    @Bind(R.id.line_detail_introduce)
    TextView txtIntroduce;
    @Bind(R.id.line_detail_status)
    TextView txtStatus;
    @Bind(R.id.line_detail_payAccount)
    TextView txtPayAccount;
    @Bind(R.id.line_detail_line_no)
    TextView txtLineNo;
    @Bind(R.id.line_detail_create_tiem)
    TextView txtCreateTime;

    /**
     * The extra key is the record's class name, so start and onCreate must use the same key.
     */
    public static void start(Context context, @NonNull AccountRecord accountRecord) {
        Intent starter = new Intent(context, AccountRecordDetailActivity.class);
        starter.putExtra(AccountRecord.class.getName(), accountRecord);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_record_detail);
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout; setting text before it would hit null fields.
        ButterKnife.bind(this);
        // If the activity is launched without this extra, getParcelableExtra yields null, and that
        // null is handed to the presenter as is.
        AccountRecord accountRecord = getIntent().getParcelableExtra(AccountRecord.class.getName());
        AccountRecordPresenter presenter = new AccountRecordPresenter(accountRecord);
        txtAmount.setText(presenter.getSignedAmountDescription());
        txtIntroduce.setText(presenter.getUseTypeDescription());
        txtStatus.setText(presenter.getStatusDescription());
        txtPayAccount.setText(presenter.getPayAccountDescription());
        txtLineNo.setText(presenter.getFlowNumber());
        txtCreateTime.setText(presenter.getCreateDate());
    }
}
