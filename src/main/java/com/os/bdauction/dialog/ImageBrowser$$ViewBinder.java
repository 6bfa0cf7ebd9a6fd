/*
 * Binds the image browser's ViewPager and its circle page indicator into the target's fields,
 * looking each up by id and casting it, and clears both on unbind.
 */
package com.os.bdauction.dialog;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.os.bdauction.R;
import com.os.bdauction.widget.CircleViewPagerIndicator;

/**
 * A {@link ButterKnife.ViewBinder view binder} which adds findViewById boilerplate to access views
 * in {@link ImageBrowser}.
 */
public class ImageBrowser$$ViewBinder<T extends ImageBrowser> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id fails here with the field name in the message instead of leaving the field
    // null.
    view = finder.findRequiredView(source, R.id.image_browser_view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.image_browser_view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.image_browser_view_pager_indicator, "field 'mViewPagerIndicator'");
    target.mViewPagerIndicator = finder.castView(view, R.id.image_browser_view_pager_indicator, "field 'mViewPagerIndicator'");
  }

  @Override public void unbind(T target) {
    // setImageUrlList would fail on these null fields until the dialog is bound again.
    target.mViewPager = null;
    target.mViewPagerIndicator = null;
  }
}
