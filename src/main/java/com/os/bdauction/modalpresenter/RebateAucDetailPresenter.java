/*
 * Supports the detail screen of a rebate auction: it totals the user's rebates, derives a
 * RebateState, and builds bid confirmation text before starting the bid screen. The no-argument
 * methods take the bid from the auction's own next values. The overloads taking a price build a
 * RebateBid from user input, so the confirmation text matches the bid that is then started.
 * Deposit and rebate previews for a typed price never fall below the auction's current values.
 */
package com.os.bdauction.modalpresenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.os.bdauction.activity.RebateBidActivity;
import com.os.bdauction.bo.AuctionBo;
import com.os.bdauction.bo.RebateBid;
import com.os.bdauction.context.AuctionStatus;
import com.os.bdauction.pojo.AucDetail;
import com.os.bdauction.pojo.Auction;
import com.os.bdauction.pojo.UserRecord;
import com.os.bdauction.utils.MoneyFormatter;
import com.os.bdauction.utils.StatEvents;
import com.simpleguava.collect.FluentIterable;

import java.util.Locale;

public class RebateAucDetailPresenter extends BaseAucDetailPresenter {

    public RebateAucDetailPresenter(@NonNull Auction auction, @NonNull AucDetail aucDetail) {
        super(auction, aucDetail);
    }

    public CharSequence getMyselfTotalRebateDescription() {
        return relativeText(MoneyFormatter.formatDecimalMoney(getMySelfTotalRebate()), "\n您已获利(元)");
    }

    public double getMySelfTotalRebate() {
        // A null record list gives 0, and an empty one also sums to 0.
        if (aucDetail.getUserRecords() == null) {
            return 0;
        }
        double sum = 0;
        for (Double rebate : FluentIterable.from(aucDetail.getUserRecords()).transform(UserRecord::getRebate)) {
            sum += rebate;
        }
        return sum;
    }

    public enum RebateState {
        Leading, PreView, BidNow, Finished;

        /**
         * Finished wins over PreView status, and only a live auction past preview is checked for
         * whether the user leads.
         */
        public static RebateState from(@NonNull Auction auction) {
            return auction.isFinished() ? Finished
                    : auction.getStatus() == AuctionStatus.PreView
                    ? PreView : new AuctionPresenter(auction).isMySelfLeading() ? Leading : BidNow;
        }
    }

    public RebateState getRebateState() {
        return RebateState.from(auction);
    }

    /**
     * Uses the auction's next minimum rebate bid and its rebate deposit, the same defaults that
     * confirmBid(Context) passes through RebateBid.fromAuction.
     */
    public CharSequence getConfirmBidMessage() {
        String template = "您的出价为%1$s元\n需缴纳保证金%2$s元\n是否确认出价?";
        return String.format(Locale.CHINA, template, MoneyFormatter.formatMoney(auction.getNextMinRebateBidPrice())
                , MoneyFormatter.formatMoney(auction.getRebateDeposit()));
    }

    /**
     * Both overloads fire the confirm stat before opening the bid screen.
     */
    public void confirmBid(@NonNull Context context) {
        StatEvents.onConfirmBid(context);
        RebateBidActivity.start(context, RebateBid.fromAuction(auction));
    }

    public void confirmBid(@NonNull Context context, long price) {
        StatEvents.onConfirmBid(context);
        RebateBidActivity.start(context, RebateBid.fromUserInput(price, auction));
    }

    public CharSequence getConfirmBidMessage(long price) {
        String template = "您的出价为%1$s元\n需缴纳保证金%2$s元\n是否确认出价?";
        final RebateBid bid = RebateBid.fromUserInput(price, auction);
        return String.format(Locale.CHINA, template, MoneyFormatter.formatMoney(bid.bidPrice)
                , MoneyFormatter.formatMoney(bid.deposit));
    }

    public CharSequence getRebateDepositByUserInput(long price) {
        double userInputPriceDeposit = AuctionBo.computeDepositByUserInputPrice(price, auction);
        double defaultValue = auction.getRebateDeposit();
        // Example: a computed deposit of 300 against an auction deposit of 500 shows 500.
        return relativeText(MoneyFormatter.formatMoney(Math.max(userInputPriceDeposit, defaultValue)), "\n当前保证金(元)");
    }

    public CharSequence getRebateByUserInput(long price) {
        // The computed rebate is raised to the auction's next rebate if it is lower.
        return MoneyFormatter.formatDecimalMoney(Math.max(AuctionBo.computeRebateByUserInputPrice(price, auction)
                , auction.getNextRebate())) + "元";
    }
}
