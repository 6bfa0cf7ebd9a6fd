/*
 * Looks up the six child views of a DeliveryAddressView by resource id: three texts, the info
 * container, the empty panel and the arrow. It casts each to its declared type and stores it in
 * the target's package-visible field; unbind clears them. A missing id or a view of the wrong type
 * stops binding with an error naming the field.
 */
package com.os.bdauction.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.os.bdauction.R;

public class DeliveryAddressView$$ViewBinder<T extends com.os.bdauction.widget.DeliveryAddressView> implements ButterKnife.ViewBinder<T> {
  /**
   * The two containers are cast to RelativeLayout, so the layout must declare them as that type or
   * a subclass of it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.view_address_name, "field 'mName'");
    target.mName = (TextView) finder.castView(view, R.id.view_address_name, "field 'mName'");
    view = (View) finder.findRequiredView(source, R.id.view_address_phone_number, "field 'mPhoneNumber'");
    target.mPhoneNumber = (TextView) finder.castView(view, R.id.view_address_phone_number, "field 'mPhoneNumber'");
    view = (View) finder.findRequiredView(source, R.id.view_address_address, "field 'mAddress'");
    target.mAddress = (TextView) finder.castView(view, R.id.view_address_address, "field 'mAddress'");
    view = (View) finder.findRequiredView(source, R.id.view_address_info_container, "field 'mAddressInfoContainer'");
    target.mAddressInfoContainer = (RelativeLayout) finder.castView(view, R.id.view_address_info_container, "field 'mAddressInfoContainer'");
    view = (View) finder.findRequiredView(source, R.id.view_address_empty, "field 'mEmpty'");
    target.mEmpty = (RelativeLayout) finder.castView(view, R.id.view_address_empty, "field 'mEmpty'");
    view = (View) finder.findRequiredView(source, R.id.view_address_arrow, "field 'mAddressArrow'");
    target.mAddressArrow = (ImageView) finder.castView(view, R.id.view_address_arrow, "field 'mAddressArrow'");
  }

  /**
   * After unbind, setAddress and the listener setters would hit null fields until the view is
   * bound again.
   */
  @Override public void unbind(T target) {
    target.mName = null;
    target.mPhoneNumber = null;
    target.mAddress = null;
    target.mAddressInfoContainer = null;
    target.mEmpty = null;
    target.mAddressArrow = null;
  }
}
