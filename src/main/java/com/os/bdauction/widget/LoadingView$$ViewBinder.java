/*
 * Wires a LoadingView's image and prompt views to their fields by layout id, failing on a missing
 * id. unbind clears both fields so the LoadingView no longer holds those views.
 */
package com.os.bdauction.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.os.bdauction.R;

public class LoadingView$$ViewBinder<T extends LoadingView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_loading_img, "field 'mImg'");
    target.mImg = finder.castView(view, R.id.view_loading_img, "field 'mImg'");
    view = finder.findRequiredView(source, R.id.view_loading_prompt, "field 'mPrompt'");
    target.mPrompt = finder.castView(view, R.id.view_loading_prompt, "field 'mPrompt'");
  }

  @Override public void unbind(T target) {
    target.mImg = null;
    target.mPrompt = null;
  }
}
