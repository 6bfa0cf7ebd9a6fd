/*
 * Wraps the order-related server calls and the values derived from an Order, using only static
 * methods with no shared state. Each network method builds a Volley request through RequestManager
 * with the user token, then routes the reply. A success code hands the payload to the required
 * success callback, and any other code is turned into a ResultCode for the optional onFail.
 * Transport errors become ResultCode.VolleyError. The amount from getDecimalPayment feeds the
 * third-party payment path, which either returns the server's order string to the caller or passes
 * it to the Alipay SDK and reports that SDK's result.
 */
package com.os.bdauction.bo;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.os.bdauction.context.OrderDepositType;
import com.os.bdauction.context.OrderStatus;
import com.os.bdauction.context.PayChannel;
import com.os.bdauction.context.ResultCode;
import com.os.bdauction.pojo.Order;
import com.os.bdauction.pojo.PayResult;
import com.os.bdauction.pojo.UserDeliveryAddress;
import com.os.bdauction.utils.AlipayUtil;
import com.os.bdauction.utils.RequestManager;
import com.os.bdauction.utils.RequestParams;
import com.os.soft.rad.beans.OSResponse;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

import rx.functions.Action0;
import rx.functions.Action1;

import static com.simpleguava.base.Preconditions.checkArgument;
import static com.simpleguava.base.Preconditions.checkNotNull;

public class OrderBo {

    /**
     * 获得我的订单列表
     */
    public static Request getMyOrders(@NonNull final Action1<List<Order>> onSuccess,
                                      final Action1<ResultCode> onFail) {
        // The success callback is required and checked before the request is built, so a missing
        // callback fails at call time rather than inside the response listener; onFail may be null
        // and is checked at each use.
        checkNotNull(onSuccess);

        return RequestManager.newRequest("myorders",
                Order.class,
                new RequestParams().addToken(),
                new Response.Listener<OSResponse<Order>>() {
                    @Override
                    public void onResponse(OSResponse<Order> response) {
                        // On success the whole list payload is delivered; any other code is mapped
                        // from the numeric code alone.
                        if (ResultCode.isSuccess(response.getCode()))
                            onSuccess.call(response.getList());
                        else
                            if (onFail != null) onFail.call(ResultCode.of(response.getCode()));
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Every transport-level failure is collapsed into the single VolleyError
                        // code, so the error details are not passed on.
                        if (onFail != null) onFail.call(ResultCode.VolleyError);
                    }
                });

    }

    /**
     * 获得订单详情
     */
    public static Request getDetailOrder(long orderId,
                                         @NonNull final Action1<Order> onSuccess,
                                         final Action1<ResultCode> onFail) {
        checkNotNull(onSuccess);

        return RequestManager.newRequest("myorder",
                Order.class,
                new RequestParams().addToken().put("orderId", orderId),
                new Response.Listener<OSResponse<Order>>() {
                    @Override
                    public void onResponse(OSResponse<Order> response) {
                        // Unlike getMyOrders, this reads the single object payload rather than the
                        // list.
                        if (ResultCode.isSuccess(response.getCode()))
                            onSuccess.call(response.getObj());
                        else
                            if (onFail != null) onFail.call(ResultCode.of(response.getCode()));
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (onFail != null) onFail.call(ResultCode.VolleyError);
                    }
                });
    }

    public static double getPayment(Order order) {
        // Gives the same amount as getDecimalPayment, converted to a double; the payment request
        // uses the BigDecimal form instead.
        return getDecimalPayment(order).doubleValue();
    }

    public static BigDecimal getDecimalPayment(Order order) {
        // Under ReliefPayment the deposit already paid is credited against the price, e.g. price
        // 500 and deposit 50 give 450. Any other deposit type pays the full 500.
        return order.getDepositType() == OrderDepositType.ReliefPayment ?
                order.getPrice().subtract(order.getDeposit()) : order.getPrice();
    }

    public static String getDepositDescription(Order order) {
        // The label follows the same deposit-type split as getDecimalPayment, so the two stay
        // consistent.
        return order.getDepositType() == OrderDepositType.ReliefPayment ?
                "充抵货款" : "使用免保证金券";
    }

    public static boolean hasPayForOrder(Order order) {
        // Any status other than NoPayment counts as paid.
        return order.getStatus() != OrderStatus.NoPayment;
    }

    @Nullable
    public static UserDeliveryAddress getAddressFromOrder(@NonNull Order order) {
        UserDeliveryAddress result = null;
        // Returns null unless name, phone and address are all non-empty; the zip code is copied
        // but not required, so it may be empty.
        if (hasValidAddress(order)) {
            result = new UserDeliveryAddress();
            result.setName(order.getDeliverName());
            result.setAddress(order.getDeliverAddress());
            result.setPhone(order.getDeliverPhone());
            result.setZipCode(order.getDeliveryZipCode());
        }

        return result;
    }

    public static boolean hasValidAddress(Order order) {
        return !TextUtils.isEmpty(order.getDeliverName()) &&
                !TextUtils.isEmpty(order.getDeliverPhone()) &&
                !TextUtils.isEmpty(order.getDeliverAddress());
    }

    public static Request setAddressForOrder(long orderId,
                                             long addressId,
                                             @NonNull final Action0 onSuccess,
                                             final Action1<ResultCode> onFail) {
        checkNotNull(onSuccess);

        // The server reply carries no payload used here, so the success callback takes no
        // arguments.
        return RequestManager.newRequest("orderaddr",
                String.class,
                new RequestParams().addToken().put("oid", orderId).put("addrid", addressId),
                new Response.Listener<OSResponse<String>>() {
                    @Override
                    public void onResponse(OSResponse<String> response) {
                        if (ResultCode.isSuccess(response.getCode()))
                            onSuccess.call();
                        else
                            if (onFail != null) onFail.call(ResultCode.of(response.getCode()));
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (onFail != null) onFail.call(ResultCode.VolleyError);
                    }
                });
    }

    public static Request payOrderByBalance(String password,
                                            long orderId,
                                            @NonNull final Action1<Boolean> onSuccess,
                                            final Action1<ResultCode> onFail) {
        checkNotNull(onSuccess);

        // The payment password is sent as a request parameter alongside the order id and token.
        return RequestManager.newRequest("payorder",
                Boolean.class,
                new RequestParams().addToken().put("orderId", orderId).put("payPwd", password),
                new Response.Listener<OSResponse<Boolean>>() {
                    @Override
                    public void onResponse(OSResponse<Boolean> response) {
                        // The success payload is the server's Boolean result and is passed through
                        // as is.
                        if (ResultCode.isSuccess(response.getCode()))
                            onSuccess.call(response.getObj());
                        else
                            if (onFail != null) onFail.call(ResultCode.fromResponse(response));
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (onFail != null) onFail.call(ResultCode.VolleyError);
                    }
                });
    }

    // 第三方支付
    private static Request payOrderByThirdParty(BigDecimal money,
                                                long orderId,
                                                PayChannel channel,
                                                @NonNull final Action1<String> onSuccess,
                                                final Action1<ResultCode> onFail) {
        // The amount must be strictly positive. For example, a ReliefPayment order whose deposit
        // equals its price gives 0 and is rejected here before any request is built.
        checkArgument(money.compareTo(BigDecimal.ZERO) > 0);
        checkNotNull(onSuccess);

        // The order id travels inside a text body, e.g. order 42 becomes "{ orderId:42 }", while
        // the channel selects the payType value sent.
        return RequestManager.newRequest("thirdPartyPay",
                String.class,
                new RequestParams().addToken()
                        .put("type", 0)
                        .put("amount", money)
                        .put("body", String.format(Locale.CHINA, "{ orderId:%s }", String.valueOf(orderId)))
                        .put("payType", channel.payType),
                new Response.Listener<OSResponse<String>>() {
                    @Override
                    public void onResponse(OSResponse<String> response) {
                        // On success the payload string is whatever the server returns for the
                        // chosen channel, and it is handed straight to the caller.
                        if (ResultCode.isSuccess(response.getCode()))
                            onSuccess.call(response.getObj());
                        else
                            if (onFail != null) onFail.call(ResultCode.of(response.getCode()));
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (onFail != null) onFail.call(ResultCode.VolleyError);
                    }
                });
    }

    public static Request payOrderByAliPay(@NonNull final Activity activity,
                                           @NonNull Order order,
                                           @NonNull final Action1<PayResult> onPayResult,
                                           Action1<ResultCode> onFail) {
        // onFail is not checked here; it is passed on and null-checked where it is used.
        checkNotNull(onPayResult);

        // Works in two stages: the server first returns an order string, then the Alipay SDK is
        // started from the given activity. Server and network failures reach onFail, while the SDK
        // outcome, success or not, arrives only as a PayResult.
        return payOrderByThirdParty(getDecimalPayment(order),
                order.getId(),
                PayChannel.AliPay,
                new Action1<String>() {
                    @Override
                    public void call(String orderStr) {
                        // The activity is captured by the callback and used only once the server
                        // reply arrives.
                        AlipayUtil.pay(activity, orderStr, new AlipayUtil.OnPayResultListener() {
                            @Override
                            public void onComplete(PayResult result) {
                                onPayResult.call(result);
                            }
                        });
                    }
                },
                onFail);
    }

    public static Request payOrderByUnionPay(@NonNull Order order,
                                             @NonNull Action1<String> onSuccess,
                                             Action1<ResultCode> onFail) {
        // The server's order string goes directly to the caller's onSuccess, which is null-checked
        // inside payOrderByThirdParty rather than here.
        return payOrderByThirdParty(getDecimalPayment(order),
                order.getId(),
                PayChannel.UnionPay,
                onSuccess,
                onFail);
    }
}
