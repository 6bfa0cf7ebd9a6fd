/*
 * Shows a list of coupons filtered to one CouponUseType. The type arrives in the argument bundle
 * written by newInstance and is restored in onCreate. onViewCreated binds the views, installs an
 * empty adapter and starts the first load. Later loads come from pull-to-refresh or the loading
 * view's reload click. Each load either replaces the adapter's rows with the filtered result or
 * toasts the failure reason, and registers a cancel action through beforeOnDestroyView.
 */
package com.os.bdauction.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.os.bdauction.R;
import com.os.bdauction.bo.CouponBo;
import com.os.bdauction.context.CouponUseType;
import com.os.bdauction.context.ResultCode;
import com.os.bdauction.pojo.UserCoupon;
import com.os.bdauction.utils.Resources;
import com.os.bdauction.utils.SmartScale;
import com.os.bdauction.utils.Toasts;
import com.os.bdauction.viewholder.MyCouponItemHolder;
import com.os.bdauction.viewholder.base.ViewHolderAdapter;
import com.os.bdauction.widget.LoadingView;
import com.simpleguava.base.Supplier;

import java.util.Collections;
import java.util.List;

import rx.functions.Action1;

public class MyCouponFragment extends BaseFragment {
    private CouponUseType couponType;

    public static MyCouponFragment newInstance(CouponUseType useType) {
        Bundle args = new Bundle();
        // Stores the ordinal under the enum's class name, and onCreate reads it back with the same
        // key, so reordering the enum constants changes which type a saved fragment restores to.
        args.putInt(CouponUseType.class.getName(), useType.ordinal());

        MyCouponFragment fragment = new MyCouponFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the bundle set by newInstance, because a fragment constructed directly has
        // null arguments here.
        int useTypeOrdinal = getArguments().getInt(CouponUseType.class.getName());
        couponType = CouponUseType.values()[useTypeOrdinal];
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.common_fragment_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first because the lines below dereference emptyView,
        // mPullToRefreshListView and loadingView, which stay null until bind fills them.
        ButterKnife.bind(this,view);
        emptyView.setText("没有相关数据");
        mPullToRefreshListView.setEmptyView(emptyView);
        ListView listView = mPullToRefreshListView.getRefreshableView();

        listView.setHeaderDividersEnabled(true);
        listView.setFooterDividersEnabled(false);
        listView.setPadding(SmartScale.len(20), 0, SmartScale.len(20), 0);
        // Starts empty, and loadData fills it later through clearAndAddAll; the supplier returns a
        // fresh MyCouponItemHolder on each get call.
        mAuctionAdapter = new ViewHolderAdapter<>(Collections.<UserCoupon>emptyList(), R.layout.holder_my_coupon_item, new Supplier<MyCouponItemHolder>() {
            public MyCouponItemHolder get() {
                return new MyCouponItemHolder();
            }
        });
        listView.setAdapter(mAuctionAdapter);
        listView.setDivider(new ColorDrawable(Resources.color(R.color.bg_default)));
        listView.setDividerHeight(SmartScale.len(20));

        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                loadData();
            }
        });

        loadingView.setReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });

        loadData();
    }

    /**
     * Each call issues a new request, and both callbacks end the pull-to-refresh spinner, but only
     * success also marks the loading view as done.
     */
    private void loadData() {
        Request request = CouponBo.loadMyCoupon(new Action1<List<UserCoupon>>() {
            @Override
            public void call(List<UserCoupon> newList) {
                loadingView.onLoadingSuccess();
                mPullToRefreshListView.onRefreshComplete();
                // Coupons of other use types returned by the same request are dropped before the
                // adapter's old rows are replaced.
                mAuctionAdapter.clearAndAddAll(CouponBo.filterCouponByUseType(newList, couponType));
                mAuctionAdapter.notifyDataSetChanged();
            }
        }, new Action1<ResultCode>() {
            @Override
            public void call(ResultCode rc) {
                mPullToRefreshListView.onRefreshComplete();
                Toasts.show(getActivity(), rc.reason);
            }
        });

        // Each call hands its own cancel runnable to beforeOnDestroyView, so refresh requests as
        // well as the first one can be cancelled when that hook runs.
        beforeOnDestroyView(new Runnable() {
            @Override
            public void run() {
                request.cancel();
            }
        });
    }

    private ViewHolderAdapter<UserCoupon> mAuctionAdapter = null;

    @Bind(R.id.comm_refreshListView)
    PullToRefreshListView mPullToRefreshListView;

    @Bind(R.id.comm_loading)
    LoadingView loadingView;

    @Bind(R.id.comm_listView_empty)
    TextView emptyView;
}
