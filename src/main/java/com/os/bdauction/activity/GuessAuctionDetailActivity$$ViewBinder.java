/*
 * Connects GuessAuctionDetailActivity to its layout: bind looks up each view by id in the source,
 * casts it to the field's type and stores it on the activity. It also attaches click listeners
 * that forward four buttons to the activity's handler methods. unbind reverses only the field half
 * of that work. bind must run before the activity touches any of these fields, which it does right
 * after setContentView, because the lookups need the inflated layout.
 */
package com.os.bdauction.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.os.bdauction.R;
import com.os.bdauction.widget.AuctionInfoView;
import com.os.bdauction.widget.CircleViewPagerIndicator;
import com.os.bdauction.widget.GuessButton;
import com.os.bdauction.widget.GuessHistoryView;
import com.os.bdauction.widget.GuessResultIndicatorView;
import com.os.bdauction.widget.KeyBoardView;
import com.os.bdauction.widget.LoadingView;
import com.os.bdauction.widget.ProductView;

// Generated code from Butter Knife. Do not modify!
public class GuessAuctionDetailActivity$$ViewBinder<T extends com.os.bdauction.activity.GuessAuctionDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the lookups in a fixed order, one id at a time. The first id missing from the layout
   * stops binding: findRequiredView throws IllegalStateException, and its message names the field
   * or method from the description string. Fields later in the order are then left unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView returns the view for the id, and castView converts it to the field's
    // declared type. A layout element of the wrong class fails here with an exception that names
    // the field, rather than failing later at first use.
    view = finder.findRequiredView(source, R.id.at_guess_detail_auction_images_viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.at_guess_detail_auction_images_viewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.at_guess_detail_viewPagerIndicator, "field 'mViewPagerIndicator'");
    target.mViewPagerIndicator = finder.castView(view, R.id.at_guess_detail_viewPagerIndicator, "field 'mViewPagerIndicator'");
    view = finder.findRequiredView(source, R.id.at_guess_detail_guess_times_tv, "field 'mGuessTimesTv'");
    target.mGuessTimesTv = finder.castView(view, R.id.at_guess_detail_guess_times_tv, "field 'mGuessTimesTv'");
    view = finder.findRequiredView(source, R.id.at_guess_detail_guess_prompt_tv, "field 'mGuessPromptTv'");
    target.mGuessPromptTv = finder.castView(view, R.id.at_guess_detail_guess_prompt_tv, "field 'mGuessPromptTv'");
    view = finder.findRequiredView(source, R.id.at_guess_detail_guess_level_indicator, "field 'mGuessLevelIndicator'");
    target.mGuessLevelIndicator = finder.castView(view, R.id.at_guess_detail_guess_level_indicator, "field 'mGuessLevelIndicator'");
    view = finder.findRequiredView(source, R.id.at_guess_detail_guess_history, "field 'mGuessHistory'");
    target.mGuessHistory = finder.castView(view, R.id.at_guess_detail_guess_history, "field 'mGuessHistory'");
    view = finder.findRequiredView(source, R.id.at_guess_detail_guess_module, "field 'mGuessModule'");
    // mGuessModule and maskLayer are declared as plain View, so the found view is assigned
    // directly with no castView step. The same holds for maskLayer further down.
    target.mGuessModule = view;
    view = finder.findRequiredView(source, R.id.at_guess_detail_refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.at_guess_detail_refresh, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.at_guess_detail_loading, "field 'mLoading'");
    target.mLoading = finder.castView(view, R.id.at_guess_detail_loading, "field 'mLoading'");
    view = finder.findRequiredView(source, R.id.at_guess_detail_product, "field 'mProductView'");
    target.mProductView = finder.castView(view, R.id.at_guess_detail_product, "field 'mProductView'");
    view = finder.findRequiredView(source, R.id.at_guess_detail_auction_info, "field 'mAuctionInfoView'");
    target.mAuctionInfoView = finder.castView(view, R.id.at_guess_detail_auction_info, "field 'mAuctionInfoView'");
    view = finder.findRequiredView(source, R.id.at_guess_detail_waitForGuess_tv, "field 'mWaitForGuessTv'");
    target.mWaitForGuessTv = finder.castView(view, R.id.at_guess_detail_waitForGuess_tv, "field 'mWaitForGuessTv'");
    view = finder.findRequiredView(source, R.id.at_guess_detail_hasGuess_tv, "field 'mHasGuessTv'");
    target.mHasGuessTv = finder.castView(view, R.id.at_guess_detail_hasGuess_tv, "field 'mHasGuessTv'");
    view = finder.findRequiredView(source, R.id.at_guess_detail_auction_deposit_tv, "field 'mAuctionDepositTv'");
    target.mAuctionDepositTv = finder.castView(view, R.id.at_guess_detail_auction_deposit_tv, "field 'mAuctionDepositTv'");
    view = finder.findRequiredView(source, R.id.at_guess_detail_origin_price_tv, "field 'mOriginPriceTv'");
    target.mOriginPriceTv = finder.castView(view, R.id.at_guess_detail_origin_price_tv, "field 'mOriginPriceTv'");
    view = finder.findRequiredView(source, R.id.at_guess_detail_guess_btn, "field 'mGuessBtn'");
    target.mGuessBtn = finder.castView(view, R.id.at_guess_detail_guess_btn, "field 'mGuessBtn'");
    view = finder.findRequiredView(source, R.id.at_guess_detail_keyboard, "field 'mKeyboard'");
    target.mKeyboard = finder.castView(view, R.id.at_guess_detail_keyboard, "field 'mKeyboard'");
    view = finder.findRequiredView(source, R.id.at_guess_detail_mask_layer, "field 'maskLayer'");
    target.maskLayer = view;
    // The back, record, rules and service views are looked up only to attach listeners. They are
    // not stored on the activity, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.at_guess_detail_back_btn, "method 'onBackBtnClick'");
    // DebouncingOnClickListener drops further clicks until its re-enable is posted to the main
    // thread. A fast double tap therefore calls onBackBtnClick once and finishes the activity
    // once. The other three listeners below work the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackBtnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.at_guess_detail_guess_record, "method 'onGuessRecordClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onGuessRecordClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.at_guess_detail_rules_and_procedures, "method 'onGuessRulesAndProcedureClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onGuessRulesAndProcedureClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.at_guess_detail_service_ensure, "method 'onGuessServiceClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onGuessServiceClick(p0);
      }
    });
  }

  /**
   * Sets all eighteen bound fields back to null, so the activity no longer holds these views. The
   * four click listeners set in bind are left on their views. Any code that reads a field after
   * unbind gets null.
   */
  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.mViewPagerIndicator = null;
    target.mGuessTimesTv = null;
    target.mGuessPromptTv = null;
    target.mGuessLevelIndicator = null;
    target.mGuessHistory = null;
    target.mGuessModule = null;
    target.mRefresh = null;
    target.mLoading = null;
    target.mProductView = null;
    target.mAuctionInfoView = null;
    target.mWaitForGuessTv = null;
    target.mHasGuessTv = null;
    target.mAuctionDepositTv = null;
    target.mOriginPriceTv = null;
    target.mGuessBtn = null;
    target.mKeyboard = null;
    target.maskLayer = null;
  }
}
