/*
 * A TextView that shrinks its text size just before a draw until the whole text fits on one line
 * in the padded width. The size is only ever reduced, never enlarged, so later shorter text keeps
 * the smaller size.
 */
package com.os.bdauction.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class DynamicSizeTextView extends TextView {

    public DynamicSizeTextView(Context context) {
        this(context, null);
    }

    public DynamicSizeTextView(Context context, AttributeSet set) {
        this(context, set, 0);
    }

    public DynamicSizeTextView(Context context, AttributeSet set, int defStyle) {
        super(context, set, defStyle);
    }

    // Shrinks the text size so the text fits the available width.
    @Override
    public boolean onPreDraw() {
        float textSize;
        float measureWidth;
        CharSequence text;
        int width;

        textSize = getTextSize();

        text = getText();
        // The measured width is the width of the full text drawn on a single line at the current
        // size.
        measureWidth = getPaint().measureText(text, 0, text.length());

        width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (measureWidth > width) {
            // Width scales linearly with size: with 200 px free, 250 px measured and a size of 40
            // px, the new size is 200 × 40 / 250 = 32 px.
            textSize = width * textSize / measureWidth;
            // The size is given in pixels because getTextSize returns pixels; the default sp unit
            // would scale it a second time.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

        return super.onPreDraw();
    }
}
