/*
 * Builds the text, state and actions for the detail screen of a price-guessing auction from one
 * auction and its detail, whose list of the user's guess records drives almost every result.
 * GuessState.from reads the finished flag, the number of records and the result of the last
 * record, and the remind text is built on that state. Guess counts, prompts and price labels all
 * come from the same record list. guessPrice records a stat event and sends the guess through
 * GuessPriceBo; on success it runs autoRemind, a stat event and a toast before the caller's
 * callback, and on failure it logs and toasts.
 */
package com.os.bdauction.modalpresenter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.util.Pair;

import com.os.bdauction.R;
import com.os.bdauction.bo.GuessPriceBo;
import com.os.bdauction.context.AuctionStatus;
import com.os.bdauction.context.GuessResult;
import com.os.bdauction.context.ResultCode;
import com.os.bdauction.pojo.AucDetail;
import com.os.bdauction.pojo.Auction;
import com.os.bdauction.pojo.UserRecord;
import com.os.bdauction.socket.SocketRequest;
import com.os.bdauction.utils.Font;
import com.os.bdauction.utils.MoneyFormatter;
import com.os.bdauction.utils.Resources;
import com.os.bdauction.utils.StatEvents;
import com.os.bdauction.utils.Toasts;
import com.simpleguava.collect.FluentIterable;
import com.simpleguava.collect.Iterables;

import java.util.List;

import rx.functions.Action1;

/**
 * 竞猜功能详情页表现层
 */

public class GuessAucDetailPresenter extends BaseAucDetailPresenter {
    public enum GuessState {
        GuessNow, PayDeposit, Finish, ReachMax, Choice;

        /**
         * Checks run in a fixed order: a finished auction wins, then an empty list gives GuessNow,
         * then a JustRight last result gives PayDeposit whatever the count. Only after that does
         * the count against MAX_GUESS_TIMES matter. Example: 3 records whose last result can make
         * a deal gives Choice, while 5 such records give PayDeposit.
         */
        public static GuessState from(@NonNull Auction auction, @NonNull AucDetail aucDetail) {
            GuessState result;
            if (auction.isFinished()) {
                result = Finish;
            } else {
                // The list is used without a null check here, so it must be non-null when the
                // state is derived.
                List<UserRecord> userRecords = aucDetail.getUserRecords();
                if (userRecords.isEmpty()) {
                    result = GuessNow;
                } else {
                    final GuessResult lastGuess = Iterables.getLast(userRecords).getResult();
                    if (lastGuess == GuessResult.JustRight) {
                        result = PayDeposit;
                    } else if (userRecords.size() >= MAX_GUESS_TIMES) {
                        result = lastGuess.canMakeADeal ? PayDeposit : ReachMax;
                    } else {
                        result = lastGuess.canMakeADeal ? Choice : GuessNow;
                    }
                }
            }
            return result;
        }

    }

    // 最大猜价次数
    public static final int MAX_GUESS_TIMES = 5;
    public static final int WAN = 10000;
    /**
     * The product is 100,000,000, which still fits in an int.
     */
    public static final int YI = WAN * WAN;
    /**
     * The %d is the 1-based number of the guess being confirmed and %s is the formatted price.
     */
    public static final String TEMPLATE = "第%d次猜价，共" + MAX_GUESS_TIMES
            + "次猜价机会。\n您猜的价格为%s元,\n是否确认猜价?";

    public GuessAucDetailPresenter(@NonNull Auction auction, @NonNull AucDetail aucDetail) {
        super(auction, aucDetail);
    }

    /**
     * A finished auction whose status is neither Deal nor PassIn falls through to the last-result
     * check below.
     */
    public CharSequence getGuessStateRemindInfo() {
        GuessState guessState = getGuessState();
        if (guessState == GuessState.Finish) {
            AuctionStatus status = auction.getStatus();
            if (status == AuctionStatus.Deal) {
                return "该拍品已成交";
            }
            if (status == AuctionStatus.PassIn) {
                return "猜价时间已结束";
            }
        }
        if (guessState == GuessState.ReachMax) {
            return "已经猜满" + MAX_GUESS_TIMES + "次";
        }
        // Returns an empty string when no case applies, including when there are no records.
        return getLastGuessResult() == GuessResult.JustRight ? "猜中价格" : "";
    }

    public GuessResult getLastGuessResult() {
        // Returns null when there are no records.
        return FluentIterable.from(aucDetail.getUserRecords()).transform(UserRecord::getResult).last().orNull();
    }

    public GuessState getGuessState() {
        return GuessState.from(auction, aucDetail);
    }

    // 共有5次机会，您已竞猜x次
    public CharSequence getGuessTimeDescription() {
        // The number of guesses made is drawn in black at 25/15 of the surrounding text size.
        return new SpannableStringBuilder("共有" + MAX_GUESS_TIMES + "次机会，您已竞猜 ")
                .append(new Font(aucDetail.getUserRecords().size() + "")
                        .color(Resources.color(R.color.text_black)).relativeSize(25f / 15f)).append(" 次");
    }

    public CharSequence getGuessPrompt() {
        // Shows the description of the newest record, or the default prompt when there are none.
        return FluentIterable.from(aucDetail.getUserRecords())
                .transform(UserRecord::getDescription).last().or("客官，快来试试眼力吧！");
    }

    /**
     * Gives one pair per record, in list order, pairing its result with its price scaled by
     * getUserRecordNumberDescription.
     */
    public List<Pair<GuessResult, CharSequence>> getGuessLevelAndNumbers() {
        return FluentIterable.from(aucDetail.getUserRecords())
                .transform(item -> Pair.create(item.getResult(), getUserRecordNumberDescription(item.getPrice()))).toList();
    }

    /**
     * Example: 123,456,789 gives formatMoney(1.23456789) with the YI suffix, 25,000 gives
     * formatMoney(2.5) with the WAN suffix, and 9,999 is formatted unscaled.
     */
    private static CharSequence getUserRecordNumberDescription(double number) {
        if (number >= YI) {
            return MoneyFormatter.formatMoney(number / YI) + "亿元";
        } else if (number >= WAN) {
            return MoneyFormatter.formatMoney(number / WAN) + "万元";
        }
        return MoneyFormatter.formatMoney(number) + "元";
    }

    public CharSequence getGuessTimesDescription(long guessPrice) {
        // With 2 earlier records, the message announces guess number 3.
        return String.format(TEMPLATE, getGuessTimes() + 1, MoneyFormatter.formatMoney(guessPrice));
    }

    // 获取猜价的次数，也就是返回当前竞猜状态中userRecords的数量
    private int getGuessTimes() {
        // A null record list counts as zero guesses.
        return aucDetail.getUserRecords() == null ? 0 : aucDetail.getUserRecords().size();
    }

    /**
     * The confirm stat fires before the request, whatever the outcome; the returned request is
     * left to the caller to hold.
     */
    public SocketRequest guessPrice(@NonNull Context context, long guessPrice, @NonNull Action1<UserRecord> onSuccess) {
        StatEvents.onConfirmGuess(context);

        return GuessPriceBo.guessPrice(guessPrice, this.auction, guessUserRecord -> {
            autoRemind();
            StatEvents.onGuessSuccess(context);
            Toasts.show(context, "您已成功猜价");
            onSuccess.call(guessUserRecord);
        }, (ResultCode failCode) -> {
            Log.e("猜价拍出价失败", failCode.debugMessage);
            Toasts.show(context, "猜价失败");
        });
    }
}
