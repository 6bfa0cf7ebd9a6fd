/*
 * Binds the nickname screen's views: bind finds the edit text and the save button in the source,
 * stores the edit text on the target and sends save clicks to its handler; unbind clears the
 * stored field.
 */
package com.os.bdauction.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.os.bdauction.R;

public class ModifyNickNameActivity$$ViewBinder<T extends ModifyNickNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.at_edit_nick_name_et, "field 'mEt'");
    target.mEt = finder.castView(view, R.id.at_edit_nick_name_et, "field 'mEt'");
    view = finder.findRequiredView(source, R.id.at_edit_nick_name_save_btn, "method 'onSaveNickClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSaveNickClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mEt = null;
  }
}
