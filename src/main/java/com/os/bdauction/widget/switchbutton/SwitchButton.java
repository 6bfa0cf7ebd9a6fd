/*
 * Shows its state as a solid background colour plus the text 开 or 关. Clicks toggle it through
 * CompoundButton, and the setChecked override refreshes the text on every change, including
 * changes made in code.
 */
package com.os.bdauction.widget.switchbutton;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CompoundButton;

import com.os.bdauction.R;
import com.os.bdauction.utils.Resources;

/**
 * An on/off switch: red with "开" when checked, grey with "关" when not.
 */
public class SwitchButton extends CompoundButton {

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        StateListDrawable background = new StateListDrawable();
        // The checked state is added before the empty state set, because a StateListDrawable uses
        // the first match and the empty set matches any state.
        background.addState(new int[]{android.R.attr.state_checked}, new ColorDrawable(Resources.color(R.color.highlight)));
        background.addState(new int[0], new ColorDrawable(Resources.color(R.color.coupon_grey)));
        setBackground(background);
        setTextColor(Resources.color(R.color.text_white));
        setGravity(Gravity.CENTER);
        setClickable(true);
        updateText();
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        updateText();
    }

    private void updateText() {
        setText(isChecked() ? "开" : "关");
    }
}
