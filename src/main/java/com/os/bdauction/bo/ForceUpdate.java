/*
 * Asks the server for the minimum supported Android version name and compares it segment by
 * segment with the installed version name. When the installed version is older, it shows an update
 * dialog that cannot be cancelled. The response listener holds the Context only through a
 * WeakReference, so if the Context has been collected before the reply arrives, no dialog is
 * shown. Confirming the dialog calls update, which opens the download web page with an ACTION_VIEW
 * intent.
 */
package com.os.bdauction.bo;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.android.volley.Response;
import com.os.bdauction.dialog.NotifyDialog;
import com.os.bdauction.utils.RequestManager;
import com.os.bdauction.utils.RequestParams;
import com.os.soft.rad.beans.OSResponse;
import com.os.soft.rad.context.AppContext;

import java.lang.ref.WeakReference;

/** 
 * 版本强制升级
 */
public class ForceUpdate {
	public static final String TAG = ForceUpdate.class.getName();
	/**
	 * String.split takes a regex, so the dot is escaped; an unescaped "." would match every
	 * character and yield no segments.
	 */
	public static final String SPLIT = "\\.";

	public static void checkForceUpdate(Context context) {
		final WeakReference<Context> weakContext = new WeakReference<Context>(context);
		RequestManager.newRequest("sysconfig/Android_minValidVersion",
				String.class, new RequestParams(), new Response.Listener<OSResponse>() {

					@Override
					public void onResponse(OSResponse response) {
						if (response.getObj() != null) {
							// Any exception, such as Integer.parseInt failing on a non-numeric
							// segment, is caught below and ends the check with no dialog.
							try {
								String minValidVersionName = ((String)response.getObj()).trim();
								String currentVersionName = AppContext.getAppVersionName();
								Log.d(TAG, "minValidVersionName: " + minValidVersionName + " currentVersionName: " + currentVersionName);
								boolean isCurrentVersionValid = isCurrentVersionValid(minValidVersionName, currentVersionName);
								if (!isCurrentVersionValid && weakContext.get() != null) {
									showForceUpdateDialog(weakContext.get());
								}
							} catch (Exception e) {
							}
						}
					}
				});
	}

	private static boolean isCurrentVersionValid(String minValidVersionName, String currentVersionName) {
		int[] minVersions = transform2Ints(minValidVersionName);
		int[] currentVersions = transform2Ints(currentVersionName);
		// A missing segment counts as 0, so "2.1" against "2.0.3" returns false. Equal versions are
		// valid.
		for (int i = 0; i < Math.max(minVersions.length, currentVersions.length); i ++) {
			int current = i < currentVersions.length ? currentVersions[i] : 0;
			int min = i < minVersions.length ? minVersions[i] : 0;
			if (current == min) continue;
			return current > min;
		}
		// Reached only when every segment matches, e.g. min "2.1" and current "2.1.0" compare 2=2,
		// 1=1, then 0=0.
		return true;
	}
	
	private static void showForceUpdateDialog(final Context context) {
		// The confirm handler only opens the update page, and the builder options turn off
		// cancelling and auto dismissal.
		new NotifyDialog.Builder(context)
				.message("您使用的版本已不再支持，请升级后使用").cancelable(false)
				.cancelOnTouchOutSide(false).confirmBtnName("确定").autoDismiss(false)
				.onConfirmClickListener(new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						update(context);
					}
				}).show();
	}

	public static void update(Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("http://www.auction-site.example/"));
		context.startActivity(intent);
	}

	private static int[] transform2Ints(String versionName) {
		String[] versionNumbers = versionName.split(SPLIT);
		int[] versionCodes = new int[versionNumbers.length];
		for (int i = 0; i < versionNumbers.length; i ++) {
			versionCodes[i] = Integer.parseInt(versionNumbers[i]);
		}
		return versionCodes;
	}
}
