/*
 * Turns incoming push messages into screen navigation. As an Rx subscriber it receives each
 * PushMessage, reports the click, then looks up the message's action type in a static table of
 * Action2 handlers built once in the static block, and runs the handler it finds. Handlers get the
 * application context, which is not an Activity, so each launch puts FLAG_ACTIVITY_NEW_TASK on the
 * first intent it starts. When the app is in the background, showPage and showAuctionDetail start
 * a task with the home tab beneath the target screen, and showUrl always does, so that pressing
 * back lands on home instead of leaving the app.
 */
package com.os.bdauction.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.os.bdauction.activity.GuessAuctionDetailActivity;
import com.os.bdauction.activity.MyCouponActivity;
import com.os.bdauction.activity.MyOrderActivity;
import com.os.bdauction.activity.MyRemindActivity;
import com.os.bdauction.activity.MyWalletActivity;
import com.os.bdauction.activity.RebateAuctionDetailActivity;
import com.os.bdauction.activity.SplashActivity;
import com.os.bdauction.activity.TabActivity;
import com.os.bdauction.activity.WebContentActivity;
import com.os.bdauction.application.BDApplication;
import com.os.bdauction.bo.PushBo;
import com.os.bdauction.context.AuctionType;
import com.os.bdauction.context.Tab;
import com.os.bdauction.push.ActionType;
import com.os.bdauction.push.PushMessage;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.functions.Action2;

public class PushObserver extends Subscriber<PushMessage> {
    public static final String TAG = PushObserver.class.getSimpleName();

    /**
     * Keyed by action type; filled once in the static block and only read afterwards. Action types
     * with no entry cause no navigation.
     */
    private static final Map<ActionType, Action2<Context, PushMessage>> ACTION_MAP = new HashMap<>();

    static {
        ACTION_MAP.put(ActionType.ShowMyCoupon, showPage(MyCouponActivity.class));
        ACTION_MAP.put(ActionType.ShowMyOrder, showPage(MyOrderActivity.class));
        ACTION_MAP.put(ActionType.ShowMyRemind, showPage(MyRemindActivity.class));
        ACTION_MAP.put(ActionType.ShowMyWallet, showPage(MyWalletActivity.class));
        ACTION_MAP.put(ActionType.StartApp, startApp());
        ACTION_MAP.put(ActionType.ShowAuctionDetail, showAuctionDetail());
        ACTION_MAP.put(ActionType.ShowGuessAuctionList, showAuctionList(Tab.GUESS));
        ACTION_MAP.put(ActionType.ShowRebateAuctionList, showAuctionList(Tab.REBATE));
        ACTION_MAP.put(ActionType.ShowUrl, showUrl());
    }

    /**
     * Builds a handler that opens the given screen. setFlags replaces any existing flags, so
     * SINGLE_TOP must be set before startActivity adds NEW_TASK; reversing the order would drop
     * NEW_TASK.
     */
    private static Action2<Context, PushMessage> showPage(final Class<? extends Activity> clazz) {
        return (context, message) -> {
            Intent startDst = new Intent(context, clazz);
            startDst.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(context, startDst);
        };
    }

    /**
     * Shared launcher. In the foreground the intent opens directly on the current task. In the
     * background it is launched as the second of two intents, after the home tab, so the home tab
     * sits underneath it in the new task.
     */
    private static void startActivity(Context context, Intent intent) {
        if (BDApplication.isForeground()) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            Intent startTab = TabActivity.getStartIntent(context, Tab.HOME);
            startTab.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivities(new Intent[]{startTab, intent});
        }
    }

    /**
     * Wakes the app through the splash screen only when it is in the background; in the foreground
     * this message causes no navigation.
     */
    public static Action2<Context, PushMessage> startApp() {
        return (context, pushMessage) -> {
            if (!BDApplication.isForeground()) {
                Intent startSplash = SplashActivity.getStartIntent(context);
                startSplash.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(startSplash);
            }
        };
    }

    /**
     * Opens a detail screen only when the type code maps to a known AuctionType and the id is not
     * -1, the value treated here as missing. Any known type other than Guess or Rebate falls
     * through with no navigation.
     */
    private static Action2<Context, PushMessage> showAuctionDetail() {
        return (context, pushMessage) -> {
            AuctionType auctionType = AuctionType.of(pushMessage.getAuctionType());
            if (auctionType != null && pushMessage.getAuctionId() != -1) {
                if (auctionType == AuctionType.Guess) {
                    Intent startAuctionDetail = GuessAuctionDetailActivity.getStartIntent(context, pushMessage.getAuctionId(), AuctionType.Guess);
                    startActivity(context, startAuctionDetail);
                }
                if (auctionType == AuctionType.Rebate) {
                    Intent startAuctionDetail = RebateAuctionDetailActivity.getStartIntent(context, pushMessage.getAuctionId(), AuctionType.Rebate);
                    startActivity(context, startAuctionDetail);
                }
            }
        };
    }

    /**
     * Unlike showPage and showAuctionDetail, this starts the tab screen directly whether or not
     * the app is in the foreground, with no extra back stack.
     */
    public static Action2<Context, PushMessage> showAuctionList(final Tab tab) {
        return (context, pushMessage) -> {
            Intent startTab = TabActivity.getStartIntent(context, tab);
            startTab.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(startTab);
        };
    }

    /**
     * Always launches the home tab and the web page as a pair, even when the app is already in the
     * foreground, because it does not go through startActivity.
     */
    public static Action2<Context, PushMessage> showUrl() {
        return (context, pushMessage) -> {
            Intent showUrl = WebContentActivity.getStartIntent(context, pushMessage.getUrl());
            Intent startTab = TabActivity.getStartIntent(context, Tab.HOME);
            startTab.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivities(new Intent[]{startTab, showUrl});
        };
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // Errors are only logged; under the Rx contract no further messages arrive after onError.
        Log.e(TAG, "onError() called with: " + "e = [" + e + "]");
    }

    @Override
    public void onNext(PushMessage pushMessage) {
        // The click is reported before dispatch, so messages whose action type has no handler are
        // still reported.
        PushBo.reportClick(pushMessage);
        Action2<Context, PushMessage> action = ACTION_MAP.get(pushMessage.getActionType());
        if (action != null) {
            action.call(BDApplication.getApplication(), pushMessage);
        }
    }
}
