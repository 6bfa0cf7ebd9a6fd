/*
 * Binds the address ListView and the LoadingView of a PickAddressActivity from the source by id,
 * and fails if either view is missing. The explicit type arguments on castView set the types the
 * views are cast to. unbind clears both references.
 */
package com.os.bdauction.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.os.bdauction.R;
import com.os.bdauction.widget.LoadingView;

public class PickAddressActivity$$ViewBinder<T extends PickAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.at_pick_address_list, "field 'mAddressList'");
    target.mAddressList = finder.<ListView>castView(view, R.id.at_pick_address_list, "field 'mAddressList'");
    view = finder.findRequiredView(source, R.id.at_pick_address_loading_view, "field 'mLoadingView'");
    target.mLoadingView = finder.<LoadingView>castView(view, R.id.at_pick_address_loading_view, "field 'mLoadingView'");
  }

  @Override public void unbind(T target) {
    target.mAddressList = null;
    target.mLoadingView = null;
  }
}
