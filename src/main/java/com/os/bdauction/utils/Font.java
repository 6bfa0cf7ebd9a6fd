/*
 * Builds styled text as a SpannableStringBuilder. Each styling call lays one span over the text as
 * it stands and returns the same object, so calls chain and stack, as in new
 * Font(s).bold().color(c). Runs with different styles are built as separate Fonts and then joined
 * by compose, which keeps each part's spans.
 */
package com.os.bdauction.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;

/**
 * Styled text: each call styles the whole text, and calls chain.
 */
public class Font extends SpannableStringBuilder {

    public Font(CharSequence text) {
        super(text);
    }

    /**
     * Joins the parts, keeping their own styles.
     */
    public static Font compose(CharSequence... parts) {
        Font font = new Font("");
        for (CharSequence part : parts) {
            font.append(part);
        }
        return font;
    }

    private Font span(Object what) {
        // SPAN_EXCLUSIVE_EXCLUSIVE fixes the range, so text appended afterwards (as compose
        // appends) stays unstyled; style the text once it is complete.
        setSpan(what, 0, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public Font bold() {
        return span(new StyleSpan(Typeface.BOLD));
    }

    public Font color(int color) {
        return span(new ForegroundColorSpan(color));
    }

    public Font color(Context context, int colorRes) {
        return color(ContextCompat.getColor(context, colorRes));
    }

    public Font relativeSize(float proportion) {
        return span(new RelativeSizeSpan(proportion));
    }

    /**
     * The ImageSpan covers every character, so the whole text is drawn as that one drawable.
     */
    public Font image(Context context, int drawableRes) {
        return span(new ImageSpan(context, drawableRes));
    }

    public Font clickableWithUnderline(View.OnClickListener listener, int color) {
        return span(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.onClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Setting the colour here replaces the TextView's default link colour for this
                // span.
                ds.setColor(color);
                ds.setUnderlineText(true);
            }
        });
    }
}
