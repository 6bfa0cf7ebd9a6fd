/*
 * Wraps one Auction and turns its fields into text, drawables, image URLs and click handlers for
 * auction views. Most text methods branch on the type (Rebate or Guess) and status read through
 * getAuctionType and getAuctionStatus, and combinations they do not handle raise AssertionError.
 * Money goes through MoneyFormatter. Captioned figures are built by relativeText, which enlarges
 * the figure and appends a grey caption. Reminder and leading-bidder checks are handed to RemindBo
 * and UserInfoBo.
 */
package com.os.bdauction.modalpresenter;

import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.os.bdauction.R;
import com.os.bdauction.activity.GuessAuctionDetailActivity;
import com.os.bdauction.activity.RebateAuctionDetailActivity;
import com.os.bdauction.bo.RemindBo;
import com.os.bdauction.bo.UserInfoBo;
import com.os.bdauction.context.AuctionStatus;
import com.os.bdauction.context.AuctionType;
import com.os.bdauction.pojo.Auction;
import com.os.bdauction.utils.Api;
import com.os.bdauction.utils.BDDateFormat;
import com.os.bdauction.utils.Font;
import com.os.bdauction.utils.MoneyFormatter;
import com.os.bdauction.utils.Resources;
import com.simpleguava.collect.FluentIterable;

import java.util.List;

import rx.functions.Action0;

public final class AuctionPresenter {

    /**
     * Read on every call and never cached, so each getter reflects the auction's current values.
     */
    private final Auction auction;

    public AuctionPresenter(@NonNull Auction auction) {
        this.auction = auction;
    }

    public AuctionType getAuctionType() {
        return auction.getType();
    }

    public AuctionStatus getAuctionStatus() {
        return auction.getStatus();
    }

    public boolean isFinished() {
        return auction.isFinished();
    }

    /**
     * For Rebate, a finished auction shows the accumulated rebate pool and a running one shows the
     * next rebate, both bold and in decimal money. For Guess, a Deal shows the bold base price and
     * any status other than preview, auctioning or Deal shows an ended, not-guessed label.
     */
    public CharSequence getPriceIntro() {
        CharSequence result;
        if (getAuctionType() == AuctionType.Rebate) {
            result = isFinished() ?
                    new SpannableStringBuilder("累计获利 ")
                            .append(new Font(MoneyFormatter.formatDecimalMoney(auction.getRebatePool())).bold())
                            .append("元") :
                    new SpannableStringBuilder("出价即赚 ")
                            .append(new Font(MoneyFormatter.formatDecimalMoney(auction.getNextRebate())).bold())
                            .append("元");
        } else if (getAuctionType() == AuctionType.Guess) {
            AuctionStatus status = getAuctionStatus();
            // PreView is grouped with Auctioning, so a guess auction that has not started still
            // reads as guessing.
            if (status == AuctionStatus.Auctioning || status == AuctionStatus.PreView)
                result = "猜价中";
            else if (status == AuctionStatus.Deal)
                result = new SpannableStringBuilder("已成交 底价 ")
                        .append(new Font(MoneyFormatter.formatMoney(auction.getPrice())).bold())
                        .append("元");
            else
                result = "已结束 未猜中";
        } else {
            // Any other type, such as Treasure (which isMyselfOut names), ends up here.
            throw new AssertionError();
        }
        return result;
    }

    public CharSequence getTitle() {
        return auction.getTitle();
    }

    public CharSequence getSubtitle() {
        return auction.getSubtitle();
    }

    /**
     * A running Rebate auction shows how many users are waiting to bid, and a finished one shows
     * the bid count. Guess always shows the bid count.
     */
    public CharSequence getBidTimesDescription() {
        String result;
        if (getAuctionType() == AuctionType.Rebate) {
            result = auction.isFinished() ?
                    auction.getBidCnt() + " 次出价" : auction.getUserCnt() + " 人待出价";
        } else if (getAuctionType() == AuctionType.Guess)
            result = auction.getBidCnt() + " 次竞猜";
        else
            throw new AssertionError();
        return result;
    }

    @DrawableRes
    public int getAuctionTypeIndicator() {
        AuctionType auctionType = getAuctionType();
        if (auctionType == AuctionType.Guess)
            return R.drawable.indicator_guess;
        else if (auctionType == AuctionType.Rebate)
            return R.drawable.indicator_rebate;
        throw new AssertionError();
    }

    /**
     * With no images, an empty name is passed to Api.imageRequestApi instead of indexing an empty
     * list.
     */
    public String getAuctionFirstImage() {
        return Api.imageRequestApi(auction.getImgs().isEmpty() ? "" : auction.getImgs().get(0));
    }

    /**
     * Only preview and auctioning are singled out, so Deal and every other status show the grey
     * ended text. Auctioning returns empty text, so no badge shows.
     */
    public CharSequence getColorfulStatusDescription() {
        AuctionStatus status = getAuctionStatus();
        if (status == AuctionStatus.PreView)
            return new Font("预展中").color(Color.parseColor("#FB8079"));
        else if (status == AuctionStatus.Auctioning)
            return "";
        return new Font("已结束").color(Color.parseColor("#9B9B9B"));
    }

    public boolean isMySelfLeading() {
        // The login check short-circuits, so isMySelf is only asked about curUid when a user is
        // logged in.
        return UserInfoBo.isLogin() && UserInfoBo.isMySelf(auction.getCurUid());
    }

    public boolean isMyselfOut() {
        AuctionType auctionType = getAuctionType();
        // Only Rebate and Treasure auctions can leave the user outbid, so a Guess auction always
        // yields false.
        boolean imOut = auctionType == AuctionType.Rebate || auctionType == AuctionType.Treasure;
        // For example, a Rebate auction that is Auctioning and led by another uid gives true, and
        // so does one that is Deal. The same auction in PreView gives false.
        return imOut && !isMySelfLeading() && getAuctionStatus() != AuctionStatus.PreView;
    }

    public boolean hasSetRemind() {
        return RemindBo.hasSetRemind(auction);
    }

    public void addRemind(Action0 onSuccess, Action0 onFail) {
        RemindBo.addRemind(auction, onSuccess, onFail);
    }

    public void cancelRemind(Action0 onSuccess, Action0 onFail) {
        RemindBo.cancelRemind(auction, onSuccess, onFail);
    }

    /**
     * A preview shows when it starts and every other status shows when it ends, both formatted
     * without the year.
     */
    public CharSequence getTimeDescription() {
        return getAuctionStatus() == AuctionStatus.PreView ?
                "开始时间: " + BDDateFormat.formatTimeWithoutYearField(auction.getStartTime()) :
                "结束时间: " + BDDateFormat.formatTimeWithoutYearField(auction.getEndTime());
    }

    /**
     * PreView is checked first and applies to any type. Auctioning is split by type, and a
     * finished auction of any type reads as ended. Auctioning with another type, or an unfinished
     * status other than these, throws.
     */
    public CharSequence getTypedStatusDescription() {
        AuctionType auctionType = getAuctionType();
        AuctionStatus auctionStatus = getAuctionStatus();
        String statusDescription;
        if (auctionStatus == AuctionStatus.PreView)
            statusDescription = "预展中";
        else if (auctionStatus == AuctionStatus.Auctioning && auctionType == AuctionType.Rebate)
            statusDescription = "竞价中";
        else if (auctionStatus == AuctionStatus.Auctioning && auctionType == AuctionType.Guess)
            statusDescription = "竞猜中";
        else if (isFinished())
            statusDescription = "已结束";
        else
            throw new AssertionError();
        return statusDescription;
    }

    public View.OnClickListener onClickForShowDetail() {
        // The type is read when the view is clicked, not when the listener is built. Types other
        // than Guess and Rebate do nothing.
        return v -> {
            AuctionType type = getAuctionType();
            if (type == AuctionType.Guess)
                GuessAuctionDetailActivity.startForShowDetail(v.getContext(), auction);
            if (type == AuctionType.Rebate)
                RebateAuctionDetailActivity.startForShowDetail(v.getContext(), auction);
        };
    }

    public CharSequence getNextRebateMoney() {
        return MoneyFormatter.formatDecimalMoney(auction.getNextRebate()) + "元";
    }

    /**
     * The figure is enlarged less when longer than 6 characters. For example, "12" is scaled by
     * 7/6 (about 1.17) and "1234567" by 13/12 (about 1.08). Callers start their captions with a
     * newline, so the caption sits below the figure.
     */
    private static CharSequence relativeText(CharSequence fg, CharSequence bg) {
        float ratio = fg.length() > 6 ? 13 / 12f : 7 / 6f;
        return new SpannableStringBuilder(new Font(fg).relativeSize(ratio))
                .append(new Font(bg).color(Resources.color(R.color.text_grey)));
    }

    /**
     * Maps each image name through Api.imageRequestApi in order. The first entry yields the same
     * URL that getAuctionFirstImage returns.
     */
    public List<String> getAuctionImages() {
        return FluentIterable.from(auction.getImgs())
                .transform(Api::imageRequestApi)
                .toList();
    }

    public CharSequence getWaitForGuessDescription() {
        return relativeText("" + auction.getUserCnt(), "\n待竞猜(人)");
    }

    /**
     * A Deal reveals the base price. A finished auction without a deal shows a not-guessed label
     * in its place, and while it runs the price is hidden behind "?".
     */
    public CharSequence getGuessOriginPriceDescription() {
        AuctionStatus auctionStatus = auction.getStatus();
        return auctionStatus == AuctionStatus.Deal ?
                relativeText(MoneyFormatter.formatMoney(auction.getPrice()), "\n底价(元)") : auction.isFinished() ?
                relativeText("未猜中", "\n底价(元)") :
                relativeText("?", "\n底价(元)");
    }

    public CharSequence getMinRebateBidPriceDescription() {
        return MoneyFormatter.formatMoney(auction.getNextMinRebateBidPrice()) + "元";
    }

    public CharSequence getWaitForRebateBidDescription() {
        return relativeText("" + auction.getUserCnt(), "\n待出价(人)");
    }

    public CharSequence getBidCountDescription() {
        return relativeText("" + auction.getBidCnt(), "\n已出价(次)");
    }

    public CharSequence getStartPriceDescription() {
        return relativeText(MoneyFormatter.formatMoney(auction.getStartPrice()), "\n起拍价(元)");
    }

    public CharSequence getTotalRebateDescription() {
        return relativeText(MoneyFormatter.formatDecimalMoney(auction.getRebatePool()), "\n累计获利(元)");
    }

    public CharSequence getRebateCurrentPriceDescription() {
        return relativeText(MoneyFormatter.formatMoney(auction.getCurPrice()), "\n当前价(元)");
    }

    public CharSequence getRebateCurrentDepositDescription() {
        return relativeText(MoneyFormatter.formatMoney(auction.getRebateDeposit()), "\n当前保证金(元)");
    }

    public CharSequence getRebateStepDescription() {
        return relativeText(MoneyFormatter.formatMoney(auction.getStep()), "\n加价幅度(元)");
    }

    public CharSequence getGuessCountDescription() {
        return relativeText("" + auction.getBidCnt(), "\n已竞猜(次)");
    }

    public CharSequence getGuessDepositDescription() {
        return relativeText(MoneyFormatter.formatMoney(auction.getDeposit()), "\n定金(元)");
    }
}
