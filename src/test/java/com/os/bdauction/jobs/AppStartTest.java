package com.os.bdauction.jobs;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import com.os.bdauction.R;
import com.os.bdauction.activity.TabActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start: the backend's stand-in, then the app from its manifest's launcher to the home tab. Prints what
 * the screen shows and saves target/screenshot.png (README: the start command).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends AppTestBase {

    @Test
    public void launchShowsTheHomeTabWithTheServersAuctionsAndBanners() throws Exception {
        TabActivity tab = startApp();
        ListView list = (ListView) tab.findViewById(R.id.fragment_home_refresh).findViewById(android.R.id.list);
        // rowTexts builds every row through the adapter, so this waits for the server's list
        // rather than for what is scrolled into view; the other titles are checked only after it.
        waitFor("home list", () -> rowTexts(list).contains("电饭煲 4L"));
        View home = tab.findViewById(R.id.fragment_home_refresh);
        String rows = rowTexts(list);
        assertTrue(rows, rows.contains("iPhone 手机 64G") && rows.contains("平板电脑 10寸"));
        android.support.v4.view.ViewPager banners = (android.support.v4.view.ViewPager) tab.findViewById(R.id.view_home_header_slide_show);
        // The pager counts four pages once the banner list is in; the next wait goes further,
        // until Glide has set a decoded bitmap on the first page's ImageView, so the screenshot
        // shows the image.
        waitFor("banners", () -> banners.getAdapter().getCount() == 4);
        waitFor("a banner's image decoded", () -> banners.getChildCount() > 0
                && ((android.widget.ImageView) banners.getChildAt(0)).getDrawable() instanceof com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable);
        System.out.println("==== screen ====\n" + screenText(home) + "==== rows ====\n" + rows);
        View root = tab.getWindow().getDecorView();
        // Sized from the decor view's laid-out width and height; createBitmap throws on a zero
        // size, so the window must have been laid out by now.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
