/*
 * Runs an action once, after every condition named at construction has been reported satisfied.
 * Reports are synchronized on the instance, and after the action has run further reports are
 * ignored.
 */
package com.os.bdauction.utils;

import android.support.annotation.NonNull;

import com.simpleguava.base.Preconditions;

import java.util.HashMap;
import java.util.Map;

public class Barrier {
    private final Map<String, Boolean> mConditions = new HashMap<>();
    private volatile boolean hasFinished = false;
    private final Runnable mAction;

    public Barrier(Runnable action, @NonNull String... conditions) {
        Preconditions.checkNotNull(conditions);
        this.mAction = Preconditions.checkNotNull(action);
        for (String condition : conditions) {
            this.mConditions.put(Preconditions.checkNotNull(condition), false);
        }
    }

    public void onConditionSatisfied(final String condition) {
        synchronized (this) {
            if (this.hasFinished) {
                return;
            }
            // An unknown name is added as an already satisfied entry, so it never blocks; with no
            // names given, the first report runs the action.
            this.mConditions.put(condition, true);
            if (this.mConditions.values().contains(false)) {
                return;
            }
            this.hasFinished = true;
            // The action runs on the reporting thread while the lock is held.
            this.mAction.run();
        }
    }
}
