/*
 * Shows the orders returned by OrderBo.getMyOrders in a pull-to-refresh list backed by a
 * ViewHolderAdapter of OrderHolder rows. onCreate binds the views and routes both the pull gesture
 * and the loading view's reload action to loadData, and onStart calls loadData each time the
 * activity becomes visible. A successful load marks loading as done, ends the refresh animation
 * and replaces the adapter's rows. A failed load shows the loading view's failure state. onDestroy
 * cancels the request held in mLoadOrderRequest.
 */
package com.os.bdauction.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.os.bdauction.R;
import com.os.bdauction.bo.OrderBo;
import com.os.bdauction.pojo.Order;
import com.os.bdauction.utils.Resources;
import com.os.bdauction.viewholder.OrderHolder;
import com.os.bdauction.viewholder.base.ViewHolderAdapter;
import com.os.bdauction.widget.LoadingView;

import java.util.Collections;
import java.util.List;

public class MyOrderActivity extends BaseActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, MyOrderActivity.class);
        context.startActivity(starter);
    }

    @Bind(R.id.at_my_order_refresh) PullToRefreshListView mRefresh;
    @Bind(R.id.at_my_order_loading) LoadingView mLoading;
    @Bind(R.id.at_my_order_empty) View mEmptyView;

    private ViewHolderAdapter<Order> mOrderAdapter = new ViewHolderAdapter<>(
            Collections.<Order>emptyList(), R.layout.holder_order, OrderHolder::new);
    /**
     * Overwritten by every loadData call, so it refers to the latest request only.
     */
    private Request mLoadOrderRequest;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        // Registered before any data arrives, so the list shows mEmptyView whenever the adapter
        // has no rows.
        mRefresh.setEmptyView(mEmptyView);
        final ListView listView = mRefresh.getRefreshableView();
        listView.setAdapter(mOrderAdapter);
        // A ColorDrawable has no intrinsic height of its own. Overriding getIntrinsicHeight makes
        // each divider a gap of R.dimen._10 pixels in the default background colour.
        listView.setDivider(new ColorDrawable(Resources.color(R.color.bg_default)) {
            @Override public int getIntrinsicHeight() {
                return Resources.dimenInPx(R.dimen._10);
            }
        });
        listView.setFooterDividersEnabled(false);
        mRefresh.setOnRefreshListener(refreshView -> loadData());
        mLoading.setReloadListener(view -> loadData());
    }

    @Override protected void onStart() {
        super.onStart();
        // Runs on every start, so returning to this screen from another one reloads the orders.
        loadData();
    }

    @Override protected void onDestroy() {
        if (mLoadOrderRequest != null) {
            mLoadOrderRequest.cancel();
        }
        super.onDestroy();
    }

    private void loadData() {
        // Both callbacks call onRefreshComplete, so the pull indicator stops whether the request
        // succeeds or fails.
        mLoadOrderRequest = OrderBo.getMyOrders(orders -> {
            mLoading.onLoadingSuccess();
            mRefresh.onRefreshComplete();
            showOrders(orders);
        }, resultCode -> {
            mLoading.onLoadingFail();
            mRefresh.onRefreshComplete();
        });
    }

    private void showOrders(List<Order> orderList) {
        // Refills the adapter's own list in place instead of handing it a new list, then notifies
        // the ListView so it redraws.
        mOrderAdapter.getDataList().clear();
        mOrderAdapter.getDataList().addAll(orderList);
        mOrderAdapter.notifyDataSetChanged();
    }

}
