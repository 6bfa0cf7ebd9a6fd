/* Stand-in for Android-PullToRefresh (not served by any registry): a working pull-to-refresh container with only the members the app calls. */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.ListAdapter;

public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T> {

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    /**
     * Moves the empty view beside the refreshable view; the list shows it while it has no items.
     */
    public final void setEmptyView(View emptyView) {
        ViewParent parent = emptyView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(emptyView);
        }
        mRefreshableViewWrapper.addView(emptyView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getRefreshableView().setEmptyView(emptyView);
    }

    public final void setOnScrollListener(AbsListView.OnScrollListener listener) {
        getRefreshableView().setOnScrollListener(listener);
    }

    @Override
    protected boolean isReadyForPull() {
        T list = getRefreshableView();
        if (list.getVisibility() != VISIBLE || list.getChildCount() == 0) {
            return true;
        }
        return list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
    }
}
