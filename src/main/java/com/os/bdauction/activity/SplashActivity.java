/*
 * Shows the splash screen and uses Once, with a key built from HAS_SHOW_GUIDE plus a fixed suffix,
 * to choose between the intro pages and the tab screen. If the key has not been recorded as
 * executed, the guide ViewStub is inflated into a UserIntroView, and clicking its last page opens
 * TabActivity. Otherwise TabActivity opens after an 800 ms delay. Both paths go through gotoTab,
 * which also finishes this activity.
 */
package com.os.bdauction.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.ViewStub;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nf.musktbfvo.clr.a;
import com.os.bdauction.R;
import com.os.bdauction.utils.Once;
import com.os.bdauction.utils.StaticHandler;
import com.os.bdauction.widget.UserIntroView;

import java.util.concurrent.TimeUnit;

public class SplashActivity extends BaseActivity
{
	public static final String HAS_SHOW_GUIDE = "has_show_guide";
	@Bind(R.id.at_splash_guide) ViewStub mSplashGuide;

	public static Intent getStartIntent(Context context)
	{
		return new Intent(context, SplashActivity.class);
	}

	@Override protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

		// Binding must follow setContentView, because the ViewStub is looked up in the layout that
		// call inflates.
		ButterKnife.bind(this);

		boolean hasExecuted = Once.hasExecuted(getVersionKey(), Once.LifeCycle.Forever);
		if (!hasExecuted)
		{
			Once.executeOnce(getVersionKey(), () -> showIntroImages(), Once.LifeCycle.Forever);
		}
		else
		{
			StaticHandler.delay(800L, TimeUnit.MILLISECONDS, () -> gotoTab());
		}
		a.b(this);
	}

	@NonNull
	private String getVersionKey()
	{
		return HAS_SHOW_GUIDE + "2.0.3";
	}

	final void gotoTab()
	{
		startActivity(new Intent(getContext(), TabActivity.class));
		finish();
	}

	final void showIntroImages()
	{
		UserIntroView userIntroView = (UserIntroView) mSplashGuide.inflate();
		userIntroView.setOnLastIntroClickListener(v -> gotoTab());
	}
}
