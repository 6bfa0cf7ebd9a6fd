/*
 * Shows one guess-price auction and lets the user pay its deposit and submit price guesses.
 * onCreate binds the views, wires the keyboard, guess button, mask and refresh listeners, then
 * calls refreshData. invalidate redraws every view from auctionOptional and detailOptional through
 * GuessAucDetailPresenter and AuctionPresenter. To guess, the user passes a login check, opens the
 * keyboard, confirms a price and then confirms a dialog. A successful request appends the user
 * record to the detail and calls invalidate again. Deposit payment runs in
 * PayGuessAuctionDepositActivity, and success arrives either through onActivityResult or through
 * an Otto ThirdPartyPayDepositResult event. Both paths show the same toast.
 */
package com.os.bdauction.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.os.bdauction.R;
import com.os.bdauction.adapter.StaticPagerAdapter;
import com.os.bdauction.bo.PayDeposit;
import com.os.bdauction.bo.UserInfoBo;
import com.os.bdauction.context.GuessResult;
import com.os.bdauction.context.ResultCode;
import com.os.bdauction.dialog.ConfirmDialog;
import com.os.bdauction.dialog.ImageBrowser;
import com.os.bdauction.modalpresenter.AuctionPresenter;
import com.os.bdauction.modalpresenter.GuessAucDetailPresenter;
import com.os.bdauction.pojo.AucDetail;
import com.os.bdauction.pojo.Auction;
import com.os.bdauction.pojo.ThirdPartyPayDepositResult;
import com.os.bdauction.socket.SocketManager;
import com.os.bdauction.utils.ImageLoader;
import com.os.bdauction.utils.MoneyFormatter;
import com.os.bdauction.utils.Once;
import com.os.bdauction.utils.StaticPages;
import com.os.bdauction.utils.Toasts;
import com.os.bdauction.widget.AuctionInfoView;
import com.os.bdauction.widget.CircleViewPagerIndicator;
import com.os.bdauction.widget.GuessButton;
import com.os.bdauction.widget.GuessHistoryView;
import com.os.bdauction.widget.GuessResultIndicatorView;
import com.os.bdauction.widget.KeyBoardView;
import com.os.bdauction.widget.LoadingView;
import com.os.bdauction.widget.ProductView;
import com.simpleguava.collect.FluentIterable;
import com.squareup.otto.Subscribe;

import java.util.List;

import rx.functions.Func2;

public class GuessAuctionDetailActivity extends BaseAuctionDetailActivity{


    @Bind(R.id.at_guess_detail_auction_images_viewPager)
    ViewPager mViewPager;
    @Bind(R.id.at_guess_detail_viewPagerIndicator)
    CircleViewPagerIndicator mViewPagerIndicator;
    @Bind(R.id.at_guess_detail_guess_times_tv)
    TextView mGuessTimesTv;
    @Bind(R.id.at_guess_detail_guess_prompt_tv)
    TextView mGuessPromptTv;
    @Bind(R.id.at_guess_detail_guess_level_indicator)
    GuessResultIndicatorView mGuessLevelIndicator;
    @Bind(R.id.at_guess_detail_guess_history)
    GuessHistoryView mGuessHistory;
    /**
     * mGuessModule is hidden by invalidate once the auction is finished. Its top is also the
     * scroll target when the keyboard opens.
     */
    @Bind(R.id.at_guess_detail_guess_module)
    View mGuessModule;
    @Bind(R.id.at_guess_detail_refresh)
    PullToRefreshScrollView mRefresh;
    @Bind(R.id.at_guess_detail_loading)
    LoadingView mLoading;
    @Bind(R.id.at_guess_detail_product)
    ProductView mProductView;
    @Bind(R.id.at_guess_detail_auction_info)
    AuctionInfoView mAuctionInfoView;
    @Bind(R.id.at_guess_detail_waitForGuess_tv)
    TextView mWaitForGuessTv;
    @Bind(R.id.at_guess_detail_hasGuess_tv)
    TextView mHasGuessTv;
    @Bind(R.id.at_guess_detail_auction_deposit_tv)
    TextView mAuctionDepositTv;
    @Bind(R.id.at_guess_detail_origin_price_tv)
    TextView mOriginPriceTv;
    @Bind(R.id.at_guess_detail_guess_btn)
    GuessButton mGuessBtn;
    @Bind(R.id.at_guess_detail_keyboard)
    KeyBoardView mKeyboard;
    /**
     * maskLayer is visible only while the keyboard is shown. Tapping it closes the keyboard
     * without submitting a guess.
     */
    @Bind(R.id.at_guess_detail_mask_layer)
    View maskLayer;


    /**
     * Request code for the deposit payment screen. onActivityResult acts on it only when the
     * result code is PAY_RESULT_SUCCESS.
     */
    public static final int REQUEST_PAY_DEPOSIT = 123;
    /**
     * This message is shared by onThirdPartyPayDepositResult and onActivityResult, so both payment
     * routes tell the user the same thing.
     */
    public static final String PAY_DEPOSIT_SUCCESS_TOAST = "支付成功，请到“我的-我的订单”查看详情";

    /**
     * Otto delivers payment results broadcast for any auction, so this filters them. The toast
     * appears only when an auction is loaded and both its pid and type match the event's aid and
     * type. Example: an event with aid 5 while pid 7 is shown is ignored.
     */
    @Subscribe
    public void onThirdPartyPayDepositResult(ThirdPartyPayDepositResult result) {
        if(auctionOptional.isPresent()) {
            Auction auction = auctionOptional.get();
            if(auction.getPid() == result.getAid() &&
                    auction.getType() == result.getType()){
                Log.e("第三方支付必得猜定金成功", result.toString());
                Toasts.show(getContext(), PAY_DEPOSIT_SUCCESS_TOAST);

            }
        }
    }


    /**
     * After a login succeeds, the data is reloaded so the guess state and records reflect the new
     * user.
     */
    @Subscribe
    public void onReLoginEvent(UserInfoBo.UserLoginSuccessEvent event) {
        refreshData();
    }

    @OnClick(R.id.at_guess_detail_back_btn)
    public void onBackBtnClick(View view) {
        finish();
    }

    @OnClick(R.id.at_guess_detail_guess_record)
    public void onGuessRecordClick(View view) {
        // Passes the auction currently held in auctionOptional. This relies on the auction having
        // loaded before the record button is tapped.
        GuessRecordActivity.start(view.getContext(), auctionOptional.get());
    }

    @OnClick(R.id.at_guess_detail_rules_and_procedures)
    public void onGuessRulesAndProcedureClick(View view) {
        WebContentActivity.startWithUrl(view.getContext(), StaticPages.introGuess());
    }

    @OnClick(R.id.at_guess_detail_service_ensure)
    public void onGuessServiceClick(View view) {
        WebContentActivity.startWithUrl(view.getContext(), StaticPages.service());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guess_detail);
        ButterKnife.bind(this);
        maskLayer.setOnClickListener(view1 -> hideKeyboard());
        // Guessing and closing the keyboard both happen only when needLogin returns false;
        // otherwise the keyboard stays open. Example: confirming the 0 set by showKeyboard calls
        // onGuessPrice(0), which shows the enter-price toast, and then the keyboard closes.
        mKeyboard.setOnConfirmClickListener((view, number) -> {
            if (!needLogin(view.getContext())) {
                onGuessPrice(number);
                hideKeyboard();
            }
        });
        mKeyboard.setOnCancelClickListener(view1 -> {
            hideKeyboard();
        });

        // The same login check guards both guess-button actions, paying the deposit and opening
        // the keyboard.
        mGuessBtn.setPayDepositListener(v -> {
            if (!needLogin(v.getContext())) {
                onPayDeposit();
            }
        });
        mGuessBtn.setGuessListener(v -> {
            if (!needLogin(v.getContext())) {
                showKeyboard();
            }
        });
        // Pull-to-refresh and the loading view's retry both go through refreshData, the same call
        // used for the first load below.
        mRefresh.setOnRefreshListener(refreshView -> refreshData());
        mLoading.setReloadListener(v -> {
            refreshData();
        });
        refreshData();
    }

    private void showKeyboard() {
        mKeyboard.show();
        maskLayer.setVisibility(View.VISIBLE);
        // Resets the number each time the keyboard opens, so an earlier entry is never carried
        // into a new guess.
        mKeyboard.setNumber(0L);
        // Scrolls the guess area into view while the keyboard and mask cover the screen.
        scrollToGuessModule();
    }

    private void hideKeyboard() {
        mKeyboard.hide();
        maskLayer.setVisibility(View.GONE);

    }

    @Override
    protected void showLoadingFail(ResultCode result) {
        // The ResultCode is not used; every failure shows the same retry state. Both outcomes end
        // the pull-to-refresh spinner.
        mLoading.onLoadingFail();
        mRefresh.onRefreshComplete();
    }

    @Override
    protected void showLoadingSuccess() {
        mLoading.onLoadingSuccess();
        mRefresh.onRefreshComplete();
    }

    @Override
    protected void invalidate() {
        // invalidate can be called before both halves of the data exist; it draws nothing until
        // the auction and its detail are both present.
        if (!isAuctionAndDetailPresent()) {
            return;
        }
        Auction auction = auctionOptional.get();
        AucDetail auctionDetail = detailOptional.get();
        // Presenters are rebuilt on every call from the current auction and detail, so records
        // added after a guess are reflected at once.
        GuessAucDetailPresenter detailPresenter = new GuessAucDetailPresenter(auction, auctionDetail);
        AuctionPresenter auctionPresenter = new AuctionPresenter(auction);
        List<String> imagesUrl = auctionPresenter.getAuctionImages();
        // A new adapter is created on each redraw. Pages are built lazily by the supplier from
        // getImageItemSupplier.
        mViewPager.setAdapter(new StaticPagerAdapter<>(imagesUrl, getImageItemSupplier(imagesUrl)));
        mViewPagerIndicator.setViewPager(mViewPager);
        mGuessTimesTv.setText(detailPresenter.getGuessTimeDescription());
        mGuessPromptTv.setText(detailPresenter.getGuessPrompt());
        List<Pair<GuessResult, CharSequence>> guessLevelAndNumbers = detailPresenter.getGuessLevelAndNumbers();
        mGuessHistory.showGuessHistory(guessLevelAndNumbers);
        // The indicator shows the result of the last pair in the same list the history view
        // displays, that is, the newest entry by list order.
        mGuessLevelIndicator.showGuessResult(FluentIterable.from(guessLevelAndNumbers).last());
        mProductView.showProductProperties(detailPresenter.getProductProperties());
        mAuctionInfoView.showAuction(auction);
        mWaitForGuessTv.setText(auctionPresenter.getWaitForGuessDescription());
        mHasGuessTv.setText(auctionPresenter.getGuessCountDescription());
        mAuctionDepositTv.setText(auctionPresenter.getGuessDepositDescription());
        mOriginPriceTv.setText(auctionPresenter.getGuessOriginPriceDescription());
        mKeyboard.setNumberFormat(v -> MoneyFormatter.formatMoney(v) + "元");
        mKeyboard.setLeftIntro(auctionPresenter.getBidTimesDescription());
        mKeyboard.setRightIntro(auctionPresenter.getTimeDescription());
        GuessAucDetailPresenter.GuessState guessState = detailPresenter.getGuessState();
        mGuessBtn.switchState(guessState);
        // The guess module is only ever hidden here. When the auction is not finished, its
        // visibility is left as it was.
        if(auctionPresenter.isFinished()){
            mGuessModule.setVisibility(View.GONE);
        }

        CharSequence remindInfo = detailPresenter.getGuessStateRemindInfo();
        if(!TextUtils.isEmpty(remindInfo)){
            // Routed through Once, keyed by the auction's identityString with the App lifecycle.
            // The reason is that invalidate runs again after every successful guess, and the
            // remind toast should not be tied to each redraw.
            Once.executeOnce(auction.identityString() , ()-> Toasts.show(mySelf(), remindInfo), Once.LifeCycle.App);
        }

    }

    private void onGuessPrice(long price) {
        // Zero and negative prices never reach the confirm dialog or the network.
        if(price <= 0){
            Toasts.show(this,"请输入价格");
        } else {

            AucDetail auctionDetail = detailOptional.get();
            Auction auction = auctionOptional.get();
            GuessAucDetailPresenter detailPresenter = new GuessAucDetailPresenter(auction, auctionDetail);
            // The dialog message comes from getGuessTimesDescription(price). The request is sent
            // only if the user presses the positive button.
            new ConfirmDialog.Builder(this)
                    .message(detailPresenter.getGuessTimesDescription(price))
                    .positiveBtnName("确认猜价")
                    .onPositiveClick((dialog, which) -> {
                        // On success the returned record is appended to the detail's own list, and
                        // invalidate redraws the history, indicator and button state from it
                        // without reloading. The request is tagged with CANCEL_ON_FINISH.
                        detailPresenter.guessPrice(getContext(), price, (userRecord) -> {
                            auctionDetail.getUserRecords().add(userRecord);
                            invalidate();
                        }).setTag(CANCEL_ON_FINISH);
                        // Registers, through beforeOnDestroy, a SocketManager cancel of
                        // CANCEL_ON_FINISH requests when the activity is torn down. This keeps a
                        // late reply from running invalidate on a destroyed screen.
                        beforeOnDestroy(() -> SocketManager.cancelRequestByTag(CANCEL_ON_FINISH));
                    })
                    .show();
        }
    }


    private void onPayDeposit() {
        // Builds the payment data from the loaded auction. The activity starts for a result so
        // that onActivityResult can match REQUEST_PAY_DEPOSIT.
        PayGuessAuctionDepositActivity.start(this, PayDeposit.from(auctionOptional.get()), REQUEST_PAY_DEPOSIT);
    }


    /**
     * Shows the same toast as the third-party payment event, but only when this request returns
     * PAY_RESULT_SUCCESS. Any other code is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PAY_DEPOSIT && resultCode == PayGuessAuctionDepositActivity.PAY_RESULT_SUCCESS) {
            Toasts.show(getContext(), PAY_DEPOSIT_SUCCESS_TOAST);
        }
    }

    @NonNull
    private Func2<Context, String, View> getImageItemSupplier(List<String> imagesUrl) {
        return (context, url) -> {
            ImageView view = (ImageView) View.inflate(context, R.layout.widget_image_view, null);
            view.setOnClickListener(v -> browserImages(v.getContext(), imagesUrl));
            ImageLoader.loadImage(context, url)
                    .centerCrop()
                    .into(view);
            return view;
        };
    }

    private void browserImages(Context context,  List<String> imagesUrl){
        // The start index is read from mViewPager when tapped, so the page being viewed opens
        // first. Example: tapping the third image starts the browser at index 2.
        new ImageBrowser(context)
                .setImageUrlList(imagesUrl, mViewPager.getCurrentItem())
                .show();
    }

    private void scrollToGuessModule() {
        // Scrolls the inner scroll view so the guess module's top offset lines up with the top of
        // the visible area.
        mRefresh.getRefreshableView().scrollTo(0, mGuessModule.getTop());
    }
}
