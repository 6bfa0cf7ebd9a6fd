/*
 * Shows one rebate auction and runs its bidding. onCreate and pull-to-refresh call the inherited
 * refreshData, and invalidate then redraws every view from auctionOptional and detailOptional
 * through AuctionPresenter and RebateAucDetailPresenter. Each redraw also rebinds the bid controls
 * by coupon constraint. Coupon-only auctions bid a default amount through a price banner and a
 * confirm state on the button. Other auctions open a number keyboard whose value updates the price
 * and deposit text live, and then ask for confirmation. Otto subscriptions react to re-login, bid
 * results and user-record pushes, and mStateSubscription holds only the latest observer of the
 * button state.
 */
package com.os.bdauction.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.os.bdauction.R;
import com.os.bdauction.bo.RemindBo;
import com.os.bdauction.bo.UserInfoBo;
import com.os.bdauction.context.ResultCode;
import com.os.bdauction.context.UseCouponConstraint;
import com.os.bdauction.dialog.ConfirmDialog;
import com.os.bdauction.dialog.ImageBrowser;
import com.os.bdauction.dialog.NotifyDialog;
import com.os.bdauction.modalpresenter.AuctionPresenter;
import com.os.bdauction.modalpresenter.RebateAucDetailPresenter;
import com.os.bdauction.pojo.AucDetail;
import com.os.bdauction.pojo.Auction;
import com.os.bdauction.pojo.RebateBidResult;
import com.os.bdauction.pojo.UserRecord;
import com.os.bdauction.socket.pushreceiver.UserDepositReceiver;
import com.os.bdauction.utils.ImageLoader;
import com.os.bdauction.utils.MoneyFormatter;
import com.os.bdauction.utils.Resources;
import com.os.bdauction.utils.StatEvents;
import com.os.bdauction.utils.StaticPages;
import com.os.bdauction.utils.Toasts;
import com.os.bdauction.widget.AuctionInfoView;
import com.os.bdauction.widget.KeyBoardView;
import com.os.bdauction.widget.LoadingView;
import com.os.bdauction.widget.ProductView;
import com.os.bdauction.widget.RebateButton;
import com.simpleguava.base.Optional;
import com.simpleguava.collect.FluentIterable;
import com.squareup.otto.Subscribe;

import java.util.List;

import rx.Subscription;
import rx.subscriptions.SerialSubscription;

public class RebateAuctionDetailActivity extends BaseAuctionDetailActivity {

    /**
     * These fields are filled by the generated binder during ButterKnife.bind in onCreate and are
     * nulled on unbind. They are package-private so the binder can assign them directly.
     */
    @Bind(R.id.at_rebate_detail_price_tv)
    TextView mPriceTv;
    @Bind(R.id.at_rebate_detail_waitingForBid_count)
    TextView mWaitingForBidCount;
    @Bind(R.id.at_rebate_detail_hasBid_count)
    TextView mHasBidCount;
    @Bind(R.id.at_rebate_detail_auction_start_price)
    TextView mAuctionStartPrice;
    @Bind(R.id.at_rebate_detail_total_profit)
    TextView mTotalProfit;
    @Bind(R.id.view_rebate_detail_auction_currentPprice)
    TextView mAuctionCurrentPrice;
    @Bind(R.id.view_rebate_detail_current_deposit)
    TextView mCurrentDeposit;
    @Bind(R.id.view_rebate_detail_auction_step)
    TextView mAuctionStep;
    @Bind(R.id.view_rebate_detail_myself_tital_profit)
    TextView mMyselfTotalProfit;
    @Bind(R.id.at_rebate_detail_auction_img_container)
    LinearLayout mAuctionImgContainer;
    @Bind(R.id.at_rebate_detail_auction_info)
    AuctionInfoView mAuctionInfo;
    @Bind(R.id.at_rebate_detail_product_info)
    ProductView mProductInfo;
    @Bind(R.id.at_rebate_detail_rebate_btn)
    RebateButton mRebateBtn;
    @Bind(R.id.at_rebate_detail_price_banner_tv)
    TextView mPriceBannerTv;
    @Bind(R.id.at_rebate_detail_keyboard)
    KeyBoardView mKeyboard;
    @Bind(R.id.at_rebate_detail_scroll_view)
    PullToRefreshScrollView mRefresh;
    @Bind(R.id.at_rebate_detail_loading)
    LoadingView mLoading;
    @Bind(R.id.at_rebate_detail_mask_layer)
    View mMaskLayer;


    /**
     * This calls auctionOptional.get() without checking it, so it relies on the auction having
     * loaded before the row can be tapped.
     */
    @OnClick(R.id.at_rebate_detail_reward_record_container)
    public void onRewardDetailClick(View view) {
        RebateBidRecordActivity.start(view.getContext(), auctionOptional.get());
    }

    @OnClick(R.id.at_rebate_detail_rules_and_procedures)
    public void onRebateRulesAndProcedureClick(View view) {
        WebContentActivity.startWithUrl(view.getContext(), StaticPages.introRebate());
    }

    @OnClick(R.id.at_rebate_detail_service_ensure)
    public void onServiceGuaranteeClick(View view) {
        WebContentActivity.startWithUrl(view.getContext(), StaticPages.service());
    }

    /**
     * After a new login the screen reloads, so per-user fields such as the user's own rebate total
     * reflect the new account.
     */
    @Subscribe
    public void onReLoginEvent(UserInfoBo.UserLoginSuccessEvent event) {
        refreshData();
    }

    /**
     * A result counts only when both its aid equals the shown auction's pid and its type equals
     * the auction's type; results for other auctions are dropped. Success shows a toast, records a
     * stat event and sets an automatic reminder. Failure logs the result and shows a notify
     * dialog.
     */
    @Subscribe
    public void onRebateBidResult(RebateBidResult result) {
        if (!auctionOptional.isPresent()) {
            return;
        }
        Auction auction = auctionOptional.get();
        if (auction.getPid() != result.aid || auction.getType() != result.type) {
            return;
        }
        if (result.result) {
            Toasts.show(this, "您已成功出价");
            StatEvents.onBidSuccess(this);
            // Both callbacks are empty, so the reminder's outcome has no effect on this screen.
            RemindBo.autoRemind(auction, () -> {
            }, () -> {
            });
        } else {
            Log.e("必得拍出价失败", result.toString());
            new NotifyDialog.Builder(this).message("出价失败，保证金已退回到个人账户").show();
        }
    }

    /**
     * Only the first record's aid is checked, so the whole list is taken to belong to one auction.
     * An empty list gives an absent first value and returns. For example, records with aid 42
     * while pid is 42 are stored on the detail, and invalidate redraws.
     */
    @Subscribe
    public void onGetUserRecords(UserDepositReceiver.GetUserRecordsEvent event) {
        if (!isAuctionAndDetailPresent()) {
            return;
        }
        AucDetail aucDetail = detailOptional.get();
        Auction auction = auctionOptional.get();
        List<UserRecord> userRecords = event.userRecords;
        Optional<Long> first = FluentIterable.from(userRecords).transform(userRecord -> userRecord.getAid()).first();
        if (!first.isPresent()) {
            return;
        }
        if (first.get().longValue() == auction.getPid()) {
            aucDetail.setUserRecords(userRecords);
            invalidate();
        }
    }

    /**
     * The button-state observer of the latest binding; each binding replaces the one before.
     */
    private final SerialSubscription mStateSubscription = new SerialSubscription();

    /**
     * Order matters here. ButterKnife.bind must run before mRefresh and mLoading are used. The
     * unsubscribe is registered before invalidate can bind any observer. refreshData comes last so
     * that its callbacks find the listeners already set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rebate_detail);
        ButterKnife.bind(this);
        beforeOnDestroy(mStateSubscription::unsubscribe);
        mRefresh.setOnRefreshListener(base -> refreshData());
        mLoading.setReloadListener(v -> refreshData());
        refreshData();
    }

    @Override
    protected void showLoadingFail(ResultCode code) {
        mLoading.onLoadingFail();
        mRefresh.onRefreshComplete();
    }

    @Override
    protected void showLoadingSuccess() {
        mLoading.onLoadingSuccess();
        mRefresh.onRefreshComplete();
    }

    /**
     * Nothing is drawn until both the auction and its detail are present. The listeners are
     * rebound on every call because the bidding mode comes from the auction's coupon constraint in
     * the latest data.
     */
    @Override
    protected void invalidate() {
        if (!isAuctionAndDetailPresent()) {
            return;
        }
        Auction auction = auctionOptional.get();
        AucDetail aucDetail = detailOptional.get();
        bindListenerByAuction(auction);
        AuctionPresenter auctionPresenter = new AuctionPresenter(auction);
        // While the keyboard is open, price and deposit show the typed amount from
        // invalidateByUserInput, so a refresh must not overwrite them.
        if (!mKeyboard.isShown()) {
            mPriceTv.setText(auctionPresenter.getNextRebateMoney());
            mPriceTv.setEnabled(!auctionPresenter.isFinished());
            mCurrentDeposit.setText(auctionPresenter.getRebateCurrentDepositDescription());
        }
        // The keyboard shows its number as formatted money followed by a currency suffix.
        mKeyboard.setNumberFormat(aLong -> MoneyFormatter.formatMoney(aLong.longValue()) + "元");
        mKeyboard.setLeftIntro(auctionPresenter.getBidTimesDescription());
        mKeyboard.setRightIntro(auctionPresenter.getTimeDescription());
        mAuctionInfo.showAuction(auction);
        RebateAucDetailPresenter detailPresenter = new RebateAucDetailPresenter(auction, aucDetail);

        mProductInfo.showProductProperties(detailPresenter.getProductProperties());
        // The container is emptied first; without this, each invalidate would append another copy
        // of every image.
        mAuctionImgContainer.removeAllViews();
        final List<String> productImages = auctionPresenter.getAuctionImages();
        for (String imageUrl : productImages) {
            ImageView imageView = (ImageView) View.inflate(this, R.layout.widget_product_image, null);
            ImageLoader.loadImage(imageView.getContext(), imageUrl)
                    .centerCrop()
                    .into(imageView);
            // indexOf returns the first match, so with duplicate URLs such as [a, b, a], tapping
            // the third image opens the browser at index 0.
            imageView.setOnClickListener(v -> {
                new ImageBrowser(v.getContext())
                        .setImageUrlList(productImages, productImages.indexOf(imageUrl))
                        .show();
            });
            mAuctionImgContainer.addView(imageView, Resources.dimenInPx(R.dimen._270), Resources.dimenInPx(R.dimen._180));
        }
        // The state is reapplied unless it is BidNow while the button is already in ConfirmBid.
        // This keeps a pending confirmation from being reset by a refresh, whereas any other
        // computed state, such as a finished auction, always takes over.
        RebateAucDetailPresenter.RebateState rebateState = detailPresenter.getRebateState();
        if (rebateState != RebateAucDetailPresenter.RebateState.BidNow ||
                mRebateBtn.getCurrentState() != RebateButton.State.ConfirmBid) {
            mRebateBtn.switchState(rebateState);
        }
        mPriceBannerTv.setText(auctionPresenter.getMinRebateBidPriceDescription());
        mWaitingForBidCount.setText(auctionPresenter.getWaitForRebateBidDescription());
        mHasBidCount.setText(auctionPresenter.getBidCountDescription());
        mAuctionStartPrice.setText(auctionPresenter.getStartPriceDescription());
        mTotalProfit.setText(auctionPresenter.getTotalRebateDescription());
        mAuctionCurrentPrice.setText(auctionPresenter.getRebateCurrentPriceDescription());
        mAuctionStep.setText(auctionPresenter.getRebateStepDescription());
        mMyselfTotalProfit.setText(detailPresenter.getMyselfTotalRebateDescription());
    }

    /**
     * The presenter is built from the data present when the dialog opens. Confirming and
     * cancelling both return the button to BidNow, which in coupon-only mode also hides the banner
     * and mask through the state observer.
     */
    private void onConfirmDefaultBid(Context context) {
        RebateAucDetailPresenter detailPresenter = new RebateAucDetailPresenter(auctionOptional.get(), detailOptional.get());
        new ConfirmDialog.Builder(context)
                .message(detailPresenter.getConfirmBidMessage())
                .positiveBtnName("确认出价")
                .onPositiveClick((dialog, which) -> {
                    detailPresenter.confirmBid(context);
                    mRebateBtn.switchState(RebateAucDetailPresenter.RebateState.BidNow);
                })
                .onNegativeClick((dialog, which) -> {
                    mRebateBtn.switchState(RebateAucDetailPresenter.RebateState.BidNow);
                })
                .show();
    }

    /**
     * On confirm, the keyboard and mask are hidden and then invalidate runs. Because the keyboard
     * is no longer shown, price and deposit go back to presenter values. On cancel, the keyboard
     * stays open and only the button is reset.
     */
    private void onConfirmManualBid(Context context, long price) {
        RebateAucDetailPresenter detailPresenter = new RebateAucDetailPresenter(auctionOptional.get(), detailOptional.get());
        new ConfirmDialog.Builder(context)
                .message(detailPresenter.getConfirmBidMessage(price))
                .positiveBtnName("确认出价")
                .onPositiveClick((dialog, which) -> {
                    detailPresenter.confirmBid(context, price);
                    mKeyboard.hide();
                    mMaskLayer.setVisibility(View.GONE);
                    invalidate();
                })
                .onNegativeClick((dialog, which) -> {
                    mRebateBtn.switchState(RebateAucDetailPresenter.RebateState.BidNow);
                })
                .show();
    }

    /**
     * This runs on each keyboard number change and writes the rebate and deposit for the typed
     * price. invalidate leaves these two views alone while the keyboard is shown.
     */
    final void invalidateByUserInput(long price) {
        RebateAucDetailPresenter presenter = new RebateAucDetailPresenter(auctionOptional.get(), detailOptional.get());
        mPriceTv.setText(presenter.getRebateByUserInput(price));
        mCurrentDeposit.setText(presenter.getRebateDepositByUserInput(price));
    }

    /**
     * ONLY_COUPON selects the default-amount banner flow; every other constraint selects the
     * keyboard flow.
     */
    private void bindListenerByAuction(Auction auction) {
        if (auction.getUseCouponConstraint() == UseCouponConstraint.ONLY_COUPON) {
            bindListenerIfOnlyCanUseCoupon();
        } else {
            bindListenerIfCanUseMoney();
        }
    }

    /**
     * A tap on the mask resets the button to BidNow, and the state observer then hides the banner
     * and mask.
     */
    private void bindListenerIfOnlyCanUseCoupon() {
        mMaskLayer.setOnClickListener(v -> {
            mRebateBtn.switchState(RebateAucDetailPresenter.RebateState.BidNow);
        });
        // The empty listener makes the banner clickable, so taps on it are consumed there instead
        // of reaching whatever lies beneath.
        mPriceBannerTv.setOnClickListener(view -> {
        });
        mRebateBtn.setOnBidNowOnClickListener(v -> {
            showDefaultBidPriceBanner();
        });
        mRebateBtn.setOnConfirmBidClickListener(v -> {
            if (!needLogin(v.getContext())) {
                onConfirmDefaultBid(v.getContext());
            }
        });

        // SerialSubscription.set unsubscribes the observer from the previous invalidate, so only
        // one observer reacts to each state change.
        Subscription subscription = mRebateBtn.observeStateChange()
                .subscribe(state -> {
                    if (state == RebateButton.State.ConfirmBid) {
                        showDefaultBidPriceBanner();
                    } else {
                        hideDefaultPriceBanner();
                    }
                });
        mStateSubscription.set(subscription);
    }

    private void hideDefaultPriceBanner() {
        mPriceBannerTv.setVisibility(View.GONE);
        mMaskLayer.setVisibility(View.GONE);
    }

    /**
     * When needLogin returns true, nothing is shown.
     */
    private void showDefaultBidPriceBanner() {
        if (needLogin(getContext())) {
            return;
        }
        mMaskLayer.setVisibility(View.VISIBLE);
        mPriceBannerTv.setVisibility(View.VISIBLE);
    }

    /**
     * Tapping the mask and the keyboard's cancel both go through hideKeyboard, so either one also
     * redraws from presenter values.
     */
    private void bindListenerIfCanUseMoney() {
        mMaskLayer.setOnClickListener(v -> hideKeyboard());
        mKeyboard.setOnCancelClickListener(v -> hideKeyboard());
        mRebateBtn.setOnBidNowOnClickListener(v -> showKeyboard());
        mKeyboard.setOnConfirmClickListener((view, number) -> {
            if (!needLogin(view.getContext())) {
                onConfirmManualBid(view.getContext(), number);
            }
        });
        mKeyboard.setOnNumberChangeListener(number -> {
            invalidateByUserInput(number);
        });

        // In this mode ConfirmBid is switched straight back to BidNow, because confirmation goes
        // through the keyboard dialog instead of the button.
        Subscription subscription = mRebateBtn.observeStateChange()
                .subscribe(state -> {
                    if (state == RebateButton.State.ConfirmBid) {
                        mRebateBtn.switchState(RebateAucDetailPresenter.RebateState.BidNow);
                    }
                });
        mStateSubscription.set(subscription);
    }

    /**
     * The keyboard needs a loaded auction and, where needLogin applies, a logged-in user. The
     * scroll view returns to the top, and the keyboard starts at the auction's next minimum rebate
     * bid price.
     */
    private void showKeyboard() {
        if (!auctionOptional.isPresent()) {
            return;
        }
        if (needLogin(getContext())) {
            return;
        }
        mMaskLayer.setVisibility(View.VISIBLE);
        mKeyboard.show();
        mRefresh.getRefreshableView().smoothScrollTo(0, 0);
        mKeyboard.setNumber(auctionOptional.get().getNextMinRebateBidPrice());
    }

    /**
     * invalidate runs after hide so that the isShown check fails and the typed price and deposit
     * are replaced with presenter values.
     */
    private void hideKeyboard() {
        mMaskLayer.setVisibility(View.GONE);
        mKeyboard.hide();
        invalidate();
    }
}
