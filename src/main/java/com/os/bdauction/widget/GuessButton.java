/*
 * A horizontal two-button bar whose labels, background, visibility and click routing follow a
 * presenter GuessState. The constructor inflates the layout, binds both buttons and sends their
 * clicks to the current InnerState. That state forwards each click to the guess listener or the
 * pay-deposit listener, or ignores it. switchState maps the external state to an InnerState and
 * repaints only when it changes.
 */
package com.os.bdauction.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.os.bdauction.R;
import com.os.bdauction.modalpresenter.GuessAucDetailPresenter;
import com.os.bdauction.utils.Resources;
import com.simpleguava.collect.FluentIterable;

public class GuessButton extends LinearLayout {

  @Bind(R.id.view_guess_btn_left_btn) Button mLeftBtn;
  @Bind(R.id.view_guess_btn_right_btn) Button mRightBtn;

  /**
   * Listeners default to no-ops, so a click routed before the setters run does nothing instead of
   * hitting null.
   */
  private View.OnClickListener guessListener = v -> {};
  private View.OnClickListener payDepositListener = v -> {};

  /**
   * Starts null but is set by the constructor's switchState call before any click can arrive; both
   * click handlers read it.
   */
  private InnerState currentInnerState;

  public GuessButton(Context context) {
    this(context, null);
  }

  public GuessButton(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public GuessButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    setOrientation(HORIZONTAL);
    inflate(context,R.layout.view_guess_button,this);
    // Must follow inflate, because the buttons exist only once the layout is attached to this
    // view.
    ButterKnife.bind(this);

    // The lambdas read currentInnerState at click time, so a later switchState changes routing
    // without re-registering listeners.
    mLeftBtn.setOnClickListener(v -> currentInnerState.onLeftClick(v, guessListener,
        payDepositListener));
    mRightBtn.setOnClickListener(v -> currentInnerState.onRightClick(v, guessListener,
        payDepositListener));

    // currentInnerState is still null here, so the change check passes and the initial GuessNow
    // look is applied.
    switchState(GuessAucDetailPresenter.GuessState.GuessNow);
  }

  public void switchState(@NonNull GuessAucDetailPresenter.GuessState guessState) {
    final InnerState innerState = InnerState.fromGuessState(guessState);
    // Repeated calls with the same state do nothing, e.g. two Choice calls repaint once. This also
    // means a show() or hide() done in between is not undone by re-sending the same state.
    if (currentInnerState != innerState) {
      currentInnerState = innerState;

      // Only Finished reports not visible, so it hides the whole bar; every other state shows it.
      setVisibility(innerState.visible() ? VISIBLE : GONE);

      mLeftBtn.setBackgroundColor(innerState.getBackground());
      mLeftBtn.setText(innerState.btnNames.first);

      mRightBtn.setBackgroundColor(innerState.getBackground());
      // The right button is shown only when its label is non-empty, which among the constants is
      // only Choice.
      mRightBtn.setVisibility(innerState.rightPartVisible() ? VISIBLE : GONE);
      mRightBtn.setText(innerState.btnNames.second);
    }
  }

  public void setGuessListener(@NonNull View.OnClickListener guessListener) {
    this.guessListener = guessListener;
  }

  public void setPayDepositListener(@NonNull View.OnClickListener payDepositListener) {
    this.payDepositListener = payDepositListener;
  }

  /**
   * Still delegates to LinearLayout and does not reach the two buttons, which use the listeners
   * from the setters above.
   */
  @Deprecated
  @Override
  public void setOnClickListener(OnClickListener l) {
    super.setOnClickListener(l);
  }

  public void show() {
    setVisibility(VISIBLE);
  }

  public void hide() {
    setVisibility(GONE);
  }

  /**
   * Each constant pairs one presenter GuessState with its left and right labels. It overrides only
   * what differs from the defaults below: clicks are no-ops, background is the highlight colour,
   * the bar is visible, and the right button is shown when its label is non-empty.
   */
  static enum InnerState {
    GuessNow(GuessAucDetailPresenter.GuessState.GuessNow, Pair.create("立即竞猜", "")){
      @Override
      void onLeftClick(View v, View.OnClickListener guessListener, View.OnClickListener payDepositListener) {
        guessListener.onClick(v);
      }
    },
    /**
     * Routes the left click to the deposit listener instead of the guess listener.
     */
    PayDeposit(GuessAucDetailPresenter.GuessState.PayDeposit, Pair.create("付定金", "")){
      @Override
      void onLeftClick(View v, View.OnClickListener guessListener, View.OnClickListener payDepositListener) {
        payDepositListener.onClick(v);
      }
    },
    Finished(GuessAucDetailPresenter.GuessState.Finish, Pair.create("", "")){
      @Override
      boolean visible() {
        return false;
      }
    },
    /**
     * Keeps the default no-op clicks, so the button ignores taps in this state, and replaces the
     * highlight background with a fixed colour.
     */
    ReachMax(GuessAucDetailPresenter.GuessState.ReachMax, Pair.create("猜满5次", "")){
      @Override
      int getBackground() {
        return Color.parseColor("#c3c3c3");
      }
    },
    /**
     * The only state with two labels, so the left button guesses and the right button pays the
     * deposit.
     */
    Choice(GuessAucDetailPresenter.GuessState.Choice, Pair.create("继续竞猜", "付定金")){
      @Override
      void onLeftClick(View v, View.OnClickListener guessListener, View.OnClickListener payDepositListener) {
        guessListener.onClick(v);
      }

      @Override
      void onRightClick(View v, View.OnClickListener guessListener, View.OnClickListener payDepositListener) {
        payDepositListener.onClick(v);
      }
    };

    final GuessAucDetailPresenter.GuessState guessState;
    final Pair<String /* left button*/, String /* right button*/> btnNames;

    void onLeftClick(View v, View.OnClickListener guessListener, View.OnClickListener
        payDepositListener) { }

    void onRightClick(View v, View.OnClickListener guessListener, View.OnClickListener
        payDepositListener) { }

    int getBackground() {
      return Resources.color(R.color.highlight);
    }

    boolean visible() {
      return true;
    }

    /**
     * For example, GuessNow's empty second label returns false and hides the right button.
     */
    boolean rightPartVisible() {
      return !TextUtils.isEmpty(btnNames.second);
    }

    InnerState(GuessAucDetailPresenter.GuessState guessState, Pair<String, String> btnNames) {
      this.guessState = guessState;
      this.btnNames = btnNames;
    }

    public static InnerState fromGuessState(@NonNull GuessAucDetailPresenter.GuessState
                                            guessState) {

      // Scans in declaration order and returns the first constant whose guessState matches;
      // GuessNow is the fallback when none matches.
      return FluentIterable.of(values())
          .firstMatch(innerState -> innerState.guessState == guessState)
          .or(GuessNow);
    }
  }
}
