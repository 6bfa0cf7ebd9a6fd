/*
 * Pager adapter over a fixed list of items that builds each page's view on demand with a supplied
 * factory. The view is added to the container when a page is created, removed when the page is
 * destroyed, and used directly as the page's key object.
 */
package com.os.bdauction.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import static com.simpleguava.base.Preconditions.checkNotNull;

import java.util.Collections;
import java.util.List;

import rx.functions.Func2;

public class StaticPagerAdapter<T> extends PagerAdapter {
    private final List<T> mSourceData;
    private final Func2<Context, T, View> mViewSupplier;

    public StaticPagerAdapter(List<T> sourceData, Func2<Context, T, View> mViewSupplier) {
        this.mSourceData = Collections.unmodifiableList(checkNotNull(sourceData));
        this.mViewSupplier = checkNotNull(mViewSupplier);
    }

    @Override
    public int getCount() {
        return mSourceData.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The factory receives the container's context and the item at this position; a null
        // result fails straight away instead of being added to the pager.
        View view = mViewSupplier.call(container.getContext(), mSourceData.get(position));
        checkNotNull(view, "view == null");

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object passed in is the view returned by instantiateItem, so it can be removed
        // directly.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Pages match only when the key is the same view object, since instantiateItem returns the
        // view itself.
        return view == o;
    }
}
