/*
 * Copies the confirm dialog's content text and two buttons into the target's package-private
 * fields on bind, and clears them on unbind. Each view is looked up by id and cast to its field's
 * declared type.
 */
package com.os.bdauction.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.os.bdauction.R;

/**
 * A {@link ButterKnife.ViewBinder view binder} which adds findViewById boilerplate to access views
 * in {@link ConfirmDialog}.
 */
public class ConfirmDialog$$ViewBinder<T extends ConfirmDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name in its message if the id is absent, so a
    // layout missing a view fails at bind time rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.dialog_configurable_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.dialog_configurable_content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.dialog_configurable_negative_btn, "field 'mNegativeBtn'");
    target.mNegativeBtn = finder.castView(view, R.id.dialog_configurable_negative_btn, "field 'mNegativeBtn'");
    view = finder.findRequiredView(source, R.id.dialog_configurable_positive_btn, "field 'mPositiveBtn'");
    target.mPositiveBtn = finder.castView(view, R.id.dialog_configurable_positive_btn, "field 'mPositiveBtn'");
  }

  @Override public void unbind(T target) {
    // After unbind the fields are null, and the target must be bound again before its views are
    // touched.
    target.mContent = null;
    target.mNegativeBtn = null;
    target.mPositiveBtn = null;
  }
}
