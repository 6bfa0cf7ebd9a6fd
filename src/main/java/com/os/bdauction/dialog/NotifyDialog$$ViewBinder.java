/*
 * Looks up the message text view and confirm button of a NotifyDialog by resource id and stores
 * them in its fields, then sets both fields back to null on unbind.
 */
package com.os.bdauction.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.os.bdauction.R;

public class NotifyDialog$$ViewBinder<T extends NotifyDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted field name goes
    // into that error; castView converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.dialog_notify_message, "field 'mDialogNotifyMessage'");
    target.mDialogNotifyMessage = finder.castView(view, R.id.dialog_notify_message, "field 'mDialogNotifyMessage'");
    view = finder.findRequiredView(source, R.id.dialog_notify_confirm_btn, "field 'mDialogNotifyConfirmBtn'");
    target.mDialogNotifyConfirmBtn = finder.castView(view, R.id.dialog_notify_confirm_btn, "field 'mDialogNotifyConfirmBtn'");
  }

  @Override
  public void unbind(T target) {
    target.mDialogNotifyMessage = null;
    target.mDialogNotifyConfirmBtn = null;
  }
}
