/*
 * Binds SplashActivity's guide ViewStub: bind looks up the required view by id in the source and
 * stores it in mSplashGuide, failing when it is absent, and unbind clears the field.
 */
package com.os.bdauction.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.os.bdauction.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T>
{
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source)
  {
    View view;
    view = finder.findRequiredView(source, R.id.at_splash_guide, "field 'mSplashGuide'");
    target.mSplashGuide = finder.castView(view, R.id.at_splash_guide, "field 'mSplashGuide'");
  }

  @Override public void unbind(T target)
  {
    target.mSplashGuide = null;
  }
}
