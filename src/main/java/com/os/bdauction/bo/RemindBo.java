package com.os.bdauction.bo;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.os.bdauction.context.RemindType;
import com.os.bdauction.context.ResultCode;
import com.os.bdauction.pojo.Auction;
import com.os.bdauction.pojo.Remind;
import com.os.bdauction.receiver.RemindManager;
import com.os.bdauction.socket.SocketManager;
import com.os.bdauction.utils.BusProvider;
import com.os.bdauction.utils.RequestManager;
import com.os.bdauction.utils.RequestParams;
import com.os.soft.rad.beans.OSResponse;
import com.os.soft.rad.utils.SharedPreferencesUtils;
import com.simpleguava.base.Preconditions;
import com.simpleguava.collect.FluentIterable;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import rx.functions.Action0;

public class RemindBo {

    public static final String REMIND_BALANCE_KEY = "remind_balance";
    /**
     * Created eagerly so its bus subscriptions exist as soon as the class loads. It is built
     * before myReminds is assigned, so the constructor must not touch the list.
     */
    public static RemindBo Instance = new RemindBo();

    private static List<Remind> myReminds = new ArrayList<>();

    /**
     * 未读消息
     */
    private static volatile int remindBalance = 0;

    public static boolean hasNewRemind() {
        return remindBalance > 0;
    }

    public static void saveRemindBalance() {
        SharedPreferencesUtils.savePreference(REMIND_BALANCE_KEY, remindBalance);
    }

    /**
     * A missing key yields 0. No change event is posted, so listeners see the restored count only
     * when they ask for it.
     */
    public static void restoreRemindBalance() {
        remindBalance = SharedPreferencesUtils.getPreference(REMIND_BALANCE_KEY, 0);
    }

    private RemindBo() {
        BusProvider.getDefault().register(this);
    }

    /**
     * Login and a reopened socket both reload the list. requestMyRemindList does nothing while
     * logged out.
     */
    @Subscribe
    public void onUserLogin(UserInfoBo.UserLoginSuccessEvent event) {
        Log.d("接收到登录成功消息", "请求我的提醒列表数据");
        requestMyRemindList(null);
    }

    @Subscribe
    public void onWebSocketOpen(SocketManager.WebSocketOpenEvent event) {
        requestMyRemindList(null);
    }

    public static void autoRemind(@NonNull Auction auction,
                                   @NonNull Action0 onSuccess,
                                   @NonNull Action0 onFail) {
        // A logged-out user never counts as having a reminder, so the passive add request is still
        // sent.
        if (!hasSetRemind(auction)) {
            addPassiveRemind(auction, onSuccess, onFail);
        }
    }

    /**
     * Matches by Auction.equals on each reminder's auction. Always false when no user is logged
     * in, even with cached entries.
     */
    public static boolean hasSetRemind(@NonNull Auction auction) {
        return FluentIterable
                .from(myReminds)
                .transform(remind -> remind.getAuction())
                .contains(auction)
                && UserInfoBo.isLogin();
    }

    /**
     * Does nothing when the auction has no RemindType. Appends without checking for an existing
     * entry, so repeated successes can leave several; removeRemind drops them all.
     */
    private static void addRemind(Auction auction) {
        RemindType remindType = RemindType.from(auction);
        if (remindType != null) {
            myReminds.add(Remind.newRemind(auction, remindType));
            incRemindBalance();
            RemindManager.addRemind(remindType, auction);
        }
    }

    /**
     * Removes every entry for the auction but lowers the unread count at most once. It cancels the
     * scheduled reminder even if nothing matched.
     */
    private static void removeRemind(Auction auction) {
        ListIterator<Remind> iterator = myReminds.listIterator();
        while (iterator.hasNext()) {
            if (auction.equals(iterator.next().getAuction())) {
                iterator.remove();
            }
        }
        decRemindBalance();
        RemindManager.cancelRemind(auction);
    }

    /**
     * Returns null and sends nothing when logged out. The listener runs first, whatever the result
     * code. The cache is replaced only on success with a non-null list, and the unread count is
     * left as it is.
     */
    public static Request requestMyRemindList(@Nullable Response.Listener<OSResponse<Remind>> remindListener) {
        return !UserInfoBo.isLogin() ? null : RequestManager.newRequest(
                "myconcerns",
                Remind.class,
                new RequestParams().addToken(),
                remindOSResponse -> {
                    if (remindListener != null) {
                        remindListener.onResponse(remindOSResponse);
                    }
                    if (ResultCode.isSuccess(remindOSResponse.getCode()) && remindOSResponse.getList() != null) {
                        Log.d("我的提醒列表加载成功", remindOSResponse.getList().toString());
                        myReminds.clear();
                        myReminds.addAll(remindOSResponse.getList());
                        for (Remind remind : myReminds) {
                            // Entries without an auction stay cached but get no scheduled
                            // reminder.
                            if (remind.getAuction() != null) {
                                RemindManager.addRemind(RemindType.from(remind.getAuction()),
                                        remind.getAuction());
                            }
                        }
                    }
                }
        );
    }

    private void onRemindBalanceChanged(int remindBalance) {
        BusProvider.getDefault().post(new RemindBalanceChangeEvent(remindBalance));
    }

    private static void incRemindBalance() {
        // A negative count restarts from zero, so -3 becomes 1 rather than -2.
        if (remindBalance < 0) {
            remindBalance = 0;
        }
        remindBalance++;
        Instance.onRemindBalanceChanged(remindBalance);
    }

    private static void decRemindBalance() {
        // Stays at zero and posts no event when already zero.
        if (remindBalance > 0) {
            remindBalance--;
            Instance.onRemindBalanceChanged(remindBalance);
        }
    }

    /**
     * Posts an event even when the count was already zero.
     */
    public static void resetRemindBalance() {
        remindBalance = 0;
        Instance.onRemindBalanceChanged(remindBalance);
    }

    public static int getRemindBalance() {
        return remindBalance;
    }

    public static void cancelRemind(Auction auction,
                                     @NonNull Action0 onSuccess,
                                     @NonNull Action0 onFail) {
        remindRequest(false, auction, onSuccess, onFail, true);
    }

    public static Request addRemind(Auction auction,
                                     @NonNull Action0 onSuccess,
                                     @NonNull Action0 onFail) {
        return remindRequest(true, auction, onSuccess, onFail, true);
    }

    public static Request addPassiveRemind(Auction auction,
                                            @NonNull Action0 onSuccess,
                                            @NonNull Action0 onFail) {
        // Sends initiative 0. addRemind and cancelRemind send 1.
        return remindRequest(true, auction, onSuccess, onFail, false);
    }

    /**
     * 设置提醒请求
     * @param add 是否添加提醒，否则移除提醒
     * @param auction 拍卖数据实体
     * @param onSuccess 成功回调
     * @param onFail 失败回调
     * @param initiative 是否是主动提醒
     * @return 请求对象
     */
    private static Request remindRequest(boolean add,
                                          @Nullable Auction auction,
                                          @NonNull Action0 onSuccess,
                                          @NonNull Action0 onFail,
                                          boolean initiative) {
        // Callbacks are checked first, so a null one throws even when no request would be made.
        Preconditions.checkNotNull(onSuccess);
        Preconditions.checkNotNull(onFail);
        RemindType reminderType = RemindType.from(auction);
        // With no RemindType nothing is sent, neither callback runs, and the caller gets null.
        if (null == reminderType) {
            return null;
        }
        return RequestManager.newRequest(
                "concernit",
                String.class,
                new RequestParams()
                        .put("type", auction.getType().code)
                        .put("aid", auction.getPid())
                        .put("token", UserInfoBo.getUserToken())
                        .put("reminderType", reminderType.type)
                        .put("isAdd", add ? 1 : 0)
                        .put("initiative", initiative ? 1 : 0),
                response -> {
                    ResultCode code = ResultCode.of(response.getCode());
                    if (code == ResultCode.Success) {
                        if (add) {
                            addRemind(auction);
                        } else {
                            removeRemind(auction);
                        }
                        onSuccess.call();
                    } else if (code == ResultCode.RepeatRemindCode && add) {
                        addRemind(auction);
                        onSuccess.call();
                        // repeat remind 时需要同步提醒列表主动去拉取一次，保持同步
                        requestMyRemindList(null);
                    } else {
                        onFail.call();
                    }
                },
                volleyError -> {
                    // Transport errors also go to onFail, so one callback runs per completed
                    // request.
                    onFail.call();
                }
        );
    }

    /**
     * 提醒未读数量变化
     */
    public static class RemindBalanceChangeEvent {
        public final int remindBalance;

        public RemindBalanceChangeEvent(int remindBalance) {
            this.remindBalance = remindBalance;
        }
    }
}
