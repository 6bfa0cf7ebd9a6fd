/*
 * Looks up the three views MyOrderActivity needs in the given source and stores them in its
 * fields; unbind sets those same fields back to null.
 */
package com.os.bdauction.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.os.bdauction.R;
import com.os.bdauction.widget.LoadingView;

public class MyOrderActivity$$ViewBinder<T extends com.os.bdauction.activity.MyOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports the quoted field description if the id is absent, and castView then
    // checks that the found view is a PullToRefreshListView before assigning it.
    view = finder.findRequiredView(source, R.id.at_my_order_refresh, "field 'mRefresh'");
    target.mRefresh = finder.<PullToRefreshListView>castView(view, R.id.at_my_order_refresh, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.at_my_order_loading, "field 'mLoading'");
    target.mLoading = finder.<LoadingView>castView(view, R.id.at_my_order_loading, "field 'mLoading'");
    view = finder.findRequiredView(source, R.id.at_my_order_empty, "field 'mEmptyView'");
    // mEmptyView is declared as a plain View, so the found view is stored without a cast.
    target.mEmptyView = view;
  }

  @Override public void unbind(T target) {
    target.mRefresh = null;
    target.mLoading = null;
    target.mEmptyView = null;
  }
}
