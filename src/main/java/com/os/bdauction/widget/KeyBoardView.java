/*
 * An on-screen numeric keypad that builds a non-negative whole number digit by digit and shows it
 * in a text view. Digit clicks append to a deque of digits and backspace removes the last one.
 * Each change rebuilds the value by joining the digits and parsing them as a long, formats it
 * through numberFormat, then tells the change listener. setNumber replaces the digits without
 * telling the listener, and confirm reports the value as it stands when clicked.
 */
package com.os.bdauction.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.os.bdauction.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.LinkedList;

import rx.functions.Func1;

public class KeyBoardView extends RelativeLayout {

    /**
     * Nine digits keep a typed value below 1,000,000,000, well inside a long; digit presses beyond
     * this are ignored.
     */
    public static final int MAX_LENGTH = 9;

    public interface OnNumberChangeListener { void onNumberChange(long number); }

    public interface OnConfirmClickListener { void onConfirm(View confirmButton, long number); }

    @Bind(R.id.keyboard_number_tv) TextView mNumberTv;
    @Bind(R.id.keyboard_backspace) TextView mBackspaceView;

    @Bind(R.id.keyboard_left_tv) TextView mLeftTv;
    @Bind(R.id.keyboard_right_tv) TextView mRightTv;

    @Bind(R.id.keyboard_n0) Button mN0;
    @Bind(R.id.keyboard_n1) Button mN1;
    @Bind(R.id.keyboard_n2) Button mN2;
    @Bind(R.id.keyboard_n3) Button mN3;
    @Bind(R.id.keyboard_n4) Button mN4;
    @Bind(R.id.keyboard_n5) Button mN5;
    @Bind(R.id.keyboard_n6) Button mN6;
    @Bind(R.id.keyboard_n7) Button mN7;
    @Bind(R.id.keyboard_n8) Button mN8;
    @Bind(R.id.keyboard_n9) Button mN9;

    @Bind(R.id.keyboard_cancel) Button mCancel;
    @Bind(R.id.keyboard_confirm) Button mConfirm;

    /**
     * Starts as a no-op so onNumberChanged can call it without a null check.
     */
    private OnNumberChangeListener onNumberChangeListener = (number) -> {};

    /**
     * Default shows the plain decimal value, for example 1200 becomes "1200".
     */
    private Func1<Long, CharSequence> numberFormat = (number) -> String.valueOf(number);

    /**
     * Digits are kept most significant first and may include leading zeros: pressing 0 then 5
     * stores [0, 5], which currentNumber reads as 5 but which counts as two digits toward
     * MAX_LENGTH.
     */
    private Deque<Integer> currentNumbers = new LinkedList<>();

    public KeyBoardView(Context context) {
        this(context, null);
    }

    public KeyBoardView(Context context,
                        AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_keyboard2, this);
        ButterKnife.bind(this);

        // ButterKnife.apply passes each view's index in the list, so the button at index i types
        // digit i; the list order must stay mN0 to mN9.
        ButterKnife.apply(
                Arrays.asList(mN0, mN1, mN2, mN3, mN4, mN5, mN6, mN7, mN8, mN9),
                (btn, idx) -> btn.setOnClickListener((v) -> onNumberClick(idx))
        );

        mBackspaceView.setOnClickListener((v) -> onBackspaceClick());
        setOnClickListener((v) -> {/* disable 我们不希望点击到下面 */});

        // Starts the display at 0 through numberFormat without calling the listener.
        setNumber(0);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void setOnNumberChangeListener(@NonNull OnNumberChangeListener onNumberChangeListener) {
        this.onNumberChangeListener = onNumberChangeListener;
    }

    public void setLeftIntro(CharSequence intro) { mLeftTv.setText(intro); }

    public void setRightIntro(CharSequence intro) { mRightTv.setText(intro); }

    /**
     * MAX_LENGTH is not checked here: an 11-digit value is stored whole, and digit presses are
     * then ignored until backspace brings it under nine digits.
     */
    public void setNumber(long number) {
        if (number < 0) throw new IllegalArgumentException("must >= 0");
        setNumberInner(number);
    }

    /**
     * The new format is used from the next display update; the text already shown is not redrawn.
     */
    public void setNumberFormat(@NonNull Func1<Long, CharSequence> numberFormat) {
        this.numberFormat = numberFormat;
    }

    public void setOnCancelClickListener(@NonNull OnClickListener onCancelClickListener) {
        mCancel.setOnClickListener(onCancelClickListener);
    }

    /**
     * Each call installs a new click listener on mConfirm and replaces the previous one; the
     * number is read from the digits at click time.
     */
    public void setOnConfirmClickListener(@NonNull OnConfirmClickListener onConfirmClickListener) {
        mConfirm.setOnClickListener((v) -> {
            onConfirmClickListener.onConfirm(mConfirm, currentNumber());
        });
    }

    private void showNumberInner(long number) {
        mNumberTv.setText(numberFormat.call(number));
    }

    private void onNumberChanged(long number) {
        showNumberInner(number);
        onNumberChangeListener.onNumberChange(number);
    }

    /**
     * Zero leaves the deque empty instead of storing [0]. Otherwise each character becomes one
     * digit, for example 305 gives [3, 0, 5].
     */
    private void setNumberInner(long number) {
        currentNumbers.clear();
        if (number == 0) showNumberInner(0);
        else {
            for (char c : String.valueOf(number).toCharArray()) {
                currentNumbers.addLast(Integer.valueOf(String.valueOf(c)));
            }
            showNumberInner(currentNumber());
        }
    }

    /**
     * A press while already at MAX_LENGTH digits is dropped without notifying the listener.
     */
    private void onNumberClick(int number) {
        if (currentNumbers.size() < MAX_LENGTH) {
            currentNumbers.addLast(number);
            onNumberChanged(currentNumber());
        }
    }

    /**
     * The digits are joined with no separator and parsed, for example [0, 5] gives "05" and then
     * 5. An empty deque joins to "" and gives 0.
     */
    public long currentNumber() {
        ArrayList<Integer> numbers = new ArrayList<>(currentNumbers);
        String numberString = TextUtils.join("", numbers);
        return  TextUtils.isEmpty(numberString) ? 0 : Long.parseLong(numberString);
    }

    /**
     * Backspace on an empty deque does nothing and sends no change notification.
     */
    private void onBackspaceClick() {
        if (currentNumbers.size() > 0) {
            currentNumbers.removeLast();
            onNumberChanged(currentNumber());
        }
    }
}
