/*
 * Runs keyed actions at most once per scope: Forever keeps the flag in shared preferences across
 * launches, App keeps it in an in-memory map for the current process. executeOnce asks the scope,
 * runs the action, then marks the key.
 */
package com.os.bdauction.utils;

import android.support.annotation.NonNull;

import com.os.soft.rad.utils.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Map;

public class Once {

    public enum LifeCycle {
        Forever {
            @Override
            public boolean hasExecuted(String action) {
                // The action name is the preferences key itself, so it must not collide with other
                // stored keys.
                return SharedPreferencesUtils.getPreference(action, false);
            }

            @Override
            void afterExecute(String action) {
                SharedPreferencesUtils.savePreference(action, true);
            }
        },
        App {
            // Lives only as long as the process, so App actions may run again after a restart.
            Map<String, Boolean> stateMap = new HashMap<>();

            @Override
            public boolean hasExecuted(String action) {
                return getOrDefault(this.stateMap, action, false);
            }

            @Override
            void afterExecute(String action) {
                this.stateMap.put(action, true);
            }
        };

        abstract void afterExecute(String action);

        abstract boolean hasExecuted(String action);
    }

    private static <K, V> V getOrDefault(@NonNull Map<K, V> map, K key, V defaultValue) {
        return map.containsKey(key) ? map.get(key) : defaultValue;
    }

    public static boolean hasExecuted(String action, @NonNull LifeCycle scope) {
        return scope.hasExecuted(action);
    }

    public static void executeOnce(@NonNull String action, @NonNull Runnable runnable, @NonNull LifeCycle scope) {
        if (!scope.hasExecuted(action)) {
            try {
                runnable.run();
            } finally {
                scope.afterExecute(action);
            }
        }
    }
}
