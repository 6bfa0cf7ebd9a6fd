/*
 * Starts an account top-up. A "recharge" request carries the channel's pay type, the amount and
 * the user token, and on success the server returns an order string. For Alipay that order goes to
 * AlipayUtil.pay, whose result reaches onPayResult. For UnionPay the raw string goes to the
 * caller's onSuccess.
 */
package com.os.bdauction.bo;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.android.volley.Request;
import com.os.bdauction.context.PayChannel;
import com.os.bdauction.context.ResultCode;
import com.os.bdauction.pojo.PayResult;
import com.os.bdauction.utils.AlipayUtil;
import com.os.bdauction.utils.RequestManager;
import com.os.bdauction.utils.RequestParams;
import com.simpleguava.base.Preconditions;

import rx.functions.Action1;

public class ChargeBo {

    public static Request aliPayCharge(@NonNull Activity activity, long money, @NonNull Action1<PayResult> onPayResult, Action1<ResultCode> onFail) {
        Preconditions.checkNotNull(onPayResult);
        // onPayResult runs only once the server has issued an order and the Alipay flow returns.
        // Failures before that reach onFail.
        return charge(PayChannel.AliPay, money, order -> AlipayUtil.pay(activity, order, result -> onPayResult.call(result)), onFail);
    }

    public static Request unionPayCharge(long money, @NonNull Action1<String> onSuccess, Action1<ResultCode> onFail) {
        return charge(PayChannel.UnionPay, money, onSuccess, onFail);
    }

    private static Request charge(PayChannel channel, long money, @NonNull Action1<String> onSuccess, Action1<ResultCode> onFail) {
        Preconditions.checkNotNull(onSuccess);
        // A zero or negative amount throws IllegalArgumentException before any request is sent.
        Preconditions.checkArgument(money > 0);
        return RequestManager.newRequest("recharge", String.class, new RequestParams().put("t", channel.payType).put("money", money).addToken(), response -> {
            // A non-success code is passed to onFail through ResultCode.of, and a network error as
            // VolleyError. onFail may be null, and then both are ignored.
            if (ResultCode.isSuccess(response.getCode())) {
                onSuccess.call(response.getObj());
            } else if (onFail != null) {
                onFail.call(ResultCode.of(response.getCode()));
            }
        }, volleyError -> {
            if (onFail != null) {
                onFail.call(ResultCode.VolleyError);
            }
        });
    }
}
