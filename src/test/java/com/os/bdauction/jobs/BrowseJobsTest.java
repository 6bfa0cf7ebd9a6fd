package com.os.bdauction.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.os.bdauction.R;
import com.os.bdauction.activity.GuessAuctionDetailActivity;
import com.os.bdauction.activity.RebateAuctionDetailActivity;
import com.os.bdauction.activity.SplashActivity;
import com.os.bdauction.activity.TabActivity;
import com.os.bdauction.activity.TreasureActivity;
import com.os.bdauction.activity.WebContentActivity;
import com.os.bdauction.context.Tab;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

public class BrowseJobsTest extends AppTestBase {

    /**
     * The home ListView sits inside the fragment_home_refresh view; waiting for the 电饭煲 4L row
     * means the backend's first page has been bound, which callers need before they call row on
     * it.
     */
    private ListView homeList(TabActivity tab) {
        ListView list = (ListView) tab.findViewById(R.id.fragment_home_refresh).findViewById(android.R.id.list);
        waitFor("home list", () -> rowTexts(list).contains("电饭煲 4L"));
        return list;
    }

    @Test
    public void launchShowsTheGuideOnceThenTheTabsAfterTheSplash() {
        // The first run goes through the seven guide pages in startApp; the second launch below
        // must skip the guide.
        TabActivity first = startApp();
        assertTrue(first.findViewById(R.id.at_tab_tabBar).isShown());

        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.os.bdauction");
        SplashActivity splash = launch(launcher);
        // No guide button on the second launch and nothing started yet, because the splash waits
        // before it opens the tabs.
        assertNull(splash.findViewById(R.id.view_intro_btn_7));
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Runs 850 ms of main-looper time, so the splash's delayed start must fall between zero
        // and 850 ms.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(850));
        assertEquals(TabActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue("Back from the tabs must not return to the splash", splash.isFinishing());
    }

    @Test
    public void forcedUpgradeOnlyWhenTheVersionIsNoLongerSupported() {
        startApp();
        // With a condition that is already true, waitFor only idles the main looper once, so this
        // check relies on the version answer having been handled by then.
        waitFor("version check", () -> true);
        assertNull("2.0.0 is supported", ShadowDialog.getLatestDialog());

        server.store.setConfig("Android_minValidVersion", "2.1");
        TabActivity tab = launch(new Intent(RuntimeEnvironment.getApplication(), TabActivity.class));
        waitFor("upgrade dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(screenText(dialog.getWindow().getDecorView()).contains("您使用的版本已不再支持，请升级后使用"));
        // The upgrade dialog is not cancelable, so back cannot close it.
        assertFalse(shadowOf(dialog).isCancelable());
        assertNotNull(tab);
    }

    @Test
    public void tabsSwitchPagesAndBackTwiceLeaves() {
        TabActivity tab = startApp();
        ViewPager pager = (ViewPager) tab.findViewById(R.id.at_tab_pager);
        // Each tab button selects the pager page whose index is that Tab's ordinal.
        click(tab, R.id.view_tab_guess);
        assertEquals(Tab.GUESS.ordinal(), pager.getCurrentItem());
        click(tab, R.id.view_tab_mine);
        assertEquals(Tab.ME.ordinal(), pager.getCurrentItem());
        click(tab, R.id.view_tab_home);
        assertEquals(Tab.HOME.ordinal(), pager.getCurrentItem());

        // The first back only shows the toast and keeps the activity; a second back finishes it.
        tab.onBackPressed();
        assertEquals("再点一次返回键退出", toast());
        assertFalse(tab.isFinishing());
        tab.onBackPressed();
        assertTrue(tab.isFinishing());

        // getStartIntent carries the Tab, so a new TabActivity opens on that page instead of home.
        TabActivity rebate = launch(TabActivity.getStartIntent(RuntimeEnvironment.getApplication(), Tab.REBATE));
        assertEquals("a new TabActivity shows the asked tab", Tab.REBATE.ordinal(),
                ((ViewPager) rebate.findViewById(R.id.at_tab_pager)).getCurrentItem());
    }

    @Test
    public void homeFeedFollowsAuctionUpdatesAndClears() {
        TabActivity tab = startApp();
        ListView list = homeList(tab);
        assertTrue(screenText(tab.findViewById(R.id.fragment_home_refresh)).contains("可赚钱拍品数"));
        // The row is built through the adapter; an auction in preview must read 猜价中 and not 已结束.
        String preview = screenText(row(list, "空气净化器"));
        assertTrue("a guess in preview has not ended\n" + preview, preview.contains("猜价中") && !preview.contains("已结束"));

        Map<String, String> guess = new HashMap<>();
        guess.put("pid", "21");
        guess.put("money", "1000");
        // server.act makes the guess under another account's token; the test taps nothing, and the
        // 平板电脑 10寸 row must still come to show the count.
        guess.put("token", server.store.token("13900000000"));
        server.act("guessprice", guess);
        waitFor("updated row", () -> screenText(row(list, "平板电脑 10寸")).contains("1 次竞猜"));

        // Changing the store with endIn(12, 0) must make the list drop the 电饭煲 4L row without any
        // user action.
        server.store.endIn(12, 0);
        waitFor("cleared row", () -> !rowTexts(list).contains("电饭煲 4L"));
    }

    @Test
    public void bannersOpenAPageAListOrAnAuction() {
        TabActivity tab = startApp();
        ViewPager banners = (ViewPager) tab.findViewById(R.id.view_home_header_slide_show);
        // The adapter is null until the banner answer arrives, hence the check before getCount.
        waitFor("banners", () -> banners.getAdapter() != null && banners.getAdapter().getCount() == 4);

        ((View) banners.getAdapter().instantiateItem(banners, 0)).performClick();
        // instantiateItem builds each banner page directly, so all four can be clicked without
        // swiping; the first opens the rebate detail.
        assertEquals(RebateAuctionDetailActivity.class.getName(), shadowOf(tab).getNextStartedActivity().getComponent().getClassName());
        ((View) banners.getAdapter().instantiateItem(banners, 1)).performClick();
        Intent web = shadowOf(tab).getNextStartedActivity();
        assertEquals(WebContentActivity.class.getName(), web.getComponent().getClassName());
        // The second banner opens WebContentActivity with the page's URL in extra_url.
        assertTrue(web.getStringExtra("extra_url").endsWith("/html/aboutus.html"));
        ((View) banners.getAdapter().instantiateItem(banners, 2)).performClick();
        // The third asks for a TabActivity with GUESS stored under Tab's class name.
        assertEquals(Tab.GUESS, shadowOf(tab).getNextStartedActivity().getSerializableExtra(Tab.class.getName()));
        ((View) banners.getAdapter().instantiateItem(banners, 3)).performClick();
        // Only the last banner's activity is launched, to check the URL its WebView loaded.
        TreasureActivity treasure = next(tab);
        assertTrue(shadowOf((WebView) treasure.findViewById(R.id.at_web_content_webview)).getLastLoadedUrl().endsWith("/html/intro_zhen.html"));
    }

    @Test
    public void rebateAndGuessTabsListTheirAuctionsAndReloadOnPull() {
        TabActivity tab = startApp();
        click(tab, R.id.view_tab_rebate);
        View rebatePage = ((ViewPager) tab.findViewById(R.id.at_tab_pager)).getChildAt(Tab.REBATE.ordinal());
        ListView[] lists = new ListView[2];
        // The rebate and guess lists are not looked up by id here, so every ListView in the window
        // is scanned and told apart by content: rebate holds 电饭煲 4L but not 平板电脑, guess the
        // reverse, and the home list holds both, so it matches neither.
        waitFor("lists", () -> {
            int n = 0;
            for (View v : viewsOf(tab, ListView.class)) {
                String rows = rowTexts((ListView) v);
                if (rows.contains("电饭煲 4L") && !rows.contains("平板电脑")) {
                    lists[0] = (ListView) v;
                }
                if (rows.contains("平板电脑 10寸") && !rows.contains("电饭煲")) {
                    lists[1] = (ListView) v;
                }
            }
            return lists[0] != null && lists[1] != null;
        });
        assertNotNull(rebatePage);

        Map<String, String> guess = new HashMap<>();
        guess.put("pid", "21");
        guess.put("money", "1000");
        guess.put("token", server.store.token("13900000000"));
        // This guess goes through store.socket; the count is looked for only after the pull below
        // has reloaded the guess list.
        server.store.socket("guessprice", guess);
        // The pull-to-refresh container is taken as the list's grandparent.
        View refresh = (View) lists[1].getParent().getParent();
        long t = SystemClock.uptimeMillis();
        // A synthetic drag: down at y 10, moves every 20 px down to y 400, each timed that many ms
        // after t, then up at t + 500, a pull of 390 px.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 20; y <= 400; y += 20) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, 400, 0));
        waitFor("reloaded guess list", () -> rowTexts(lists[1]).contains("1 次竞猜"));
    }

    @Test
    public void rowsOpenTheAuctionDetailWithImagesAndPages() {
        TabActivity tab = startApp();
        // The iPhone row opens a rebate detail and the tablet row below opens a guess detail, so
        // the row decides the detail activity.
        row(homeList(tab), "iPhone 手机 64G").performClick();
        RebateAuctionDetailActivity detail = next(tab);
        // Apple is one of the detail's properties, which arrive after the screen has opened, so
        // the wait is needed before reading the screen.
        waitFor("detail", () -> screenText(detail.getWindow().getDecorView()).contains("Apple"));
        String screen = screenText(detail.getWindow().getDecorView());
        assertTrue(screen, screen.contains("iPhone 手机 64G") && screen.contains("64G"));

        android.view.ViewGroup images = (android.view.ViewGroup) detail.findViewById(R.id.at_rebate_detail_auction_img_container);
        // Two images are expected for this item; tapping the second must open the image browser
        // dialog.
        assertEquals(2, images.getChildCount());
        images.getChildAt(1).performClick();
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.image_browser_view_pager));

        click(detail, R.id.at_rebate_detail_rules_and_procedures);
        WebContentActivity rules = next(detail);
        assertTrue(shadowOf((WebView) rules.findViewById(R.id.at_web_content_webview)).getLastLoadedUrl().endsWith("/html/intro_bide.html"));

        row(homeList(tab), "平板电脑 10寸").performClick();
        GuessAuctionDetailActivity guess = next(tab);
        waitFor("guess detail", () -> screenText(guess.getWindow().getDecorView()).contains("华为"));
    }

    @Test
    public void aListShowsItsFailureAndReloadsWhenTheBackendIsBack() throws Exception {
        server.stop();
        TabActivity tab = startApp();
        // With the backend stopped, 31 s of main-looper time are run before the failure text is
        // looked for.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        View loading = tab.findViewById(R.id.fragment_home_loading);
        waitFor("failure", () -> screenText(loading).contains("加载失败"));
        // A new BackendServer on the same port replaces the stopped one; assigning it to server
        // makes stopAll stop this instance and not the old one.
        server = new backend.BackendServer(Integer.getInteger("bdauction.port"), new java.io.File("stubs/backend/seed.json"));
        server.start();
        android.widget.TextView prompt = (android.widget.TextView) loading.findViewById(R.id.view_loading_prompt);
        // The retry is a ClickableSpan in the prompt's text rather than a view with a click
        // listener, so its onClick is called directly.
        android.text.style.ClickableSpan[] spans = ((android.text.Spanned) prompt.getText()).getSpans(0, prompt.length(), android.text.style.ClickableSpan.class);
        spans[0].onClick(prompt);
        // homeList waits until the reloaded rows are back.
        homeList(tab);
    }

    /**
     * Collects every view of the given type in the window, depth-first in child order.
     */
    private static java.util.List<View> viewsOf(TabActivity tab, Class<?> type) {
        java.util.List<View> out = new java.util.ArrayList<>();
        collectViews(tab.getWindow().getDecorView(), type, out);
        return out;
    }

    private static void collectViews(View view, Class<?> type, java.util.List<View> out) {
        // A matching ViewGroup is still descended into, so matches nested inside it are found too.
        if (type.isInstance(view)) {
            out.add(view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collectViews(((android.view.ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }
}
