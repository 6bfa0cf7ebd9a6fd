/*
 * Binds the two buttons of a GuessButton to its fields by view id and casts each to Button. On
 * unbind it clears both fields.
 */
package com.os.bdauction.widget;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.os.bdauction.R;

public class GuessButton$$ViewBinder<T extends com.os.bdauction.widget.GuessButton> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is not found, so a
    // layout without either button fails at bind time.
    view = finder.findRequiredView(source, R.id.view_guess_btn_left_btn, "field 'mLeftBtn'");
    target.mLeftBtn = finder.castView(view, R.id.view_guess_btn_left_btn, "field 'mLeftBtn'");
    view = finder.findRequiredView(source, R.id.view_guess_btn_right_btn, "field 'mRightBtn'");
    target.mRightBtn = finder.castView(view, R.id.view_guess_btn_right_btn, "field 'mRightBtn'");
  }

  @Override public void unbind(T target) {
    target.mLeftBtn = null;
    target.mRightBtn = null;
  }
}
