/*
 * Wires each view of the keyboard layout into the matching field of a KeyBoardView, and clears
 * those fields again. bind looks up every id in source through the finder and casts the result to
 * the field's declared type. The quoted field name is the description the finder uses if a lookup
 * or cast fails. unbind nulls the same sixteen fields, so they must be bound before the keyboard
 * code touches them and not used after unbinding.
 */
package com.os.bdauction.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.os.bdauction.R;

/**
 * Each field is assigned directly on the target, so the fields in KeyBoardView must not be
 * private.
 */
public class KeyBoardView$$ViewBinder<T extends KeyBoardView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only carries the found view from findRequiredView
    // to castView.
    View view;
    // findRequiredView fails rather than returning null when the id is absent from source, so a
    // layout missing any of these ids stops binding at that id.
    view = finder.findRequiredView(source, R.id.keyboard_number_tv, "field 'mNumberTv'");
    target.mNumberTv = finder.castView(view, R.id.keyboard_number_tv, "field 'mNumberTv'");
    view = finder.findRequiredView(source, R.id.keyboard_backspace, "field 'mBackspaceView'");
    target.mBackspaceView = finder.castView(view, R.id.keyboard_backspace, "field 'mBackspaceView'");
    view = finder.findRequiredView(source, R.id.keyboard_left_tv, "field 'mLeftTv'");
    target.mLeftTv = finder.castView(view, R.id.keyboard_left_tv, "field 'mLeftTv'");
    view = finder.findRequiredView(source, R.id.keyboard_right_tv, "field 'mRightTv'");
    target.mRightTv = finder.castView(view, R.id.keyboard_right_tv, "field 'mRightTv'");
    // The ten digit buttons are bound to separate fields; KeyBoardView later puts them in a list
    // in the order mN0 to mN9 and uses each button's position as the digit it types.
    view = finder.findRequiredView(source, R.id.keyboard_n0, "field 'mN0'");
    target.mN0 = finder.castView(view, R.id.keyboard_n0, "field 'mN0'");
    view = finder.findRequiredView(source, R.id.keyboard_n1, "field 'mN1'");
    target.mN1 = finder.castView(view, R.id.keyboard_n1, "field 'mN1'");
    view = finder.findRequiredView(source, R.id.keyboard_n2, "field 'mN2'");
    target.mN2 = finder.castView(view, R.id.keyboard_n2, "field 'mN2'");
    view = finder.findRequiredView(source, R.id.keyboard_n3, "field 'mN3'");
    target.mN3 = finder.castView(view, R.id.keyboard_n3, "field 'mN3'");
    view = finder.findRequiredView(source, R.id.keyboard_n4, "field 'mN4'");
    target.mN4 = finder.castView(view, R.id.keyboard_n4, "field 'mN4'");
    view = finder.findRequiredView(source, R.id.keyboard_n5, "field 'mN5'");
    target.mN5 = finder.castView(view, R.id.keyboard_n5, "field 'mN5'");
    view = finder.findRequiredView(source, R.id.keyboard_n6, "field 'mN6'");
    target.mN6 = finder.castView(view, R.id.keyboard_n6, "field 'mN6'");
    view = finder.findRequiredView(source, R.id.keyboard_n7, "field 'mN7'");
    target.mN7 = finder.castView(view, R.id.keyboard_n7, "field 'mN7'");
    view = finder.findRequiredView(source, R.id.keyboard_n8, "field 'mN8'");
    target.mN8 = finder.castView(view, R.id.keyboard_n8, "field 'mN8'");
    view = finder.findRequiredView(source, R.id.keyboard_n9, "field 'mN9'");
    target.mN9 = finder.castView(view, R.id.keyboard_n9, "field 'mN9'");
    view = finder.findRequiredView(source, R.id.keyboard_cancel, "field 'mCancel'");
    target.mCancel = finder.castView(view, R.id.keyboard_cancel, "field 'mCancel'");
    view = finder.findRequiredView(source, R.id.keyboard_confirm, "field 'mConfirm'");
    target.mConfirm = finder.castView(view, R.id.keyboard_confirm, "field 'mConfirm'");
  }

  /**
   * Nulling every bound field drops the target's references to its views; the views themselves are
   * not changed.
   */
  @Override public void unbind(T target) {
    target.mNumberTv = null;
    target.mBackspaceView = null;
    target.mLeftTv = null;
    target.mRightTv = null;
    target.mN0 = null;
    target.mN1 = null;
    target.mN2 = null;
    target.mN3 = null;
    target.mN4 = null;
    target.mN5 = null;
    target.mN6 = null;
    target.mN7 = null;
    target.mN8 = null;
    target.mN9 = null;
    target.mCancel = null;
    target.mConfirm = null;
  }
}
