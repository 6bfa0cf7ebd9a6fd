/*
 * List screen of account records titled 收支明细. The base list activity is told which request method
 * to call, which class to parse each JSON item into, and which adapter and row layout display the
 * items.
 */
package com.os.bdauction.activity;

import android.content.Context;
import android.content.Intent;

import com.os.bdauction.R;
import com.os.bdauction.pojo.AccountRecord;
import com.os.bdauction.viewholder.AccountRecordItemHolder;
import com.os.bdauction.viewholder.base.ViewHolderAdapter;

import java.util.Collections;

public class IncomeAndExpenseDetailActivity extends CommonListViewActivity<AccountRecord> {
    public static void start(Context context) {
        Intent starter = new Intent(context, IncomeAndExpenseDetailActivity.class);
        context.startActivity(starter);
    }

    /**
     * Value handed to the base list activity through getRequestMethod.
     */
    static public final String MYCASHFLOW = "mycashflow";

    @Override
    protected void setTitle() {
        titleView.setTitle("收支明细");
    }

    @Override
    protected ViewHolderAdapter<AccountRecord> createAdapter() {
        // The adapter starts with an empty list, and AccountRecordItemHolder builds each row from
        // the holder layout.
        return new ViewHolderAdapter<>(Collections.emptyList(), R.layout.holder_income_and_exoense_detail, AccountRecordItemHolder::new);
    }

    @Override
    protected Class<AccountRecord> getJsonParseClass() {
        return AccountRecord.class;
    }

    @Override
    protected String getRequestMethod() {
        return MYCASHFLOW;
    }
}
