/*
 * Hosts the main TabBar and switches it to the Tab passed as a serializable extra keyed by the Tab
 * class name. This happens both on creation and when an existing instance receives a new intent.
 * Creation also runs the force-update check, and leaving needs two back presses within one second.
 */
package com.os.bdauction.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.os.bdauction.R;
import com.os.bdauction.bo.ForceUpdate;
import com.os.bdauction.context.Tab;
import com.os.bdauction.utils.Toasts;
import com.os.bdauction.widget.TabBar;
import com.os.soft.rad.context.AppContext;

public class TabActivity extends BaseActivity
{
	public static final String TAG = TabActivity.class.getName();
	@Bind(R.id.at_tab_tabBar) TabBar mTab;


	public static void startForShowTab(Context context, @NonNull Tab tab)
	{
		context.startActivity(getStartIntent(context, tab));
	}

	public static Intent getStartIntent(@NonNull Context context, Tab tab)
	{
		return new Intent(context, TabActivity.class).putExtra(Tab.class.getName(), tab);
	}

	@Override protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab);

		ButterKnife.bind(this);

		Tab intentTab = (Tab) getIntent().getSerializableExtra(Tab.class.getName());
		if (intentTab != null)
		{
			mTab.showTab(intentTab);
		}

		ForceUpdate.checkForceUpdate(this);
	}

	private long lastClickBack = 0;

	@Override public void onBackPressed()
	{
		long currentTimes = System.currentTimeMillis();
		// A press more than 1000 ms after the last stored one only records the time and shows a
		// prompt. For example, last=5000 and a press at 5600 gives 600, so the app exits; exactly
		// 1000 ms apart also exits, since the test is strict.
		if (currentTimes - lastClickBack > 1 * 1000)
		{
			lastClickBack = currentTimes;
			Toasts.show(this, "再点一次返回键退出");
		}
		else
		{
			AppContext.activeActivity = null;
			super.onBackPressed();
		}
	}

	@Override protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		Tab intentTab = (Tab) intent.getSerializableExtra(Tab.class.getName());
		if (intentTab != null)
		{
			mTab.showTab(intentTab);
		}
	}

	@Override protected boolean shouldStat()
	{
		return false;
	}
}
