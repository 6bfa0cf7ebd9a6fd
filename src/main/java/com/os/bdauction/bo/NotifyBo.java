/*
 * Keeps the push reminder texts sent by the server in one static field and serves the start or
 * finish reminder descriptions from it. Until a load succeeds, the texts fall back to
 * NotifyConfig.DEFAULT.
 */
package com.os.bdauction.bo;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.os.bdauction.context.RemindType;
import com.os.bdauction.context.ResultCode;
import com.os.bdauction.pojo.NotifyConfig;
import com.os.bdauction.utils.RequestManager;
import com.os.bdauction.utils.RequestParams;
import com.os.soft.rad.beans.OSResponse;
import com.simpleguava.base.Optional;

public class NotifyBo {
	public static final String TAG = NotifyBo.class.getName();
	/** 服务端下发的提醒配置，未加载时使用默认配置 */
	private static Optional<NotifyConfig> notifyConfig = Optional.absent();

	public static Request loadNotifyConfig() {
		Request request = RequestManager.newRequest("getPushConfig", NotifyConfig.class, 
				new RequestParams(), new Response.Listener<OSResponse>() {

			@Override
			public void onResponse(OSResponse response) {
				if (ResultCode.fromResponse(response) == ResultCode.Success) {
					// Because of fromNullable, a success reply without an object resets the field
					// to absent. Failed replies and network errors leave the previous value in
					// place.
					notifyConfig = Optional.fromNullable((NotifyConfig)response.getObj());
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
			}
		});
		return request;
	}



	public static CharSequence getAuctionStartRemindNotifyDescription() {
		return notifyConfig.or(NotifyConfig.DEFAULT).getStartReminderContent();
	}

	public static CharSequence getAuctionFinishRemindNotifyDescription() {
		return notifyConfig.or(NotifyConfig.DEFAULT).getEndReminderContent();
	}

	public static CharSequence getAuctionRemindDescriptionByRemindType(RemindType type) {
		// Any type other than StartRemind, including null, gets the finish reminder text.
		return type == RemindType.StartRemind ? getAuctionStartRemindNotifyDescription()
				: getAuctionFinishRemindNotifyDescription();
	}
}
