/*
 * Looks up the three views that MyCouponFragment's layout must contain by id, casts them to the
 * fragment's field types and stores them on the fragment, while unbind clears those same fields so
 * the fragment stops holding the views.
 */
package com.os.bdauction.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.os.bdauction.R;
import com.os.bdauction.widget.LoadingView;

public class MyCouponFragment$$ViewBinder<T extends MyCouponFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent, so a
    // layout lacking any of these ids cannot be bound.
    view = finder.findRequiredView(source, R.id.comm_refreshListView, "field 'mPullToRefreshListView'");
    target.mPullToRefreshListView = finder.castView(view, R.id.comm_refreshListView, "field 'mPullToRefreshListView'");
    view = finder.findRequiredView(source, R.id.comm_loading, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.comm_loading, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.comm_listView_empty, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.comm_listView_empty, "field 'emptyView'");
  }

  @Override public void unbind(T target) {
    target.mPullToRefreshListView = null;
    target.loadingView = null;
    target.emptyView = null;
  }
}
