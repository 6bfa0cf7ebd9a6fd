/*
 * Connects BankListActivity's layout to its four fields. bind finds each view by id in the source
 * and fails with an error naming the field if one is absent. It then casts the view to the field's
 * type and stores it on the target. No click listeners are attached here, and unbind only nulls
 * the fields.
 */
package com.os.bdauction.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.os.bdauction.R;
import com.os.bdauction.widget.Sidebar;

public class BankListActivity$$ViewBinder<T extends BankListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bank_search, "field 'mSearchView'");
    target.mSearchView = finder.castView(view, R.id.bank_search, "field 'mSearchView'");
    view = finder.findRequiredView(source, R.id.bank_list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.bank_list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.bank_sidebar, "field 'mSideBar'");
    target.mSideBar = finder.castView(view, R.id.bank_sidebar, "field 'mSideBar'");
    view = finder.findRequiredView(source, R.id.bank_search_empty, "field 'mSearchEmpty'");
    target.mSearchEmpty = finder.castView(view, R.id.bank_search_empty, "field 'mSearchEmpty'");
  }

  @Override public void unbind(T target) {
    target.mSearchView = null;
    target.mListView = null;
    target.mSideBar = null;
    target.mSearchEmpty = null;
  }
}
