/*
 * Binds SlideShowView's two child views by resource id into its package-visible fields, and clears
 * them again on unbind. When an id is missing from the inflated layout, findRequiredView fails and
 * names the quoted field in its message.
 */
package com.os.bdauction.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.os.bdauction.R;

public class SlideShowView$$ViewBinder<T extends com.os.bdauction.widget.SlideShowView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_home_header_slide_show, "field 'mSlideShow'");
    target.mSlideShow = finder.castView(view, R.id.view_home_header_slide_show, "field 'mSlideShow'");
    view = finder.findRequiredView(source, R.id.view_home_header_view_pager_indicator, "field 'mViewPagerIndicator'");
    target.mViewPagerIndicator = finder.castView(view, R.id.view_home_header_view_pager_indicator, "field 'mViewPagerIndicator'");
  }

  @Override public void unbind(T target) {
    target.mSlideShow = null;
    target.mViewPagerIndicator = null;
  }
}
