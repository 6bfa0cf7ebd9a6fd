/*
 * Formats three rebate statistics into two-line labels, with an enlarged bold number on the first
 * line and a caption on the second.
 */
package com.os.bdauction.modalpresenter;

import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

import com.os.bdauction.pojo.RebateStatistics;
import com.os.bdauction.utils.Font;
import com.os.bdauction.utils.MoneyFormatter;

public class RebateStatisticsPresenter {

    private final RebateStatistics statistics;
    public static final int HUNDRED_THOUSAND = 100000;
    public static final int ONE_MILLION = 1000000;

    public RebateStatisticsPresenter(@NonNull RebateStatistics statistics) {
        this.statistics = statistics;
    }

    public CharSequence getRebateAuctionCountDescription() {
        return new SpannableStringBuilder(largeFont(statistics.getAuctionCount() + ""))
                .append("\n")
                .append("可赚钱拍品数");
    }

    public CharSequence getRewardPeopleDescription() {
        String people = statistics.getRebateCount() + "";
        String peoplePostfix = "已获利人数";

        // 人数按万显示
        if (statistics.getRebateCount() > HUNDRED_THOUSAND) {
            people = MoneyFormatter.formatDecimalMoney(statistics.getRebateCount() / 10000.0);
            peoplePostfix = "已获利人数(万)";
        }
        if (statistics.getRebateCount() > ONE_MILLION) {
            people = MoneyFormatter.formatMoney(statistics.getRebateCount() / 10000.0);
            peoplePostfix = "已获利人数(万)";
        }
        return new SpannableStringBuilder(largeFont(people))
                .append("\n")
                .append(peoplePostfix);
    }

    public CharSequence getAverageRebateDescription() {
        return new SpannableStringBuilder(largeFont(MoneyFormatter.formatDecimalMoney(statistics.getAvgRebate())))
                .append("\n")
                .append("拍品平均可获利");
    }

    private Spannable largeFont(String string) {
        // Numbers are drawn bold at 38/24 of the surrounding text size.
        return new Font(string).relativeSize(38f / 24f).bold();
    }
}
