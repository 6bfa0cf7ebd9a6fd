/*
 * Fills AddressHolder's name, phone and address TextViews from view ids through ButterKnife, and
 * sets them back to null in unbind. The ids and field names mirror the holder's @Bind annotations.
 */
package com.os.bdauction.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.os.bdauction.R;

public class AddressHolder$$ViewBinder<T extends com.os.bdauction.viewholder.AddressHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if the layout lacks the id, and the message names the field.
    view = finder.findRequiredView(source, R.id.holder_address_item_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.holder_address_item_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.holder_address_phone_number, "field 'mPhoneNumber'");
    target.mPhoneNumber = finder.castView(view, R.id.holder_address_phone_number, "field 'mPhoneNumber'");
    view = finder.findRequiredView(source, R.id.holder_address_address, "field 'mAddress'");
    target.mAddress = finder.castView(view, R.id.holder_address_address, "field 'mAddress'");
  }

  @Override public void unbind(T target) {
    target.mName = null;
    target.mPhoneNumber = null;
    target.mAddress = null;
  }
}
