/*
 * Base screen that lists the bid records of one auction, with the texts, row holder, header and
 * loader chosen by the auction's type. start puts the auction into the Intent. onCreate reads it
 * back, picks a RecordType, builds the adapter, binds the views, adds the header and issues the
 * first load. The first load, the reload button and pull-to-refresh all go through loadRecord. Its
 * callbacks end the refresh and loading states and, on success, replace the adapter's rows.
 */
package com.os.bdauction.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.os.bdauction.R;
import com.os.bdauction.bo.AuctionBo;
import com.os.bdauction.context.AuctionType;
import com.os.bdauction.context.ResultCode;
import com.os.bdauction.pojo.Auction;
import com.os.bdauction.pojo.BidRecord;
import com.os.bdauction.utils.Resources;
import com.os.bdauction.viewholder.RebateRecordHolder;
import com.os.bdauction.viewholder.GuessRecordHolder;
import com.os.bdauction.viewholder.base.ViewHolder;
import com.os.bdauction.viewholder.base.ViewHolderAdapter;
import com.os.bdauction.widget.LoadingView;
import com.os.bdauction.widget.TitleView;
import com.simpleguava.base.Supplier;
import com.simpleguava.collect.FluentIterable;

import java.util.Collections;
import java.util.List;

import rx.functions.Action1;
import rx.functions.Func3;

public abstract class AuctionRecordActivity extends BaseActivity {
    private Auction auction;
    private ViewHolderAdapter<BidRecord> mAdapter;

    @Bind(R.id.at_rebate_record_title)
    TitleView mTitle;
    @Bind(R.id.at_rebate_record_refresh)
    PullToRefreshListView mRefresh;
    @Bind(R.id.at_rebate_record_empty)
    TextView mEmpty;
    @Bind(R.id.at_rebate_record_loading)
    LoadingView mLoading;

    /**
     * On success the whole list is replaced rather than appended, so a refresh does not duplicate
     * rows.
     */
    private Action1<List<BidRecord>> loadSuccess = bidRecords -> {
        mRefresh.onRefreshComplete();
        mLoading.onLoadingSuccess();
        mAdapter.clearAndAddAll(bidRecords);
        mAdapter.notifyDataSetChanged();
    };
    /**
     * On failure the rows already shown stay in the adapter; only the progress indicators change.
     */
    private Action1<ResultCode> loadFail = code -> {
        mRefresh.onRefreshComplete();
        mLoading.onLoadingFail();
    };

    /**
     * Protected and taking dst so a subclass can launch itself; the auction goes under its class
     * name, the key that onCreate reads.
     */
    protected static void start(@NonNull Context context, Class<? extends AuctionRecordActivity> dst, @NonNull Auction auction) {
        Intent starter = new Intent(context, dst)
                .putExtra(Auction.class.getName(), auction);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        auction = getIntent().getParcelableExtra(Auction.class.getName());
        RecordType recordType = RecordType.fromAuction(auction);
        // The adapter starts empty; rows arrive only through loadSuccess.
        mAdapter = new ViewHolderAdapter<>(Collections.emptyList(), recordType.holderLayout, recordType.supplier);
        setContentView(R.layout.activity_rebate_record);
        // The views exist only after this bind; the list setup, texts and listeners below all rely
        // on it.
        ButterKnife.bind(this);
        mRefresh.getRefreshableView().setFooterDividersEnabled(false);
        mRefresh.getRefreshableView().setDivider(Resources.drawable(R.drawable.divider_hor_2));
        // The header is added before setAdapter, the order ListView needs for header views on
        // older platform versions.
        mRefresh.getRefreshableView().addHeaderView(View.inflate(this, recordType.headerLayout, null));
        mRefresh.setAdapter(mAdapter);
        mRefresh.setEmptyView(mEmpty);
        mEmpty.setText(recordType.empty);
        mTitle.setTitle(recordType.title);
        mLoading.setReloadListener(view -> loadRecord(recordType));
        // Both listeners capture the same recordType as the first load, so every reload uses the
        // same loader.
        mRefresh.setOnRefreshListener(base -> loadRecord(recordType));
        loadRecord(recordType);
    }

    /**
     * Delegates to the type's loader with the stored auction and the shared callbacks, and returns
     * the Request that loader issues.
     */
    private Request loadRecord(RecordType recordType) {
        return recordType.loadDataFunc.call(auction, loadSuccess, loadFail);
    }

    /**
     * Ties each auction type to its screen title, empty text, row layout and holder factory,
     * loader and list header layout.
     */
    enum RecordType {
        Rebate(AuctionType.Rebate, "获利明细", "暂无获利明细", R.layout.holder_rebate_record, RebateRecordHolder::new, AuctionBo::loadRebateRecord, R.layout.layout_rebate_record_header),
        Guess(AuctionType.Guess, "猜价记录", "暂无猜价记录", R.layout.holder_guess_record, GuessRecordHolder::new, AuctionBo::loadGuessRecord, R.layout.layout_guess_record_header);

        final AuctionType auctionType;
        final CharSequence title;
        final CharSequence empty;
        final int holderLayout;
        final Supplier<ViewHolder<BidRecord>> supplier;
        /**
         * Loader that takes the auction, a success callback and a failure callback, and returns
         * the Request it issued.
         */
        final Func3<Auction, Action1<List<BidRecord>>, Action1<ResultCode>, Request> loadDataFunc;
        final int headerLayout;

        RecordType(AuctionType auctionType, CharSequence title, CharSequence empty, int holderLayout, Supplier<ViewHolder<BidRecord>> supplier, Func3<Auction, Action1<List<BidRecord>>, Action1<ResultCode>, Request> loadDataFunc, int headerLayout) {
            this.auctionType = auctionType;
            this.title = title;
            this.empty = empty;
            this.holderLayout = holderLayout;
            this.supplier = supplier;
            this.loadDataFunc = loadDataFunc;
            this.headerLayout = headerLayout;
        }

        // Falls back to Rebate when no type matches the auction
        public static RecordType fromAuction(@NonNull Auction auction) {
            // Compares each constant's auctionType by identity, in declaration order; the first
            // match wins.
            return FluentIterable.of(values()).firstMatch(recordType -> auction.getType() == recordType.auctionType).or(Rebate);
        }
    }
}
