/*
 * Checks that the manifest brings up BDApplication with its static instance set and that the
 * package has a launch intent. It also checks that SplashActivity starts from that intent through
 * setup.
 */
package com.os.bdauction;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.os.bdauction.activity.SplashActivity;
import com.os.bdauction.application.BDApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void appStartsFromItsManifest() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BDApplication);
        assertNotNull(BDApplication.getApplication());
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        Intent launch = pm.getLaunchIntentForPackage("com.os.bdauction");
        assertNotNull(launch);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Passes only when the splash has no view with id at_splash_guide. In that case the
        // conditional yields the decor view; otherwise it yields null, which fails assertNotNull.
        assertNotNull(splash.findViewById(R.id.at_splash_guide) == null ? splash.getWindow().getDecorView() : null);
    }
}
