/*
 * A two-button confirmation dialog set up through a Builder. The builder collects text, click
 * listeners and cancel settings, and build hands it to the private constructor. The constructor
 * inflates the layout, binds the views, applies fonts and wires everything in. Each button click
 * calls its listener with the dialog and a button constant, then dismisses the dialog, so
 * listeners need not dismiss it themselves.
 */
package com.os.bdauction.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.os.bdauction.R;
import com.os.bdauction.utils.FontManager;

public class ConfirmDialog extends Dialog {

    /**
     * Passed as the which argument of the click listeners, so one listener shared by both buttons
     * can tell them apart.
     */
    public static final int NEGATIVE_BUTTON = 0;
    public static final int POSITIVE_BUTTON = 1;

    @Bind(R.id.dialog_configurable_content)
    TextView mContent;
    @Bind(R.id.dialog_configurable_negative_btn)
    Button mNegativeBtn;
    @Bind(R.id.dialog_configurable_positive_btn)
    Button mPositiveBtn;

    private ConfirmDialog(final Builder builder) {
        super(builder.context, R.style.ConfirmDialog);
        setContentView(R.layout.dialog_confirm);
        // The layout must be set before binding because ButterKnife looks the views up in it, and
        // the fields stay null until this call.
        ButterKnife.bind(this);
        FontManager.changeFont(this);
        mContent.setText(builder.message);
        mNegativeBtn.setText(builder.negativeBtnName);
        mNegativeBtn.setOnClickListener(view -> {
            // The listener runs before dismiss, so it sees the dialog still showing, and the
            // dismiss listener fires only after it returns.
            builder.onNegativeClick.onClick(this, NEGATIVE_BUTTON);
            this.dismiss();
        });
        mPositiveBtn.setText(builder.positiveBtnName);
        mPositiveBtn.setOnClickListener(view -> {
            builder.onPositiveClick.onClick(this, POSITIVE_BUTTON);
            this.dismiss();
        });

        this.setCancelable(builder.cancelable);
        this.setCanceledOnTouchOutside(builder.cancelOnTouchOutSide);
        // onCancel and onDismiss are null unless set on the builder, in which case no listener is
        // installed.
        this.setOnCancelListener(builder.onCancel);
        this.setOnDismissListener(builder.onDismiss);
    }

    public static final class Builder {
        /**
         * With only a context given, the dialog shows an empty message and two buttons whose no-op
         * listeners leave only the dismiss.
         */
        private CharSequence negativeBtnName = "取消";
        private CharSequence positiveBtnName = "确定";
        private CharSequence message = "";
        private DialogInterface.OnClickListener onPositiveClick = (di, i) -> {
        };
        private DialogInterface.OnClickListener onNegativeClick = (di, i) -> {
        };
        private OnCancelListener onCancel;
        private OnDismissListener onDismiss;
        private boolean cancelOnTouchOutSide = true;
        private boolean cancelable = true;
        private final Context context;

        public Builder(final Context context) {
            this.context = context;
        }

        public Builder negativeBtnName(@NonNull final CharSequence val) {
            negativeBtnName = val;
            return this;
        }

        public Builder positiveBtnName(final CharSequence val) {
            positiveBtnName = val;
            return this;
        }

        public Builder message(@NonNull final  CharSequence val) {
            message = val;
            return this;
        }

        public Builder onPositiveClick(@NonNull final DialogInterface.OnClickListener val) {
            onPositiveClick = val;
            return this;
        }

        public Builder onNegativeClick(@NonNull final DialogInterface.OnClickListener val) {
            onNegativeClick = val;
            return this;
        }

        public Builder cancelOnTouchOutSide(final boolean val) {
            cancelOnTouchOutSide = val;
            return this;
        }

        public Builder cancelable(final boolean val) {
            cancelable = val;
            return this;
        }

        public Builder onDismiss(@NonNull final OnDismissListener val) {
            onDismiss = val;
            return this;
        }

        public Builder onCancel(@NonNull final OnCancelListener val) {
            onCancel = val;
            return this;
        }

        /**
         * Each call creates a new dialog from the current settings, so one builder can produce
         * several dialogs.
         */
        public ConfirmDialog build() {
            return new ConfirmDialog(this);
        }
        
        /**
         * Builds and shows in one step and returns no handle, so the caller cannot dismiss this
         * dialog later.
         */
        public void show() { build().show(); }
    }
}
