/*
 * List screen of reward records. It only configures the shared list screen: a title, an adapter
 * whose rows use the rebate layout and holder, the class responses are parsed into, and the
 * request method name.
 */
package com.os.bdauction.activity;

import android.content.Context;
import android.content.Intent;

import com.os.bdauction.R;
import com.os.bdauction.pojo.AccountRecord;
import com.os.bdauction.viewholder.AuctionRebateItemHolder;
import com.os.bdauction.viewholder.base.ViewHolderAdapter;

import java.util.Collections;

public class RewardDetailActivity extends CommonListViewActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, RewardDetailActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void setTitle() {
        titleView.setTitle("奖励明细");
    }

    @Override
    protected ViewHolderAdapter<AccountRecord> createAdapter() {
        // The adapter starts with an empty list, and the factory creates a new holder for each
        // row.
        return new ViewHolderAdapter<>(Collections.<AccountRecord>emptyList(), R.layout.holder_my_rebate_detail, () -> new AuctionRebateItemHolder());
    }

    @Override
    protected Class getJsonParseClass() {
        return AccountRecord.class;
    }

    @Override
    protected String getRequestMethod() {
        return "mybidret";
    }
}
