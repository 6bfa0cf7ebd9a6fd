/* Stand-in for Android-PullToRefresh (not served by any registry): a working pull-to-refresh container with only the members the app calls. */
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.widget.FrameLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * The header shown above the refreshable view while it is pulled and while it refreshes.
 */
public abstract class LoadingLayout extends FrameLayout {

    public LoadingLayout(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.Orientation orientation, TypedArray attrs) {
        super(context);
    }

    /**
     * Called while pulling; scale reaches 1 at the distance that starts a refresh.
     */
    public abstract void onPull(float scale);

    public abstract void refreshing();

    public abstract void reset();
}
