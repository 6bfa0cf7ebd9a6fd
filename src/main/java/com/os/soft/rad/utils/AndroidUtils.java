/*
 * Static helpers over Android platform services: throttled toasts styled by a pluggable
 * ToastConfiger, reflective lookup of R resource ids, launching other apps, vibration, manifest
 * meta-data, background detection, desktop shortcuts through launcher broadcasts and a favorites
 * query, the debuggable flag and network state. The toast and network helpers read the shared
 * AppContext.appContext, so they expect it to be set before they are called, and the toast path
 * also reads AppContext.activeActivity. The shortcut methods call findResourceId to resolve
 * string.app_name for the shortcut title. Toast throttling keeps its state in static fields shared
 * by every caller.
 */
package com.os.soft.rad.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.os.soft.rad.activity.AbstractBaseActivity;
import com.os.soft.rad.context.AppContext;
import com.os.soft.rad.context.Enums;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.List;

/**
 * @文件说明: 通用的Android工具类，主要用于屏蔽Android平台的一些常用操作细节
 */
public class AndroidUtils {

	/**
	 * Text and time of the last toast that passed the throttle; Toast(String) compares against
	 * them to suppress repeats of the same text within 2000 ms.
	 */
	private static String lastToastContent = "";
	private static long lastToastTime = 0;
	/**
	 * Builds the custom toast view; it starts as ToastConfiger.DEFAULT, and setToastConfiger
	 * refuses null replacements.
	 */
	private static ToastConfiger toastConfiger = ToastConfiger.DEFAULT;

	/**
	 * 构造函数
	 * 
	 */
	private AndroidUtils() {
	}

	/**
	 * 
	 * @方法说明: 显示TOAST提示信息
	 * @参数: @param strID 资源ID
	 * @返回值: void
	 */
	public static void Toast(int strID) {
		// Resolves the resource through the application context, then goes through the same
		// throttle as a literal string.
		String strContent = AppContext.appContext.getString(strID);
		Toast(strContent);
	}

	/**
	 * 
	 * @方法说明: 显示TOAST提示信息
	 * @参数: @param strContent 提示内容
	 * @返回值: void
	 */
	public static void Toast(String strContent) {
		// Null or empty text, as AlgorithmicUtils.isEmpty judges it, shows nothing and leaves the
		// throttle state untouched.
		if (AlgorithmicUtils.isEmpty(strContent)) {
			return;
		}
		// A different text always shows, and the same text shows again only after 2000 ms.
		// Example: "A" at t=0 shows, "A" at t=1500 is dropped, "B" at t=1600 shows, and "A" at
		// t=1700 shows because lastToastContent is now "B".
		if (!strContent.equals(lastToastContent)
				|| System.currentTimeMillis() - lastToastTime >= 2000) {
			// The throttle state is recorded before the context checks, so a toast refused below
			// still counts as the last one shown.
			lastToastContent = strContent;
			lastToastTime = System.currentTimeMillis();
			if (AppContext.appContext == null) {
				Log.w("UniversalAndroidCommon",
						"无法使用Toast方法，当前活动的Activity不存在！");
				return;
			}
			// Activities that are not AbstractBaseActivity get the stock platform toast; the
			// configurable view is used only for AbstractBaseActivity.
			if (!(AppContext.activeActivity instanceof AbstractBaseActivity)) {
				Toast.makeText(AppContext.activeActivity, strContent,
						Toast.LENGTH_SHORT).show();
				return;
			}
			AbstractBaseActivity activity = ((AbstractBaseActivity) AppContext.activeActivity);

			if (toastConfiger == null) {
				throw new IllegalStateException("没有有效的 ToastContainerSuplier 对象来构建toast");
			}

			// The configer receives the activity as its Context and returns the whole toast view.
			View toastView = toastConfiger.get(strContent, activity);
			Toast toast = new Toast(activity);
			toast.setDuration(Toast.LENGTH_SHORT);
			// Anchors the toast at top center, pushed down by 12% of the device height that
			// ScreenAdapter reports; for a height of 1920 the offset is (int)230.4 = 230.
			toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0,
					(int) (ScreenAdapter.getInstance().getDeviceHeight() * 0.12f));
			toast.setView(toastView);
			toast.show();
		}
	}

	/**
	 * 
	 * @方法说明: 设置Toast文字内容容器生成策略类
	 * @参数: @param configer
	 * @返回值: void
	 */
	public static void setToastConfiger(ToastConfiger configer) {
		// Rejecting null here keeps toastConfiger non-null, which the state check in Toast(String)
		// relies on.
		if (configer == null) {
			throw new IllegalArgumentException();
		}
		AndroidUtils.toastConfiger = configer;
	}
	
	/**
	 * 
	 * @方法说明: 根据资源ID和当前应用包名找出资源ID的实际值，如果查找错误则为-1
	 * @参数: @param strId 完整ID名称，如ico.btn_invest_quickly（不带包名）
	 * @参数: @param currentPackage 当前应用包名
	 * @返回值: int 资源ID实际值
	 */
	public static int findResourceId(String strId, String currentPackage) {
		// Null, empty or blank names return -1 without any reflection.
		if (strId == null || strId.trim().length() == 0) {
			Log.w("UniversalAndroidCommon", "资源ID为空，无法查找资源！");
			return -1;
		}
		String finalId = null;
		// The part after the last dot is the field name, so "ico.btn_invest_quickly" gives
		// "btn_invest_quickly"; a name without a dot is used whole.
		int index = strId.lastIndexOf('.');
		// 获取具体的ID名称
		if (index > 0) {
			finalId = strId.substring(index + 1);
		} else {
			finalId = strId;
		}
		// 资源ID所在的类型
		String strClass = null;
		index = strId.lastIndexOf('.');
		// 获取具体的ID类型
		if (index > 0) {
			// The part before the last dot names the nested R class; a dot at index 0 counts as no
			// prefix.
			strClass = strId.substring(0, index);
		}
		// 截取掉包名信息
		if (strClass != null) {
			// Only the text after the first dot survives, so "a.string.app_name" gives strClass
			// "a.string", which becomes "string".
			if (strClass.indexOf('.') > 0) {
				strClass = strClass.substring(strClass.indexOf('.') + 1);
			}
		}
		// 通过反射找出该类型的类
		Class<?> idClasses = null;
		Class<?> myclass = null;
		try {
			// R is loaded by name from currentPackage, so the package must be the one R was
			// generated in; otherwise the result is -1.
			idClasses = Class.forName(currentPackage + ".R");
		} catch (ClassNotFoundException e1) {
			Log.e("UniversalAndroidCommon", "找不到资源类" + currentPackage + ".R",
					e1);
			return -1;
		}
		if (strClass != null) {
			Class<?>[] arr = idClasses.getDeclaredClasses();
			for (int i = 0, j = arr.length; i < j; i++) {
				myclass = arr[i];
				// Nested classes are matched ignoring case, so "STRING.app_name" finds R.string;
				// if none matches, the field search below runs over the top-level R class itself.
				if (myclass.getSimpleName().equalsIgnoreCase(strClass)) {
					idClasses = myclass;
					break;
				}
			}
		} else {
			// Without a type prefix the name is looked up in R.id.
			Class<?>[] arr = idClasses.getDeclaredClasses();
			for (Class<?> c : arr) {
				if (c.getSimpleName().equalsIgnoreCase("id")) {
					idClasses = c;
					break;
				}
			}
		}
		if (idClasses != null) {
			// 通过反射找出资源的值
			boolean hasResource = false;
			Field[] fields = idClasses.getDeclaredFields();
			for (Field f : fields) {
				// Only fields whose modifiers are exactly public static final count, and the name
				// comparison is case-sensitive, unlike the class match.
				if (f.getModifiers() == (Modifier.PUBLIC | Modifier.STATIC | Modifier.FINAL)
						&& f.getName().equals(finalId)) {
					hasResource = true;
					try {
						// The field is static, so the object passed to getInt is ignored.
						return f.getInt(idClasses);
					} catch (Exception e) {
						// A failed read is logged and the loop continues; hasResource is already
						// set, so the later warning is skipped and the result is -1.
						Log.w("UniversalAndroidCommon", "无法获取资源的具体值："
								+ f.getName());
					}
				}
			}
			if (!hasResource) {
				Log.w("UniversalAndroidCommon", "无法获取资源：" + strId);
			}
		} else {
			Log.e("UniversalAndroidCommon", "没有找到包含了\"" + strId + "\"的合适的资源类，请重新指定！");
		}
		return -1;
	}

	/**
	 * 
	 * @方法说明: 启动别的应用程序
	 * @参数: @param context
	 * @参数: @param pkgName 必须的参数，程序要启动的类在哪一个包下面
	 * @参数: @param entryName 程序真正的入口类
	 * @参数: @param bundles 可选参数，需要传的参数
	 * @返回值: boolean 是否启动成功
	 */
	public static boolean startUpApp(final Context context,
			final String pkgName, final String entryName,
			final Bundle... bundles) {
		// Any exception from the package manager or startActivity is logged and reported as false.
		boolean success = false;
		try {
			PackageManager pkgMag = context.getPackageManager();
			Intent intent = new Intent(Intent.ACTION_MAIN, null);// 帮助程序知道你需要的是能显示在界面的activity
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			// 可以通过PackageManager查询所有符合上述intent过滤器的activity
			List<ResolveInfo> appList = pkgMag.queryIntentActivities(intent, 0);
			Collections.sort(appList,
					new ResolveInfo.DisplayNameComparator(pkgMag));
			Intent mainIntent = new Intent();
			mainIntent.setAction(Intent.ACTION_MAIN);
			mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			// FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity start the target.
			mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			// Non-null bundles are merged into the extras in order, so a key repeated in a later
			// bundle replaces the earlier value.
			if (bundles != null && bundles.length != 0) {
				for (Bundle bundle : bundles) {
					if (bundle != null) {
						mainIntent.putExtras(bundle);
					}
				}
			}
			// The explicit component built from pkgName and entryName decides which activity
			// opens; an unknown one makes startActivity throw, which yields false.
			mainIntent.setComponent(new ComponentName(pkgName, entryName));
			context.startActivity(mainIntent);
			success = true;
		} catch (Exception e) {
			Log.e(AndroidUtils.class.getName(), "无法启动应用程序", e);
		}
		return success;
	}

	/**
	 * 
	 * @方法说明: 使应用程序振动
	 * @参数: @param context
	 * @返回值: void
	 */
	public static void vibrate(final Context context) {
		// Tries the given context first and falls back to the application context when it returns
		// no vibrator; the vibration lasts 100 ms.
		Vibrator vibrator = (Vibrator) context
				.getSystemService(Context.VIBRATOR_SERVICE);
		if (null == vibrator) {
			vibrator = (Vibrator) context.getApplicationContext()
					.getSystemService(Context.VIBRATOR_SERVICE);
		}
		vibrator.vibrate(100);
	}

	/**
	 * 根据Name获取Metadata中的信息
	 */
	public static String getApplicationMetaDataByKey(Context context, String key) {
		// Null comes back when the manifest has no meta-data, the key is missing or the package
		// lookup fails; other values go through toString, so an integer value yields its decimal
		// text.
		String msg = null;
		try {
			PackageManager pm = context.getPackageManager();
			ApplicationInfo appInfo = pm.getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			if (null != appInfo && null != appInfo.metaData) {
				Object value = appInfo.metaData.get(key);
				if (null != value)
					msg = value.toString();
			}
		} catch (PackageManager.NameNotFoundException ex) {
			Log.e(AndroidUtils.class.getSimpleName(), "Metadata值取得失败。", ex);
		}
		return msg;
	}

	/**
	 * 当前应用程序是否已经退在后台
	 */
	@SuppressWarnings("deprecation")
	public static boolean isBackground(Context context) {
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> appProcessInfos = activityManager
				.getRunningAppProcesses();
		for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : appProcessInfos) {
			// Only a process named exactly like the package counts, and only IMPORTANCE_BACKGROUND
			// marks it as background; any other importance, or no match, gives false.
			if (runningAppProcessInfo.processName.equals(context
					.getPackageName())
					&& runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 
	 * @param context
	 * @param iconResId
	 */
	public static void createShortcut(final Context context, final int iconResId) {
		// 创建快捷方式的Intent
		Intent shortcutintent = getShortcutToDesktopIntent(context, iconResId);
		// 发送广播
		context.sendBroadcast(shortcutintent);
	}

	/**
	 * 
	 * @param context
	 * @param iconResId
	 */
	private static Intent getShortcutToDesktopIntent(final Context context,
			final int iconResId) {
		// 指定当前的Activity为快捷方式启动的对象
		Intent shortcutIntent = new Intent();
		// 这里很重要，说明shortcutIntent是从哪里启动的
		shortcutIntent.setClass(context, context.getClass());
		// 设置该程序的启动模式
		shortcutIntent.setAction("android.intent.action.MAIN");
		shortcutIntent.addCategory("android.intent.category.LAUNCHER");

		// shortcut的Intent对象，作用是添加快捷方式
		Intent intent = new Intent(
				"com.android.launcher.action.INSTALL_SHORTCUT");
		// 不允许重复创建
		intent.putExtra("duplicate", false);
		// 应用的名字
		intent.putExtra(
				Intent.EXTRA_SHORTCUT_NAME,
				context.getString(findResourceId("string.app_name",
						context.getPackageName())));
		// 快捷方式的图标
		Parcelable icon = Intent.ShortcutIconResource.fromContext(context,
				iconResId);
		// The icon is a resource of the context's package, and the title comes from
		// R.string.app_name through findResourceId; a failed lookup passes -1 to getString, which
		// throws.
		intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
		// 设置关联程序
		intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);

		// The intent is the launcher INSTALL_SHORTCUT broadcast with duplicate set to false,
		// carrying a MAIN/LAUNCHER target for the context's class; createShortcut only sends it.
		return intent;
	}

	/**
	 * 检查快捷方式是否存在
	 * 
	 * @return
	 */
	public static boolean hasInstallShortcut(final Context context) {
		boolean hasInstall = false;
		String AUTHORITY_FAVORITE = "com.android.launcher.settings";
		// FROYO and later query the com.android.launcher2.settings authority, older versions
		// com.android.launcher.settings.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			AUTHORITY_FAVORITE = "com.android.launcher2.settings";
		}
		final Uri CONTENT_URI_FAVORITES = Uri.parse("content://"
				+ AUTHORITY_FAVORITE + "/favorites?notify=true");
		// Looks for a favorites row whose title equals the app name from R.string.app_name; any
		// matching row means installed, and a null cursor means false.
		Cursor cursor = context.getContentResolver().query(
				CONTENT_URI_FAVORITES,
				new String[] { "title" },
				"title=?",
				new String[] { context.getString(findResourceId(
						"string.app_name", context.getPackageName())) }, null);
		if (cursor != null && cursor.getCount() > 0) {
			hasInstall = true;
		}
		if (cursor != null) {
			cursor.close();
		}
		return hasInstall;
	}

	/**
	 * 删除快捷
	 */
	public static void deleteShortcut(final Context context,
			final String appName) {
		// Rebuilds the same MAIN/LAUNCHER target for the context's class that
		// getShortcutToDesktopIntent uses, and names the shortcut by appName.
		Intent shortcut = new Intent(
				"com.android.launcher.action.UNINSTALL_SHORTCUT");

		// 快捷方式名称
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, appName);
		Intent intent = new Intent();
		intent.setClass(context, context.getClass());
		intent.setAction("android.intent.action.MAIN");
		intent.addCategory("android.intent.category.LAUNCHER");
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
		context.sendBroadcast(shortcut);
	}

	/**
	 * 是否为debug模式
	 * 
	 * @return
	 */
	public static boolean isApkDebugable() {
		boolean isDebug = false;
		try {
			ApplicationInfo info = AppContext.appContext
					.getApplicationInfo();
			// The result comes from FLAG_DEBUGGABLE in the application flags; any exception, such
			// as a null AppContext.appContext, is logged and gives false.
			isDebug = (0 != (info.flags & ApplicationInfo.FLAG_DEBUGGABLE));
		} catch (Exception e) {
			Log.e(AndroidUtils.class.getName(), "获取应用是否为debug模式时出错", e);
		}
		return isDebug;
	}

	/**
	 * 检查手机上是否连接了网络
	 */
	public static boolean isNetworkAvailable() {
		ConnectivityManager mgr = (ConnectivityManager) AppContext.appContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// True as soon as any known network is in the CONNECTED state, whether or not it is the
		// active one.
		NetworkInfo[] info = mgr.getAllNetworkInfo();
		if (info != null) {
			for (int i = 0; i < info.length; i++) {
				if (info[i].getState() == NetworkInfo.State.CONNECTED) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 判断当前网络是否可用
	 */
	public static boolean isNetworkConnected() {
		// This check and the two below return false when AppContext.appContext is null;
		// isNetworkAvailable and getAPNType make no such check.
		if (AppContext.appContext != null) {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) AppContext.appContext
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mNetworkInfo = mConnectivityManager
					.getActiveNetworkInfo();
			if (mNetworkInfo != null) {
				// Uses isAvailable of the active network, a different test from the CONNECTED
				// state used by isNetworkAvailable.
				return mNetworkInfo.isAvailable();
			}
		}
		return false;
	}

	/**
	 * 判断Wi-Fi网络是否可用
	 */
	public static boolean isWifiConnected() {
		if (AppContext.appContext != null) {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) AppContext.appContext
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mWiFiNetworkInfo = mConnectivityManager
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if (mWiFiNetworkInfo != null) {
				return mWiFiNetworkInfo.isAvailable();
			}
		}
		return false;
	}

	/**
	 * 判断MOBILE网络是否可用
	 */
	public static boolean isMobileConnected() {
		if (AppContext.appContext != null) {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) AppContext.appContext
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mMobileNetworkInfo = mConnectivityManager
					.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if (mMobileNetworkInfo != null) {
				return mMobileNetworkInfo.isAvailable();
			}
		}
		return false;
	}

	/**
	 * 获取网络类型
	 */
	public static Enums.NetType getAPNType() {
		ConnectivityManager connMgr = (ConnectivityManager) AppContext.appContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		Enums.NetType type;
		if (networkInfo == null) {
			// 无网络
			type = Enums.NetType.NoneNet;
		} else {
			// Types other than mobile and Wi-Fi, such as Ethernet, fall through to NoneNet.
			int nType = networkInfo.getType();
			if (nType == ConnectivityManager.TYPE_MOBILE) {
				// "cmnet" is compared case-insensitively. Any other mobile extra info, or none,
				// maps to CMWAP.
				if ("cmnet".equalsIgnoreCase(networkInfo.getExtraInfo())) {
					// 移动网络
					type = Enums.NetType.CMNET;
				} else {
					// 移动无线网络
					type = Enums.NetType.CMWAP;
				}
			} else if (nType == ConnectivityManager.TYPE_WIFI) {
				// Wi-Fi网络
				type = Enums.NetType.WIFI;
			} else {
				// 无网络
				type = Enums.NetType.NoneNet;
			}
		}
		return type;
	}
	
	/**
	 * 
	 * @类说明: Toast 样式配置类
	 * 
	 * 具体实现类可以自由定制Toast的样式，只要定制一个生成 Toast View 的方法
	 * 
	 */
	public static interface ToastConfiger {

		/**
		 * Interface fields are implicitly public static final, so DEFAULT is one shared
		 * DefaultImpl and the initial value of AndroidUtils.toastConfiger.
		 */
		public static ToastConfiger DEFAULT = new DefaultImpl();

		/**
		 * @方法说明: 返回即将显示的 Toast View 内容
		 * @参数: @param toast 即将toast显示的字符内容
		 * @参数: @param context 当前Activity 上下文环境
		 * @返回值: View Toast View 对象，可参照 {@link DefaultImpl} 获得一个不错的默认样式
		 */
		public View get(String toast, Context context);

		/**
		 * Builds a rounded container holding one TextView with the toast text; each call creates a
		 * new view.
		 */
		public static class DefaultImpl implements ToastConfiger {
			@Override
			public View get(String toast, Context context) {

				LinearLayout toastContainer = new LinearLayout(context);

				// Eight radii give an x and y radius of 8 px for each of the four corners, with no
				// inner hole.
				RoundRectShape roundRectShape = new RoundRectShape(new float[] {
						8f, 8f, 8f, 8f, 8f, 8f, 8f, 8f }, null, null);

				ShapeDrawable bg = new ShapeDrawable(roundRectShape);
				// The color string is ARGB, so the background is white with alpha F6, nearly
				// opaque.
				bg.getPaint().setColor(Color.parseColor("#F6FFFFFF"));
				toastContainer.setBackgroundDrawable(bg);

				TextView textView = new TextView(context);
				textView.setTextColor(Color.parseColor("#434343"));

				// The same padding value, ScreenAdapter.ComputeWidth(30), goes on all four sides
				// of the container.
				int padding = ScreenAdapter.getInstance().ComputeWidth(30);
				toastContainer.setPadding(padding, padding, padding, padding);
				textView.setText(toast);
				toastContainer.addView(textView);
				
				return toastContainer;
			}
		}

	}

}
