/*
 * Binds the indicator ImageView and the three TextViews of GuessRecordHolder by layout id, and
 * nulls them in unbind. It runs when the holder's onViewCreated calls ButterKnife.bind, which has
 * to happen before any refresh.
 */
package com.os.bdauction.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.os.bdauction.R;

public class GuessRecordHolder$$ViewBinder<T extends GuessRecordHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // mIndicator is cast to ImageView, so the id must exist in source and name an ImageView, or
    // binding fails naming the field.
    view = finder.findRequiredView(source, R.id.holder_guess_record_indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.holder_guess_record_indicator, "field 'mIndicator'");
    view = finder.findRequiredView(source, R.id.holder_guess_record_userName, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.holder_guess_record_userName, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.holder_guess_record_guess_times, "field 'mGuessTimes'");
    target.mGuessTimes = finder.castView(view, R.id.holder_guess_record_guess_times, "field 'mGuessTimes'");
    view = finder.findRequiredView(source, R.id.holder_guess_record_create_date, "field 'mCreateDate'");
    target.mCreateDate = finder.castView(view, R.id.holder_guess_record_create_date, "field 'mCreateDate'");
  }

  /**
   * After this the holder's fields stay null until they are bound again.
   */
  @Override public void unbind(T target) {
    target.mIndicator = null;
    target.mUserName = null;
    target.mGuessTimes = null;
    target.mCreateDate = null;
  }
}
