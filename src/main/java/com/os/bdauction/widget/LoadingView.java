/*
 * An overlay that shows a loading animation, hides itself when loading succeeds, and on failure
 * shows an error prompt with a clickable reload link. The state moves between Loading, Success and
 * Fail. The public success and fail calls only switch when the state differs, so repeated calls
 * don't rebuild the view. Tapping the reload link calls the reload listener and returns to
 * Loading. In the layout editor, binding and state setup are skipped, so only the inflated layout
 * shows.
 */
package com.os.bdauction.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.os.bdauction.R;
import com.os.bdauction.utils.Font;
import com.os.bdauction.utils.Resources;
import com.os.bdauction.utils.SmartScale;

public class LoadingView extends RelativeLayout {

    private enum Status {Loading, Success, Fail}

    @Bind(R.id.view_loading_img) ImageView mImg;
    @Bind(R.id.view_loading_prompt) TextView mPrompt;

    /**
     * volatile makes a state written on one thread visible to isLoadingSuccess on another; the
     * state starts as Loading before the constructor switches to it.
     */
    private volatile Status mStatus = Status.Loading;

    private OnClickListener reloadListener;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, R.layout.view_loading, this);
        if (!isInEditMode()) {
            ButterKnife.bind(this);
            switch2LoadingState();
            setOnClickListener((v) -> {
                // 加载失败之后，这里应该什么都不做
                // 内容可以通过上面的 Prompt 的点击来 reload
            });
        }
    }

    public void setReloadListener(OnClickListener reloadListener) { this.reloadListener = reloadListener; }

    public boolean isLoadingSuccess() { return mStatus == Status.Success; }

    public void onLoadingSuccess() { if (mStatus != Status.Success) switch2SuccessState(); }

    public void onLoadingFail() { if (mStatus != Status.Fail) switch2FailState(); }

    private void switch2SuccessState() {
        mStatus = Status.Success;
        setVisibility(GONE);
    }

    private void switch2FailState() {
        mStatus = Status.Fail;
        setVisibility(VISIBLE);
        mImg.setImageResource(R.drawable.loading_fail);
        // The listener receives mPrompt as the clicked view and runs before the switch back to
        // Loading. With no listener set, the link only restores the loading display.
        Spannable reload = new Font("重新加载").clickableWithUnderline((v) -> {
            if (reloadListener != null) reloadListener.onClick(mPrompt);
            switch2LoadingState();
        }, Resources.color(R.color.highlight));
        // Without LinkMovementMethod, the clickable span in the prompt would not receive taps.
        mPrompt.setMovementMethod(LinkMovementMethod.getInstance());
        mPrompt.setText(new SpannableStringBuilder("加载失败，").append(reload));
    }


    private void switch2LoadingState() {
        mStatus = Status.Loading;
        setVisibility(VISIBLE);
        // The loading image is drawn at the size SmartScale.len gives for 180 in both width and
        // height.
        Glide.with(getContext())
                .load(R.drawable.loading_large)
                .override(SmartScale.len(180), SmartScale.len(180))
                .into(mImg);
        mPrompt.setText("数据加载中...");
    }
}
