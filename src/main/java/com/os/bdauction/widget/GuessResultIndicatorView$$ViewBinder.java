/*
 * Binds the guessed-number TextView and the indicator-image container of a
 * GuessResultIndicatorView by view id and casts each to its field type. On unbind it nulls both
 * fields.
 */
package com.os.bdauction.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.os.bdauction.R;

public class GuessResultIndicatorView$$ViewBinder<T extends com.os.bdauction.widget.GuessResultIndicatorView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_guess_indicator_guessed_tv, "field 'mGuessedTv'");
    target.mGuessedTv = finder.castView(view, R.id.view_guess_indicator_guessed_tv, "field 'mGuessedTv'");
    // As with the text view, a missing container id makes findRequiredView fail at bind time,
    // naming mImgIndicatorContainer.
    view = finder.findRequiredView(source, R.id.view_guess_indicator_img_indicator_container, "field 'mImgIndicatorContainer'");
    target.mImgIndicatorContainer = finder.castView(view, R.id.view_guess_indicator_img_indicator_container, "field 'mImgIndicatorContainer'");
  }

  @Override public void unbind(T target) {
    target.mGuessedTv = null;
    target.mImgIndicatorContainer = null;
  }
}
