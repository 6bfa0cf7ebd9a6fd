/*
 * Finds the home screen's title, pull-to-refresh list and loading views by their layout ids and
 * stores each one in the matching field of the given fragment; unbind clears the same three fields
 * again.
 */
package com.os.bdauction.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.os.bdauction.R;
import com.os.bdauction.widget.LoadingView;
import com.os.bdauction.widget.TitleView;

public class HomeFragment$$ViewBinder<T extends com.os.bdauction.fragment.HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is absent, so a layout missing
    // any of these three views cannot bind.
    view = finder.findRequiredView(source, R.id.fragment_home_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.fragment_home_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.fragment_home_refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.fragment_home_refresh, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.fragment_home_loading, "field 'mLoading'");
    target.mLoading = finder.castView(view, R.id.fragment_home_loading, "field 'mLoading'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the fragment's hold on views that are being destroyed.
    target.mTitle = null;
    target.mRefresh = null;
    target.mLoading = null;
  }
}
