/*
 * A title bar with a back button, styled by the XML attributes showBackBtn, titleText and
 * whiteMode. Construction inflates the layout, binds views and colors, then applies the
 * attributes. White mode gives a white background with dark text and a dark back icon; otherwise
 * the background is black, with white text and the light icon. The back button finishes the
 * hosting Activity, and setAlpha is passed on to both children.
 */
package com.os.bdauction.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.ButterKnife;

import com.os.bdauction.R;
import com.os.bdauction.utils.Resources;

public class TitleView extends RelativeLayout {
    @Bind(R.id.title_content)
    TextView mTitle;
    @Bind(R.id.title_back_btn)
    ImageButton mBackBtn;

    @BindColor(R.color.bg_white)
    int whiteBackground;
    @BindColor(R.color.bg_black)
    int blackBackground;
    @BindColor(R.color.text_white)
    int textWhite;
    @BindColor(R.color.text_black)
    int textBlack;

    /**
     * mTitle is bound only outside edit mode, so this needs a fully constructed view.
     */
    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(getContext(), R.layout.view_title, this);
        if (!isInEditMode()) {
            ButterKnife.bind(this);

            // Unset attributes fall back to false for both flags and to null for the title.
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TitleView, defStyle, 0);
            boolean showBackBtn = a.getBoolean(R.styleable.TitleView_showBackBtn, false);
            String title = a.getString(R.styleable.TitleView_titleText);
            boolean isWhiteMode = a.getBoolean(R.styleable.TitleView_whiteMode, false);
            // The TypedArray is a shared pooled object, so it is released as soon as the values
            // are read.
            a.recycle();

            //设置背景色
            setBackgroundColor(isWhiteMode ? whiteBackground : blackBackground);

            //设置返回按钮
            mBackBtn.setImageDrawable(Resources.drawable(isWhiteMode ? R.drawable.back_dark : R.drawable.back));
            // INVISIBLE rather than GONE keeps the button's space in the layout, so the title does
            // not shift if showBackBtn reveals it later.
            mBackBtn.setVisibility(showBackBtn ? VISIBLE : INVISIBLE);
            // The click casts the context to Activity, so a view built with any other context
            // throws ClassCastException when tapped.
            mBackBtn.setOnClickListener(v -> ((Activity) getContext()).finish());

            //设置标题
            mTitle.setTextColor(isWhiteMode ? textBlack : textWhite);
            mTitle.setText(title);
        }
    }

    @Override
    public void setAlpha(float alpha) {
        super.setAlpha(alpha);
        // The base constructor applies android:alpha before the views are bound, and edit mode
        // never binds them.
        if (mTitle != null) {
            mTitle.setAlpha(alpha);
            mBackBtn.setAlpha(alpha);
        }
    }

    public void showBackBtn() {
        // Reveals a back button that the showBackBtn attribute left invisible.
        mBackBtn.setVisibility(VISIBLE);
    }
}
