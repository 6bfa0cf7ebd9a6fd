/*
 * Binds TabActivity's tab bar: bind looks up the required view by id, casts it into mTab and fails
 * when it is absent, and unbind clears the field.
 */
package com.os.bdauction.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.os.bdauction.R;

public class TabActivity$$ViewBinder<T extends TabActivity> implements ButterKnife.ViewBinder<T>
{
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source)
  {
    View view;
    view = finder.findRequiredView(source, R.id.at_tab_tabBar, "field 'mTab'");
    target.mTab = finder.castView(view, R.id.at_tab_tabBar, "field 'mTab'");
  }

  @Override public void unbind(T target)
  {
    target.mTab = null;
  }
}
