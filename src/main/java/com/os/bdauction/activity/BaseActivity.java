/*
 * Base for this app's activities. It applies FontManager.changeFont after every setContentView
 * variant and reports resume and pause to Baidu StatService unless shouldStat returns false. It
 * also runs registered cleanup actions when the activity is destroyed, before the superclass's own
 * teardown.
 */
package com.os.bdauction.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobstat.StatService;
import com.os.bdauction.utils.FontManager;
import com.os.soft.rad.activity.AbstractBaseActivity;

import java.util.LinkedHashSet;
import java.util.Set;

public class BaseActivity extends AbstractBaseActivity {
    /**
     * Built from the runtime class, so each subclass gets its own value, for example
     * com.os.bdauction.activity.BankListActivity_cancel_on_finish.
     */
    protected final String CANCEL_ON_FINISH = getClass().getName() + "_cancel_on_finish";

    /**
     * A LinkedHashSet runs hooks in the order they were added and keeps only one copy of a
     * Runnable instance that is added twice.
     */
    private final Set<Runnable> beforeOnDestroyHookActions = new LinkedHashSet<>();

    @Override
    @Deprecated
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        FontManager.changeFont(this); // 替换字体
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        FontManager.changeFont(this); // 替换字体
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        FontManager.changeFont(this); // 替换字体
    }

    protected final Context getContext() {
        return this;

    }

    protected final Activity mySelf() {
        return this;
    }

    /**
     * @return {@code true} if want to stat duration of this activity.
     */
    protected boolean shouldStat() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (shouldStat()) {
            StatService.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (shouldStat()) {
            StatService.onPause(this);
        }
    }


    /**
     * Adding takes the same lock as the destroy loop, so an add from another thread never overlaps
     * the iteration.
     */
    protected final void beforeOnDestroy(@NonNull final Runnable runnable) {
        synchronized (beforeOnDestroyHookActions) {
            beforeOnDestroyHookActions.add(runnable);
        }
    }

    @Override
    protected void onDestroy() {
        // Hooks run before super.onDestroy, and the set is cleared afterwards, so each registered
        // action runs once.
        synchronized (beforeOnDestroyHookActions) {
            for (Runnable action : beforeOnDestroyHookActions) {
                action.run();
            }
            beforeOnDestroyHookActions.clear();
        }

        super.onDestroy();
    }
}
