/*
 * Reads and writes one private preferences file opened through AppContext.appContext, which must
 * be set before any call. Both methods pick the typed accessor by the runtime class of the default
 * or the value, testing Integer, Boolean, Long and Float in turn.
 */
package com.os.soft.rad.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.os.soft.rad.context.AppContext;

/**
 * 应用的SharedPreferences读写，值的类型由缺省值或保存的值决定，缺省值为null时按字符串读取
 */
public class SharedPreferencesUtils {

    private static final String NAME = "os_preferences";

    private SharedPreferencesUtils() {
    }

    private static SharedPreferences preferences() {
        return AppContext.appContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getPreference(String key, T defaultValue) {
        SharedPreferences sp = preferences();
        Object value;
        if (defaultValue instanceof Integer) {
            value = sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            value = sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            value = sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            value = sp.getFloat(key, (Float) defaultValue);
        } else {
            // A default of any other class fails this String cast.
            value = sp.getString(key, (String) defaultValue);
        }
        // Unchecked cast: if the key holds another type, the SharedPreferences getter throws
        // ClassCastException.
        return (T) value;
    }

    public static <T> void savePreference(String key, T value) {
        SharedPreferences.Editor editor = preferences().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Values of other classes are stored as toString(), so a Double 1.5 comes back only as
            // the string "1.5".
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates the in-memory values at once and writes the file in the background.
        editor.apply();
    }
}
