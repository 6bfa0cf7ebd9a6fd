/*
 * Formats one bid record for a list row. The current user's own records show as "我", the creation
 * date is split over two lines, and the status icon depends on the deal flag, the guess result and
 * ownership.
 */
package com.os.bdauction.modalpresenter;

import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

import com.os.bdauction.R;
import com.os.bdauction.bo.UserInfoBo;
import com.os.bdauction.context.GuessResult;
import com.os.bdauction.pojo.BidRecord;
import com.os.bdauction.utils.MoneyFormatter;

import java.util.Locale;

/**
 * Presenter of bid record
 */

public class BidRecordPresenter {

    private final BidRecord bidRecord;

    public BidRecordPresenter(@NonNull BidRecord bidRecord) {
        this.bidRecord = bidRecord;
    }

    public CharSequence getUserName() {
        return UserInfoBo.isMySelf(bidRecord.getUid()) ? "我" : bidRecord.getUname();
    }

    public CharSequence getCreateDate() {
        // Trims, then turns each space into a newline, so "date time" shows the date above the
        // time.
        return bidRecord.getCreatedDate().trim().replace(' ', '\n');
    }

    public CharSequence getGuessTimesDescription() {
        // Locale.CHINA fixes how the number is formatted, whatever the device's locale.
        return String.format(Locale.CHINA, "第%d次猜价", bidRecord.getNumber());
    }

    @DrawableRes
    public int getGuessStatusIndicator() {
        // A deal wins over everything else. A JustRight guess only gets its icon on the current
        // user's own record, so another user's exact guess shows as lost.
        int icon = R.drawable.icon_lost;
        if (bidRecord.getIsDeal())
            icon = R.drawable.icon_deal;
        else if (bidRecord.getResult() == GuessResult.JustRight && UserInfoBo.isMySelf(bidRecord.getUid()))
            icon = R.drawable.icon_guessed;
        return icon;
    }

    public CharSequence getPrice() {
        return MoneyFormatter.formatMoney(bidRecord.getPrice()) + "元";
    }

    public CharSequence getRebatePrice() {
        return MoneyFormatter.formatDecimalMoney(bidRecord.getRebate()) + "元";
    }
}
