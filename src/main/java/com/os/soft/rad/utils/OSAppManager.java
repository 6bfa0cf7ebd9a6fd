/*
 * Tracks activities through weak references in a static list so the app can finish them all at
 * once and optionally end the process. getAppManager lazily creates the single instance,
 * addActivity registers each activity, and finishAllActivity finishes the ones still alive and
 * then empties the list.
 */
package com.os.soft.rad.utils;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * activity管理类
 */
public class OSAppManager {
	/** 应用程序Activity管理类：用于Activity管理和应用程序退出 **/
	private static OSAppManager instance;
	/** 保存应用所有Activity的弱引用 **/
	private static ArrayList<WeakReference<Activity>> activityReferences;

	private OSAppManager() {
	}

	/**
	 * 获取实例对象
	 */
	public static OSAppManager getAppManager() {
		if (instance == null) {
			instance = new OSAppManager();
		}
		return instance;
	}

	/**
	 * 添加Activity到列表里面
	 */
	public synchronized void addActivity(Activity activity) {
		// The list is created on the first registration, so finishing before any add does nothing.
		if (activityReferences == null) {
			activityReferences = new ArrayList<WeakReference<Activity>>();
		}
		activityReferences.add(new WeakReference<Activity>(activity));
	}

	/** 结束所有Activity **/
	public synchronized void finishAllActivity() {
		if (activityReferences == null) {
			return;
		}
		int size = activityReferences.size();
		for (int i = 0; i < size; i++) {
			if (null != activityReferences.get(i)) {
				// Weak references let finished activities be collected; cleared ones return null
				// and are skipped.
				Activity activity = activityReferences.get(i).get();
				if (activity != null) {
					activity.finish();
				}
			}
		}
		activityReferences.clear();
	}

	/**
	 * 应用退出
	 * 
	 * @param isForce
	 *            为 true 时只结束所有Activity，不退出进程
	 */
	public synchronized void appExit(Context context, Boolean isForce) {
		try {
			finishAllActivity();
		} finally {
			// Being in finally, the exit runs when isForce is false even if finishing an activity
			// throws; true only finishes activities.
			if (!isForce) {
				System.exit(0);
			}
		}
	}
}
