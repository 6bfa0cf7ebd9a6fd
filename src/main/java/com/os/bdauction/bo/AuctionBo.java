/*
 * Static helpers for loading auction data and pricing bids. Bid and rebate records come over HTTP
 * through RequestManager, while single auctions, auction lists and auction details come through
 * SocketManager. Each loader checks the response's ResultCode and passes the parsed result to
 * onSuccess, or passes a ResultCode to the failure callback, which may be null. Lists are sorted
 * with FINISHED_LAST before delivery, and the two compute methods derive deposit and rebate
 * figures from a user-entered price.
 */
package com.os.bdauction.bo;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.android.volley.Request;
import com.os.bdauction.context.AuctionRequestType;
import com.os.bdauction.context.AuctionType;
import com.os.bdauction.context.ResultCode;
import com.os.bdauction.pojo.AucDetail;
import com.os.bdauction.pojo.Auction;
import com.os.bdauction.pojo.BidRecord;
import com.os.bdauction.socket.SocketManager;
import com.os.bdauction.socket.SocketRequest;
import com.os.bdauction.utils.RequestManager;
import com.os.bdauction.utils.RequestParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.functions.Action1;

public class AuctionBo {

    /**
     * Orders unfinished auctions before finished ones and reports every other pair as equal.
     * Collections.sort is stable, so the server's order is kept within each group.
     */
    public static final Comparator<Auction> FINISHED_LAST = (lhs, rhs) -> {
        //让已拍卖结束的拍品放到集合最后
        boolean lhsFinished = lhs.isFinished();
        boolean rhsIsFinished = rhs.isFinished();

        // If lhs is finished and rhs is not, the result is 1 and lhs sorts after rhs; the reverse
        // gives -1; two finished or two unfinished auctions give 0.
        return lhsFinished && !rhsIsFinished ? 1 : (!lhsFinished && rhsIsFinished ? -1 : 0);
    };

    public static Request loadGuessRecord(@NonNull Auction auction, @NonNull Action1<List<BidRecord>> onSuccess, Action1<ResultCode> onFail) {
        return loadBidRecord("guessrecord", auction, onSuccess, onFail);
    }

    @NonNull
    private static Request loadBidRecord(@NonNull String relativeUrl, @NonNull Auction auction, @NonNull Action1<List<BidRecord>> onSuccess, Action1<ResultCode> onFail) {
        // A null failure callback is replaced by a no-op, so the lambdas below can call it without
        // checking for null.
        final Action1<ResultCode> action = null == onFail ? code -> {
        } : onFail;

        return RequestManager.newRequest(relativeUrl,
                BidRecord.class,
                new RequestParams().put("aid", auction.getPid()),
                response -> {
                    // A server-side error code goes to the failure callback as is, while a
                    // transport error from Volley is reported as VolleyError.
                    ResultCode code = ResultCode.fromResponse(response);
                    if (code == ResultCode.Success) {
                        onSuccess.call(response.getList());
                    } else {
                        action.call(code);
                    }
                },
                error -> action.call(ResultCode.VolleyError));
    }

    public static Request loadRebateRecord(@NonNull Auction auction, @NonNull Action1<List<BidRecord>> onSuccess, Action1<ResultCode> onFail) {
        return loadBidRecord("retrecord", auction, onSuccess, onFail);
    }

    public static SocketRequest loadAuction(long auctionId, @NonNull AuctionType type, @NonNull Action1<Auction> onSuccess, @Nullable Action1<ResultCode> onFail) {
        final RequestParams params = new RequestParams()
                .put("a", "auction")
                .put("pid", auctionId)
                .put("t", AuctionRequestType.from(type).getType());
        // The request name is built from the type and id, so each auction and type pair gets its
        // own name.
        return SocketManager.newRequest("loadAuction-single-" + type.name() + "-" + auctionId,
                params, response -> {
                    if (response.code == ResultCode.Success) {
                        try {
                            // Only this loader catches JSON errors, reporting them as ParseError
                            // instead of letting them escape the callback.
                            Auction auction = JSON.parseObject(response.json, Auction.class);
                            onSuccess.call(auction);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (null != onFail) {
                                onFail.call(ResultCode.ParseError);
                            }
                        }
                    } else {
                        if (null != onFail) {
                            onFail.call(response.code);
                        }
                    }
                }, (code, message) -> {
                    if (null != onFail) {
                        onFail.call(code);
                    }
                });
    }

    public static SocketRequest loadAuctions(@NonNull AuctionRequestType type, @NonNull Action1<List<Auction>> onSuccess, @Nullable Action1<ResultCode> onFail) {

        return SocketManager.newRequest("loadAuctions" + type,
                new RequestParams().put("a", "auclist").put("t", type.getType()),
                response -> {
                    if (response.code == ResultCode.Success) {
                        List<Auction> auctions = parseJsonArray(response.json);
                        // Sorts in place before delivery, so callers receive unfinished auctions
                        // first.
                        Collections.sort(auctions, FINISHED_LAST);
                        onSuccess.call(auctions);
                    } else {
                        if (null != onFail) {
                            onFail.call(response.code);
                        }
                    }
                }, (code, reason) -> {
                    if (null != onFail) {
                        onFail.call(code);
                    }
                });
    }

    public static List<Auction> parseJsonArray(String json) {
        List<Auction> l = JSON.parseArray(json, Auction.class);
        // A null parse result becomes an empty mutable list, so the sort in loadAuctions and
        // callers never see null.
        return l == null ? new ArrayList<Auction>() : l;
    }

    public static SocketRequest loadAuctionDetail(@NonNull Auction auction, @NonNull Action1<AucDetail> onSuccess, Action1<ResultCode> onFail) {
        // The detail request carries the user token and device id, and its name combines the pid
        // with the auction type.
        return SocketManager.newRequest("loadAuctionDetail" + auction.getPid() + auction.getType(),
                new RequestParams().put("a", "aucdetail").put("pid", auction.getPid())
                        .put("t", AuctionRequestType.from(auction).getType())
                        .addToken()
                        .addDeviceId(),
                response -> {
                    if (response.code == ResultCode.Success) {
                        AucDetail aucDetail = JSON.parseObject(response.json, AucDetail.class);
                        onSuccess.call(aucDetail);
                    } else {
                        if (null != onFail) {
                            onFail.call(response.code);
                        }
                    }
                }, (code, reason) -> {
                    if (null != onFail) {
                        onFail.call(code);
                    }
                });
    }

    public static double computeRebateByUserInputPrice(long userInputNumber, Auction auction) {
        // The amount is input minus start price plus one step; for example, input 120, start 100
        // and step 10 give 30.
        double a = userInputNumber - auction.getStartPrice() + auction.getStep();
        double p = auction.getP();
        // m and n are both the bid count plus one; with 4 bids so far both are 5.
        int m = auction.getBidCnt() + 1;
        int n = auction.getBidCnt() + 1;
        return Auction.computeRebate(a, p, m, n);
    }

    public static double computeDepositByUserInputPrice(long userPrice, Auction auction) {
        // The same amount used as "a" in the rebate computation: long arithmetic widened to
        // double, so 120 - 100 + 10 returns 30.0.
        return userPrice - auction.getStartPrice() + auction.getStep();
    }
}
