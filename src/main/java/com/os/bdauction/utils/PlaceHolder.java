/*
 * Builds placeholder drawables: a light grey fill with the loading icon centred on it, reporting
 * the given size as intrinsic size. The icon's width is ratio times the shorter side, and its
 * height follows the icon's own aspect ratio.
 */
package com.os.bdauction.utils;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;

import com.os.bdauction.R;
import com.simpleguava.base.Preconditions;

public class PlaceHolder {
    public static Drawable getPlaceHolder(final int width, final int height, final float ratio) {
        // Zero or negative sizes are rejected with IllegalArgumentException.
        Preconditions.checkArgument(width > 0);
        Preconditions.checkArgument(height > 0);
        return new ShapeDrawable() {
            @Override
            public void draw(Canvas canvas) {
                super.draw(canvas);
                canvas.drawColor(Resources.color(R.color.bg_light_grey));
                Drawable loading = Resources.drawable(R.drawable.img_placeholder_loading);
                // Centring uses the minimum size rather than getBounds(), so the icon sits
                // relative to the canvas origin.
                int minWidth = getMinimumWidth();
                int minHeight = getMinimumHeight();
                int w = (int) Math.min(minWidth * ratio, minHeight * ratio);
                // With a 200x200 minimum size and ratio 0.3, w = 60; a 100x80 icon then gets h =
                // 80*60/100 = 48, left = 70 and top = 76.
                int h = (int) ((float) (loading.getIntrinsicHeight() * w) / loading.getIntrinsicWidth());
                int left = (minWidth - w) / 2;
                int top = (minHeight - h) / 2;
                loading.setBounds(left, top, w + left, h + top);
                loading.draw(canvas);
            }

            @Override
            public int getIntrinsicWidth() {
                return width;
            }

            @Override
            public int getIntrinsicHeight() {
                return height;
            }
        };
    }

    public static Drawable getPlaceHolder(int width, int height) {
        return getPlaceHolder(width, height, 0.3f);
    }

    public static Drawable getDefault() {
        return getPlaceHolder(Resources.dimenInPx(R.dimen._200), Resources.dimenInPx(R.dimen._200), 0.3f);
    }
}
