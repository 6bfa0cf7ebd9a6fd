/*
 * Tracks whether the current user has new coupons from two sources: a socket push, which sets the
 * count to 1, and checkHasNewCoupon, which sets it to the count the server reports. Both go
 * through setNewCouponCount, which stores the count and emits it to observers.
 */
package com.os.bdauction.socket.pushreceiver;

import com.android.volley.Response;
import com.os.bdauction.bo.UserInfoBo;
import com.os.bdauction.socket.SocketResponse;
import com.os.bdauction.utils.RequestManager;
import com.os.bdauction.utils.RequestParams;
import com.os.soft.rad.beans.OSResponse;
import com.simpleguava.base.Predicate;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

public class NewCouponReceiver implements Predicate<SocketResponse> {

	public static final String PUSH_KEY_HAS_NEW_COUPON = "addCoupon";

	/**
	 * Seeded with 0, the BehaviorSubject gives each new subscriber the latest count at once.
	 */
	private static BehaviorSubject<Integer> newCouponSubject = BehaviorSubject.create(0);

	public static Observable<Integer> observeNewCouponCountChange() {
		return newCouponSubject.asObservable().subscribeOn(Schedulers.computation());
	}

	/**
	 * volatile so hasNewCoupon, read from any thread, sees the last written count.
	 */
	private static volatile int newCouponCount = 0;

	public static boolean hasNewCoupon() {
		return newCouponCount > 0;
	}

	public static void resetNewCouponCount() {
		setNewCouponCount(0);
	}

	/**
	 * The field is written before emitting, so a subscriber calling hasNewCoupon sees the new
	 * value. Synchronized, so a push and a check never emit at once.
	 */
	private static synchronized void setNewCouponCount(int newCouponCount) {
		NewCouponReceiver.newCouponCount = newCouponCount;
		newCouponSubject.onNext(newCouponCount);
	}

	@Override
	public boolean apply(SocketResponse input) {
		if (input.method.equals(PUSH_KEY_HAS_NEW_COUPON)) {
			// The push payload is the user id as a bare number; a non-numeric json, including an
			// empty one, throws NumberFormatException.
			long uid = Long.parseLong(input.json);

			if (UserInfoBo.isMySelf(uid)) {
				setNewCouponCount(1);
			}

			return true;
		} else {
			return false;
		}
	}

	/**
	 * 检测是否有新优惠券
	 */
	public static void checkHasNewCoupon() {
		RequestManager.newRequest("myCouponList", Integer.class, new RequestParams().addToken(), new Response.Listener<OSResponse<Integer>>() {
			@Override
			public void onResponse(OSResponse<Integer> osResponse) {
				// A null obj leaves the count unchanged.
				if (osResponse.getObj() != null) {
					setNewCouponCount(osResponse.getObj());
				}
			}
		});
	}
}
