/*
 * Decodes a pushed bid result and posts it on the default event bus when it belongs to the current
 * user.
 */
package com.os.bdauction.socket.pushreceiver;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.os.bdauction.bo.UserInfoBo;
import com.os.bdauction.pojo.RebateBidResult;
import com.os.bdauction.socket.SocketResponse;
import com.os.bdauction.utils.BusProvider;
import com.simpleguava.base.Predicate;

/**
 * 处理服务器推过来的出价结果信息
 */
public class BidResultReceiver implements Predicate<SocketResponse> {

	public static final String BID_RESULT = "bidResult";

	@Override
	public boolean apply(SocketResponse input) {
		if (BID_RESULT.equals(input.method)) {
			RebateBidResult rebateBidResult = JSON.parseObject(input.json, RebateBidResult.class);

			if (UserInfoBo.isMySelf(rebateBidResult.uid)) {
				Log.d("用户出价结果通知", input.toString());
				BusProvider.getDefault().post(rebateBidResult);
			}
			// Returns true for every bid result, including other users', so they count as handled
			// though nothing is posted.
			return true;
		} else {
			return false;
		}
	}

}
