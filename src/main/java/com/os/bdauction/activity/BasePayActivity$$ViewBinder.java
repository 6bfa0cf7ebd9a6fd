/*
 * Copies the views of a BasePayActivity layout into its annotated fields and clears them again,
 * using ButterKnife's ViewBinder contract. bind looks up each view id in the source and casts it
 * to the field's type, and unbind sets the same eight fields back to null.
 */
package com.os.bdauction.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.os.bdauction.R;
import com.os.bdauction.widget.LoadingView;
import com.os.bdauction.widget.PayChannelChooserView;
import com.os.bdauction.widget.TitleView;

/**
 * T is bounded by BasePayActivity so that this class can assign that activity's package-private
 * view fields directly.
 */
public class BasePayActivity$$ViewBinder<T extends BasePayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails binding when the id is missing from the source, and the quoted field
    // name is used in that error message. castView then converts the view to the field's declared
    // type.
    view = finder.findRequiredView(source, R.id.pay_deposit_title, "field 'mPageTitle'");
    target.mPageTitle = finder.castView(view, R.id.pay_deposit_title, "field 'mPageTitle'");
    view = finder.findRequiredView(source, R.id.pay_deposit_title_tv, "field 'mAuctionTitle'");
    target.mAuctionTitle = finder.castView(view, R.id.pay_deposit_title_tv, "field 'mAuctionTitle'");
    view = finder.findRequiredView(source, R.id.pay_deposit_subtitle, "field 'mAuctionSubtitle'");
    target.mAuctionSubtitle = finder.castView(view, R.id.pay_deposit_subtitle, "field 'mAuctionSubtitle'");
    view = finder.findRequiredView(source, R.id.pay_deposit_price, "field 'mDepositTv'");
    target.mDepositTv = finder.castView(view, R.id.pay_deposit_price, "field 'mDepositTv'");
    view = finder.findRequiredView(source, R.id.pay_deposit_explain_tv, "field 'mDepositExplain'");
    target.mDepositExplain = finder.castView(view, R.id.pay_deposit_explain_tv, "field 'mDepositExplain'");
    view = finder.findRequiredView(source, R.id.pay_deposit_confirm_btn, "field 'mConfirmPayBtn'");
    target.mConfirmPayBtn = finder.castView(view, R.id.pay_deposit_confirm_btn, "field 'mConfirmPayBtn'");
    view = finder.findRequiredView(source, R.id.pay_deposit_channel_chooser, "field 'mChannelChooserView'");
    target.mChannelChooserView = finder.castView(view, R.id.pay_deposit_channel_chooser, "field 'mChannelChooserView'");
    view = finder.findRequiredView(source, R.id.pay_deposit_loading_view, "field 'mLoadingView'");
    target.mLoadingView = finder.castView(view, R.id.pay_deposit_loading_view, "field 'mLoadingView'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set, so the target holds no references to its views after
    // unbinding.
    target.mPageTitle = null;
    target.mAuctionTitle = null;
    target.mAuctionSubtitle = null;
    target.mDepositTv = null;
    target.mDepositExplain = null;
    target.mConfirmPayBtn = null;
    target.mChannelChooserView = null;
    target.mLoadingView = null;
  }
}
