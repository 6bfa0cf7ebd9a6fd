/*
 * Sends a bid for one auction lot over the app's socket channel and reports the server's answer.
 * On success the caller gets a parsed UserRecord, and otherwise a ResultCode.
 */
package com.os.bdauction.bo;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.os.bdauction.context.ResultCode;
import com.os.bdauction.pojo.Auction;
import com.os.bdauction.pojo.UserRecord;
import com.os.bdauction.socket.SocketManager;
import com.os.bdauction.socket.SocketRequest;
import com.os.bdauction.socket.SocketResponse;
import com.os.bdauction.utils.RequestParams;
import com.simpleguava.base.Preconditions;

import rx.functions.Action1;

public class GuessPriceBo {
	
	/** 
	 * 出价请求
	 * param：price - 出价金额(必须大于0)
	 * auction 出价的拍品(不能为空)
	 * */
	public static SocketRequest guessPrice(long price, @NonNull Auction auction, 
			@NonNull final Action1<UserRecord> onSuccess, @Nullable final Action1<ResultCode> onFail) {
		Preconditions.checkArgument(price > 0);
		Preconditions.checkNotNull(auction);
		Preconditions.checkNotNull(onSuccess);
		
		// The request key joins this class name with the lot's pid, giving each lot its own key.
		// The parameters carry the action name, the pid, the bid amount and the current user
		// token.
		return SocketManager.newRequest(GuessPriceBo.class.getName() + auction.getPid(), 
				new RequestParams()
				.put("a", "guessprice")
				.put("pid",auction.getPid())
				.put("money", price).put("token", UserInfoBo.getUserToken()),
		new SocketResponse.Listener() {
			
			@Override
			public void onResponse(SocketResponse response) {
				if (response.code == ResultCode.Success) {
					// On success, fastjson parses the raw JSON body into the UserRecord that is
					// passed to onSuccess.
					UserRecord userrecord = JSON.parseObject(response.json, UserRecord.class);
					onSuccess.call(userrecord);
				} else {
					if (onFail != null) {
						onFail.call(response.code);
					}
				}
			}
		},
		new SocketResponse.ErrorListener() {
			
			@Override
			public void onError(ResultCode code, String msg) {
				if (onFail != null) {
					onFail.call(code);
				}
			}
		});
	}
}
