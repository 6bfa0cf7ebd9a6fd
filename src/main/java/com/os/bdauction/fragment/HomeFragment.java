/*
 * Shows the home tab: an auction list under a banner slideshow and a rebate-statistics header,
 * with a title that fades in as the slideshow scrolls away. onCreateView binds the views and
 * subscribes to three live streams, and onViewCreated builds the list with its headers and footer
 * before calling loadData, which pull-to-refresh and the loading view's retry also call. Each
 * request and the stream bundle register a cancel action through beforeOnDestroyView, so their
 * callbacks end with the view. Every stream edits the adapter's data list in place on the main
 * thread and then notifies the adapter.
 */
package com.os.bdauction.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.os.bdauction.R;
import com.os.bdauction.bo.AuctionBo;
import com.os.bdauction.bo.BannerBo;
import com.os.bdauction.bo.RebateStatisticsBo;
import com.os.bdauction.context.AuctionRequestType;
import com.os.bdauction.context.ResultCode;
import com.os.bdauction.pojo.Auction;
import com.os.bdauction.pojo.Banner;
import com.os.bdauction.pojo.RebateStatistics;
import com.os.bdauction.socket.SocketManager;
import com.os.bdauction.socket.pushreceiver.AuctionUpdateReceiver;
import com.os.bdauction.socket.pushreceiver.ClearFinishedAuctionReceiver;
import com.os.bdauction.utils.Font;
import com.os.bdauction.utils.FontManager;
import com.os.bdauction.utils.LogError;
import com.os.bdauction.utils.Resources;
import com.os.bdauction.viewholder.IndexAuctionHolder;
import com.os.bdauction.viewholder.base.ViewHolderAdapter;
import com.os.bdauction.widget.LoadingView;
import com.os.bdauction.widget.RebateStatisticsView;
import com.os.bdauction.widget.SlideShowView;
import com.os.bdauction.widget.TabFragmentLayout;
import com.os.bdauction.widget.TitleView;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class HomeFragment extends BaseFragment implements TabFragmentLayout.TabRefreshable {

    @Bind(R.id.fragment_home_title)
    TitleView mTitle;
    @Bind(R.id.fragment_home_refresh)
    PullToRefreshListView mRefresh;
    @Bind(R.id.fragment_home_loading)
    LoadingView mLoading;

    private SlideShowView mSlideShowView;
    private RebateStatisticsView mRebateStatisticsView;

    /**
     * Built once with the fragment, so it outlives a destroyed view; the stream handlers fetch its
     * data list through getDataList and change that list directly.
     */
    private ViewHolderAdapter<Auction> mAuctionAdapter = new ViewHolderAdapter<>(
            Collections.<Auction>emptyList(),
            R.layout.holder_auction,
            () -> new IndexAuctionHolder()
    );

    @Override
    public void refresh() {
        // mRefresh is null after unbind, so a tab refresh before the view exists or after it is
        // gone does nothing.
        if (mRefresh != null && !mRefresh.isRefreshing()) {
            mRefresh.setRefreshing(true);
        }
    }

    @Override
    public void onDestroyView() {
        // mSlideShowView is only assigned in onViewCreated, so this relies on that having run.
        mSlideShowView.stopAutoScroll();
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);

        mTitle.setTitle(new Font("bd").image(getActivity(), R.drawable.bd_title));

        // The streams start before onViewCreated fills the list, which is fine because they read
        // the adapter's list, not the ListView.
        CompositeSubscription subscription = new CompositeSubscription(
                observeAuctionUpdate(),
                observeClearAuction(),
                observeAuctionFinish()
        );
        // Unsubscribing stops the two-second timer and push handlers from running after the views
        // they update are destroyed.
        beforeOnDestroyView(() -> subscription.unsubscribe());

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The slideshow is fully visible at the top, so the title starts transparent.
        mTitle.setAlpha(0f);
        mRefresh.setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);

        ListView listView = mRefresh.getRefreshableView();

        listView.setAdapter(mAuctionAdapter);
        listView.setFooterDividersEnabled(false);
        listView.setHeaderDividersEnabled(false);
        listView.setDivider(Resources.drawable(R.drawable.divider_hor_10));
        listView.addFooterView(footerView());
        listView.setFooterDividersEnabled(false);

        // The slideshow is added first, making it the topmost header whose bottom edge drives
        // invalidateTitleAlpha.
        mSlideShowView = new SlideShowView(getActivity());
        FontManager.changeFont(mSlideShowView);
        listView.addHeaderView(mSlideShowView);

        mRebateStatisticsView = new RebateStatisticsView(getActivity());
        FontManager.changeFont(mRebateStatisticsView);
        listView.addHeaderView(mRebateStatisticsView);

        listView.setHeaderDividersEnabled(false);

        // Both callbacks recompute the alpha so the title follows flings as well as scroll-state
        // changes.
        mRefresh.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                invalidateTitleAlpha();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                invalidateTitleAlpha();
            }
        });

        mRefresh.setOnRefreshListener(base -> loadData());
        mLoading.setReloadListener(v -> loadData());

        loadData();
    }

    /**
     * Maps the slideshow's bottom edge to title opacity: with height 400 and titleBottom 100,
     * bottom 250 gives (250-100)/300 = 0.5, so alpha 0.5; bottom 100 or less gives 1 and bottom
     * 400 or more gives 0.
     */
    private void invalidateTitleAlpha() {
        int bottom = mSlideShowView.getBottom();
        int height = mSlideShowView.getHeight();
        int titleBottom = mTitle.getBottom();
        int total = height - titleBottom;

        if (bottom <= titleBottom) {
            mTitle.setAlpha(1f);
        } else if (bottom >= height) {
            mTitle.setAlpha(0f);
        } else {
            float alpha = (float)(bottom - titleBottom) / total;
            mTitle.setAlpha(1 - alpha);
        }
    }

    /**
     * Starts three independent requests; only the auction list's outcome settles the spinner and
     * loading view, while banners and statistics just fill their headers on success.
     */
    private void loadData() {
        loadAuctionList();

        // No error listener is passed, so a failed banner load leaves the slideshow as it was.
        Request request = BannerBo.loadBanner(this::onBannerSuccess, null);
        beforeOnDestroyView(() -> request.cancel());

        Request rebateRequest = RebateStatisticsBo.loadRebateStatistics(this::onRebateStatisticsSuccess);
        beforeOnDestroyView(() -> rebateRequest.cancel());
    }

    private void loadAuctionList() {
        // Success clears the loading view, ends the pull spinner and replaces the list; failure
        // switches the loading view to its failed state and also ends the spinner.
        AuctionBo.loadAuctions(AuctionRequestType.Index,
                list -> {
                    mLoading.onLoadingSuccess();
                    mRefresh.onRefreshComplete();
                    showAuctions(list);
                },
                result -> {
                    mLoading.onLoadingFail();
                    mRefresh.onRefreshComplete();
                }
        ).setTag(CANCEL_BEFORE_ON_DESTROY_VIEW);
        // The shared tag lets one tag-based cancel on SocketManager drop this request when the
        // view goes away.
        beforeOnDestroyView(() -> SocketManager.cancelRequestByTag(CANCEL_BEFORE_ON_DESTROY_VIEW));
    }

    private void showAuctions(List<Auction> list) {
        // The list is replaced rather than appended, so a refresh never duplicates entries.
        mAuctionAdapter.clearAndAddAll(list);
        mAuctionAdapter.notifyDataSetChanged();
    }

    final void onBannerSuccess(List<Banner> list) {
        mSlideShowView.showBanners(list);
    }

    final void onRebateStatisticsSuccess(RebateStatistics rebateStatistics) {
        mRebateStatisticsView.showRebateStatistics(rebateStatistics);
    }

    @Override
    protected boolean needStat() {
        return true;
    }

    private View footerView() {
        return View.inflate(getActivity(), R.layout.footer_auction_list, null);
    }

    // 拍卖推送

    private Subscription observeAuctionUpdate() {
        List<Auction> list = mAuctionAdapter.getDataList();

        // throttleLast keeps only the newest update batch in each 50 ms window, so if three
        // batches arrive within one window, only the last is applied; each auction in it is then
        // matched by equals against the shown list.
        return AuctionUpdateReceiver.observeAuctionUpdate()
                .throttleLast(50, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(Observable::from)
                .filter(list::contains)
                .map(auction -> Pair.create(list.indexOf(auction), auction))
                .subscribe(pair -> {
                    // Replaces the shown entry at its index with the clone rather than the pushed
                    // instance.
                    list.set(pair.first, pair.second.clone());
                    mAuctionAdapter.notifyDataSetChanged();
                }, new LogError());
    }

    private Subscription observeClearAuction() {
        List<Auction> list = mAuctionAdapter.getDataList();

        return ClearFinishedAuctionReceiver.clearFinishedAuctionObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(clearAuctions -> {
                    // removeAll matches by equals and reports whether anything changed, so the
                    // adapter is only notified when an entry was actually removed.
                    if (list.removeAll(clearAuctions)) {
                        mAuctionAdapter.notifyDataSetChanged();
                    }
                }, new LogError());
    }

    private Subscription observeAuctionFinish() {
        final List<Auction> auctionList = mAuctionAdapter.getDataList();
        // Every two seconds the list is resorted on the main thread with AuctionBo.FINISHED_LAST;
        // Collections.sort is stable, so auctions that compare equal keep their current order.
        return Observable
                .interval(2, TimeUnit.SECONDS, Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(time -> {
                    Collections.sort(auctionList, AuctionBo.FINISHED_LAST);
                    mAuctionAdapter.notifyDataSetChanged();
                });
    }

}
