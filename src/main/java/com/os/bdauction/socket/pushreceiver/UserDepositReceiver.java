/*
 * Decodes pushed user records, keeps only the current user's, and posts them as a
 * GetUserRecordsEvent on the default event bus.
 */
package com.os.bdauction.socket.pushreceiver;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.os.bdauction.bo.UserInfoBo;
import com.os.bdauction.pojo.UserRecord;
import com.os.bdauction.socket.SocketResponse;
import com.os.bdauction.utils.BusProvider;
import com.simpleguava.base.Predicate;
import com.simpleguava.collect.FluentIterable;

import java.util.ArrayList;
import java.util.List;

public class UserDepositReceiver implements Predicate<SocketResponse> {

	public static final String USER_RECORDS = "userRecords";

	@Override
	public boolean apply(SocketResponse input) {
		if (USER_RECORDS.equals(input.method)) {
			List<UserRecord> userRecords = JSON.parseArray(input.json, UserRecord.class);

			// Filtering is by each record's uid.
			List<UserRecord> mySelfUserRecord = FluentIterable.from(userRecords).filter(userRecord -> {
				return UserInfoBo.isMySelf(userRecord.getUid());
			}).toList();

			Log.d("用户出价记录更新", input.toString());

			// Posts even when no record belongs to this user, so subscribers may get an empty
			// list.
			BusProvider.getDefault().post(new GetUserRecordsEvent(mySelfUserRecord));
			return true;
		} else {
			return false;
		}
	}

	public static class GetUserRecordsEvent {

		public final List<UserRecord> userRecords;

		public GetUserRecordsEvent(List<UserRecord> userRecords) {
			// Copies the list, so later changes to the caller's list don't reach the event's
			// subscribers.
			this.userRecords = new ArrayList<>(userRecords);
		}

	}

}
