/*
 * Reacts to a pushed user-status change for the current user by deleting the stored user info and
 * showing a frozen-account notice, whatever status value the push carries.
 */
package com.os.bdauction.socket.pushreceiver;

import android.app.Activity;
import android.content.DialogInterface;

import com.alibaba.fastjson.JSON;
import com.os.bdauction.activity.TabActivity;
import com.os.bdauction.bo.UserInfoBo;
import com.os.bdauction.context.Tab;
import com.os.bdauction.dialog.NotifyDialog;
import com.os.bdauction.socket.SocketResponse;
import com.os.soft.rad.context.AppContext;
import com.simpleguava.base.Predicate;

public class UserStatusChangeReceiver implements Predicate<SocketResponse> {

	public static final String USER_STATUS_CHANGED = "userStatus";

	@Override
	public boolean apply(SocketResponse input) {
		if (USER_STATUS_CHANGED.equals(input.method)) {
			UserStatus userStatus = JSON.parseObject(input.json, UserStatus.class);
			// Info is deleted before the dialog and even when no activity is active to show it.
			if (UserInfoBo.isMySelf(userStatus.userId)) {
				UserInfoBo.deleteUserInfo();
				showFrozenDialog();
			}

			return true;
		} else {
			return false;
		}
	}

	private void showFrozenDialog() {
		final Activity activity = AppContext.activeActivity;

		if (activity != null) {
			// The dialog is built non-cancelable, also on outside touch; dismissing it opens
			// TabActivity on the home tab.
			new NotifyDialog.Builder(activity)
					.message("你的账户已被冻结")
					.cancelable(false)
					.cancelOnTouchOutSide(false)
					.onDismiss((DialogInterface dialog) -> TabActivity.startForShowTab(activity, Tab.HOME))
					.show();
		}
	}

	private static final class UserStatus {

		public int status;

		public long userId;

	}

}
