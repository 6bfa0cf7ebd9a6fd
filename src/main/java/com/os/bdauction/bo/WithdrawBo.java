/*
 * Fetches three integer withdrawal settings from the server and submits a withdrawal request,
 * reporting each outcome through caller-supplied RxJava actions. The three loaders share one
 * pattern: an empty-parameter request whose response is checked with ResultCode.fromResponse, then
 * its object is parsed as an int. Server failures pass their own code to onFail, unparseable
 * values pass Fail, and transport errors pass VolleyError. withDraw takes the factorage as a plain
 * argument, so a caller wanting the server's figure must obtain it first, for example through
 * loadFactorage.
 */
package com.os.bdauction.bo;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.os.bdauction.context.ResultCode;
import com.os.bdauction.pojo.UserBank;
import com.os.bdauction.utils.RequestManager;
import com.os.bdauction.utils.RequestParams;
import com.os.soft.rad.beans.OSResponse;
import com.simpleguava.base.Preconditions;

import rx.functions.Action0;
import rx.functions.Action1;

public class WithdrawBo {

	/**
	 * onFail may be null, in which case every failure is silently dropped and only success
	 * produces a callback.
	 */
	public static Request loadFactorage(@NonNull Action1<Integer> onSuccess, @Nullable Action1<ResultCode> onFail) {
		RequestParams params = new RequestParams();
		return RequestManager.newRequest("sysconfig/Factorage", String.class, params, response -> {
			ResultCode resultCode = ResultCode.fromResponse(response);
			if (resultCode != ResultCode.Success) {
				if (onFail != null) {
					onFail.call(resultCode);
				}
			} else {
				try {
					// A value such as "12.5" makes parseInt throw, and the catch turns that into a
					// Fail callback instead of letting the exception escape the listener.
					int factorage = Integer.parseInt(response.getObj());
					Log.d("loadFactorage", "loadFactorage: " + factorage);
					onSuccess.call(factorage);
				} catch (NumberFormatException e) {
					if (onFail != null) {
						onFail.call(ResultCode.Fail);
					}
				}
			}
		}, error -> {
			if (onFail != null) {
				onFail.call(ResultCode.VolleyError);
			}
		});
	}

	public static Request loadMinimumWithdrawalAmount(@NonNull Action1<Integer> onSuccess, @Nullable Action1<ResultCode> onFail) {
		RequestParams params = new RequestParams();
		return RequestManager.newRequest("sysconfig/MinimumWithdrawalAmount", String.class, params, response -> {
			ResultCode resultCode = ResultCode.fromResponse(response);
			if (resultCode != ResultCode.Success) {
				if (onFail != null) {
					onFail.call(resultCode);
				}
			} else {
				try {
					// Same parsing rule as the factorage loader: only a whole-number string such
					// as "100" reaches onSuccess.
					int amount = Integer.parseInt(response.getObj());
					onSuccess.call(amount);
				} catch (NumberFormatException e) {
					if (onFail != null) {
						onFail.call(ResultCode.Fail);
					}
				}
			}
		}, error -> {
			if (onFail != null) {
				onFail.call(ResultCode.VolleyError);
			}
		});

	}

	public static Request loadMinWithdrawFee(@NonNull Action1<Integer> onSuccess, @Nullable Action1<ResultCode> onFail) {
		RequestParams params = new RequestParams();
		return RequestManager.newRequest("sysconfig/MinWithdrawFee", String.class, params, response -> {
			ResultCode resultCode = ResultCode.fromResponse(response);
			if (resultCode != ResultCode.Success) {
				if (onFail != null) {
					onFail.call(resultCode);
				}
			} else {
				try {
					int fee = Integer.parseInt(response.getObj());
					onSuccess.call(fee);
				} catch (NumberFormatException e) {
					if (onFail != null) {
						onFail.call(ResultCode.Fail);
					}
				}
			}
		}, error -> {
			if (onFail != null) {
				onFail.call(ResultCode.VolleyError);
			}
		});
	}

	/**
	 * The precondition checks run before any parameters are built, so a zero or negative amount,
	 * or a null bank, password or onSuccess, throws immediately and no request is created.
	 */
	public static Request withDraw(String password, double amount, UserBank bank, int factorage, @NonNull Action0 onSuccess, Action1<ResultCode> onFail) {
		Preconditions.checkArgument(amount > 0);
		Preconditions.checkNotNull(bank);
		Preconditions.checkNotNull(password);
		Preconditions.checkNotNull(onSuccess);
		RequestParams params = new RequestParams()
			.addToken()
			.put("paycode", password)
			.put("money", amount)
			.put("bankid", bank.getId().longValue())
			.put("factorage", factorage);

		return RequestManager.newRequest("getcash", String.class, params, response -> {
			// Only the response code is examined here; the response object is ignored and
			// onSuccess receives no data.
			ResultCode resultCode = ResultCode.of(response.getCode());
			if (resultCode == ResultCode.Success) {
				onSuccess.call();
			} else {
				if (onFail != null) {
					onFail.call(resultCode);
				}
			}
		}, error -> {
			if (onFail != null) {
				onFail.call(ResultCode.VolleyError);
			}
		});
	}
}
