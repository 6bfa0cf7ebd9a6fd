/*
 * Replaces the pull-to-refresh header's content with one centred prompt line whose text follows
 * the library's callbacks. onPull picks the pull or the release prompt, refreshing shows the
 * in-progress text, and reset goes back to the pull prompt.
 */
package com.os.bdauction.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.Gravity;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.os.bdauction.utils.SmartScale;

/**
 * The app's pull-to-refresh header: tells the user to pull, to let go, and that it is refreshing.
 */
public class CustomLoadingLayout extends LoadingLayout {

    private final TextView mPrompt;

    public CustomLoadingLayout(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.Orientation orientation, TypedArray attrs) {
        super(context, mode, orientation, attrs);
        mPrompt = new TextView(context);
        mPrompt.setGravity(Gravity.CENTER);
        int padding = SmartScale.len(20);
        mPrompt.setPadding(0, padding, 0, padding);
        addView(mPrompt, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Calling reset() gives the prompt its first text before any pull arrives.
        reset();
    }

    @Override
    public void onPull(float scale) {
        // The release prompt shows from scale 1 up, so 0.6 shows the pull prompt and 1.2 the
        // release prompt.
        mPrompt.setText(scale >= 1 ? "松开刷新" : "下拉刷新");
    }

    @Override
    public void refreshing() {
        mPrompt.setText("正在刷新...");
    }

    @Override
    public void reset() {
        mPrompt.setText("下拉刷新");
    }
}
