package com.os.bdauction.jobs;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.os.bdauction.R;
import com.os.bdauction.activity.SplashActivity;
import com.os.bdauction.activity.TabActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Runs the app as Android would, from its manifest's launcher, against the backend's stand-in on this machine.
 */
@RunWith(AppRunner.class)
@org.robolectric.annotation.Config(shadows = TextToastShadow.class)
public abstract class AppTestBase {
    private static BackendServer backend;
    protected BackendServer server;
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    private final java.util.Set<ActivityController<? extends Activity>> stopped = new java.util.HashSet<>();

    /** A fresh backend for each test, started before the app (see AppRunner). */
    public static void startBackend() throws Exception {
        backend = new BackendServer(Integer.getInteger("bdauction.port"), new File("stubs/backend/seed.json"));
        backend.start();
    }

    @Before
    public void startServer() throws Exception {
        server = backend;
        org.robolectric.shadows.ShadowLog.stream = System.out;
        // Every Android device has an ANDROID_ID; Robolectric's has none until one is set.
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "9774d56d682e549c");
    }

    @After
    public void stopAll() {
        // Lets answers still on their way be delivered: Volley keeps one request a URL in flight, and one whose
        // delivery Robolectric drops between tests would hold back every later request to that URL.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        try {
            for (int i = started.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> controller = started.get(i);
                try {
                    if (stopped.contains(controller)) {
                        controller.destroy();
                    } else if (!controller.get().isDestroyed()) {
                        controller.pause().stop().destroy();
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        } finally {
            server.stop();
        }
    }

    /** Sends the app to the background: every started activity is paused and stopped. */
    protected void toBackground() {
        for (ActivityController<? extends Activity> controller : started) {
            if (!controller.get().isDestroyed() && stopped.add(controller)) {
                controller.pause().stop();
            }
        }
        idle();
    }

    /** Waits, running the main looper, until the condition holds (network answers come on other threads). */
    protected void waitFor(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity of this intent as the system would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> clazz = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(clazz, intent).setup();
            started.add(controller);
            idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the activity that the given one asks for once an answer has come. */
    protected <T extends Activity> T nextWhenAsked(Activity from) {
        waitFor("an activity started from " + from, () -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from);
    }

    /** Starts the activity that the given one asked for last. */
    protected <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity was started from " + from, intent);
        return launch(intent);
    }

    /** The app from its launcher, through the first-run guide, to the tabs. */
    protected TabActivity startApp() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.os.bdauction");
        SplashActivity splash = launch(launcher);
        for (int page = 1; page <= 7; page++) {
            click(splash, getId("view_intro_btn_" + page));
        }
        TabActivity tab = next(splash);
        assertNotNull(tab);
        return tab;
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Opens 我的, asks for a screen that needs an account, and logs in on the login screen it opens. */
    protected TabActivity login(String mobile, String password) {
        return login(startApp(), mobile, password);
    }

    protected TabActivity login(TabActivity tab, String mobile, String password) {
        click(tab, R.id.view_tab_mine);
        click(tab, R.id.fg_mine_my_wallet);
        Activity login = next(tab);
        type(login, R.id.at_login_phone_number_et, mobile);
        type(login, R.id.at_login_pw_et, password);
        click(login, R.id.at_login_btn);
        waitFor("login", login::isFinishing);
        return tab;
    }

    /** Hands the result of a finished activity back to the one that started it, as Android does. */
    protected static void returnResult(Activity from, Activity finished) {
        assertTrue(finished + " has not finished", finished.isFinishing());
        shadowOf(from).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void clickInDialog(int id) {
        Dialog dialog = dialog();
        assertNotNull(dialog);
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String dialogText() {
        return screenText(dialog().getWindow().getDecorView());
    }

    /** Types the pay password into the showing PayDialog, which submits itself at the sixth digit. */
    protected static void typePayPassword(String password) {
        ((TextView) dialog().findViewById(R.id.dialog_balance_pay_focus_et)).setText(password);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static int getId(String name) {
        try {
            return R.id.class.getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(name, e);
        }
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + id, view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Whether a toast with this text has been shown (a later toast may already cover it). */
    protected static boolean toasted(String text) {
        return ShadowToast.showedToast(text);
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static String screen(Activity activity) {
        return screenText(activity.getWindow().getDecorView());
    }

    /** The row of a list that shows this title, built as the list would build it. */
    protected static View row(android.widget.ListView list, String title) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (screenText(row).contains(title)) {
                return row;
            }
        }
        throw new AssertionError("no row " + title + " in\n" + rowTexts(list));
    }

    /** Opens an auction's detail from its row on the home tab, and waits until its properties show. */
    protected Activity openAuction(TabActivity tab, String title, String property) {
        click(tab, R.id.view_tab_home);
        android.widget.ListView list = (android.widget.ListView) tab.findViewById(R.id.fragment_home_refresh).findViewById(android.R.id.list);
        waitFor("home list", () -> rowTexts(list).contains(title));
        row(list, title).performClick();
        Activity detail = next(tab);
        waitFor("detail", () -> screen(detail).contains(property));
        return detail;
    }

    /** Pays with the first coupon on the coupon screen that the pay screen opened. */
    protected Activity payWithTheCoupon(Activity pay) {
        waitFor("coupon channel", () -> pay.findViewById(R.id.channel_coupon_ck).isEnabled());
        click(pay, R.id.channel_coupon_container);
        click(pay, R.id.pay_deposit_confirm_btn);
        Activity coupons = next(pay);
        android.widget.ListView list = (android.widget.ListView) coupons.findViewById(R.id.at_choose_coupon_list);
        waitFor("coupons", () -> list.getAdapter().getCount() == 1);
        click(coupons, R.id.at_choose_coupon_confirm_btn);
        org.junit.Assert.assertEquals("请选择优惠券", toast());
        list.getAdapter().getView(0, null, list).performClick();
        click(coupons, R.id.at_choose_coupon_confirm_btn);
        return coupons;
    }

    /** The texts of every row of a list, including rows scrolled out of sight. */
    protected static String rowTexts(android.widget.AdapterView<?> list) {
        StringBuilder out = new StringBuilder();
        android.widget.Adapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            out.append(screenText(adapter.getView(i, null, (ViewGroup) list))).append("--\n");
        }
        return out.toString();
    }

    /** All the texts that a view tree shows. */
    protected static String screenText(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
