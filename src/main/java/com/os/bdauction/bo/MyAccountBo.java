/*
 * Fetches the signed-in user's account data from the "myaccount" endpoint with a token-only
 * request. The result goes to the caller as a MyAccount, or as a ResultCode to the optional
 * failure callback.
 */
package com.os.bdauction.bo;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.os.bdauction.context.ResultCode;
import com.os.bdauction.pojo.MyAccount;
import com.os.bdauction.utils.RequestManager;
import com.os.bdauction.utils.RequestParams;
import com.os.soft.rad.beans.OSResponse;
import com.simpleguava.base.Preconditions;

import rx.functions.Action1;

public class MyAccountBo {

	/**
	 * 我的账户信息
	 * */
	public static Request getMyAccount(@NonNull final Action1<MyAccount> onSuccess, @Nullable final Action1<ResultCode> onFail) {
		Preconditions.checkNotNull(onSuccess);

		return RequestManager.newRequest("myaccount", MyAccount.class, new RequestParams().addToken(),
				new Response.Listener<OSResponse>() {

					@Override
					public void onResponse(OSResponse response) {
						if (!ResultCode.isSuccess(response.getCode())) {//请求失败
							if (onFail != null) {
								onFail.call(ResultCode.of(response.getCode()));
							}
						} else {//请求成功
							// Only the code is checked, so a success reply with no object passes
							// null to onSuccess.
							onSuccess.call((MyAccount) response.getObj());
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						if (onFail != null) {
							// Network or transport failures carry no server code and are mapped to
							// ResultCode.VolleyError.
							onFail.call(ResultCode.VolleyError);
						}
					}
				});
	}
}
