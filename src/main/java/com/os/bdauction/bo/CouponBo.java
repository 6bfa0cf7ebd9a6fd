/*
 * Wraps coupon lookups for the current user. Two local helpers test or filter coupons with
 * CouponUseType predicates. Two methods build Volley requests to the "mycoupon" endpoint, and each
 * reports either a coupon list or a ResultCode through rx Action1 callbacks. Both requests send
 * the user token, and getMyCoupon also sends an amount and an auction type. Callers get back the
 * built Request, and results arrive only through the callbacks.
 */
package com.os.bdauction.bo;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.os.bdauction.context.CouponUseType;
import com.os.bdauction.context.ResultCode;
import com.os.bdauction.pojo.UserCoupon;
import com.os.bdauction.utils.RequestManager;
import com.os.bdauction.utils.RequestParams;
import com.os.soft.rad.beans.OSResponse;
import com.simpleguava.base.Preconditions;
import com.simpleguava.base.Predicates;
import com.simpleguava.collect.FluentIterable;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class CouponBo {

	/*
	 * 判断优惠券是否是有效优惠券
	 * */
	public static boolean isValidCoupon(@NonNull UserCoupon coupon) {
		return CouponUseType.Valid.apply(coupon);
	}

	/*
	 * 根据优惠券的使用类型筛选优惠券
	 * */
	public static List<UserCoupon> filterCouponByUseType(@NonNull List<UserCoupon> src, @NonNull CouponUseType val) {
		// Null entries are dropped before the use-type predicate runs, and the result is copied
		// into a new ArrayList that the caller owns.
		return new ArrayList<UserCoupon>(FluentIterable.from(src).filter(Predicates.notNull()).filter(val).toList());
	}

	/*
	 * 加载所有的优惠券
	 * */
	public static Request loadMyCoupon(@NonNull final Action1<List<UserCoupon>> onSuccess, final Action1<ResultCode> onFail) {
		return RequestManager.newRequest("mycoupon", UserCoupon.class,
				new RequestParams().addToken(), new Response.Listener<OSResponse>() {

					@Override
					public void onResponse(OSResponse response) {
						ResultCode resultCode = ResultCode.fromResponse(response);
						// A success code with a null list still counts as failure, so in that case
						// onFail receives ResultCode.Success itself.
						if (resultCode == ResultCode.Success && response.getList() != null)
							onSuccess.call(response.getList());
						else {
							if (onFail != null)
								onFail.call(resultCode);
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						if (onFail != null)
							onFail.call(ResultCode.VolleyError);
					}
				});
	}

	/**
	 * money:金额(必须大于0)
	 * type:竞拍的类型
	 * */
	public static Request getMyCoupon(double money, int type,
			@NonNull final Action1<List<UserCoupon>> onSuccess, @Nullable final Action1<ResultCode> onFail) {
		// These checks run before the request is built, so an amount of 0 or a null onSuccess
		// fails at the call instead of later inside a callback.
		Preconditions.checkArgument(money > 0);
		Preconditions.checkNotNull(onSuccess);
		return RequestManager.newRequest("mycoupon", UserCoupon.class,
				new RequestParams().addToken().put("money", money).put("type", type),
				new Response.Listener<OSResponse>() {

			@Override
			public void onResponse(OSResponse response) {
				if (!ResultCode.isSuccess(response.getCode()) || response.getList() == null) {
					if (onFail != null)
						onFail.call(ResultCode.of(response.getCode()));
				} else {
					onSuccess.call(response.getList());
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				if (onFail != null)
					onFail.call(ResultCode.VolleyError);
			}
		});
	}

}
