/*
 * Holds one rebate bid on an auction, made of the auction, the bid price and the deposit, and lets
 * it be passed between Android components as a Parcelable. Each public bid method sends it through
 * one payment channel. Balance and coupon bids go over a socket request with action "retbid", and
 * the password or coupon id travels as "info". UnionPay and AliPay bids first create a deposit
 * record over HTTP and get back an order string. For AliPay that string is handed straight to
 * AlipayUtil.pay. Failures reach the optional onFail callback as a ResultCode.
 */
package com.os.bdauction.bo;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.volley.Request;
import com.os.bdauction.context.PayChannel;
import com.os.bdauction.context.ResultCode;
import com.os.bdauction.pojo.Auction;
import com.os.bdauction.pojo.PayResult;
import com.os.bdauction.socket.SocketManager;
import com.os.bdauction.socket.SocketRequest;
import com.os.bdauction.utils.AlipayUtil;
import com.os.bdauction.utils.RequestManager;
import com.os.bdauction.utils.RequestParams;
import com.simpleguava.base.Preconditions;

import rx.functions.Action1;

public class RebateBid implements Parcelable {
    public final Auction auction;
    public final long bidPrice;
    public final double deposit;

    /**
     * Auction must be non-null and bidPrice strictly positive; deposit is not checked, so any
     * value, including zero or negative, is accepted.
     */
    public RebateBid(@NonNull Auction auction, long bidPrice, double deposit) {
        Preconditions.checkNotNull(auction);
        Preconditions.checkArgument(bidPrice > 0);
        this.auction = auction;
        this.bidPrice = bidPrice;
        this.deposit = deposit;
    }

    /**
     * Bids the auction's next minimum rebate price with its standard rebate deposit; a price of
     * zero or less fails the constructor's argument check.
     */
    public static RebateBid fromAuction(Auction auction) {
        return new RebateBid(auction,
                auction.getNextMinRebateBidPrice(),
                auction.getRebateDeposit());
    }

    /**
     * The deposit is worked out by AuctionBo from the price the user typed, not taken from the
     * auction's fixed rebate deposit.
     */
    public static RebateBid fromUserInput(long price, Auction auction) {
        return new RebateBid(auction,
                price,
                AuctionBo.computeDepositByUserInputPrice(price, auction));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order (auction, long, double) must match the read order in the Parcel constructor,
        // or the fields will be read back from the wrong positions.
        dest.writeParcelable(this.auction, 0);
        dest.writeLong(this.bidPrice);
        dest.writeDouble(this.deposit);
    }

    protected RebateBid(Parcel in) {
        this.auction = in.readParcelable(Auction.class.getClassLoader());
        this.bidPrice = in.readLong();
        this.deposit = in.readDouble();
    }

    public static final Creator<RebateBid> CREATOR = new Creator<RebateBid>() {
        @Override
        public RebateBid createFromParcel(Parcel source) {
            return new RebateBid(source);
        }

        @Override
        public RebateBid[] newArray(int size) {
            return new RebateBid[size];
        }
    };

    public SocketRequest bidByBalance(@NonNull String password, Action1<Boolean> onSuccess, Action1<ResultCode> onFail) {
        return rebateBidByBalance(deposit, bidPrice, auction.getPid(), password, onSuccess, onFail);
    }


    /**
     * onGetOrder receives the order string returned by the server; no payment is started here.
     */
    public Request bidByUnionPay(Action1<String> onGetOrder, Action1<ResultCode> onFail) {
        return rebateBidByUnionPay(auction, deposit, bidPrice, onGetOrder, onFail);
    }

    public Request bidByAliPay(Activity activity, Action1<PayResult> onPayResult, Action1<ResultCode> onFail){
        return rebateBidByAliPay(activity, auction, deposit, bidPrice, onPayResult, onFail);
    }

    public SocketRequest bidByCoupon(long couponId, Action1<Boolean> onSuccess, Action1<ResultCode> onFail){
        return rebateBidByCoupon(deposit, bidPrice, auction.getPid(), couponId, onSuccess, onFail);
    }

    private static SocketRequest rebateBidByCoupon(double deposit, long money, long pid, long couponId, Action1<Boolean> onSuccess, Action1<ResultCode> onFail) {
        return rebateBid("rebateBidByCoupon", PayChannel.Coupon, String.valueOf(couponId), deposit, money, pid, onSuccess, onFail);
    }

    private static SocketRequest rebateBidByBalance(double deposit, long money, long pid, String password, Action1<Boolean> onSuccess, Action1<ResultCode> onFail) {
        return rebateBid("rebateBidByBalance", PayChannel.Balance, password, deposit, money, pid, onSuccess, onFail);
    }


    /**
     * Shared socket path for balance and coupon bids. flag names the request, and info carries
     * whichever credential the channel needs. onSuccess is required, onFail may be null.
     */
    private static SocketRequest rebateBid(String flag, PayChannel channel, String info, double deposit, long money, long pid, Action1<Boolean> onSuccess, Action1<ResultCode> onFail) {
        Preconditions.checkNotNull(onSuccess);
        return SocketManager.newRequest(flag,
                new RequestParams()
                        .put("a", "retbid")
                        .put("pid", pid)
                        .put("money", money)
                        .put("deposit", deposit)
                        .put("payType", channel.payType)
                        .put("info", info)
                        .addToken(),
                response -> {
                    if (response.code == ResultCode.Success) {
                        // Boolean.parseBoolean gives true only for the text "true" in any letter
                        // case, so any other body, or null, is reported as false rather than as a
                        // failure.
                        onSuccess.call(Boolean.parseBoolean(response.json));
                    } else if (onFail != null) {
                        onFail.call(response.code);
                    }
                },
                (code, msg)-> {
                    if (onFail != null) {
                        onFail.call(code);
                    }
                }
                );
    }

    /**
     * The long bid price widens to double here, so it is sent as a floating-point value, unlike
     * the socket path.
     */
    private static Request rebateBidByUnionPay(@NonNull Auction auction, double deposit, double price, @NonNull Action1<String> onSuccess, @Nullable Action1<ResultCode> onFail) {
        return rebateBidByThirdParty(auction, deposit, PayChannel.UnionPay, price, onSuccess, onFail);
    }


    private static Request rebateBidByAliPay(@NonNull Activity activity, @NonNull Auction auction, double deposit, double price, @NonNull Action1<PayResult> onPayResult, Action1<ResultCode> onFail) {
        // Chains two steps: once the server returns order info, AlipayUtil.pay runs with the
        // activity and each payment result is forwarded to onPayResult.
        return rebateBidByThirdParty(auction, deposit, PayChannel.AliPay, price, orderInfo -> AlipayUtil.pay(activity, orderInfo, onPayResult::call), onFail);
    }

    private static Request rebateBidByThirdParty(@NonNull Auction auction, double deposit, @NonNull PayChannel payChannel, double price, @NonNull Action1<String> onSuccess, @Nullable Action1<ResultCode> onFail) {
        return RequestManager.newRequest("insertDepositRecord",
                String.class,
                new RequestParams()
                        .addToken()
                        .put("aucId", auction.getPid())
                        .put("type", auction.getType().code)
                        .put("deposit", deposit)
                        .put("t", payChannel.payType)
                        .put("price", price),
                response -> {
                    if (ResultCode.isSuccess(response.getCode())) {
                        onSuccess.call(response.getObj());
                    } else {
                        if (onFail != null) {
                            // Non-success server codes are mapped through ResultCode.of before
                            // being reported.
                            onFail.call(ResultCode.of(response.getCode()));
                        }
                    }
                }, error -> {
                    if (onFail != null) {
                        // Volley network or parse errors all collapse to the single VolleyError
                        // code.
                        onFail.call(ResultCode.VolleyError);
                    }
                });
    }
}
