/*
 * Attaches the delivery-address editing screen's views to the activity's fields and connects its
 * save button, then clears those fields when unbinding. bind finds each view by id in the given
 * source, casts it to the type of the matching field and assigns it. The quoted text passed with
 * each lookup names the field or method involved, and findRequiredView uses it when a required
 * view cannot be found. bind must run before the activity touches any of these fields, and unbind
 * nulls the same eight fields afterwards.
 */
package com.os.bdauction.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.os.bdauction.R;

public class EditDeliveryAddressActivity$$ViewBinder<T extends com.os.bdauction.activity.EditDeliveryAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.at_edit_delivery_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.at_edit_delivery_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.at_edit_delivery_consignee_name, "field 'mConsigneeName'");
    target.mConsigneeName = finder.castView(view, R.id.at_edit_delivery_consignee_name, "field 'mConsigneeName'");
    view = finder.findRequiredView(source, R.id.at_edit_delivery_phone_number, "field 'mPhoneNumber'");
    target.mPhoneNumber = finder.castView(view, R.id.at_edit_delivery_phone_number, "field 'mPhoneNumber'");
    view = finder.findRequiredView(source, R.id.at_edit_delivery_area, "field 'mArea'");
    target.mArea = finder.castView(view, R.id.at_edit_delivery_area, "field 'mArea'");
    view = finder.findRequiredView(source, R.id.at_edit_delivery_detail_address, "field 'mDetailAddress'");
    target.mDetailAddress = finder.castView(view, R.id.at_edit_delivery_detail_address, "field 'mDetailAddress'");
    view = finder.findRequiredView(source, R.id.at_edit_delivery_postcode, "field 'mPostcode'");
    target.mPostcode = finder.castView(view, R.id.at_edit_delivery_postcode, "field 'mPostcode'");
    view = finder.findRequiredView(source, R.id.at_edit_delivery_set_default, "field 'mSetDefault'");
    target.mSetDefault = finder.castView(view, R.id.at_edit_delivery_set_default, "field 'mSetDefault'");
    // The save button's lookup text names both the field and the click method, because this one
    // view supplies the field and also receives the click handler.
    view = finder.findRequiredView(source, R.id.at_edit_delivery_save_btn, "field 'mSaveBtn' and method 'onSaveClick'");
    target.mSaveBtn = finder.castView(view, R.id.at_edit_delivery_save_btn, "field 'mSaveBtn'");
    // A debouncing listener ignores repeated taps until it re-arms, so a quick double tap reaches
    // onSaveClick once instead of starting two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // These are the same eight fields that bind assigned. The click listener set on the save
    // button is not removed here.
    target.mTitle = null;
    target.mConsigneeName = null;
    target.mPhoneNumber = null;
    target.mArea = null;
    target.mDetailAddress = null;
    target.mPostcode = null;
    target.mSetDefault = null;
    target.mSaveBtn = null;
  }
}
