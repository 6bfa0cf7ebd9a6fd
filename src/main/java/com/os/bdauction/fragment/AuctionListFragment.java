/*
 * Shows a pull-to-refresh list of auctions for one AuctionType, taking the title, request type and
 * stat page name from a static table keyed by that type. onCreateView binds the views, points both
 * pull-to-refresh and the loading view's reload button at loadAuctionList, and starts three
 * streams. Those streams edit the adapter's data list in place: a periodic re-sort, replacement of
 * entries named in pushed updates, and removal of finished auctions. All cleanup goes through
 * BaseFragment's beforeOnDestroyView hooks, which unsubscribe the streams and cancel pending
 * requests before the views are unbound. The type travels in the arguments Bundle as an enum
 * ordinal, so instances must come from newInstance.
 */
package com.os.bdauction.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.os.bdauction.R;
import com.os.bdauction.bo.AuctionBo;
import com.os.bdauction.context.AuctionRequestType;
import com.os.bdauction.context.AuctionType;
import com.os.bdauction.context.ResultCode;
import com.os.bdauction.pojo.Auction;
import com.os.bdauction.socket.SocketManager;
import com.os.bdauction.socket.pushreceiver.AuctionUpdateReceiver;
import com.os.bdauction.socket.pushreceiver.ClearFinishedAuctionReceiver;
import com.os.bdauction.utils.LogError;
import com.os.bdauction.utils.Resources;
import com.os.bdauction.viewholder.AuctionHolder;
import com.os.bdauction.viewholder.base.ViewHolderAdapter;
import com.os.bdauction.widget.LoadingView;
import com.os.bdauction.widget.TabFragmentLayout;
import com.os.bdauction.widget.TitleView;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AuctionListFragment extends BaseFragment implements TabFragmentLayout.TabRefreshable {
    /**
     * Only Guess and Rebate are registered; a lookup for any other type returns null, so the
     * fragment must be created with one of these two.
     */
    private static Map<AuctionType, Spec> auctionTypeSpecMap = new HashMap<>();
    private AuctionType auctionType;
    /**
     * The handlers below read and edit the list returned by getDataList, and two of them keep that
     * list from subscribe time. They therefore rely on it being the same list object for the
     * fragment's whole life.
     */
    private ViewHolderAdapter<Auction> mAuctionAdapter = new ViewHolderAdapter<>(Collections.<Auction>emptyList(),
            R.layout.holder_auction, () -> new AuctionHolder());
    @Bind(R.id.auction_list_pull_to_refresh)
    PullToRefreshListView mRefresh;
    @Bind(R.id.auction_list_loading)
    LoadingView mLoadingView;
    @Bind(R.id.auction_list_title)
    TitleView mTitle;

    static {
        // The third argument is the page name reported to statistics through getStatPageName; it
        // is a class-name string and is not used to load any class.
        Spec rebateSpec = new Spec("必得拍", AuctionRequestType.Rebate, "com.os.bdauction.fragment.RebateFragment");
        Spec guessSpec = new Spec("必得猜", AuctionRequestType.Guess, "com.os.bdauction.fragment.GuessFragment");
        auctionTypeSpecMap.put(AuctionType.Guess, guessSpec);
        auctionTypeSpecMap.put(AuctionType.Rebate, rebateSpec);
    }

    /**
     * Stores the ordinal under the enum's class name; onCreate reads it back with
     * values()[ordinal].
     */
    public static AuctionListFragment newInstance(@NonNull AuctionType auctionType) {
        Bundle args = new Bundle();
        args.putInt(AuctionType.class.getName(), auctionType.ordinal());
        AuctionListFragment fragment = new AuctionListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is only set by newInstance; a fragment built any other way has no
        // arguments here.
        auctionType = AuctionType.values()[getArguments().getInt(AuctionType.class.getName())];
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_auctin_list, container, false);
        // Must run before mTitle, mRefresh or mLoadingView are touched below, since those fields
        // are filled by this call.
        ButterKnife.bind(this, view);
        mTitle.setTitle(auctionTypeSpecMap.get(auctionType).title);
        ListView auctionListView = mRefresh.getRefreshableView();
        auctionListView.setAdapter(mAuctionAdapter);
        auctionListView.addFooterView(footerView());
        auctionListView.setDivider(Resources.drawable(R.drawable.divider_hor_10));
        // Dividers are drawn only between auction rows, not next to the footer or any header.
        auctionListView.setFooterDividersEnabled(false);
        auctionListView.setHeaderDividersEnabled(false);
        mRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @SuppressWarnings("ConstantConditions")
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                loadAuctionList();
            }
        });
        mLoadingView.setReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadAuctionList();
            }
        });
        // A new set of three streams is started each time the view is created, and the hook
        // registered below stops them when that view is destroyed.
        final CompositeSubscription subscription = new CompositeSubscription(
                observeAuctionFinish(),
                observeAuctionUpdate(),
                observeClearAuction()
        );
        beforeOnDestroyView(new Runnable() {
            @Override
            public void run() {
                subscription.unsubscribe();
            }
        });
        loadAuctionList();
        return view;
    }

    /**
     * Both callbacks end the pull-to-refresh animation. Success also hides the loading state and
     * replaces the shown list, while failure switches the loading view to its failed state, whose
     * reload button calls this method again.
     */
    private void loadAuctionList() {
        AuctionBo.loadAuctions(auctionTypeSpecMap.get(auctionType).requestType,
                new Action1<List<Auction>>() {
                    @Override
                    public void call(List<Auction> auctions) {
                        mLoadingView.onLoadingSuccess();
                        mRefresh.onRefreshComplete();
                        showAuctions(auctions);
                    }
                },
                new Action1<ResultCode>() {
                    @Override
                    public void call(ResultCode code) {
                        mLoadingView.onLoadingFail();
                        mRefresh.onRefreshComplete();
                    }
                }).setTag(CANCEL_BEFORE_ON_DESTROY_VIEW);
        // Cancelling everything tagged with this class's tag before the views are unbound keeps
        // late callbacks from reaching views that are already released.
        beforeOnDestroyView(new Runnable() {
            @Override
            public void run() {
                SocketManager.cancelRequestByTag(CANCEL_BEFORE_ON_DESTROY_VIEW);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // super.onDestroyView runs BaseFragment's hooks first, so streams and requests are stopped
        // before these fields become null.
        ButterKnife.unbind(this);
    }

    /**
     * Clears and refills the same list rather than swapping in a new one, so the list held by the
     * update and re-sort streams remains the one on screen.
     */
    private void showAuctions(List<Auction> auctionList) {
        mAuctionAdapter.getDataList().clear();
        mAuctionAdapter.getDataList().addAll(auctionList);
        mAuctionAdapter.notifyDataSetChanged();
    }

    private View footerView() {
        return View.inflate(getActivity(), R.layout.footer_auction_list, null);
    }

    private Subscription observeAuctionUpdate() {
        final List<Auction> auctions = mAuctionAdapter.getDataList();
        // From each 50 ms window only the last pushed batch is kept. Work then moves to the main
        // thread, so contains and indexOf see the same list with no change in between. With
        // [A,B,C] shown and a batch [B',D] where B' equals B, D is dropped and index 1 becomes a
        // clone of B'.
        return AuctionUpdateReceiver.observeAuctionUpdate()
                .throttleLast(50, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<List<Auction>, Observable<Auction>>() {
                    @Override
                    public Observable<Auction> call(List<Auction> auctionsUpdated) {
                        return Observable.from(auctionsUpdated);
                    }
                })
                .filter(new Func1<Auction, Boolean>() {
                    @Override
                    public Boolean call(Auction t) {
                        return auctions.contains(t);
                    }
                }).map(new Func1<Auction, Pair<Integer, Auction>>() {
                    @Override
                    public Pair<Integer, Auction> call(Auction auction) {
                        return Pair.create(auctions.indexOf(auction), auction);
                    }
                }).subscribe(
                new Action1<Pair<Integer, Auction>>() {
                    @Override
                    public void call(Pair<Integer, Auction> integerAuctionPair) {
                        // Stores the result of clone() rather than the pushed object itself.
                        auctions.set(integerAuctionPair.first, integerAuctionPair.second.clone());
                        mAuctionAdapter.notifyDataSetChanged();
                    }
                },
                new LogError());
    }

    private Subscription observeClearAuction() {
        return ClearFinishedAuctionReceiver.clearFinishedAuctionObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Auction>>() {
                               @Override
                               public void call(List<Auction> finishedAuctions) {
                                   List<Auction> auctions = mAuctionAdapter.getDataList();
                                   // removeAll returns true only when at least one entry was
                                   // removed, so the adapter is refreshed only on an actual
                                   // change.
                                   if (auctions.removeAll(finishedAuctions)) {
                                       mAuctionAdapter.notifyDataSetChanged();
                                   }
                               }
                           },
                        new LogError());
    }

    // Re-sorts the list every two seconds so that finished auctions move to the end.
    private Subscription observeAuctionFinish() {
        final List<Auction> auctions = mAuctionAdapter.getDataList();
        // Ticks come from the computation scheduler, but sorting runs on the main thread, so it
        // never interleaves with the other handlers that edit the list.
        return Observable.interval(2, TimeUnit.SECONDS, Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // Collections.sort is stable, so auctions the comparator ranks equal keep
                        // their current relative order.
                        Collections.sort(auctions, AuctionBo.FINISHED_LAST);
                        mAuctionAdapter.notifyDataSetChanged();
                    }
                });
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void refresh() {
        // mRefresh is null before the view is bound and after unbind. The isRefreshing check stops
        // a repeated tab refresh from restarting one already in progress.
        if (mRefresh != null && !mRefresh.isRefreshing()) {
            mRefresh.setRefreshing(true);
        }
    }

    @Override
    protected boolean needStat() {
        return true;
    }

    @Override
    protected String getStatPageName() {
        // Used by BaseFragment's onResume and onPause, which report this name because needStat
        // returns true.
        return auctionTypeSpecMap.get(auctionType).statPageName;
    }

    /**
     * Holds the fixed settings for one auction type: the list title, the request type passed to
     * AuctionBo, and the statistics page name.
     */
    private static class Spec {
        public Spec(String title, AuctionRequestType requestType, String statPageName) {
            this.title = title;
            this.requestType = requestType;
            this.statPageName = statPageName;
        }

        final String title;
        final AuctionRequestType requestType;
        final String statPageName;
    }
}
