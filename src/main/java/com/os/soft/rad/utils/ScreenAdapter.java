/*
 * Keeps one shared adapter that reads display metrics through a cached WindowManager and stores
 * them in portrait form: width is the shorter side and height the longer one. It also publishes a
 * scale factor in AppContext.widthRate, based on a 720-pixel design width, and the display density
 * in AppContext.dencityRate. getInstance(Context) must run first unless AppContext.appContext is
 * already set. The ComputeWidth family scales design sizes by that factor, while dip2px and px2dip
 * read the density from AppContext.appContext directly.
 */
package com.os.soft.rad.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.os.soft.rad.context.AppContext;

/**
 * 实现屏幕适配。
 */
public final class ScreenAdapter {
	private static ScreenAdapter adapter = null;
	/**
	 * Static and set from the first non-null context; later refreshes reuse it, so
	 * initialize(null) still works.
	 */
	private static WindowManager manager = null;
	private int deviceWidth = 0;
	private int deviceHeight = 0;
	private int screenOrintation = 1; // 1：竖屏，0：横屏

	private ScreenAdapter() {
		super();
	}

	/**
	 * 实例化一个屏幕适配器对象。
	 * 
	 * @param act
	 *            相应的Context。
	 */
	private ScreenAdapter(Context act) {
		super();
		initialize(act); // 初始化
	}

	/**
	 * 获得屏幕适配器实例对象。
	 * 
	 * @param act
	 *            安卓上下文。
	 * @return 返回一个屏幕适配器实例对象。
	 */
	public static ScreenAdapter getInstance(Context act) {
		// Creation is lazy and unsynchronized; later calls ignore the passed context.
		if (adapter == null)
			adapter = new ScreenAdapter(act);

		// 返回一个屏幕适配器
		return adapter;
	}

	/**
	 * 获得屏幕适配器实例对象。这个方法可以在任意场合调用获得当前的屏幕适配器。但是由于不需要传递上下文参数，因此在调用这个方法之前，必须保证已经调用过带有上下文参数：public
	 * static ScreenAdapter getInstance(Context act) 创建过一个屏幕适配器实例，或者AppContext.appContext
	 * 已可用。否则也无法获得屏幕适配器实例。在决定使用这个方法之前，需要注意这一点。
	 * 
	 * @return 返回一个屏幕适配器实例对象。
	 */
	public static ScreenAdapter getInstance() {
		// Every call re-reads the metrics, so the sizes and orientation follow the current
		// display.
		if (adapter != null)
			adapter.initialize(null);
		else if (AppContext.appContext != null)
			adapter = new ScreenAdapter(AppContext.appContext);
		else
			Log.e("UniversalAndroidCommon", "屏幕适配器未能初始化，找不到可用的活动页面！您需要首先调用getInstance(Activity)方法！");

		return adapter;
	}

	@SuppressWarnings("deprecation")
	private void initialize(Context act) {
		// 初始化屏幕适配器
		DisplayMetrics metrics = new DisplayMetrics();
		if (manager == null && act != null)
			manager = (WindowManager) act.getSystemService(Context.WINDOW_SERVICE);// 初始化窗口管理器
		if (manager == null)
			Log.e("UniversalAndroidCommon", "无法初始化屏幕适配器，无法获取系统的：WindowManager。请确认已经由getInstance(Activity act)方法初始化。");
		else {
			// deviceWidth is 0 only before the first successful read, so the metrics are logged
			// once.
			boolean isNew = deviceWidth == 0;
			manager.getDefaultDisplay().getMetrics(metrics);

			// 宽度取较小值，高度取较大值（按竖屏计算）
			deviceWidth = metrics.widthPixels < metrics.heightPixels ? metrics.widthPixels
					: metrics.heightPixels;
			deviceHeight = metrics.widthPixels < metrics.heightPixels ? metrics.heightPixels
					: metrics.widthPixels;
			// A square display counts as landscape (0), because the test is strictly width <
			// height.
			screenOrintation = (metrics.widthPixels < metrics.heightPixels ? 1
					: 0);

			// For example, a 1080-pixel short side gives 1.5, so a 720-pixel design size scales to
			// 1080.
			AppContext.widthRate = deviceWidth / 720.0f;// 计算屏幕适配的缩放预设一美工以720为基准
			AppContext.dencityRate = metrics.density;// 获取屏幕密度
			if (isNew) {
				Log.i("UniversalAndroidCommon", "Device density：" + metrics.density);
				Log.i("UniversalAndroidCommon", "Device width:" + metrics.widthPixels);
				Log.i("UniversalAndroidCommon", "Device height:"
						+ metrics.heightPixels);
			}
		}
	}

	/**
	 * 根据屏幕密度，重新计算宽度数值。
	 * 
	 * @param oldWidth
	 *            旧的宽度值。
	 * @return 返回新的宽度。
	 */
	public Number ComputeWidth(Number oldWidth) {
		if (AppContext.widthRate < 0)
			return oldWidth;

		Number number = oldWidth.floatValue() * AppContext.widthRate;

		// A non-positive product, such as from a zero or negative input, returns the input
		// unchanged.
		return number.floatValue() > 0 ? number : oldWidth;
	}

	/**
	 * 根据屏幕密度，重新计算宽度数值。
	 * 
	 * @param oldWidth
	 *            旧的宽度值。
	 * @return 返回新的宽度。
	 */
	public int ComputeWidth(int oldWidth) {
		// intValue truncates, so a result of 0 is raised to 1. For example, 1 at rate 0.5 gives
		// 0.5, truncates to 0, and returns 1.
		int width = ComputeWidth((Number) oldWidth).intValue();
		return (width == 0 ? 1 : width);
	}

	/**
	 * 根据屏幕密度，重新计算一个点的坐标。
	 * 
	 * @param oldPoint
	 *            旧的点的坐标数值。
	 * @return 返回新的坐标。
	 */
	public Point ComputePoint(Point oldPoint) {
		// Coordinates are truncated without the minimum-1 rule of ComputeWidth(int).
		return new Point(ComputeWidth((Number) oldPoint.x).intValue(), ComputeWidth(
				(Number) oldPoint.y).intValue());
	}

	/**
	 * 计算字体大小。
	 * 
	 * @param oldFontSize
	 *            旧的字体大小。
	 * @return 返回新的字体大小。
	 */
	public Number computeFontSize(Number oldFontSize) {
		return ComputeWidth(oldFontSize);
	}

	/**
	 * 获得设备的宽度（已转换为竖屏模式来宽度较小的值）。
	 * 
	 * @return 返回设备屏幕的宽度。
	 */
	public int getDeviceWidth() {
		return deviceWidth;
	}

	/**
	 * 获得设备的高度（已转换为竖屏模式来宽度较大的值）。
	 * 
	 * @return 返回设备屏幕的高度。
	 */
	public int getDeviceHeight() {
		return deviceHeight;
	}

	/**
	 * 当前是否为竖屏。
	 * 
	 * @return 返回1：竖屏，0：横屏
	 */
	public int getScreenOrintation() {
		return screenOrintation;
	}

	/**
	 * 获得当前设备宽度的某个比率的尺寸。
	 * 
	 * @param rate
	 *            相应的比率，比如70%,那么你的参数应该为0.7f
	 * @return 返回相应设备当前屏幕的尺寸。
	 */
	public float getWidthByRate(float rate) {
		if (rate <= 0)
			return 0f;
		return deviceWidth * rate;
	}

	/**
	 * 获得当前设备宽度的某个比率的尺寸。
	 * 
	 * @param rate
	 *            相应的比率，比如70%,那么你的参数应该为70
	 * @return 返回相应设备当前屏幕的尺寸。
	 */
	public float getWidthByRate(int rate) {
		if (rate <= 0)
			return 0f;

		// For example, a deviceWidth of 1080 with rate 70 returns 756.0.
		return deviceWidth * (rate / 100f);
	}

	/**
	 * 根据手机的分辨率从 dip 的单位 转成为 px(像素)。
	 */
	public int dip2px(float dipValue) {
		DisplayMetrics metric = AppContext.appContext.getResources().getDisplayMetrics();
		float density = metric.density;
		// For example, 3 dip at density 1.5 gives 4.5 + 0.5 = 5.0, so the result is 5.
		return (int) ( // 加0.5f原因：可以四舍五入解决掉计算误差
		dipValue * density + 0.5f);
	}

	/**
	 * 根据手机的分辨率从 px(像素) 的单位 转成为 dip
	 */
	public int px2dip(float pxValue) {
		DisplayMetrics metric = AppContext.appContext.getResources().getDisplayMetrics();
		float density = metric.density;
		return (int) ( // 加0.5f原因：可以四舍五入解决掉计算误差
		pxValue / density + 0.5f);
	}
}
