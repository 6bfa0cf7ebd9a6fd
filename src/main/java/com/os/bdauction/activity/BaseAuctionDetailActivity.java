/*
 * Abstract base for auction detail screens. Static helpers pick the concrete screen by auction
 * type and build the launch intent, carrying either a whole Auction or only its id plus the type
 * name. onCreate reads those extras, subscribes to pushed auction updates and the clock tick, and
 * registers on the event bus, each undone through beforeOnDestroy. refreshData loads the auction
 * by id when none was passed, then its detail; on success the detail is stored and the subclass
 * hooks invalidate and showLoadingSuccess run, on failure showLoadingFail.
 */
package com.os.bdauction.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.os.bdauction.bo.AuctionBo;
import com.os.bdauction.bo.UserInfoBo;
import com.os.bdauction.context.AuctionStatus;
import com.os.bdauction.context.AuctionType;
import com.os.bdauction.context.ResultCode;
import com.os.bdauction.pojo.AucDetail;
import com.os.bdauction.pojo.Auction;
import com.os.bdauction.socket.SocketManager;
import com.os.bdauction.socket.pushreceiver.AuctionUpdateReceiver;
import com.os.bdauction.utils.BusProvider;
import com.os.bdauction.utils.SysTime;
import com.simpleguava.base.Optional;
import com.squareup.otto.Bus;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * <p>描述：拍卖详情基类</p>
 */

public abstract class BaseAuctionDetailActivity extends BaseActivity {
    /**
     * Default for auctionId when the intent has no id extra, as when a whole Auction was passed
     * instead.
     */
    private static final long INVALID_AUCTION_ID = -1000;
    public static final String EXTRA_AUCTION_ID = "auctionId";
    public static final String TAG = BaseAuctionDetailActivity.class.getName();

    /**
     * Both stay absent until passed in or loaded; isAuctionAndDetailPresent reports when both are
     * set.
     */
    protected Optional<Auction> auctionOptional = Optional.absent();
    protected Optional<AucDetail> detailOptional = Optional.absent();

    protected long auctionId = INVALID_AUCTION_ID;
    protected AuctionType auctionType = null;

    /**
     * 使用Auction对象启动对应类型的详情页
     */
    public static void startForShowDetail(@NonNull Context context, @NonNull Auction auction) {
        AuctionType auctionType = auction.getType();
        Class<? extends Activity> clazz = getConcreteAuctionDetailClass(auctionType);
        Intent intent = new Intent(context, clazz);
        intent.putExtra(Auction.class.getName(), auction);
        // The type travels as its enum name because onCreate rebuilds it with valueOf; an intent
        // without this extra makes valueOf throw NullPointerException.
        intent.putExtra(AuctionType.class.getName(), auctionType.name());
        context.startActivity(intent);
    }

    @NonNull
    private static Class<? extends Activity> getConcreteAuctionDetailClass(AuctionType auctionType) {
        Class<? extends Activity> clazz;
        // Only Rebate and Guess map to a screen; any other type throws, so both start helpers fail
        // for it.
        if (auctionType == AuctionType.Rebate) {
            clazz = RebateAuctionDetailActivity.class;
        } else if (auctionType == AuctionType.Guess) {
            clazz = GuessAuctionDetailActivity.class;
        } else {
            throw new IllegalArgumentException("");
        }
        return clazz;
    }

    public static Intent getStartIntent(@NonNull Context context, long auctionId, @NonNull AuctionType auctionType) {
        Class<? extends Activity> clazz = getConcreteAuctionDetailClass(auctionType);
        Intent intent = new Intent(context, clazz);
        // Only the id is sent here, so refreshData must fetch the auction before its detail.
        intent.putExtra(EXTRA_AUCTION_ID, auctionId);
        intent.putExtra(AuctionType.class.getName(), auctionType.name());
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 启动时传入的拍卖对象, 可能为空
        auctionOptional = Optional.fromNullable(getIntent().<Auction>getParcelableExtra(Auction.class.getName()));
        // 没有拍卖对象时使用auctionId来加载
        auctionId = getIntent().getLongExtra(EXTRA_AUCTION_ID, INVALID_AUCTION_ID);
        String auctionTypeName = getIntent().getStringExtra(AuctionType.class.getName());
        // Both start helpers put the type name, so this extra is expected on every launch.
        auctionType = AuctionType.valueOf(auctionTypeName);

        // Both streams feed invalidate; they are bundled so one unsubscribe before destroy stops
        // both.
        CompositeSubscription subscription = new CompositeSubscription(observeAuctionUpdate(), observeTick());
        beforeOnDestroy(subscription::unsubscribe);
        super.onCreate(savedInstanceState);
        Bus bus = BusProvider.getDefault();
        bus.register(this);
        beforeOnDestroy(() -> bus.unregister(this));
    }

    protected final boolean isAuctionAndDetailPresent() {
        return this.auctionOptional.isPresent() &&
                this.detailOptional.isPresent();
    }

    /**
     * 判断参加竞拍前是否需要登录, 未登录时会跳到登录页
     *
     * @return 需要登录时返回 {@code true}
     */
    protected final boolean needLogin(Context context) {
        if (UserInfoBo.isLogin()) {
            return false;
        } else {
            // Opening the login page is a side effect of the check, so callers only need to stop
            // when true is returned.
            LoginActivity.startForLogin(context);
            return true;
        }
    }

    final protected void refreshData() {
        // A passed-in auction skips the auction request and goes straight to its detail.
        if (auctionOptional.isPresent()) {
            loadAucDetail(auctionOptional.get());
        } else {
            loadAuctionAndThenDetail(auctionId);
        }
    }

    /**
     * 根据id加载拍卖, 然后再加载详情
     */
    private void loadAuctionAndThenDetail(long auctionId) {
        // The loaded auction is stored before the detail request, so tick and update handlers can
        // use it while the detail is loading.
        AuctionBo.loadAuction(auctionId, auctionType, auction -> {
            auctionOptional = Optional.of(auction);
            loadAucDetail(auction);
        }, this::showLoadingFail)
                .setTag(CANCEL_ON_FINISH);
        // Requests carry the CANCEL_ON_FINISH tag, and cancelling that tag before destroy keeps
        // callbacks from reaching a finished screen.
        beforeOnDestroy(() -> SocketManager.cancelRequestByTag(CANCEL_ON_FINISH));
    }

    private void loadAucDetail(@NonNull Auction auction) {
        AuctionBo.loadAuctionDetail(auction,
                detail -> {
                    detailOptional = Optional.of(detail);
                    // invalidate runs before showLoadingSuccess, so the subclass has redrawn with
                    // the new detail when success is shown.
                    invalidate();
                    showLoadingSuccess();
                },
                this::showLoadingFail)
                .setTag(CANCEL_ON_FINISH);
        beforeOnDestroy(() -> SocketManager.cancelRequestByTag(CANCEL_ON_FINISH));
    }

    protected abstract void showLoadingFail(ResultCode resultCode);

    protected abstract void showLoadingSuccess();

    private Subscription observeTick() {
        return SysTime.observeTick()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // Ticks before any auction is known are ignored.
                    if (auctionOptional.isPresent()) {
                        AuctionStatus latestAuctionStatus = auctionOptional.get().getStatus();
                        // lastAuctionStatus starts null, so the first tick with an auction present
                        // always calls invalidate; later ticks call it only when the status
                        // differs, e.g. a change from one status to the next triggers one redraw.
                        if (latestAuctionStatus != lastAuctionStatus) {
                            lastAuctionStatus = latestAuctionStatus;
                            invalidate();
                        }
                    }
                });
    }

    /**
     * Only read and written in the tick handler on the main thread.
     */
    private AuctionStatus lastAuctionStatus;

    @NonNull
    private Subscription observeAuctionUpdate() {
        // Each batch is split into single auctions and only the shown one is kept; throttleLast
        // then keeps its last update in each 50 ms window, so a later batch without it drops
        // nothing.
        return AuctionUpdateReceiver.observeAuctionUpdate()
                .flatMap(Observable::from)
                .filter(auction -> auctionOptional.isPresent() &&
                        auctionOptional.get().equals(auction))
                .throttleLast(50, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(auction -> {
                    // The pushed auction is cloned and replaces the shown one, then invalidate
                    // redraws it on the main thread.
                    auctionOptional = Optional.of(auction.clone());
                    invalidate();
                });
    }

    /**
     * 在{@link com.os.bdauction.socket.pushreceiver.AuctionUpdateReceiver}收到新的拍卖或者
     * 定时器发现状态变化时调用
     */
    protected abstract void invalidate();

}
