/*
 * Hosts one fragment per Tab in a pager the user cannot swipe, and switches pages when a
 * TabChangeEvent is posted on the bus. All pages stay alive, because the offscreen limit equals
 * the tab count. When an event repeats the tab seen last and that tab's fragment implements
 * TabRefreshable, the fragment is asked to refresh instead of the page being selected again.
 */
package com.os.bdauction.widget;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.os.bdauction.adapter.StaticFragmentPagerAdapter;
import com.os.bdauction.context.Tab;
import com.os.bdauction.utils.BusProvider;
import com.simpleguava.collect.FluentIterable;
import com.squareup.otto.Subscribe;

import java.util.List;

public class TabFragmentLayout extends ViewPager {
    private TabChangeEvent lastEvent = null;

    public TabFragmentLayout(Context context) {
        this(context, null);
    }

    public TabFragmentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        List<Fragment> fragments = FluentIterable.of(Tab.values()).transform(tab -> tab.getFragment()).toList();
        // getFragmentManager casts the context, so this view must be created with a
        // FragmentActivity or construction throws ClassCastException.
        setAdapter(new StaticFragmentPagerAdapter<>(getFragmentManager(), fragments));
        setOffscreenPageLimit(Tab.values().length);
        // Joins the bus at once, not on attach, so a tab that TabActivity.onCreate shows before
        // this view is attached still switches the page.
        BusProvider.getDefault().register(this);
    }


    @Subscribe
    public void onTabChanged(TabChangeEvent event) {
        Log.d("TAG", "onTabChanged() called with: " + "event = [" + event + "]");
        // isChecked is not consulted. Example: HOME followed by HOME, with a TabRefreshable
        // fragment, refreshes and returns without moving. HOME followed by another tab, or a
        // repeat whose fragment is not refreshable, falls through to setCurrentItem.
        if (lastEvent != null && lastEvent.tab == event.tab) {
            lastEvent = event;
            if (event.tab.fragment instanceof TabRefreshable) {
                ((TabRefreshable) event.tab.fragment).refresh();
                return;
            }
        }
        lastEvent = event;
        // The page index is the tab's ordinal, matching the Tab.values() order the adapter was
        // built from; false skips the scroll animation.
        setCurrentItem(event.tab.ordinal(), false);
    }

    private FragmentManager getFragmentManager() {
        return ((FragmentActivity) getContext()).getSupportFragmentManager();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        BusProvider.getDefault().unregister(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here and in onTouchEvent turns off swipe paging, so bus events are the
        // only way pages change.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    /**
     * Implemented by tab fragments that reload when their tab is selected again.
     */
    public interface TabRefreshable {
        void refresh();
    }

}
