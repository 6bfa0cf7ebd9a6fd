/*
 * Shows a pull-to-refresh list of the user's auctions of one type, limited to a chosen set of
 * statuses. newInstance stores the type and statuses as strings in the arguments, and onCreate
 * turns them back into enums. onViewCreated binds the views, sets up the list, and sends the first
 * load, pull-to-refresh and the loading view's reload through dispatchLoadDataMethodAndProcess.
 * That method picks a request method and empty-list text for the type, and loadData sends the
 * request. A successful response is filtered by status into the adapter, and a failed one marks
 * the loading view as failed.
 */
package com.os.bdauction.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.os.bdauction.R;
import com.os.bdauction.context.AuctionStatus;
import com.os.bdauction.context.AuctionType;
import com.os.bdauction.context.ResultCode;
import com.os.bdauction.pojo.UserAuction;
import com.os.bdauction.utils.RequestManager;
import com.os.bdauction.utils.RequestParams;
import com.os.bdauction.utils.Resources;
import com.os.bdauction.viewholder.MyAuctionHolder;
import com.os.bdauction.viewholder.base.ViewHolderAdapter;
import com.os.bdauction.widget.LoadingView;
import com.os.soft.rad.beans.OSResponse;
import com.simpleguava.base.Function;
import com.simpleguava.base.Predicate;
import com.simpleguava.base.Supplier;
import com.simpleguava.collect.FluentIterable;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyAuctionFragment extends BaseFragment {

    @Bind(R.id.fragment_my_auction_loading_view)
    LoadingView mLoadingView;

    @Bind(R.id.fragment_my_auction_refresh)
    PullToRefreshListView mRefresh;

    @Bind(R.id.fragment_my_auction_empty_tv)
    TextView mEmptyTv;

    private List<AuctionStatus> mStates;
    private AuctionType mType;

    /**
     * The supplier creates the MyAuctionHolder instances the adapter uses with the holder_auction
     * layout.
     */
    private ViewHolderAdapter<UserAuction> mAuctionAdapter =
            new ViewHolderAdapter<UserAuction>(
                    Collections.<UserAuction>emptyList(),
                    R.layout.holder_auction,
                    new Supplier<MyAuctionHolder>() {
                        @Override
                        public MyAuctionHolder get() {
                            return new MyAuctionHolder();
                        }
                    });

    // request method and empty-list text for each auction type
    private static Map<AuctionType, Pair<String, String>> typeTupleMap = new HashMap<>();

    static {
        typeTupleMap.put(AuctionType.Rebate, Pair.create("myretbid", "目前您还没有参加竞拍"));
        typeTupleMap.put(AuctionType.Guess, Pair.create("myguess", "目前您还没有参加竞猜"));
        typeTupleMap.put(AuctionType.Treasure, Pair.create("mybid", "目前您还没有参加珍宝拍"));
    }

    /**
     * The type is stored with name() and each status with toString(), and onCreate reads both back
     * with valueOf. A status whose toString differs from its constant name would therefore fail to
     * round-trip.
     */
    public static MyAuctionFragment newInstance(@NonNull AuctionType type, @NonNull AuctionStatus[] states) {
        MyAuctionFragment fragment = new MyAuctionFragment();
        Bundle bundle = new Bundle();
        bundle.putString(AuctionType.class.getName(), type.name());
        List<String> stateList = FluentIterable.of(states)
                .transform(new Function<AuctionStatus, String>() {
                    @Override
                    public String apply(AuctionStatus status) {
                        return status.toString();
                    }
                }).toList();
        bundle.putStringArray(AuctionStatus.class.getName(), stateList.toArray(new String[stateList.size()]));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // If the arguments lack the type key, getString returns null and valueOf throws, so this
        // fragment has to be created through newInstance.
        mType = AuctionType.valueOf(bundle.getString(AuctionType.class.getName()));
        String[] states = bundle.getStringArray(AuctionStatus.class.getName());
        assert states != null;
        mStates = FluentIterable.of(states).transform(new Function<String, AuctionStatus>() {
            @Override
            public AuctionStatus apply(String s) {
                return AuctionStatus.valueOf(s);
            }
        }).toList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_my_auction, container, false);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The empty view appears whenever the adapter has no rows, including after every row has
        // been filtered out.
        mRefresh.setEmptyView(mEmptyTv);
        ListView refreshableView = mRefresh.getRefreshableView();
        refreshableView.setAdapter(mAuctionAdapter);
        // A ColorDrawable has no intrinsic height of its own, so overriding getIntrinsicHeight is
        // what makes each divider the _10 dimension tall in pixels.
        refreshableView.setDivider(new ColorDrawable(Resources.color(R.color.bg_default)) {

            @Override
            public int getIntrinsicHeight() {
                return Resources.dimenInPx(R.dimen._10);
            }
        });
        refreshableView.setFooterDividersEnabled(false);
        // Pulling to refresh and tapping reload both repeat the same request for the current type.
        mRefresh.setOnRefreshListener(refreshView -> dispatchLoadDataMethodAndProcess());

        mLoadingView.setReloadListener(v -> dispatchLoadDataMethodAndProcess());

        // mType is already set in onCreate, so the first load can start as soon as the view
        // exists.
        dispatchLoadDataMethodAndProcess();
    }

    private void showListData(List<UserAuction> list) {
        mLoadingView.onLoadingSuccess();
        mRefresh.onRefreshComplete();
        // The list is cleared before new rows are added, so each response replaces the old rows
        // instead of adding to them.
        mAuctionAdapter.getDataList().clear();
        // keep only auctions whose status belongs to this tab
        mAuctionAdapter.getDataList().addAll(FluentIterable.from(list).filter(new Predicate<UserAuction>() {
            @Override
            public boolean apply(UserAuction userAuction) {
                return mStates.contains(userAuction.getAuction().getStatus());
            }
        }).toList());
        mAuctionAdapter.notifyDataSetChanged();
    }

    private void loadData(String method) {
        // The request sends only the token parameter, and the response is parsed as a list of
        // UserAuction.
        Request request = RequestManager.newRequest(method, UserAuction.class, new RequestParams().addToken(), new Response.Listener<OSResponse<UserAuction>>() {
            @Override
            public void onResponse(OSResponse<UserAuction> response) {
                // The refresh indicator is stopped on both success and failure, so a pull never
                // stays stuck spinning.
                mRefresh.onRefreshComplete();
                if (ResultCode.isSuccess(response.getCode())) {
                    mLoadingView.onLoadingSuccess();
                    showListData(response.getList());
                } else {
                    mLoadingView.onLoadingFail();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mRefresh.onRefreshComplete();
                mLoadingView.onLoadingFail();
            }
        });

        // Passing the request's cancel to beforeOnDestroyView ties the pending request to the
        // view's lifetime.
        beforeOnDestroyView(request::cancel);
    }

    private void dispatchLoadDataMethodAndProcess() {
        // typeTupleMap has entries only for Rebate, Guess and Treasure. For any other type, get
        // returns null and reading .first throws.
        loadData(typeTupleMap.get(mType).first);
        // Setting the empty text after starting the request still works, because the response
        // arrives later through the callbacks.
        mEmptyTv.setText(typeTupleMap.get(mType).second);
    }
}
