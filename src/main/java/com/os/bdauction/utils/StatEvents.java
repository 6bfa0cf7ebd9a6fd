/*
 * Reports app analytics events to Baidu's StatService. Every public method picks a CustomEvent and
 * a label, then goes through the private onEvent, which sends the event's id string rather than
 * the enum name. Banner events are labelled with what was tapped: a URL, an auction or an auction
 * type. Bid, guess and registration events are labelled with the channel from Channels, so counts
 * can be split by channel.
 */
package com.os.bdauction.utils;

import android.content.Context;
import android.support.annotation.NonNull;

import com.baidu.mobstat.StatService;
import com.os.bdauction.context.AuctionType;
import com.os.bdauction.pojo.Auction;

public class StatEvents {
    public static void onBannerClick2WebLink(@NonNull Context context,@NonNull String url) {
        StatEvents.onEvent(context, CustomEvent.Banner2WebLink, url);
    }

    /**
     * auction is dereferenced at once, so it must not be null. The label joins type and pid with a
     * dash, so type T and pid 42 give "T-42".
     */
    public static void onBannerClick2AucDetail(@NonNull Context context, Auction auction) {
        String auctionInfo = auction.getType() + "-" + auction.getPid();
        StatEvents.onEvent(context, CustomEvent.Banner2AucDetail, auctionInfo);
    }

    public static void onBannerClick2AucList(@NonNull Context context, @NonNull AuctionType auctionType) {
        // The label is the enum constant's name, not any display text.
        StatEvents.onEvent(context, CustomEvent.Banner2AucList, auctionType.name());
    }

    public static void onBidSuccess(@NonNull Context context) {
        StatEvents.onEvent(context, CustomEvent.BidSuccess, getChannel());
    }

    public static void onGuessSuccess(@NonNull Context context) {
        onEvent(context, CustomEvent.GuessSuccess, getChannel());
    }

    public static String getChannel() {
        return Channels.getChannel();
    }

    public static void onConfirmBid(@NonNull Context context) {
        onEvent(context, CustomEvent.ConfirmBid, getChannel());
    }

    public static void onUserRegisterSuccess(@NonNull Context context) {
        onEvent(context, CustomEvent.UserRegisterSuccess, getChannel());
    }

    public static void onConfirmGuess(@NonNull Context context) {
        onEvent(context, CustomEvent.ConfirmGuess, getChannel());
    }

    private static void onEvent(Context context, CustomEvent event, String label) {
        StatService.onEvent(context, event.eventId, label);
    }

    private static enum CustomEvent {
        UserRegisterSuccess("uerRegisterSuccess"),
        ConfirmBid("confirmBid"),
        ConfirmGuess("confirmGuess"),
        BidSuccess("bidSuccess"),
        GuessSuccess("guessSuccess"),
        Banner2WebLink("banner2WebLink"),
        Banner2AucDetail("banner2AucDetail"),
        Banner2AucList("banner2AucList");
        /**
         * This string is what StatService receives. Renaming a constant changes nothing that is
         * reported; only editing this string does.
         */
        final String eventId;

        CustomEvent(String eventId) {
            this.eventId = eventId;
        }
    }
}
