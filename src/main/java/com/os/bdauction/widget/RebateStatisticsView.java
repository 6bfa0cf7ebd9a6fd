/*
 * Shows three rebate statistics in text views bound from the inflated layout. The text for each
 * comes from a RebateStatisticsPresenter built from the data passed in.
 */
package com.os.bdauction.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.os.bdauction.R;
import com.os.bdauction.modalpresenter.RebateStatisticsPresenter;
import com.os.bdauction.pojo.RebateStatistics;

public class RebateStatisticsView extends LinearLayout {

    @Bind(R.id.view_home_header_rebate_auction_count_tv)
    TextView mRebateAuctionCountTv;
    @Bind(R.id.view_home_header_earned_people_count_tv)
    TextView mEarnedPeopleCountTv;
    @Bind(R.id.view_home_header_single_rebate_count_tv)
    TextView mSingleRebateCountTv;

    public RebateStatisticsView(Context context) {
        this(context, null);
    }

    public RebateStatisticsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RebateStatisticsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, R.layout.layout_rebate_statistics, this);
        ButterKnife.bind(this);
        // Fills the texts with all-zero statistics at construction, so the view shows formatted
        // values before real data is supplied.
        showRebateStatistics(new RebateStatistics(0.0, 0, 0));
    }

    /**
     * Builds a fresh presenter on each call and sets all three texts from it. Every call therefore
     * fully replaces what was shown before.
     */
    public void showRebateStatistics(@NonNull RebateStatistics rebateStatistics) {
        RebateStatisticsPresenter presenter = new RebateStatisticsPresenter(rebateStatistics);
        mRebateAuctionCountTv.setText(presenter.getRebateAuctionCountDescription());
        mEarnedPeopleCountTv.setText(presenter.getRewardPeopleDescription());
        mSingleRebateCountTv.setText(presenter.getAverageRebateDescription());
    }
}
