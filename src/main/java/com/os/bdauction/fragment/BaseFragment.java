/*
 * Base fragment that applies FontManager to each newly created view and reports page start and end
 * to Baidu mobile statistics on resume and pause. Statistics are reported only for subclasses
 * whose needStat returns true. Subclasses register cleanup actions with beforeOnDestroyView, and
 * onDestroyView runs them in order before the framework tears the view down.
 */
package com.os.bdauction.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.os.bdauction.utils.FontManager;

import java.util.LinkedHashSet;
import java.util.Set;

public class BaseFragment extends Fragment {
    /**
     * Built from the runtime subclass name, so each fragment class has its own tag for cancelling
     * its requests.
     */
    protected final String CANCEL_BEFORE_ON_DESTROY_VIEW = getClass().getName() + "-cancel_on_finish";
    /**
     * LinkedHashSet runs hooks in registration order and ignores a second add of the same Runnable
     * object.
     */
    private final Set<Runnable> beforeOnDestroyViewHookActions = new LinkedHashSet<>();

    public BaseFragment() {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FontManager.changeFont(view);
    }

    protected boolean needStat() {
        return false;
    }

    protected String getStatPageName() {
        return getClass().getName();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needStat()) {
            StatService.onPageStart(getActivity(), getStatPageName());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (needStat()) {
            StatService.onPageEnd(getActivity(), getStatPageName());
        }
    }

    /**
     * Synchronized on the set so hooks can be added from any thread without racing the
     * run-and-clear loop in onDestroyView.
     */
    protected final void beforeOnDestroyView(@NonNull Runnable hookAction) {
        synchronized (beforeOnDestroyViewHookActions) {
            beforeOnDestroyViewHookActions.add(hookAction);
        }
    }

    @Override
    public void onDestroyView() {
        synchronized (beforeOnDestroyViewHookActions) {
            for (Runnable hookAction : beforeOnDestroyViewHookActions) {
                hookAction.run();
            }
            // Cleared after running so a view created later starts with no hooks and each hook
            // runs once.
            beforeOnDestroyViewHookActions.clear();
        }
        super.onDestroyView();
    }
}
