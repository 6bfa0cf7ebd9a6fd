/*
 * Binds WebContentActivity's web view and title bar by id, failing when either is absent, and
 * unbind clears both fields.
 */
package com.os.bdauction.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.os.bdauction.R;

public class WebContentActivity$$ViewBinder<T extends WebContentActivity> implements ButterKnife.ViewBinder<T>
{
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source)
  {
    View view;
    view = finder.findRequiredView(source, R.id.at_web_content_webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.at_web_content_webview, "field 'mWebView'");
    // The local view is reused, but each field gets its own lookup, so a missing title fails even
    // after the web view was found.
    view = finder.findRequiredView(source, R.id.at_web_content_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.at_web_content_title, "field 'mTitle'");
  }

  @Override public void unbind(T target)
  {
    target.mWebView = null;
    target.mTitle = null;
  }
}
