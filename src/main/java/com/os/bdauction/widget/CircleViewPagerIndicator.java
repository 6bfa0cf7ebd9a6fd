/*
 * Draws a horizontal row of dot images that follows a ViewPager's current page. setViewPager
 * checks that the pager and its adapter are present, builds one dot per page through
 * onSetViewPager, and then registers this view as the pager's page-change listener. On each page
 * selection, onPageSelected highlights the matching dot. Subclasses may override onSetViewPager
 * and build their rows with addIndicator; every child must be an ImageView, because onPageSelected
 * casts each one.
 */
package com.os.bdauction.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.os.bdauction.R;

import static com.os.bdauction.utils.SmartScale.len;
import static com.simpleguava.base.Preconditions.checkNotNull;
import static com.simpleguava.base.Verify.verify;

public class CircleViewPagerIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    protected ViewPager mViewPager;
    protected static final int NORMAL_INDICATOR = R.drawable.indicator_slide_show;
    protected static final int HIGHLIGHT_INDICATOR = R.drawable.indicator_slideshow_checked;

    public CircleViewPagerIndicator(Context context) {
        this(context, null);
    }

    public CircleViewPagerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleViewPagerIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // In edit mode the row keeps plain LinearLayout defaults.
        if (!isInEditMode()) {
            setOrientation(HORIZONTAL);
            setBackgroundColor(getResources().getColor(android.R.color.transparent));
            setPadding(len(20), len(20), len(20), len(20));
            setGravity(Gravity.CENTER);
        }
    }

    public final void setViewPager(ViewPager viewPager) {
        checkNotNull(viewPager);
        // onSetViewPager reads getAdapter().getCount(), so a pager without an adapter is rejected
        // here first.
        verify(viewPager.getAdapter() != null, "viewPager adapter == null");
        mViewPager = viewPager;
        // The dots are built before the listener is registered, so the first selection event
        // already finds them; setOnPageChangeListener replaces any listener set the same way
        // earlier.
        onSetViewPager(viewPager);
        viewPager.setOnPageChangeListener(this);
    }

    protected void onSetViewPager(ViewPager viewPager) {
        removeAllViews();
        int count = viewPager.getAdapter().getCount();
        // A single page gets no dots, and a count of 0 adds none either; the current page starts
        // highlighted.
        if (count != 1) {
            int currentItem = viewPager.getCurrentItem();
            for (int i = 0; i < count; i ++) {
                addIndicator(i == currentItem);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Before setViewPager there is no pager and the row has no dots, so selection events are
        // ignored.
        if (mViewPager != null) {
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i ++) {
                // For example, with four dots and position 2, dot 2 gets the highlight drawable
                // and dots 0, 1 and 3 get the normal one.
                int resId = (i == position ? HIGHLIGHT_INDICATOR : NORMAL_INDICATOR);
                ImageView child = (ImageView) getChildAt(i);
                child.setImageResource(resId);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    protected final void addIndicator(boolean current) {
        ImageView indicator = new ImageView(getContext());
        indicator.setImageResource(current ? HIGHLIGHT_INDICATOR : NORMAL_INDICATOR);
        // Each dot is a len(16) square followed by a len(24) right margin; the last dot has that
        // margin too.
        LayoutParams lp = new LayoutParams(len(16), len(16));
        lp.rightMargin = len(24);
        addView(indicator, lp);
    }
}
