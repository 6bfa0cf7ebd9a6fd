/*
 * Base activity that loads one list from the network into a pull-to-refresh list. onCreate
 * inflates the layout, binds views, attaches the subclass adapter, sets the empty view and title,
 * then starts the first load. Pull-down and the loading view's reload both call loadData, which
 * sends a token-bearing request built from the subclass's method name and parse class. A response
 * with a success code replaces the list through populate. An error shows a toast, and onDestroy
 * cancels the stored request before the views are unbound.
 */
package com.os.bdauction.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.os.bdauction.R;
import com.os.bdauction.context.ResultCode;
import com.os.bdauction.utils.RequestManager;
import com.os.bdauction.utils.RequestParams;
import com.os.bdauction.utils.Toasts;
import com.os.bdauction.viewholder.base.ViewHolderAdapter;
import com.os.bdauction.widget.LoadingView;
import com.os.bdauction.widget.TitleView;
import com.simpleguava.base.Preconditions;

import java.util.List;

/**
 * 具有PullToRefreshListView控件的活动父类
 */
public abstract class CommonListViewActivity<T> extends BaseActivity {

    @Bind(R.id.cash_line_title)
    protected TitleView titleView;

    @Bind(R.id.comm_refreshListView)
    PullToRefreshListView mPullToRefreshListView;

    @Bind(R.id.comm_loading)
    LoadingView loadingView;

    @Bind(R.id.comm_listView_empty)
    TextView emptyView;

    /**
     * 活动和请求的名字
     */
    protected abstract void setTitle();

    /**
     * 请求方法的方法名
     */
    protected abstract String getRequestMethod();

    /**
     * Json转换类对象
     */
    protected abstract Class<T> getJsonParseClass();

    /**
     * 创建ListView的适配器对象
     */
    protected abstract ViewHolderAdapter<T> createAdapter();

    protected Request              mRequest;

    protected ViewHolderAdapter<T> mCommonAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_listview);
        // Must follow setContentView because the views are found in the inflated layout.
        ButterKnife.bind(this);
        // Fails at once if the subclass returns null, rather than attaching a null adapter below.
        mCommonAdapter = Preconditions.checkNotNull(createAdapter(),"createAdapter 应该返回非空对象");

        ListView listView = mPullToRefreshListView.getRefreshableView();
        listView.setAdapter(mCommonAdapter);
        //设置空菜单
        emptyView.setText("暂无记录");
        // With the adapter empty, the list shows this text instead of rows.
        mPullToRefreshListView.setEmptyView(emptyView);
        //设置去掉分割线
        listView.setDivider(null);

        // Runs after binding, so subclasses can use titleView here.
        setTitle();

        mPullToRefreshListView.setOnRefreshListener(view -> loadData());

        loadingView.setReloadListener(v -> loadData());

        loadData();
    }

    /**
     * The subclass getters are read on every load. A null from either throws before any request is
     * sent.
     */
    private void loadData(){
        requestData(
                Preconditions.checkNotNull(getJsonParseClass(),"JSONParseClass == null"),
                Preconditions.checkNotNull(getRequestMethod(), "RequestMethod == null")
        );
    }

    @Override
    protected void onDestroy() {
        // Volley's cancel stops delivery of a pending response, so no callback reaches views that
        // unbind has just cleared.
        if (mRequest != null) {
            mRequest.cancel();
        }
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /**
     * 填充ListView的数据，默认方法，可以自定义重写
     */
    protected void populate(List<T> list) {
        // Clearing first keeps a refresh from appending duplicate rows. The notify call makes the
        // list redraw.
        mCommonAdapter.clearAndAddAll(list);
        mCommonAdapter.notifyDataSetChanged();

    }

    /**
     * 请求网络接口
     */
    private void requestData(Class<T> clazz, String method) {

        // mRequest keeps the latest request so onDestroy can cancel it.
        mRequest = RequestManager.newRequest(method, clazz, new RequestParams()
                .addToken(), response -> {
            // The loading view is marked successful for any response, even one whose code fails
            // the check below. Such a response leaves the current list as it was.
            loadingView.onLoadingSuccess();
            mPullToRefreshListView.onRefreshComplete();
            if (ResultCode.isSuccess(response.getCode())) {
                populate(response.getList());
            }
        }, error -> {
            Toasts.show(getContext(), "网络不畅，请重试");
            // A first load that fails offers the loading view's reload; a later one keeps the list.
            if (!loadingView.isLoadingSuccess()) loadingView.onLoadingFail();
            // The refresh indicator is stopped on both the response and error paths, so a pull
            // never stays spinning.
            mPullToRefreshListView.onRefreshComplete();
        });
    }

}
