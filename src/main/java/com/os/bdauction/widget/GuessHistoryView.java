/*
 * Lists past guesses grouped by result level, one TextView per GuessResult. The inflated layout's
 * children are indexed by the enum ordinal.
 */
package com.os.bdauction.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.os.bdauction.R;
import com.os.bdauction.context.GuessResult;
import com.simpleguava.base.Joiner;
import com.simpleguava.collect.FluentIterable;

import java.util.List;

public class GuessHistoryView extends LinearLayout {
  public GuessHistoryView(Context context) {
    this(context, null);
  }

  public GuessHistoryView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public GuessHistoryView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    inflate(context, R.layout.view_guess_history,this);
  }

  public void showGuessHistory(List<Pair<GuessResult, CharSequence>> levelAndNumbers) {
    // For each level, joins the texts of matching entries with newlines in input order. For
    // example, two entries of one level with "12" and "15" give "12\n15"; a level with no entries
    // gets empty text, which clears earlier content.
    for (GuessResult level : GuessResult.values()) {
      final String history = FluentIterable.from(levelAndNumbers)
          .filter(levelAndNumber -> levelAndNumber.first == level)
          .transform(levelAndNumber -> levelAndNumber.second)
          .join(Joiner.on("\n"));

      // Child index equals the level's ordinal, so the layout needs a TextView at every position
      // up to the last GuessResult.
      final TextView textView = (TextView) getChildAt(level.ordinal());
      textView.setText(history);
    }
  }
}
