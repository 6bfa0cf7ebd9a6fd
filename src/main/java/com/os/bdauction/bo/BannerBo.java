/*
 * Loads the home-screen banners and turns a tapped banner into navigation. loadBanner sends an
 * "indexpic" request marked t=android and hands the banner list to onSuccess, or a ResultCode to
 * the optional onFail. dispatchBanner picks a destination from the banner: a web page, a Treasure
 * screen or tab for an auction type, or the detail screen of one auction. Each case that opens
 * something also records a matching stats event.
 */
package com.os.bdauction.bo;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.volley.Request;
import com.os.bdauction.activity.GuessAuctionDetailActivity;
import com.os.bdauction.activity.RebateAuctionDetailActivity;
import com.os.bdauction.activity.TabActivity;
import com.os.bdauction.activity.TreasureActivity;
import com.os.bdauction.activity.WebContentActivity;
import com.os.bdauction.context.AuctionType;
import com.os.bdauction.context.ResultCode;
import com.os.bdauction.context.Tab;
import com.os.bdauction.pojo.Auction;
import com.os.bdauction.pojo.Banner;
import com.os.bdauction.utils.RequestManager;
import com.os.bdauction.utils.RequestParams;
import com.os.bdauction.utils.StatEvents;
import com.simpleguava.base.Preconditions;

import java.util.List;

import rx.functions.Action1;

public class BannerBo {

    /**
     * Server codes other than Success reach onFail through ResultCode.of, and network errors reach
     * it as VolleyError. The returned Request lets the caller keep or cancel the call.
     */
    public static Request loadBanner(@NonNull Action1<List<Banner>> onSuccess, @Nullable Action1<ResultCode> onFail) {
        // Checking here makes a null callback fail at once, not later inside the response handler.
        Preconditions.checkNotNull(onSuccess);
        return RequestManager.newRequest("indexpic", Banner.class, new RequestParams().put("t", "android"), response -> {
            ResultCode code = ResultCode.of(response.getCode());
            if (code == ResultCode.Success) {
                onSuccess.call(response.getList());
            } else if (onFail != null) {
                onFail.call(code);
            }
        }, volleyError -> {
            if (onFail != null) {
                onFail.call(ResultCode.VolleyError);
            }
        });
    }

    public static void dispatchBanner(Context context, Banner banner) {
        // type 1 is a plain web link
        if (banner.getType() == 1) {
            WebContentActivity.startWithUrl(context, banner.getUrl());
            StatEvents.onBannerClick2WebLink(context, banner.getUrl());
        } else {
            AuctionType auctionType = banner.getAuctionType();
            // An auctionId of -1 means the banner points at a whole auction type, not one auction.
            // The click event is logged before the type is matched, so a type other than these
            // three logs the event but opens no screen.
            if (banner.getAuctionId() == -1) {
                StatEvents.onBannerClick2AucList(context, auctionType);
                if (auctionType == AuctionType.Treasure) {
                    TreasureActivity.start(context);
                }
                if (auctionType == AuctionType.Rebate) {
                    TabActivity.startForShowTab(context, Tab.REBATE);
                }
                if (auctionType == AuctionType.Guess) {
                    TabActivity.startForShowTab(context, Tab.GUESS);
                }
            } else {
                // Here the screen is chosen from the auction's own type, not the banner's. A null
                // auction, or a type other than Guess or Rebate, opens nothing and logs nothing.
                Auction auction = banner.getAuction();
                if (auction != null) {
                    if (auction.getType() == AuctionType.Guess) {
                        GuessAuctionDetailActivity.startForShowDetail(context, auction);
                        StatEvents.onBannerClick2AucDetail(context, auction);
                    }
                    if (auction.getType() == AuctionType.Rebate) {
                        RebateAuctionDetailActivity.startForShowDetail(context, auction);
                        StatEvents.onBannerClick2AucDetail(context, auction);
                    }
                }
            }
        }
    }

}
