/*
 * Inflates every layout in R.layout into a FrameLayout inside a Robolectric-built
 * FragmentActivity. Each failure is gathered with its layout name and root cause, so the run does
 * not stop at the first one. The test then fails with the whole list.
 */
package com.os.bdauction;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
    @Test
    public void everyLayoutInflates() throws Exception {
        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> failures = new ArrayList<>();
        Field[] layouts = R.layout.class.getFields();
        for (Field field : layouts) {
            try {
                LayoutInflater.from(activity).inflate(field.getInt(null), new FrameLayout(activity), true);
            } catch (RuntimeException e) {
                Throwable cause = e;
                // Inflation errors arrive wrapped, so the innermost cause is kept as the readable
                // one.
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                failures.add(field.getName() + ": " + cause);
            }
        }
        assertTrue(failures.toString(), failures.isEmpty());
        // At least 75 fields must be found, so a reflection that returns few or no layouts cannot
        // pass unnoticed.
        assertTrue(layouts.length >= 75);
    }
}
