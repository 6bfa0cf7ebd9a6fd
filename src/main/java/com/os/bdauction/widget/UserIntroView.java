/*
 * Shows a stack of intro screens inside a FrameLayout and steps through them. Buttons 1 to 6 each
 * bring the next container, intro2 to intro7, to the front so it covers the rest, and button 7
 * opens the home tab. Clicks on any container go to an empty handler so they are consumed there.
 * The constructor inflates the layout and then runs ButterKnife.bind, so the fields are set only
 * once construction has finished.
 */
package com.os.bdauction.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.os.bdauction.R;
import com.os.bdauction.activity.TabActivity;
import com.os.bdauction.context.Tab;

/**
 * 用户新手指引的View
 */
public class UserIntroView extends FrameLayout {

    /**
     * Listing view_intro_1 here is the only thing that gives it a click listener, because it has
     * no bound field.
     */
    @OnClick({R.id.view_intro_1,
            R.id.view_intro_2,
            R.id.view_intro_3,
            R.id.view_intro_4,
            R.id.view_intro_5,
            R.id.view_intro_6,
            R.id.view_intro_7,})
    public void onIntroContainerClick() {
        // 拦截点击，避免穿透到下层
    }

    @OnClick(R.id.view_intro_btn_1)
    public void onBtn1Click(View view) {
        // Stepping relies on FrameLayout z-order: bringToFront moves the child to the end, where
        // it is drawn on top and gets touches first. For example, btn_1 shows intro2, and so on
        // until btn_6 shows intro7.
        intro2.bringToFront();
    }

    @OnClick(R.id.view_intro_btn_2)
    public void onBtn2Click(View view) {
        intro3.bringToFront();
    }

    @OnClick(R.id.view_intro_btn_3)
    public void onBtn3Click(View view) {
        intro4.bringToFront();
    }

    @OnClick(R.id.view_intro_btn_4)
    public void onBtn4Click(View view) {
        intro5.bringToFront();
    }

    @OnClick(R.id.view_intro_btn_5)
    public void onBtn5Click(View view) {
        intro6.bringToFront();
    }

    @OnClick(R.id.view_intro_btn_6)
    public void onBtn6Click(View view) {
        intro7.bringToFront();
    }

    @OnClick(R.id.view_intro_btn_7)
    public void onBtn7Click(View view) {
        gotoTab();
    }


    /**
     * These fields are null until ButterKnife.bind runs in the constructor.
     */
    @Bind(R.id.view_intro_2)
    View intro2;
    @Bind(R.id.view_intro_3)
    View intro3;
    @Bind(R.id.view_intro_4)
    View intro4;
    @Bind(R.id.view_intro_5)
    View intro5;
    @Bind(R.id.view_intro_6)
    View intro6;
    @Bind(R.id.view_intro_7)
    View intro7;
    @Bind(R.id.view_intro_btn_7)
    Button mViewIntroBtn7;

    public UserIntroView(Context context) {
        this(context, null);
    }

    public UserIntroView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserIntroView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The layout has to be attached as children of this view before bind, because bind finds
        // every id by searching under this.
        inflate(context, R.layout.view_user_intro, this);
        ButterKnife.bind(this);
    }

    public void setOnLastIntroClickListener(OnClickListener listener) {
        // This replaces the debouncing listener the binder put on button 7. After the call,
        // onBtn7Click and its tab switch no longer run; only the given listener does.
        mViewIntroBtn7.setOnClickListener(listener);
    }

    private void gotoTab() {
        TabActivity.startForShowTab(getContext(), Tab.HOME);

    }
}
