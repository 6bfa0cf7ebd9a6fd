/*
 * Connects AuctionHolder's seven views to ids in the row layout through ButterKnife. bind looks up
 * each required view in source and casts it to the field's declared type, ImageView or TextView.
 * unbind sets every field back to null. The field names and ids match the @Bind annotations in
 * AuctionHolder, so renaming a field or id there needs the same change here.
 */
package com.os.bdauction.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.os.bdauction.R;

public class AuctionHolder$$ViewBinder<T extends com.os.bdauction.viewholder.AuctionHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.holder_auction_image, "field 'mImage'");
    // castView casts to the field's type, so an id that points at a view of another type fails
    // here rather than at first use.
    target.mImage = finder.castView(view, R.id.holder_auction_image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.holder_auction_type_indicator_img, "field 'mTypeIndicatorImg'");
    target.mTypeIndicatorImg = finder.castView(view, R.id.holder_auction_type_indicator_img, "field 'mTypeIndicatorImg'");
    view = finder.findRequiredView(source, R.id.holder_auction_out_indicator_view, "field 'mOutIndicatorView'");
    target.mOutIndicatorView = finder.castView(view, R.id.holder_auction_out_indicator_view, "field 'mOutIndicatorView'");
    view = finder.findRequiredView(source, R.id.holder_auction_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.holder_auction_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.holder_auction_intro_tv, "field 'mIntroTv'");
    target.mIntroTv = finder.castView(view, R.id.holder_auction_intro_tv, "field 'mIntroTv'");
    view = finder.findRequiredView(source, R.id.holder_auction_times_tv, "field 'mTimesTv'");
    target.mTimesTv = finder.castView(view, R.id.holder_auction_times_tv, "field 'mTimesTv'");
    view = finder.findRequiredView(source, R.id.holder_auction_status_tv, "field 'mStatusTv'");
    target.mStatusTv = finder.castView(view, R.id.holder_auction_status_tv, "field 'mStatusTv'");
  }

  @Override public void unbind(T target) {
    // After unbind the holder keeps no references to its views, and using them then throws
    // NullPointerException.
    target.mImage = null;
    target.mTypeIndicatorImg = null;
    target.mOutIndicatorView = null;
    target.mTitleTv = null;
    target.mIntroTv = null;
    target.mTimesTv = null;
    target.mStatusTv = null;
  }
}
