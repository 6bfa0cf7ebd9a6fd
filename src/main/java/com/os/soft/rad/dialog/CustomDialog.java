/*
 * A configurable wrapper around an AlertDialog whose window size, gravity, offset, dim amount,
 * animation, theme and content view come from fields set beforehand. Setters mostly just store
 * values; initialize() builds the dialog, applies them to its window, and then calls
 * setupLocation() and setupSize(). show() calls initialize() on first use. Size and location
 * setters also push the new value straight to the window once the dialog exists; the centering
 * flags, mask alpha, style and listeners only take effect at initialize().
 */
package com.os.soft.rad.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.widget.LinearLayout;

import com.os.soft.rad.utils.AndroidUtils;
import com.os.soft.rad.utils.ScreenAdapter;

/**
 * 对话框控件，允许设置大小、位置、布局、遮罩透明度、窗口样式与动画等属性。<br>
 * <br>
 * 一般使用流程：<br>
 * <br>
 * CustomDialog dialog = new CustomDialog(activity);<br>
 * dialog.setSize(new Point(300,200));<br>
 * ..... //其它属性设置<br>
 * dialog.initialize();<br>
 * dialog.show(); // 显示<br>
 */
public class CustomDialog
{
	private int iLayoutId = -1;

	private Point size = null;

	private DialogInterface.OnCancelListener onCancelListener = null;

	private Point location = null;

	private boolean centerX = false;

	private boolean centerY = false;

	/**
	 * Becomes the window's dimAmount in initialize(), so 0.4 dims what lies behind the dialog by
	 * 40%.
	 */
	private float maskalpha = 0.4f;

	/**
	 * Resource name looked up in the activity's package when customWindowStyle is true; -1 from
	 * the lookup falls back to the plain builder.
	 */
	private String customWindowStyleId = "R.style.CustomDialog";

	private boolean customWindowStyle = false;

	/**
	 * Negative means no gravity chosen, and setupLocation then aligns left and top; a set value is
	 * used for both axes that are not centered.
	 */
	private int defDialogGravity = -1;

	private AlertDialog dialog = null;

	protected Activity activity = null;

	private Point screen = null;

	/**
	 * The single content view handed to the dialog in initialize(); replacing it afterwards does
	 * not reach the dialog, since setContentView is only called there.
	 */
	private ViewGroup totalContainer = null;

	private boolean initialized = false;

	private boolean disableBackKey = false;// 是否禁止back响应

	private boolean cancelOnTouchOut = true;// 点击dialog以外的位置取消dialog

	private int windowAnimation = -1;

	public CustomDialog(Activity activity)
	{
		this.activity = activity;
		this.screen = new Point();
		this.screen.x = ScreenAdapter.getInstance().getDeviceWidth();
		this.screen.y = ScreenAdapter.getInstance().getDeviceHeight();
		if (this.size == null)
		{
			// Default of WRAP_CONTENT on both axes gives setupSize a value even when setSize is
			// never called.
			this.size = new Point(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		}
	}

	private boolean checkParams()
	{
		return true;
	}

	/**
	 * 完成对话框对象的创建，并把容器View设为对话框的contentView.
	 */
	public void initialize()
	{
		AlertDialog.Builder builder = null;
		if (customWindowStyle)
		{
			// Resolves the style name to an id, and wraps the activity in that theme so the
			// builder picks it up.
			int iStyleId = findResourceId(activity, customWindowStyleId);
			if (iStyleId != -1)
			{
				builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, iStyleId));
			}
			else
			{
				Log.w("UniversalAndroidCommon",
						"无法获取对话框样式：" + customWindowStyleId + "，请确保工程的文件夹：res/values/下有styles.xml文件，且其中包含了对话框样式的描述。");
			}
		}
		if (builder == null)
		{
			builder = new AlertDialog.Builder(activity);
		}
		builder.setMessage("");
		builder.setCustomTitle(null);
		dialog = builder.create();
		dialog.setOwnerActivity(activity);
		if (windowAnimation != -1)
		{
			dialog.getWindow().setWindowAnimations(windowAnimation);
		}
		// The show/hide pair runs the dialog's creation before the window attributes and content
		// view below are applied.
		dialog.show();
		dialog.hide();// 设置完所有属性之后再显示。
		dialog.setCanceledOnTouchOutside(cancelOnTouchOut);
		dialog.setOnKeyListener(new Dialog.OnKeyListener()
		{
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
			{
				// Returning true consumes BACK, so the dialog is not cancelled; other keys fall
				// through to default handling.
				if (disableBackKey && keyCode == KeyEvent.KEYCODE_BACK)
				{
					return true;
				}
				return false;
			}
		});
		LayoutParams lp = dialog.getWindow().getAttributes();
		if (lp != null)
		{
			lp.dimAmount = this.maskalpha;
			dialog.getWindow().setAttributes(lp);
		}
		// AlertDialog may set this flag when its content has no text input, which blocks the soft
		// keyboard; clearing it lets edit fields in the custom content receive input.
		dialog.getWindow().clearFlags(LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		dialog.getWindow().setFlags(LayoutParams.FLAG_DIM_BEHIND, LayoutParams.FLAG_DIM_BEHIND);
		if (this.onCancelListener != null)
		{
			dialog.setOnCancelListener(this.onCancelListener);
		}
		if (totalContainer == null)
		{
			totalContainer = new LinearLayout(this.activity);
		}
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		// The container fills the window, whose actual size is fixed afterwards by setupSize().
		dialog.setContentView(totalContainer, layoutParams);
		// Location goes first because it sets gravity, which decides how the x and y offsets are
		// read.
		setupLocation();
		setupSize();
		initialized = true;
	}

	/**
	 * 设置对话框的 WindowAnimationResId. 对话框已创建时立即应用到窗口。
	 * 
	 * @param resId
	 *            窗口动画资源id，-1表示不设置。
	 */
	public void setWindowAnimation(int resId)
	{
		this.windowAnimation = resId;
		if (this.windowAnimation != -1 && dialog != null && dialog.getWindow() != null)
		{
			dialog.getWindow().setWindowAnimations(this.windowAnimation);
		}
	}

	/**
	 * 显示对话框，对外方法。
	 */
	public void show()
	{
		if (!checkParams())
		{
			Log.e("Marsor Error", "PopupDialog needs more params to run!");
		}
		else
		{
			if (!initialized)
			{
				initialize();
			}
			if (dialog != null)
			{
				dialog.show();
			}
		}
	}

	/**
	 * 设置对话框的停靠，参数请参照 android.view.Gravity
	 * 
	 * @param Gravity
	 */
	public void setDialogGravity(int Gravity)
	{
		if (this.defDialogGravity != Gravity)
		{
			this.defDialogGravity = Gravity;
			if (dialog != null && dialog.getWindow() != null)
			{
				dialog.getWindow().setGravity(this.defDialogGravity);
			}
		}
	}

	/**
	 * 设置对话框位置，如果为null，则使用(0,0)；未设置停靠时默认左上对齐。
	 */
	@SuppressLint("RtlHardcoded")
	private void setupLocation()
	{
		if (dialog != null && dialog.getWindow().getAttributes() != null)
		{
			if (this.location == null)
			{
				this.location = new Point(0, 0);
			}
			// This is the same object as this.location, so centering writes 0 into the stored
			// point too. For example, location (50,80) with centerX yields gravity
			// CENTER_HORIZONTAL|TOP and offsets (0,80), and the stored point becomes (0,80).
			Point realLocation = this.location;
			int x_aix = 0;
			int y_aix = 0;
			if (this.centerX)
			{
				x_aix = Gravity.CENTER_HORIZONTAL;
				realLocation.x = 0;
			}
			else
			{
				if (this.defDialogGravity < 0)
				{
					x_aix = Gravity.LEFT;
				}
				else
				{
					x_aix = this.defDialogGravity;
				}
			}
			if (this.centerY)
			{
				y_aix = Gravity.CENTER_VERTICAL;
				realLocation.y = 0;
			}
			else
			{
				if (this.defDialogGravity < 0)
				{
					y_aix = Gravity.TOP;
				}
				else
				{
					y_aix = this.defDialogGravity;
				}
			}

			dialog.getWindow().setGravity(x_aix | y_aix);
			dialog.getWindow().getAttributes().x = realLocation.x;
			dialog.getWindow().getAttributes().y = realLocation.y;
			// Setting the attributes back is what makes the changed x and y reach the window.
			dialog.getWindow().setAttributes(dialog.getWindow().getAttributes());
		}
		else
		{
			Log.w("UniversalAndroidCommon", "对话框尚未初始化，无法获取对话框，或者对话框布局属性为空。无法设置对话框位置。");
		}
	}

	/**
	 * 给对话框设置大小。
	 */
	private final void setupSize()
	{
		if (dialog != null && dialog.getWindow().getAttributes() != null)
		{
			if (this.size == null)
			{
				Log.w("UniversalAndroidCommon", "尚未设定对话框大小，请确保已经设置对话框大小！");
			}
			else
			{
				// Values may be pixels or WRAP_CONTENT / MATCH_PARENT constants.
				dialog.getWindow().setLayout(this.size.x, this.size.y);
			}
		}
		else
		{
			Log.w("UniversalAndroidCommon", "对话框尚未初始化，无法获取对话框，或者对话框布局属性为空。无法设置对话框大小。");
		}
	}

	/**
	 * 按资源名称设置布局，这个文件必须放在/res/layout/里面。
	 * 
	 * @param layoutId
	 *            布局资源名称。
	 */
	public final void setLayoutId(String layoutId)
	{
		if (this.activity != null)
		{
			// A name that does not resolve gives -1, which then produces an empty LinearLayout.
			setLayoutId(findResourceId(activity, layoutId));
		}
	}

	/**
	 * 根据activity的包名，按资源名称获取资源ID。
	 * 
	 * @param activity
	 * @param resID
	 *            资源名称
	 * @return 资源ID
	 */
	private int findResourceId(Activity activity, String resID)
	{
		return AndroidUtils.findResourceId(resID, activity.getPackageName());
	}

	/**
	 * 设置布局xml文件资源Id，这个文件必须放在/res/layout/里面。为-1时使用空的LinearLayout。
	 * 
	 * @param layoutId
	 *            布局id。
	 */
	public final void setLayoutId(int layoutId)
	{
		iLayoutId = layoutId;
		if (iLayoutId != -1)
		{
			// The inflated root must be a ViewGroup or the cast throws.
			totalContainer = (ViewGroup) View.inflate(activity, iLayoutId, null);
		}
		else
		{
			totalContainer = new LinearLayout(activity);
		}
	}

	public final void setLayoutContainer(ViewGroup viewContainer)
	{
		if (viewContainer != null)
		{
			if (totalContainer != null)
			{
				// An existing container gets the new one as a child filling it; otherwise the new
				// one becomes the container itself.
				totalContainer.addView(viewContainer, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			}
			else
			{
				totalContainer = viewContainer;
			}
		}
	}

	public final void setSize(Point size)
	{
		this.size = size;
		// Before initialize() the dialog is null, so this only logs a warning; the stored size is
		// applied later by initialize().
		setupSize();
	}

	public final void setLocation(Point location)
	{
		this.location = location;
		// Same as setSize: before initialize() only the value is kept.
		setupLocation();
	}

	public final void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener)
	{
		this.onCancelListener = onCancelListener;
	}

	public final void setCenterX(boolean centerX)
	{
		this.centerX = centerX;
	}

	public final void setCenterY(boolean centerY)
	{
		this.centerY = centerY;
	}

	public final Dialog getDialog()
	{
		// Returns null until initialize() has run, including when only show() has not yet been
		// called.
		if (initialized)
		{
			return dialog;
		}
		else
		{
			Log.w("UniversalAndroidCommon", "还没有进行初始化，无法获取Dialog.");
		}
		return null;
	}

	public final ViewGroup getDialogContainer()
	{
		// Creates the container lazily, so callers can fill it before initialize() and the same
		// instance becomes the dialog's content.
		if (totalContainer == null)
		{
			totalContainer = new LinearLayout(this.activity);
		}
		return totalContainer;
	}

	public final Context getContext()
	{
		return activity;
	}

	public final void setMaskalpha(float maskalpha)
	{
		this.maskalpha = maskalpha;
	}

	public final void setCustomWindowStyleId(String styleId)
	{
		this.customWindowStyleId = styleId;
	}

	public final void setCustomWindowStyle(boolean custom)
	{
		this.customWindowStyle = custom;
	}

	public void setDisableBackKey(boolean disableBackKey)
	{
		this.disableBackKey = disableBackKey;
	}

	public void setCancelOnTouchOutside(boolean cancelOn)
	{
		cancelOnTouchOut = cancelOn;
	}
}
