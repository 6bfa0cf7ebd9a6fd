/*
 * Binds the real-name authentication layout's two text fields and agree button into the activity's
 * fields, and sends clicks on the button through a debouncing listener to onRealNameAuthClick.
 * unbind clears the same three fields.
 */
package com.os.bdauction.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.os.bdauction.R;

public class RealNameAuthenticationActivity$$ViewBinder<T extends RealNameAuthenticationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field (and, for the button, the method) in the error raised
    // when a required view is missing from the layout.
    view = finder.findRequiredView(source, R.id.real_name_auth_name_et, "field 'mNameEt'");
    target.mNameEt = finder.castView(view, R.id.real_name_auth_name_et, "field 'mNameEt'");
    view = finder.findRequiredView(source, R.id.real_name_auth_id_et, "field 'mIdEt'");
    target.mIdEt = finder.castView(view, R.id.real_name_auth_id_et, "field 'mIdEt'");
    view = finder.findRequiredView(source, R.id.real_name_auth_agree_btn, "field 'mAgreeBtn' and method 'onRealNameAuthClick'");
    target.mAgreeBtn = finder.castView(view, R.id.real_name_auth_agree_btn, "field 'mAgreeBtn'");
    // The debouncing listener drops rapid repeat clicks, so one tap does not send two
    // authentication requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRealNameAuthClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mNameEt = null;
    target.mIdEt = null;
    target.mAgreeBtn = null;
  }
}
