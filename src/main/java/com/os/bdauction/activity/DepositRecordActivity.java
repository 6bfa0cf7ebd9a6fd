/*
 * Lists the user's deposit account records by giving CommonListViewActivity a title, an adapter
 * whose rows are DepositItemHolder views, the class that records are parsed into, and the request
 * method name.
 */
package com.os.bdauction.activity;

import android.content.Context;
import android.content.Intent;

import com.os.bdauction.R;
import com.os.bdauction.pojo.AccountRecord;
import com.os.bdauction.viewholder.DepositItemHolder;
import com.os.bdauction.viewholder.base.ViewHolderAdapter;

import java.util.Collections;

public class DepositRecordActivity extends CommonListViewActivity {

	public static final String MY_DEPOSITS = "mydeposits";

	/**
	 * Starts the activity without extras, so the list depends only on the request method.
	 */
	public static void start(Context context) {
		Intent starter = new Intent(context, DepositRecordActivity.class);
		context.startActivity(starter);
	}

	@Override
	protected void setTitle() {
		titleView.setTitle("保证金记录");
	}

	@Override
	protected ViewHolderAdapter<AccountRecord> createAdapter() {
		return new ViewHolderAdapter<>(Collections.<AccountRecord>emptyList(), R.layout.holder_my_deposit_record, () -> new DepositItemHolder());
	}

	@Override
	protected Class getJsonParseClass() {
		return AccountRecord.class;
	}

	/**
	 * The base class presumably sends MY_DEPOSITS as the method name of its list request.
	 */
	@Override
	protected String getRequestMethod() {
		return MY_DEPOSITS;
	}
}
