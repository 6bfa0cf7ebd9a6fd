package com.os.bdauction.bo;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.os.bdauction.context.AuctionRequestType;
import com.os.bdauction.context.ResultCode;
import com.os.bdauction.pojo.Auction;
import com.os.bdauction.socket.SocketManager;
import com.os.bdauction.socket.SocketRequest;
import com.os.bdauction.utils.RequestParams;
import com.simpleguava.base.Preconditions;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 珍宝拍卖竞拍出价
 */
public class TreasureBidBo {

    /**
     * Price must be positive, and auction and onSuccess non-null. With a null onFail, failures are
     * dropped silently.
     */
    public static SocketRequest treasureBid(int price,
                                             @NonNull Auction auction,
                                             @NonNull Action0 onSuccess,
                                             @Nullable Action1<ResultCode> onFail) {
        Preconditions.checkArgument(price > 0);
        Preconditions.checkNotNull(auction);
        Preconditions.checkNotNull(onSuccess);

        // The request key joins the GuessPriceBo class string, "treasureBid", the price and the
        // pid. For example, price 500 and pid 12 end the key with "treasureBid50012".
        return SocketManager.newRequest(
                String.valueOf(GuessPriceBo.class) + "treasureBid" + price + auction.getPid(),
                new RequestParams()
                        .put("a", "bid")
                        .put("t", AuctionRequestType.Treasure.getType())
                        .put("pid", auction.getPid())
                        .put("money", price)
                        .addToken(),
                socketResponse -> {
                    Log.d("珍宝拍出价结果返回", socketResponse.toString());
                    // Only a body of "true", in any letter case, counts as an accepted bid. Any
                    // other body, null included, goes to onFail with the response code.
                    boolean success = Boolean.parseBoolean(socketResponse.json);
                    if (success) {
                        onSuccess.call();
                    } else if (onFail != null) {
                        onFail.call(socketResponse.code);
                    }
                },
                (code, reason) -> {
                    if (onFail != null) {
                        onFail.call(code);
                    }
                }
        );
    }
}
