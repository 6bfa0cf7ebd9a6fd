/* Stand-in for Android-PullToRefresh (not served by any registry): a working pull-to-refresh container with only the members the app calls. */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.internal.LoadingLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Only PULL_FROM_START exists in this stub; the library's Mode also has values such as
     * DISABLED, PULL_FROM_END and BOTH.
     */
    public enum Mode {
        PULL_FROM_START
    }

    public enum Orientation {
        VERTICAL
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface LoadingLayoutFactory {
        LoadingLayout create(Context context, Mode mode, Orientation orientation, TypedArray attrs);
    }

    private static LoadingLayoutFactory loadingLayoutFactory;

    public static void setCustomLoadingLayoutFactory(LoadingLayoutFactory factory) {
        loadingLayoutFactory = factory;
    }

    private static final float FRICTION = 2.0f;

    private final T mRefreshableView;
    final FrameLayout mRefreshableViewWrapper;
    private LoadingLayout mHeader;
    private final int mTouchSlop;
    private final int mRefreshDistance;
    private boolean mRefreshing;
    private boolean mBeingDragged;
    private float mInitialY;
    private OnRefreshListener<T> mOnRefreshListener;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRefreshDistance = (int) (64 * context.getResources().getDisplayMetrics().density);
        if (loadingLayoutFactory != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[0]);
            mHeader = loadingLayoutFactory.create(context, Mode.PULL_FROM_START, Orientation.VERTICAL, a);
            a.recycle();
            mHeader.setVisibility(GONE);
            super.addView(mHeader, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mRefreshableView = createRefreshableView(context, attrs);
        mRefreshableViewWrapper = new FrameLayout(context);
        mRefreshableViewWrapper.addView(mRefreshableView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        super.addView(mRefreshableViewWrapper, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * True when the refreshable view shows its first content, so a pull down may start.
     */
    protected abstract boolean isReadyForPull();

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Children declared in XML belong to the refreshable view.
        if (mRefreshableView instanceof ViewGroup) {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("Refreshable View is not a ViewGroup");
        }
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final boolean isRefreshing() {
        return mRefreshing;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
    }

    /**
     * Shows the refreshing header and calls the refresh listener.
     */
    public final void setRefreshing(boolean doScroll) {
        // doScroll is ignored in this stub, which shows the header at once; the library uses it to
        // choose whether to scroll the header smoothly into view.
        if (mRefreshing) {
            return;
        }
        mRefreshing = true;
        if (mHeader != null) {
            mHeader.setVisibility(VISIBLE);
            mHeader.refreshing();
        }
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        }
    }

    public final void onRefreshComplete() {
        mRefreshing = false;
        hideHeader();
    }

    private void hideHeader() {
        if (mHeader != null) {
            mHeader.reset();
            mHeader.setPadding(0, 0, 0, 0);
            mHeader.setVisibility(GONE);
        }
        mRefreshableViewWrapper.setTranslationY(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = event.getY();
                mBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mRefreshing && isReadyForPull() && event.getY() - mInitialY > mTouchSlop) {
                    mBeingDragged = true;
                }
                break;
            default:
                break;
        }
        return mBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = event.getY();
                return isReadyForPull();
            case MotionEvent.ACTION_MOVE:
                if (!mRefreshing && (mBeingDragged || isReadyForPull())) {
                    mBeingDragged = true;
                    float distance = Math.max(0, (event.getY() - mInitialY) / FRICTION);
                    mRefreshableViewWrapper.setTranslationY(distance);
                    if (mHeader != null) {
                        mHeader.setVisibility(VISIBLE);
                        mHeader.onPull(distance / mRefreshDistance);
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mBeingDragged) {
                    mBeingDragged = false;
                    float distance = (event.getY() - mInitialY) / FRICTION;
                    // On release this stub snaps the content back with no animation, while the
                    // library scrolls smoothly back, or to the header when a refresh starts.
                    mRefreshableViewWrapper.setTranslationY(0);
                    if (distance >= mRefreshDistance && event.getActionMasked() == MotionEvent.ACTION_UP) {
                        setRefreshing(true);
                    } else {
                        hideHeader();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }
}
