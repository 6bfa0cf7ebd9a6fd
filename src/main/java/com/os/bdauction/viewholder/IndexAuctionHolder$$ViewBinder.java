/*
 * Binds the seven view fields of IndexAuctionHolder to the matching views under a root, and clears
 * them again. The library's bind call reaches bind with the root as source. Each field is looked
 * up by id and then cast to its declared type, in the order the fields are listed.
 */
package com.os.bdauction.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.os.bdauction.R;

public class IndexAuctionHolder$$ViewBinder<T extends com.os.bdauction.viewholder.IndexAuctionHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * If the layout lacks an id, findRequiredView fails with the quoted field description in its
   * message. If the view's class does not fit the field, castView fails the same way. So a layout
   * change breaks binding at once rather than at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.holder_auction_image, "field 'mImage'");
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

  /**
   * Nulls every field bound above so the holder keeps no references to the views. A refresh after
   * this would hit null fields.
   */
  @Override public void unbind(T target) {
    target.mImage = null;
    target.mTypeIndicatorImg = null;
    target.mOutIndicatorView = null;
    target.mTitleTv = null;
    target.mIntroTv = null;
    target.mTimesTv = null;
    target.mStatusTv = null;
  }
}
