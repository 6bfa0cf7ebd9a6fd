/*
 * Binds TitleView's title text and back button by id, and fills its four color fields from
 * resources read through the context the finder takes from the source. The colors are resolved
 * once, at bind time. Unbind clears only the two view fields and leaves the color values as they
 * were.
 */
package com.os.bdauction.widget;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

import com.os.bdauction.R;

public class TitleView$$ViewBinder<T extends com.os.bdauction.widget.TitleView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_content, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title_content, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.title_back_btn, "field 'mBackBtn'");
    target.mBackBtn = finder.castView(view, R.id.title_back_btn, "field 'mBackBtn'");
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.whiteBackground = res.getColor(R.color.bg_white);
    target.blackBackground = res.getColor(R.color.bg_black);
    target.textWhite = res.getColor(R.color.text_white);
    target.textBlack = res.getColor(R.color.text_black);
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mBackBtn = null;
  }
}
