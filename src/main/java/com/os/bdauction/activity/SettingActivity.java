/*
 * Settings screen. After inflating its layout and binding views, it shows the image cache size and
 * a version label. Its click handlers open the contact and about web pages, open reminder
 * settings, clear the image cache, or ask for confirmation and then log out. Logging out deletes
 * the stored user and closes the screen, but only after the positive button is pressed.
 */
package com.os.bdauction.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.os.bdauction.R;
import com.os.bdauction.bo.UserInfoBo;
import com.os.bdauction.dialog.ConfirmDialog;
import com.os.bdauction.utils.CustomGlideModule;
import com.os.bdauction.utils.StaticPages;
import com.os.bdauction.utils.Toasts;

import java.util.Locale;

public class SettingActivity extends BaseActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, SettingActivity.class);
        context.startActivity(starter);
    }

    @Bind(R.id.at_setting_clear_cache_count_tv)
    TextView mClearCacheCountTv;
    @Bind(R.id.at_setting_version_name)
    TextView mVersionName;

    @OnClick(R.id.at_setting_contact_us)
    public void onContactUsClick(View view) {
        WebContentActivity.startWithUrl(view.getContext(), StaticPages.contact());
    }

    @OnClick(R.id.at_setting_about_us_container)
    public void onAboutUsClick(View view) {
        WebContentActivity.startWithUrl(view.getContext(), StaticPages.aboutUs());
    }

    @OnClick(R.id.at_setting_remind_setting)
    public void onRemindClick(View view) {
        RemindSettingActivity.start(view.getContext());
    }

    @OnClick(R.id.at_setting_log_out)
    public void onLogOutClick(View view) {
        new ConfirmDialog.Builder(this)
                .message("确定退出?")
                .onPositiveClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The user is deleted before finish, so deletion is complete by the time
                        // the previous screen resumes.
                        UserInfoBo.deleteUserInfo();
                        finish();
                    }
                })
                .show();
    }

    @OnClick(R.id.at_setting_clear_cache_container)
    public void onClearCacheClick(View view) {
        CustomGlideModule.clearImageCache(this);

        Toasts.show(this, "缓存清理成功");
        // The label is set directly, in the same "%.2fMB" form used in onCreate, rather than
        // measuring the cache again.
        mClearCacheCountTv.setText("0.00MB");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding must follow setContentView because the binder looks views up in the inflated
        // layout.
        ButterKnife.bind(this);
        // Converts bytes to megabytes: 5,242,880 / 1,048,576 = 5.0, shown as "5.00MB".
        // Locale.CHINA keeps '.' as the decimal separator.
        double originalCacheSize = CustomGlideModule.getImageCacheSize(this) / (1024d * 1024);
        String cacheSize = String.format(Locale.CHINA, "%.2fMB", originalCacheSize);
        mClearCacheCountTv.setText(cacheSize);

        mVersionName.setText("v2.0.3");
    }
}
