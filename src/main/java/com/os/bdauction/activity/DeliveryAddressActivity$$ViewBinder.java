/*
 * Binds the address ListView and the LoadingView of DeliveryAddressActivity to its fields by
 * resource id through ButterKnife's Finder, and clears both fields again on unbind.
 */
package com.os.bdauction.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.os.bdauction.R;
import com.os.bdauction.widget.LoadingView;

public class DeliveryAddressActivity$$ViewBinder<T extends DeliveryAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from the
    // source; castView then converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.at_delivery_list, "field 'mAddressListView'");
    target.mAddressListView = finder.castView(view, R.id.at_delivery_list, "field 'mAddressListView'");
    view = finder.findRequiredView(source, R.id.at_delivery_loading_view, "field 'mLoadingView'");
    target.mLoadingView = finder.castView(view, R.id.at_delivery_loading_view, "field 'mLoadingView'");
  }

  /**
   * Nulling both fields leaves the activity holding no references to the bound views.
   */
  @Override public void unbind(T target) {
    target.mAddressListView = null;
    target.mLoadingView = null;
  }
}
