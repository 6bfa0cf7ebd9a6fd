/*
 * Derives the text and options for the page where an auction's deposit is paid, all from the
 * auction's type and its UseCouponConstraint. Guess auctions get prepay wording and the prepay
 * page, and other types get security-deposit wording and page. The constraint acts as a predicate
 * over PayChannel, deciding both which channels are offered and whether the coupon channel is
 * allowed.
 */
package com.os.bdauction.modalpresenter;

import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;

import com.os.bdauction.R;
import com.os.bdauction.activity.WebContentActivity;
import com.os.bdauction.context.AuctionType;
import com.os.bdauction.context.PayChannel;
import com.os.bdauction.context.UseCouponConstraint;
import com.os.bdauction.pojo.Auction;
import com.os.bdauction.utils.Font;
import com.os.bdauction.utils.Resources;
import com.os.bdauction.utils.StaticPages;
import com.simpleguava.collect.FluentIterable;

import java.util.List;

/**
 * Play a role of presenting information via presentation logic
 * at auction pay page
 */
public class AuctionPayPresenter {
    public static final String TAG = AuctionPayPresenter.class.getName();

    private final Auction auction;

    public AuctionPayPresenter(@NonNull Auction auction) {
        this.auction = auction;
    }

    public PayChannel[] getValidPayChannelsForPayDeposit() {
        UseCouponConstraint constraint = auction.getUseCouponConstraint();
        Log.d(TAG, "getValidPayChannelsForPayDeposit: constraint" + constraint.name());
        // Keeps the PayChannel constants, in declaration order, that the constraint accepts; the
        // array is sized to the filtered list, so no accepted channels yields an empty array.
        List<PayChannel> payChannels = FluentIterable.of(PayChannel.values()).filter(constraint).toList();
        return payChannels.toArray(new PayChannel[payChannels.size()]);
    }

    public CharSequence getPayDepositPageTitle() {

        AuctionType auctionType = auction.getType();
        return auctionType == AuctionType.Guess ? "支付定金" : "支付保证金";
    }

    public CharSequence getPayDepositExplain() {

        String s = auction.getType() == AuctionType.Guess ? "定金说明" : "保证金说明";
        View.OnClickListener link = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The type is read again at click time to pick the page, giving the prepay page
                // for Guess auctions and the deposit page otherwise.
                String url = auction.getType() == AuctionType.Guess ? StaticPages.prepay() : StaticPages.deposit();
                WebContentActivity.startWithUrl(view.getContext(), url);
            }
        };
        return Font.compose("务必仔细阅读", new Font(s).clickableWithUnderline(link, Resources.color(R.color.highlight)));
    }

    public boolean canUseCouponPayDeposit() {
        return auction.getUseCouponConstraint().apply(PayChannel.Coupon);
    }

    public AuctionType getAuctionType() {
        return auction.getType();
    }
}
