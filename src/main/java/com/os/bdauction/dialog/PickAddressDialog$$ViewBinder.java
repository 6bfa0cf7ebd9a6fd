/*
 * Binds PickAddressDialog's five view fields: bind finds each view by id in the given source and
 * casts it into the dialog's field, and unbind clears the same fields.
 */
package com.os.bdauction.dialog;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.os.bdauction.R;

public class PickAddressDialog$$ViewBinder<T extends PickAddressDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required; the quoted field name tells which binding failed when an id is
   * absent from source. Fields are assigned directly, so they must stay non-private.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_address_cancel, "field 'mCancel'");
    target.mCancel = finder.castView(view, R.id.dialog_address_cancel, "field 'mCancel'");
    view = finder.findRequiredView(source, R.id.dialog_address_confirm, "field 'mConfirm'");
    target.mConfirm = finder.castView(view, R.id.dialog_address_confirm, "field 'mConfirm'");
    view = finder.findRequiredView(source, R.id.dialog_address_province_picker, "field 'mProvincePicker'");
    target.mProvincePicker = finder.castView(view, R.id.dialog_address_province_picker, "field 'mProvincePicker'");
    view = finder.findRequiredView(source, R.id.dialog_address_city_picker, "field 'mCityPicker'");
    target.mCityPicker = finder.castView(view, R.id.dialog_address_city_picker, "field 'mCityPicker'");
    view = finder.findRequiredView(source, R.id.dialog_address_region_picker, "field 'mRegionPicker'");
    target.mRegionPicker = finder.castView(view, R.id.dialog_address_region_picker, "field 'mRegionPicker'");
  }

  /**
   * Drops all five view references so the dialog no longer holds the old layout's views.
   */
  @Override public void unbind(T target) {
    target.mCancel = null;
    target.mConfirm = null;
    target.mProvincePicker = null;
    target.mCityPicker = null;
    target.mRegionPicker = null;
  }
}
