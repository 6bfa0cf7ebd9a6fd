/*
 * Looks up the refresh list, loading view and empty view of MyRemindActivity in the given source
 * and assigns them to its fields; unbind sets all three back to null.
 */
package com.os.bdauction.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.os.bdauction.R;
import com.os.bdauction.widget.LoadingView;

public class MyRemindActivity$$ViewBinder<T extends com.os.bdauction.activity.MyRemindActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports the quoted field name if the id is missing, and castView checks the
    // view's type before it is assigned.
    view = finder.findRequiredView(source, R.id.at_my_remind_refresh, "field 'mRefresh'");
    target.mRefresh = finder.<PullToRefreshListView>castView(view, R.id.at_my_remind_refresh, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.at_my_remind_loading, "field 'mLoading'");
    target.mLoading = finder.<LoadingView>castView(view, R.id.at_my_remind_loading, "field 'mLoading'");
    view = finder.findRequiredView(source, R.id.at_my_remind_empty, "field 'mEmptyView'");
    // Here the empty view is cast to TextView, because MyRemindActivity declares mEmptyView with
    // that type.
    target.mEmptyView = finder.<TextView>castView(view, R.id.at_my_remind_empty, "field 'mEmptyView'");
  }

  @Override public void unbind(T target) {
    target.mRefresh = null;
    target.mLoading = null;
    target.mEmptyView = null;
  }
}
