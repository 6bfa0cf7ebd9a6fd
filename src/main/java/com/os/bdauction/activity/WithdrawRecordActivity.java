/*
 * Lists withdrawal records by filling in the hooks of CommonListViewActivity: the title text, the
 * row adapter, the class that response JSON is parsed into and the request method name.
 */
package com.os.bdauction.activity;

import android.content.Context;
import android.content.Intent;

import com.os.bdauction.R;
import com.os.bdauction.pojo.AccountWithdrawRecord;
import com.os.bdauction.viewholder.WithdrawItemHolder;
import com.os.bdauction.viewholder.base.ViewHolderAdapter;

import java.util.Collections;

/**
 * 提现记录Activity
 */
public class WithdrawRecordActivity extends CommonListViewActivity
{
	public static void start(Context context)
	{
		Intent starter = new Intent(context, WithdrawRecordActivity.class);
		context.startActivity(starter);
	}


	@Override protected void setTitle()
	{
		titleView.setTitle("提现记录");
	}

	@Override protected ViewHolderAdapter<AccountWithdrawRecord> createAdapter()
	{
		// The adapter starts with an empty list and uses the supplier to create a
		// WithdrawItemHolder for each holder it needs on the holder_with_draw_detail layout.
		return new ViewHolderAdapter<>(Collections.emptyList(), R.layout.holder_with_draw_detail, () -> new WithdrawItemHolder());
	}

	@Override protected Class getJsonParseClass()
	{
		// The raw Class return lets the base class parse records without a type parameter.
		return AccountWithdrawRecord.class;
	}

	@Override protected String getRequestMethod()
	{
		return "mycashes";
	}
}
