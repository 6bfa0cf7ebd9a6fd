/*
 * Butter Knife binder for CommonListViewActivity. bind looks up four views by id in source and
 * stores each, cast to its field type, on the activity, and unbind sets those same fields back to
 * null.
 */
package com.os.bdauction.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.os.bdauction.R;
import com.os.bdauction.widget.LoadingView;
import com.os.bdauction.widget.TitleView;

public class CommonListViewActivity$$ViewBinder<T extends com.os.bdauction.activity.CommonListViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name in its message when the id is absent, so a
    // layout missing any of these ids stops binding instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.cash_line_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.cash_line_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.comm_refreshListView, "field 'mPullToRefreshListView'");
    target.mPullToRefreshListView = finder.castView(view, R.id.comm_refreshListView, "field 'mPullToRefreshListView'");
    view = finder.findRequiredView(source, R.id.comm_loading, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.comm_loading, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.comm_listView_empty, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.comm_listView_empty, "field 'emptyView'");
  }

  @Override
  public void unbind(T target) {
    // After unbind these fields are null, so code that runs later must not touch them.
    target.titleView = null;
    target.mPullToRefreshListView = null;
    target.loadingView = null;
    target.emptyView = null;
  }
}
