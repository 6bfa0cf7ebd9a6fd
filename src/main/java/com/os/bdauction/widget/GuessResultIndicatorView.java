/*
 * Shows the outcome of one guess. It hides every indicator image in the container, then reveals
 * the one at the result's ordinal position. The text shows the guessed number only for an exact
 * match and otherwise shows the fixed JUST_RIGHT label.
 */
package com.os.bdauction.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.os.bdauction.R;
import com.os.bdauction.context.GuessResult;
import com.os.bdauction.utils.ViewIterable;
import com.simpleguava.base.Optional;

public class GuessResultIndicatorView extends RelativeLayout {

  private static final String JUST_RIGHT = "猜中";

  @Bind(R.id.view_guess_indicator_img_indicator_container)
  LinearLayout mImgIndicatorContainer;
  @Bind(R.id.view_guess_indicator_guessed_tv)
  TextView     mGuessedTv;

  public GuessResultIndicatorView(Context context) {
    this(context, null);
  }

  public GuessResultIndicatorView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public GuessResultIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    inflate(context, R.layout.view_guess_indicator, this);
    ButterKnife.bind(this);
    // Starts with no result, so all indicators are hidden and the fixed label is shown.
    showGuessResult(Optional.<Pair<GuessResult, CharSequence>>absent());
  }

  public void showGuessResult(@NonNull Optional<Pair<GuessResult, CharSequence>> guessResult) {
    // set indicators
    for (View view : new ViewIterable(mImgIndicatorContainer)) {
      view.setVisibility(INVISIBLE);
    }

    if (!guessResult.isPresent()) {
      mGuessedTv.setText(JUST_RIGHT);
    } else {
      final Pair<GuessResult, CharSequence> levelAndNumber = guessResult.get();

      // The container's child index equals the level's ordinal, so it needs one child per
      // GuessResult.
      mImgIndicatorContainer.getChildAt(levelAndNumber.first.ordinal()).setVisibility(VISIBLE);

      // Only JustRight shows the number; every other level, like the absent case, falls back to
      // the JUST_RIGHT label.
      if (levelAndNumber.first == GuessResult.JustRight) {
        mGuessedTv.setText(levelAndNumber.second);
      } else {
        mGuessedTv.setText(JUST_RIGHT);
      }
    }
  }
}
