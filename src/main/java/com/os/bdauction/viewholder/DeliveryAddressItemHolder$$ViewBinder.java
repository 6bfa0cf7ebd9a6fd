/*
 * Binds the checkbox and five TextViews of DeliveryAddressItemHolder by layout id and releases
 * them in unbind. ButterKnife.bind in the holder's onViewCreated reaches this binder, and that
 * call must come before refresh attaches text and listeners to these fields.
 */
package com.os.bdauction.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.os.bdauction.R;

public class DeliveryAddressItemHolder$$ViewBinder<T extends DeliveryAddressItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // mCheckBox is cast to CheckBox, so the view under this id must be one; each findRequiredView
    // here fails, naming the field, if its id is missing from source.
    view = finder.findRequiredView(source, R.id.view_delivery_item_check_box, "field 'mCheckBox'");
    target.mCheckBox = finder.castView(view, R.id.view_delivery_item_check_box, "field 'mCheckBox'");
    view = finder.findRequiredView(source, R.id.view_delivery_item_consignee_name, "field 'mConsigneeName'");
    target.mConsigneeName = finder.castView(view, R.id.view_delivery_item_consignee_name, "field 'mConsigneeName'");
    view = finder.findRequiredView(source, R.id.view_delivery_item_consignee_phone_number, "field 'mConsigneePhoneNumber'");
    target.mConsigneePhoneNumber = finder.castView(view, R.id.view_delivery_item_consignee_phone_number, "field 'mConsigneePhoneNumber'");
    view = finder.findRequiredView(source, R.id.view_delivery_item_consignee_address, "field 'mConsigneeAddress'");
    target.mConsigneeAddress = finder.castView(view, R.id.view_delivery_item_consignee_address, "field 'mConsigneeAddress'");
    // The delete and edit views are bound as plain TextViews; the holder only uses them as click
    // targets.
    view = finder.findRequiredView(source, R.id.view_delivery_item_delete_tv, "field 'mDeleteTv'");
    target.mDeleteTv = finder.castView(view, R.id.view_delivery_item_delete_tv, "field 'mDeleteTv'");
    view = finder.findRequiredView(source, R.id.view_delivery_item_edit_tv, "field 'mEditTv'");
    target.mEditTv = finder.castView(view, R.id.view_delivery_item_edit_tv, "field 'mEditTv'");
  }

  /**
   * Only the holder's references are cleared here; any listeners that refresh set stay on the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.mCheckBox = null;
    target.mConsigneeName = null;
    target.mConsigneePhoneNumber = null;
    target.mConsigneeAddress = null;
    target.mDeleteTv = null;
    target.mEditTv = null;
  }
}
