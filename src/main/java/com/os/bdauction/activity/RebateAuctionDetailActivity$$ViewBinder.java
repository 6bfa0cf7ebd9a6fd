/*
 * Connects a RebateAuctionDetailActivity to its inflated layout. bind looks up each required view
 * by resource id in the source, casts it to the declared type of its field and assigns it, then
 * gives three more views click listeners that forward to handler methods on the target. unbind
 * clears the same eighteen view fields. It sets no listeners back to null, so the click listeners
 * set in bind stay on their views. bind has to run after the layout is in place, because every
 * lookup is a required one.
 */
package com.os.bdauction.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.os.bdauction.R;
import com.os.bdauction.widget.AuctionInfoView;
import com.os.bdauction.widget.KeyBoardView;
import com.os.bdauction.widget.LoadingView;
import com.os.bdauction.widget.ProductView;
import com.os.bdauction.widget.RebateButton;

public class RebateAuctionDetailActivity$$ViewBinder<T extends RebateAuctionDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each value is only needed until it has been cast and
    // stored, or until a listener is attached.
    View view;
    // The last argument only names the field or method in the error that findRequiredView and
    // castView raise when the id is absent or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.at_rebate_detail_price_tv, "field 'mPriceTv'");
    target.mPriceTv = (TextView) finder.castView(view, R.id.at_rebate_detail_price_tv, "field 'mPriceTv'");
    view = finder.findRequiredView(source, R.id.at_rebate_detail_waitingForBid_count, "field 'mWaitingForBidCount'");
    target.mWaitingForBidCount = (TextView) finder.castView(view, R.id.at_rebate_detail_waitingForBid_count, "field 'mWaitingForBidCount'");
    view = finder.findRequiredView(source, R.id.at_rebate_detail_hasBid_count, "field 'mHasBidCount'");
    target.mHasBidCount = (TextView) finder.castView(view, R.id.at_rebate_detail_hasBid_count, "field 'mHasBidCount'");
    view = finder.findRequiredView(source, R.id.at_rebate_detail_auction_start_price, "field 'mAuctionStartPrice'");
    target.mAuctionStartPrice = (TextView) finder.castView(view, R.id.at_rebate_detail_auction_start_price, "field 'mAuctionStartPrice'");
    view = finder.findRequiredView(source, R.id.at_rebate_detail_total_profit, "field 'mTotalProfit'");
    target.mTotalProfit = (TextView) finder.castView(view, R.id.at_rebate_detail_total_profit, "field 'mTotalProfit'");
    view = finder.findRequiredView(source, R.id.view_rebate_detail_auction_currentPprice, "field 'mAuctionCurrentPrice'");
    target.mAuctionCurrentPrice = (TextView) finder.castView(view, R.id.view_rebate_detail_auction_currentPprice, "field 'mAuctionCurrentPrice'");
    view = finder.findRequiredView(source, R.id.view_rebate_detail_current_deposit, "field 'mCurrentDeposit'");
    target.mCurrentDeposit = (TextView) finder.castView(view, R.id.view_rebate_detail_current_deposit, "field 'mCurrentDeposit'");
    view = finder.findRequiredView(source, R.id.view_rebate_detail_auction_step, "field 'mAuctionStep'");
    target.mAuctionStep = (TextView) finder.castView(view, R.id.view_rebate_detail_auction_step, "field 'mAuctionStep'");
    view = finder.findRequiredView(source, R.id.view_rebate_detail_myself_tital_profit, "field 'mMyselfTotalProfit'");
    target.mMyselfTotalProfit = (TextView) finder.castView(view, R.id.view_rebate_detail_myself_tital_profit, "field 'mMyselfTotalProfit'");
    view = finder.findRequiredView(source, R.id.at_rebate_detail_auction_img_container, "field 'mAuctionImgContainer'");
    target.mAuctionImgContainer = (LinearLayout) finder.castView(view, R.id.at_rebate_detail_auction_img_container, "field 'mAuctionImgContainer'");
    view = finder.findRequiredView(source, R.id.at_rebate_detail_auction_info, "field 'mAuctionInfo'");
    // AuctionInfoView, ProductView, RebateButton, KeyBoardView and LoadingView are custom widget
    // types, so the layout must declare those ids with those exact classes or the cast fails.
    target.mAuctionInfo = (AuctionInfoView) finder.castView(view, R.id.at_rebate_detail_auction_info, "field 'mAuctionInfo'");
    view = finder.findRequiredView(source, R.id.at_rebate_detail_product_info, "field 'mProductInfo'");
    target.mProductInfo = (ProductView) finder.castView(view, R.id.at_rebate_detail_product_info, "field 'mProductInfo'");
    view = finder.findRequiredView(source, R.id.at_rebate_detail_rebate_btn, "field 'mRebateBtn'");
    target.mRebateBtn = (RebateButton) finder.castView(view, R.id.at_rebate_detail_rebate_btn, "field 'mRebateBtn'");
    view = finder.findRequiredView(source, R.id.at_rebate_detail_price_banner_tv, "field 'mPriceBannerTv'");
    target.mPriceBannerTv = (TextView) finder.castView(view, R.id.at_rebate_detail_price_banner_tv, "field 'mPriceBannerTv'");
    view = finder.findRequiredView(source, R.id.at_rebate_detail_keyboard, "field 'mKeyboard'");
    target.mKeyboard = (KeyBoardView) finder.castView(view, R.id.at_rebate_detail_keyboard, "field 'mKeyboard'");
    view = finder.findRequiredView(source, R.id.at_rebate_detail_scroll_view, "field 'mRefresh'");
    target.mRefresh = (PullToRefreshScrollView) finder.castView(view, R.id.at_rebate_detail_scroll_view, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.at_rebate_detail_loading, "field 'mLoading'");
    target.mLoading = (LoadingView) finder.castView(view, R.id.at_rebate_detail_loading, "field 'mLoading'");
    // mMaskLayer is declared as a plain View, so the found view is assigned directly without
    // castView.
    view = finder.findRequiredView(source, R.id.at_rebate_detail_mask_layer, "field 'mMaskLayer'");
    target.mMaskLayer = view;
    // The three clickable views below are not kept in fields; their listeners capture the target
    // and call the matching handler on it.
    view = finder.findRequiredView(source, R.id.at_rebate_detail_reward_record_container, "method 'onRewardDetailClick'");
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap runs
    // the handler once rather than starting two screens.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onRewardDetailClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.at_rebate_detail_rules_and_procedures, "method 'onRebateRulesAndProcedureClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onRebateRulesAndProcedureClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.at_rebate_detail_service_ensure, "method 'onServiceGuaranteeClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onServiceGuaranteeClick(p0);
        }
      });
  }

  /**
   * This nulls only the view references held by the target. The anonymous click listeners still
   * refer to the target for as long as their views exist.
   */
  @Override
  public void unbind(T target) {
    target.mPriceTv = null;
    target.mWaitingForBidCount = null;
    target.mHasBidCount = null;
    target.mAuctionStartPrice = null;
    target.mTotalProfit = null;
    target.mAuctionCurrentPrice = null;
    target.mCurrentDeposit = null;
    target.mAuctionStep = null;
    target.mMyselfTotalProfit = null;
    target.mAuctionImgContainer = null;
    target.mAuctionInfo = null;
    target.mProductInfo = null;
    target.mRebateBtn = null;
    target.mPriceBannerTv = null;
    target.mKeyboard = null;
    target.mRefresh = null;
    target.mLoading = null;
    target.mMaskLayer = null;
  }
}
