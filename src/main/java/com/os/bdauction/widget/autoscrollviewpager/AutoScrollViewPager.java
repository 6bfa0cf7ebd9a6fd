/*
 * Turns pages with one self-reposting runnable on the main looper: each run advances a page,
 * wrapping at the end, then schedules the next run. This repeats until stopAutoScroll or detaching
 * removes the runnable. Detaching leaves autoScrolling set, so reattaching resumes.
 */
package com.os.bdauction.widget.autoscrollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A ViewPager that turns to its next page every interval milliseconds while auto scroll is on,
 * and from the last page back to the first.
 */
public class AutoScrollViewPager extends ViewPager {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long interval = 5000;
    private boolean autoScrolling;

    private final Runnable scrollToNext = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                // With 3 pages, page 2 goes to (2+1)%3 = 0; with no adapter or a single page
                // nothing moves, but the timer keeps running.
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
            }
            // interval is read at each post, so setInterval takes effect from the next page turn.
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void startAutoScroll() {
        // Clearing first leaves at most one pending post, so repeated starts cannot make pages
        // turn faster.
        stopAutoScroll();
        autoScrolling = true;
        handler.postDelayed(scrollToNext, interval);
    }

    public void stopAutoScroll() {
        autoScrolling = false;
        handler.removeCallbacks(scrollToNext);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(scrollToNext);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScrolling) {
            startAutoScroll();
        }
    }
}
