/*
 * Decodes a pushed third-party deposit payment result and posts it on the default event bus when
 * it belongs to the current user.
 */
package com.os.bdauction.socket.pushreceiver;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.os.bdauction.bo.UserInfoBo;
import com.os.bdauction.pojo.ThirdPartyPayDepositResult;
import com.os.bdauction.socket.SocketResponse;
import com.os.bdauction.utils.BusProvider;
import com.simpleguava.base.Predicate;

public class ThirdPartyPayResultReceiver implements Predicate<SocketResponse> {

	public static final String DEPOSIT_PAY_RESULT = "deposit";

	@Override
	public boolean apply(SocketResponse input) {
		if (DEPOSIT_PAY_RESULT.equals(input.method)) {
			// Logs every deposit push before the user check, including results for other users.
			Log.d("第三方支付保证金结果返回", input.toString());
			ThirdPartyPayDepositResult payResult = JSON.parseObject(input.json, ThirdPartyPayDepositResult.class);
			if (UserInfoBo.isMySelf(payResult.getUid())) {
				BusProvider.getDefault().post(payResult);
			}
			// Returns true whatever the uid.
			return true;
		} else {
			return false;
		}
	}

}
