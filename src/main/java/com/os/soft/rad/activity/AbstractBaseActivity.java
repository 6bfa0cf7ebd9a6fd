/*
 * Base activity that, on creation, adds itself to the application's OSAppManager and records
 * itself in AppContext.activeActivity. It records itself again on every resume, so the
 * application-level network and HTTP-error callbacks reach whichever screen was most recently
 * created or resumed. The support FragmentManager is cached during onCreate, so the fragment
 * helpers depend on onCreate having run. It also inflates layouts with a lazily fetched system
 * inflater, looks up a resource name from an id, and delegates app exit to BaseApplication.
 * Subclasses override the empty onNetConnect, onNetDisconnect and onVolleyErrorResponse hooks to
 * react to those callbacks.
 */
package com.os.soft.rad.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.android.volley.VolleyError;
import com.os.soft.rad.app.BaseApplication;
import com.os.soft.rad.context.AppContext;
import com.os.soft.rad.context.Enums;
import com.os.soft.rad.utils.AlgorithmicUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public abstract class AbstractBaseActivity extends FragmentActivity {

    /**
     * 服务中使用的系统布局管理器
     */
    private LayoutInflater layoutInflaterInService = null;

    /**
     * FragmentManager v4 支持库中的管理类
     */
    private FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs right after super.onCreate, so a subclass that calls super.onCreate first can use
        // the fragment helpers in the rest of its onCreate; calling them before this point hits a
        // null fragmentManager.
        initialBaseActivity();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-marks this activity as active, so after returning from another screen the application
        // callbacks target this one again.
        AppContext.activeActivity = this;
    }

    /**
     * 返回键直接结束当前Activity
     */
    @Override
    public void onBackPressed() {
        // Replaces the default back handling without calling super, so back-stack entries added by
        // addFragmentAndToBackStack are not popped here; the whole activity finishes instead.
        finish();
    }

    /**
     * 获取系统应用程序上下文
     */
    public BaseApplication getBaseApplication() {
        // Throws ClassCastException if the manifest's application class is not BaseApplication or
        // a subclass.
        return (BaseApplication) this.getApplication();
    }

    /**
     * 退出应用程序
     *
     * @param isBackground ：是否开开启后台运行,如果为true的话，APP虽然退出了但是后台还活着
     */
    public void exitApp(Boolean isBackground) {
        getBaseApplication().exitApp(isBackground);
    }

    /**
     * 退出应用程序
     */
    public void exitApp() {
        // Same as exitApp(false): the app does not keep running in the background.
        getBaseApplication().exitApp(false);
    }

    /**
     * 加载布局视图
     */
    public View inflateView(int layoutId) {
        if (layoutInflaterInService == null) {
            // Fetched once and reused on later calls.
            layoutInflaterInService = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        }
        // Inflated with a null root, so the returned view has no parent and the layout_ attributes
        // on the XML root get no parent LayoutParams.
        return layoutInflaterInService.inflate(layoutId, null);
    }

    /**
     * R文件的资源名称
     */
    public String getResourceName(int resId) {
        // A Resources lookup failure is swallowed, so the reflection fallback below still runs.
        String result = "";
        try {
            result = this.getResources().getResourceName(resId);
        } catch (Exception ex) {
        }
        try {
            // The fallback scans each nested class of the app's generated R class, such as layout
            // or id, and compares each constant's value with resId.
            if (AlgorithmicUtils.isEmpty(result)) {
                @SuppressWarnings("rawtypes")
                Class myR = Class.forName(this.getPackageName() + ".R");
                Class[] classes = myR.getDeclaredClasses();
                for (Class myclass : classes) {
                    Field[] fields = myclass.getDeclaredFields();
                    for (Field field : fields) {
                        int modifiers = field.getModifiers();
                        // Only int fields whose modifiers are exactly public static final are
                        // compared; a field with any extra modifier, or an int[] one, is skipped.
                        if (modifiers == (Modifier.PUBLIC | Modifier.STATIC | Modifier.FINAL) && field.getType() == int.class) {
                            int resourceId = field.getInt(null);
                            if (resourceId == resId) {
                                // The name is built as package:Type/field; for example, field main
                                // in nested class layout of package com.example gives
                                // "com.example:layout/main".
                                result = myclass.getPackage().getName() + ":" + myclass.getSimpleName() + "/" + field.getName();
                                return result;
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // Any reflection failure, such as a missing R class, is logged, and the result stays
            // as it was before the scan.
            Log.e("UniversalAndroidCommon", "找不到资源类" + this.getPackageName() + ".R", ex);
        }
        // Returns "" when neither lookup finds the id.
        return result;
    }

    /**
     * 基础Activity初始化工作，用于初始化一些Activity实例，上下文等
     */
    private void initialBaseActivity() {
        fragmentManager = getSupportFragmentManager();
        getBaseApplication().getAppManager().addActivity(this);
        AppContext.activeActivity = this;
    }

    /**
     * 添加Fragment，仅限使用android.support.v4.app.FragmentManager进行管理的 地方使用
     *
     * @param containerViewId
     * @param fragment
     */
    protected void addFragment(int containerViewId, Fragment fragment) {
        // Does nothing when the fragment is null or the container id is not in the current view
        // hierarchy, so call it after setContentView.
        if (fragment != null && findViewById(containerViewId) != null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(containerViewId, fragment);
            // The commit is scheduled rather than run at once, and the support library throws
            // IllegalStateException if it is committed after state has been saved.
            fragmentTransaction.commit();
        }
    }

    /**
     * 替换Fragment，仅限使用android.support.v4.app.FragmentManager进行管理的 地方使用
     *
     * @param containerViewId
     * @param fragment
     */
    protected void replaceFragment(int containerViewId, Fragment fragment) {
        // Replace removes the fragments currently in the container before adding this one.
        if (fragment != null && findViewById(containerViewId) != null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(containerViewId, fragment);
            fragmentTransaction.commit();
        }
    }

    /**
     * 添加Fragment 并加入回退栈，仅限使用android.support.v4.app.FragmentManager进行管理的 地方使用
     *
     * @param containerViewId
     * @param fragment
     */
    protected void addFragmentAndToBackStack(int containerViewId, Fragment fragment) {
        if (fragment != null && findViewById(containerViewId) != null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(containerViewId, fragment);
            // The entry is unnamed, and because onBackPressed finishes the activity, it is popped
            // only by an explicit popBackStack call.
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
    }

    /**
     * 移除Fragment碎片
     *
     * @param fragment
     */
    protected void removeFragment(Fragment fragment) {
        // Unlike the add and replace helpers, this checks only for null and does not check any
        // container.
        if (fragment != null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(fragment);
            fragmentTransaction.commit();
        }
    }

    /**
     * 隐藏Fragment碎片
     *
     * @param fragment
     */
    protected void hideFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // Hide keeps the fragment attached and only hides its view, so showFragment can bring
            // it back.
            fragmentTransaction.hide(fragment);
            fragmentTransaction.commit();
        }
    }

    /**
     * 显示Fragment碎片
     *
     * @param fragment
     */
    protected void showFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.show(fragment);
            fragmentTransaction.commit();
        }
    }

    protected Fragment findFragmentById(int id) {
        // Returns null when no fragment matches the id.
        return fragmentManager.findFragmentById(id);
    }

    protected Fragment findFragmentByTag(String tag) {
        return fragmentManager.findFragmentByTag(tag);
    }

    /**
     * 抽象类中事件.由子类实现，网络被关闭时回调这个方法
     */
    public void onNetDisconnect() {
    }

    /**
     * 抽象类中事件,由子类实现，网络处于可用状态
     */
    public void onNetConnect(Enums.NetType type) {
    }

    /**
     * 抽象类中事件.由子类实现，Http请求错误回调这个方法
     *
     * @param error :请求错误返回的VolleyError对象
     */
    public void onVolleyErrorResponse(VolleyError error) {
    }

}
