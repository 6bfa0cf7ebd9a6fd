/*
 * Static shortcuts that start another activity of the app through an explicit Intent built from
 * the source activity and target class. Each overload optionally copies a Bundle in as extras. If
 * any request code is passed, only the first is used, with startActivityForResult. killOlder
 * finishes the source activity only on the plain start path, never when a result is requested,
 * because finishing would leave nothing to receive that result.
 */
package com.os.soft.rad.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class ActivityUtils
{
	private ActivityUtils()
	{
	}

	public static void changeActivity(Activity srcAct, Class<?> destAct, int... requestCode)
	{
		Intent intent = new Intent();
		intent.setClass(srcAct, destAct);
		// A missing or empty varargs array means no result is expected, so a plain startActivity
		// is used.
		if (requestCode == null || requestCode.length == 0)
		{
			srcAct.startActivity(intent);
		}
		else
		{
			srcAct.startActivityForResult(intent, requestCode[0]);
		}
	}

	public static void changeActivity(Activity srcAct, Class<?> destAct, Bundle params, int... requestCode)
	{
		Intent intent = new Intent();
		intent.setClass(srcAct, destAct);
		if (params != null)
		{
			intent.putExtras(params);
		}
		if (requestCode == null || requestCode.length == 0)
		{
			srcAct.startActivity(intent);
		}
		else
		{
			srcAct.startActivityForResult(intent, requestCode[0]);
		}
	}

	public static void changeActivity(Activity srcAct, Class<?> destAct, Bundle params, boolean killOlder,
			int... requestCode)
	{
		Intent intent = new Intent();
		intent.setClass(srcAct, destAct);
		if (params != null)
		{
			intent.putExtras(params);
		}
		if (requestCode == null || requestCode.length == 0)
		{
			srcAct.startActivity(intent);
			if (killOlder)
			{
				// Finishes only after startActivity, so the source leaves the back stack once the
				// new activity has been requested.
				srcAct.finish();
			}
		}
		else
		{
			// killOlder is ignored here, which keeps the source alive to receive onActivityResult.
			srcAct.startActivityForResult(intent, requestCode[0]);
		}
	}

	public static void changeActivity(Activity srcAct, Class<?> destAct, boolean killOlder, int... requestCode)
	{
		Intent intent = new Intent();
		intent.setClass(srcAct, destAct);
		if (requestCode == null || requestCode.length == 0)
		{
			srcAct.startActivity(intent);
			if (killOlder)
			{
				srcAct.finish();
			}
		}
		else
		{
			srcAct.startActivityForResult(intent, requestCode[0]);
		}
	}

	/**
	 * Same behaviour as the Bundle-then-boolean overload; only the parameter order differs.
	 */
	public static void changeActivity(Activity srcAct, Class<?> destAct, boolean killOlder, Bundle params,
			int... requestCode)
	{
		Intent intent = new Intent();
		intent.setClass(srcAct, destAct);
		if (params != null)
		{
			intent.putExtras(params);
		}
		if (requestCode == null || requestCode.length == 0)
		{
			srcAct.startActivity(intent);
			if (killOlder)
			{
				srcAct.finish();
			}
		}
		else
		{
			srcAct.startActivityForResult(intent, requestCode[0]);
		}
	}
}
