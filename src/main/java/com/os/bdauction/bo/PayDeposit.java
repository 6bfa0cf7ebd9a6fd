/*
 * Wraps an auction so its deposit can be paid through one of four channels, and can be passed
 * between Android components as a Parcelable. Balance and coupon payments go through payDeposit,
 * which sends a "deposit" request carrying the password or coupon id as info and hands the
 * response object to onSuccess. UnionPay and Alipay go through payDepositThroughThirdParty, which
 * sends "insertDepositRecord" and passes the server's order string on; for Alipay that string goes
 * to AlipayUtil.pay with the given activity. Every public pay method charges the auction's current
 * deposit and reports a non-success server code or a Volley error through the optional onFail.
 */
package com.os.bdauction.bo;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.os.bdauction.context.PayChannel;
import com.os.bdauction.context.ResultCode;
import com.os.bdauction.pojo.Auction;
import com.os.bdauction.pojo.PayResult;
import com.os.bdauction.utils.AlipayUtil;
import com.os.bdauction.utils.RequestManager;
import com.os.bdauction.utils.RequestParams;
import com.os.soft.rad.beans.OSResponse;
import com.simpleguava.base.Preconditions;

import rx.functions.Action1;

public class PayDeposit implements Parcelable
{
    /**
     * The only state; the deposit is read from it at each pay call, so the amount is whatever the
     * auction holds when the call is made.
     */
    public final Auction auction;

    private PayDeposit(Auction auction)
    {
        this.auction = auction;
    }

    /**
     * The constructors are private or protected, so instances come only from here or from CREATOR.
     */
    public static PayDeposit from(@NonNull Auction auction)
    {
        return new PayDeposit(auction);
    }

    public double getPayingDeposit()
    {
        return auction.getDeposit();
    }

    /**
     * The password travels as the "info" field of the deposit request, and onSuccess receives the
     * response object as a Boolean.
     */
    public Request payByBalance(String passwd, Action1<Boolean> onSuccess, Action1<ResultCode> onFailed)
    {
        return payDepositByBalance(auction, auction.getDeposit(), passwd, onSuccess, onFailed);
    }

    public Request payByAliPay(Activity activity, Action1<PayResult> onSuccess, Action1<ResultCode> onFail)
    {
        return payDepositByAliPay(activity, auction, auction.getDeposit(), onSuccess, onFail);
    }

    public Request payByUnionPay(Action1<String> onSuccess, Action1<ResultCode> onFail)
    {
        return payDepositByUnionPay(auction, auction.getDeposit(), onSuccess, onFail);
    }

    /**
     * The coupon id is turned into a string and sent as "info", so the same deposit request serves
     * both balance and coupon payments.
     */
    public Request payByCoupon(long couponId, Action1<Boolean> onSuccess, Action1<ResultCode> onFail)
    {
        return payDepositByCoupon(auction, auction.getDeposit(), couponId, onSuccess, onFail);
    }

    private static Request payDepositByBalance(@NonNull Auction auction, double payment, @NonNull String passwd, @NonNull Action1<Boolean> onSuccess, Action1<ResultCode> onFail)
    {
        return payDeposit(auction, payment, passwd, PayChannel.Balance, Boolean.class, onSuccess, onFail);
    }

    private static Request payDepositByCoupon(Auction auction, double payment, long couponId, @NonNull Action1<Boolean> onSuccess, Action1<ResultCode> onFail)
    {
        return payDeposit(auction, payment, String.valueOf(couponId), PayChannel.Coupon, Boolean.class, onSuccess, onFail);
    }

    private static Request payDepositByUnionPay(@NonNull Auction auction, double payment, @NonNull Action1<String> onSuccess, @Nullable Action1<ResultCode> onFail)
    {
        return payDepositThroughThirdParty(auction, payment, PayChannel.UnionPay, onSuccess, onFail);
    }

    private static Request payDepositByAliPay(@NonNull Activity activity, @NonNull Auction auction, double payment, @NonNull Action1<PayResult> onSuccess, Action1<ResultCode> onFail)
    {
        // Checked here because the lambda below wraps onSuccess and is never null itself. The null
        // check in payDepositThroughThirdParty therefore cannot catch a null onSuccess, which would
        // otherwise fail only later, when Alipay calls back.
        Preconditions.checkNotNull(onSuccess);

        // the order string returned by the server is handed to Alipay
        Action1<String> onGetOrderStr = (String orderStr) ->
                AlipayUtil.pay(activity, orderStr, onSuccess::call);

        // A failed order request reaches onFail here, before Alipay is started; once Alipay runs,
        // its result is delivered through onSuccess by AlipayUtil.
        return payDepositThroughThirdParty(auction, payment, PayChannel.AliPay, onGetOrderStr, onFail);
    }

    private static Request payDepositThroughThirdParty(@NonNull Auction auction, double payment, PayChannel payChannel, @NonNull Action1<String> onSuccess, Action1<ResultCode> onFail)
    {
        Preconditions.checkNotNull(auction);
        // A zero or negative amount throws before any request is built, so an auction whose
        // deposit is 0 cannot be paid through these methods.
        Preconditions.checkArgument(payment > 0);
        Preconditions.checkNotNull(onSuccess);

        // The token is added and "price" is fixed at 0; these parameter names must match what the
        // server expects for this call.
        return RequestManager.newRequest("insertDepositRecord", String.class,
                new RequestParams()
                        .addToken()
                        .put("aucId", auction.getPid())
                        .put("type", auction.getType().code)
                        .put("deposit", payment)
                        .put("t", payChannel.payType)
                        .put("price", 0),
                (OSResponse response) ->
                {
                    // Server codes are mapped to a ResultCode; with no onFail the failure is
                    // dropped silently.
                    if(!ResultCode.isSuccess(response.getCode()) )
                    {
                        if(onFail != null)
                            onFail.call(ResultCode.of(response.getCode()));
                    }
                    else
                    {
                        // The response object is cast to String, so any other type throws inside
                        // this callback.
                        onSuccess.call((String)response.getObj());
                    }
                },
                (VolleyError volleyError) ->
                {
                    // All network failures collapse into ResultCode.VolleyError, and the Volley
                    // details are discarded.
                    if(onFail != null)
                        onFail.call(ResultCode.VolleyError);
                });
    }

    /**
     * returnType is passed to RequestManager to decode the response, while the cast below is
     * unchecked, so T has to agree with returnType or callers get a ClassCastException later.
     */
    private static <T> Request payDeposit(@NonNull Auction auction, double payment, @NonNull String payDetail, PayChannel payChannel, Class<T> returnType, @NonNull Action1<T> onSuccess, Action1<ResultCode> onFail)
    {
        Preconditions.checkNotNull(auction);
        Preconditions.checkNotNull(payDetail);
        Preconditions.checkArgument(payment > 0);
        Preconditions.checkNotNull(onSuccess);

        return RequestManager.newRequest("deposit", returnType,
                new RequestParams()
                        .put("aucId", auction.getPid())
                        .put("type", auction.getType().code)
                        .put("money", payment)
                        .put("payType", payChannel.payType)
                        .put("info", payDetail)
                        .addToken(),
                (OSResponse response) ->
                {
                    if(!ResultCode.isSuccess(response.getCode()) )
                    {
                        if(onFail != null)
                            onFail.call(ResultCode.of(response.getCode()));
                    }
                    else
                    {
                        onSuccess.call((T)response.getObj());
                    }
                },
                (VolleyError volleyError) ->
                {
                    if(onFail != null)
                        onFail.call(ResultCode.VolleyError);
                });
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Only the auction is written; the Parcel constructor reads it back in the same position
        // with Auction's class loader.
        dest.writeParcelable(this.auction, 0);
    }

    protected PayDeposit(Parcel in)
    {
        this.auction = in.readParcelable(Auction.class.getClassLoader());
    }

    /**
     * Parcelable requires this static CREATOR; it rebuilds instances through the protected Parcel
     * constructor.
     */
    public static final Creator<PayDeposit> CREATOR = new Creator<PayDeposit>()
    {
        @Override
        public PayDeposit createFromParcel(Parcel source)
        {
            return new PayDeposit(source);
        }

        @Override
        public PayDeposit[] newArray(int size)
        {
            return new PayDeposit[size];
        }
    };
}
