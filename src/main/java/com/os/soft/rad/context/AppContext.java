/*
 * Process-wide static state: the application context and active activity set by the base classes,
 * the current network type, and two screen ratios that start at -1. It also provides lookups for
 * the external storage root, the app version name and code, a device identifier, and data
 * directory paths. These lookups read appContext, so they depend on BaseApplication having set it;
 * getAppDataPath and getDeviceIMEI return null without it, while the version getters would throw.
 * The storage root, version name, device identifier and data paths are cached in static fields, so
 * the first computed value is reused for the rest of the process.
 */
package com.os.soft.rad.context;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.os.soft.rad.utils.FileUtils;
import com.os.soft.rad.utils.SharedPreferencesUtils;

import java.io.File;
import java.util.HashMap;
import java.util.UUID;

/**
 * 系统全局状态变量
 */
public class AppContext {

    /**
     * 设备唯一标示 IMEI
     */
    private static String Mc_String_DeviceId = null;

    /**
     * 本应用的SD卡 Data路径
     */
    private static final String Mc_String_DataPath = "MarsorData";

    /**
     * 保存UUID时候的key
     */
    private static final String Mc_String_DeviceId_Key = "MarsorDeviceUUID";

    /**
     * 应用程序版本名称.
     */
    private static String version = null;

    /**
     * 数据路径缓存
     */
    private static final HashMap<String, String> mapPaths = new HashMap<String, String>();

    /**
     * 横向分辨率基准比率
     */
    public static float widthRate = -1;

    /**
     * 像素放大比例
     */
    public static float dencityRate = -1;

    /**
     * 系统应用上下文
     */
    public static Context appContext = null;

    /**
     * 活跃的Activity
     */
    public static Activity activeActivity = null;

    /**
     * 整个应用运行的网络状态,默认是无网络
     */
    public static Enums.NetType networkState = Enums.NetType.NoneNet;

    /**
     * 缺省的SD卡路径
     */
    private static final String defaultSdPath = "/mnt/sdcard";

    /**
     * SD卡的路径
     */
    private static String appSdPath = null;

    /**
     * 获取系统的默认SD卡根目录，不确信这个路径是不是有效，有些手机处理不好的
     */
    public static String getAppSdCardPath() {
        String strPath = null;
        // Once a path is cached, it is returned without checking the storage state again.
        if (AppContext.appSdPath != null) {
            return AppContext.appSdPath;
        }

        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            strPath = Environment.getExternalStorageDirectory()
                    .getAbsolutePath();
            // The value with a trailing separator is stored here, but the exists step below
            // overwrites it with strPath, which has no added separator.
            AppContext.appSdPath = strPath;
            if (!strPath.endsWith(File.separator)) {
                AppContext.appSdPath = strPath + File.separator;
            }
        }
        if (strPath == null) {
            // If storage is not mounted, this fixed path is tried; it is returned only if it
            // exists on disk.
            strPath = defaultSdPath;
        }
        // 当设备不存在SDCard时，返回null
        File dir = new File(strPath);
        // If the directory is missing, null is returned, but a value stored at the mounted step
        // stays cached and is returned by later calls.
        if (dir.exists()) {
            AppContext.appSdPath = strPath;
            return AppContext.appSdPath;
        }
        return null;
    }

    /**
     * 表示整个应用的网络状态
     */
    public static boolean isNetworkOk() {
        // Any network type other than NoneNet counts as available.
        return !(AppContext.networkState == Enums.NetType.NoneNet);
    }

    /**
     * 获取应用程序版本名称信息.
     *
     * @return 当前应用的版本名称
     */
    public static String getAppVersionName() {
        if (null == version) {
            try {
                PackageManager manager = AppContext.appContext
                        .getPackageManager();
                PackageInfo info = manager.getPackageInfo(
                        AppContext.appContext.getPackageName(), 0);
                version = info.versionName;
            } catch (PackageManager.NameNotFoundException ex) {
                // The fallback name is cached like a real one, so later calls never retry the
                // lookup.
                version = "4.5";
                Log.w("UniversalAndroidCommon", "无法获取到当前应用程序的版本名称，请重启后再试！", ex);
            }
        }
        return version;
    }

    /**
     * 获取应用程序版本编码.
     *
     * @return 当前应用的版本号
     */
    public static int getAppVersionCode() {
        // Not cached: each call queries the package manager again, and returns 0 on failure.
        int version = 0;
        try {
            PackageManager manager = AppContext.appContext
                    .getPackageManager();
            PackageInfo info = manager.getPackageInfo(
                    AppContext.appContext.getPackageName(), 0);
            version = info.versionCode;
        } catch (PackageManager.NameNotFoundException ex) {
            Log.w("UniversalAndroidCommon", "无法获取到当前应用程序的版本号，请重启后再试！", ex);
        }
        return version;
    }

    /**
     * 尝试获取相关的IMEI
     */
    public static String getDeviceIMEI() {
        // Sources are tried in order: the telephony device id, then ANDROID_ID, then a UUID saved
        // in preferences, then a new random UUID that is saved for next time. The first result
        // that passes the checks is cached.
        if (Mc_String_DeviceId != null) {
            return Mc_String_DeviceId;
        }
        Context context = AppContext.appContext;
        if (context != null) {
            // 先尝试从系统中获取IMEI
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // On Android this throws SecurityException when the app lacks the phone-state
            // permission.
            Mc_String_DeviceId = tm.getDeviceId();

            // 尝试从ANDROID_ID中获取
            if (Mc_String_DeviceId == null) {
                Mc_String_DeviceId = Settings.Secure
                        .getString(context.getContentResolver(),
                                Settings.Secure.ANDROID_ID);
            }

            // 尝试从缓存中获取我们生成的UUID
            if (Mc_String_DeviceId == null
                    || Mc_String_DeviceId.trim().length() == 0) {
                Mc_String_DeviceId = SharedPreferencesUtils.getPreference(
                        Mc_String_DeviceId_Key, null);
            }

            // 尝试中UUID中生成并且缓存这些信息
            if (Mc_String_DeviceId == null
                    || Mc_String_DeviceId.trim().length() == 0) {
                UUID uid = UUID.randomUUID();
                Mc_String_DeviceId = uid.toString();
                SharedPreferencesUtils.savePreference(Mc_String_DeviceId_Key,
                        Mc_String_DeviceId);
            }
            return Mc_String_DeviceId;
        }
        // Nothing is cached when appContext is unset, so a later call tries again.
        return null;
    }

    /**
     * 获取相关路径
     */
    public static String getAppDataPath(boolean... forceNoSdcard) {
        // Only the first vararg is read, so getAppDataPath() and getAppDataPath(false) share one
        // cache entry.
        boolean nosdCard = false;
        if (forceNoSdcard != null && forceNoSdcard.length > 0
                && forceNoSdcard[0] == true) {
            nosdCard = forceNoSdcard[0];
        }

        // 优先从缓存中获取sd卡路径
        if (mapPaths.containsKey(Mc_String_DataPath + nosdCard)) {
            return mapPaths.get(Mc_String_DataPath + nosdCard);
        }
        String strPath = null;
        // Android系统中已经提供了获取系统磁盘路径的接口
        if (AppContext.appContext == null) {
            //使用此方法请使用AbBaseActivity启动activity
            Log.e("UniversalAndroidCommon", "没有启动Activity时无法确定AppDataPath，请确认每一个类继承自AdBaseActivity");
            // Returns null without caching, so a call made after appContext is set computes the
            // path normally.
            return null;
        }
        // getDir gives the app's private internal directory with this name and creates it if it is
        // absent.
        strPath = AppContext.appContext.getDir(Mc_String_DataPath,
                Context.MODE_PRIVATE).getAbsolutePath();
        strPath = strPath.endsWith(File.separator) ? strPath : (strPath + File.separator);
        if (nosdCard) {
            mapPaths.put(Mc_String_DataPath + nosdCard, strPath + "");
            return strPath;
        }
        // With storage available, the result becomes the storage root joined with the package name
        // and the data directory name; otherwise the internal path is kept.
        String sdpath = getAppSdCardPath();
        if (sdpath != null) {
            strPath = FileUtils.contactForPath(sdpath,
                    AppContext.appContext.getPackageName(), Mc_String_DataPath);
        }
        // Cached under the "false" key, so a later change in storage availability is not seen.
        mapPaths.put(Mc_String_DataPath + nosdCard, strPath + "");
        return strPath;
    }
}
