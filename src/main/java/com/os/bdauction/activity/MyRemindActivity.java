/*
 * Lists the Auction carried by each UserAuction that UserAuctionBo.loadMyConcerns returns, using
 * IndexAuctionHolder rows in a pull-to-refresh list. onCreate resets the RemindBo balance, binds
 * and styles the list, and starts a first load. Pull-to-refresh and the loading view's reload
 * action call loadData again. Each load replaces all adapter rows on success or shows the failure
 * state on error, and it registers its own cancellation through beforeOnDestroy.
 */
package com.os.bdauction.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.os.bdauction.R;
import com.os.bdauction.bo.RemindBo;
import com.os.bdauction.bo.UserAuctionBo;
import com.os.bdauction.pojo.Auction;
import com.os.bdauction.pojo.UserAuction;
import com.os.bdauction.utils.Resources;
import com.os.bdauction.viewholder.IndexAuctionHolder;
import com.os.bdauction.viewholder.base.ViewHolderAdapter;
import com.os.bdauction.widget.LoadingView;
import com.simpleguava.collect.FluentIterable;

import java.util.Collections;
import java.util.List;

public class MyRemindActivity extends BaseActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, MyRemindActivity.class);
        context.startActivity(starter);
    }

    @Bind(R.id.at_my_remind_refresh) PullToRefreshListView mRefresh;
    @Bind(R.id.at_my_remind_loading) LoadingView mLoading;
    @Bind(R.id.at_my_remind_empty) TextView mEmptyView;

    private ViewHolderAdapter<Auction> mAdapter = new ViewHolderAdapter<>(
            Collections.<Auction>emptyList(), R.layout.holder_auction, IndexAuctionHolder::new);

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every creation of this screen, before the layout is set.
        RemindBo.resetRemindBalance();
        setContentView(R.layout.activity_remind);
        ButterKnife.bind(this);
        ListView listView = mRefresh.getRefreshableView();
        listView.setAdapter(mAdapter);
        // The override gives the divider a height, since a plain ColorDrawable has none. Each gap
        // is R.dimen._10 pixels filled with the default background colour.
        listView.setDivider(new ColorDrawable(Resources.color(R.color.bg_default)) {
            @Override public int getIntrinsicHeight() {
                return Resources.dimenInPx(R.dimen._10);
            }
        });
        // With header and footer dividers off, the gaps appear only between auction rows.
        listView.setHeaderDividersEnabled(false);
        listView.setFooterDividersEnabled(false);
        mRefresh.setEmptyView(mEmptyView);
        mLoading.setReloadListener(view -> loadData());
        mRefresh.setOnRefreshListener(refreshView -> loadData());
        loadData();
    }

    @Override protected void onResume() {
        super.onResume();
        // Puts the list into its refreshing state on every resume, not only on the first one.
        mRefresh.setRefreshing(true);
    }

    private void loadData() {
        Request request = UserAuctionBo.loadMyConcerns(userAuctions -> {
            // Keeps the UserAuction order and takes the auction out of each record.
            List<Auction> auctions = FluentIterable.from(userAuctions)
                    .transform(UserAuction::getAuction)
                    .toList();
            mAdapter.clearAndAddAll(auctions);
            // Invalidated rather than changed, so the ListView treats the rows as a fully replaced
            // data set.
            mAdapter.notifyDataSetInvalidated();
            mRefresh.onRefreshComplete();
            mLoading.onLoadingSuccess();
        }, resultCode -> {
            mRefresh.onRefreshComplete();
            mLoading.onLoadingFail();
        });
        // Every loadData call registers one more cancel action, each bound to the request that
        // call created.
        beforeOnDestroy(request::cancel);
    }

}
