/*
 * Supplies a stable per-install identifier, looked up first in memory, then in shared preferences,
 * and only then derived. The derived value is a name-based UUID of ANDROID_ID's UTF-8 bytes, saved
 * so later launches return the same string.
 */
package com.os.bdauction.utils;

import android.provider.Settings;
import android.text.TextUtils;

import com.os.bdauction.application.BDApplication;
import com.os.soft.rad.utils.SharedPreferencesUtils;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

public class DeviceId {
    private static final String DEVICE_ID = "device_id";
    private static String uuid = "";

    public static String getDeviceId() {
        if (TextUtils.isEmpty(uuid)) {
            String id = SharedPreferencesUtils.getPreference(DEVICE_ID, "");
            if (!TextUtils.isEmpty(id)) {
                uuid = id;
            } else {
                try {
                    // nameUUIDFromBytes gives the same UUID for the same bytes, so re-deriving
                    // from an unchanged ANDROID_ID yields the same id.
                    uuid = UUID.nameUUIDFromBytes(Settings.Secure.getString(BDApplication.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID).getBytes("utf8")).toString();
                    SharedPreferencesUtils.savePreference(DEVICE_ID, uuid);
                } catch (UnsupportedEncodingException e) {
                    // Every JVM supports UTF-8, so this branch is not expected to run.
                    throw new AssertionError(e);
                }
            }
        }
        return uuid;
    }
}
