/*
 * Builds a simple message dialog with one confirm button, configured through the nested Builder.
 * The Builder collects text, listeners and cancel behaviour over preset defaults, and build()
 * hands itself to the private constructor. The constructor inflates the layout, binds the two
 * views through ButterKnife and copies each setting onto the dialog. A confirm click calls the
 * configured listener and then dismisses unless autoDismiss was turned off.
 */
package com.os.bdauction.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.os.bdauction.R;
import com.os.bdauction.utils.FontManager;

public class NotifyDialog extends Dialog {
    @Bind(R.id.dialog_notify_message)
    TextView mDialogNotifyMessage;
    @Bind(R.id.dialog_notify_confirm_btn)
    Button mDialogNotifyConfirmBtn;

    /**
     * setContentView has to run before ButterKnife.bind, because binding looks the views up in the
     * inflated content; the font change and text setup then rely on those bound fields.
     */
    private NotifyDialog(final Builder builder) {
        super(builder.context, R.style.NotifyDialog);
        setContentView(R.layout.dialog_notify);
        ButterKnife.bind(this);
        FontManager.changeFont(this);
        mDialogNotifyMessage.setText(builder.message);
        mDialogNotifyConfirmBtn.setText(builder.confirmBtnName);
        // The listener runs before dismiss, so it still sees an open dialog; it always receives 0
        // as the which argument.
        mDialogNotifyConfirmBtn.setOnClickListener(v -> {
            builder.onConfirmClickListener.onClick(NotifyDialog.this, 0);
            if (builder.autoDismiss) {
                dismiss();
            }
        });
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.cancelOnTouchOutSide);
        // onCancel and onDismiss stay null unless set on the Builder, in which case no listener is
        // attached.
        setOnCancelListener(builder.onCancel);
        setOnDismissListener(builder.onDismiss);
    }

    public static final class Builder {
        private final Context context;
        /**
         * The no-op default lets the confirm handler call this without a null check when no
         * listener was set.
         */
        private DialogInterface.OnClickListener onConfirmClickListener = (dialog, which) -> {
        };
        /**
         * Default label for the confirm button; the message defaults to empty text.
         */
        private CharSequence confirmBtnName = "确定";
        private CharSequence message = "";
        private boolean cancelOnTouchOutSide = true;
        private boolean cancelable = true;
        private DialogInterface.OnDismissListener onDismiss;
        private DialogInterface.OnCancelListener onCancel;
        /**
         * When true, a confirm click closes the dialog after the listener returns; false keeps it
         * open so the caller decides.
         */
        private boolean autoDismiss = true;


        public Builder(Context context) {
            this.context = context;
        }

        public Builder onConfirmClickListener(DialogInterface.OnClickListener val) {
            onConfirmClickListener = val;
            return this;
        }

        public Builder autoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public Builder confirmBtnName(CharSequence val) {
            confirmBtnName = val;
            return this;
        }

        public Builder message(CharSequence val) {
            message = val;
            return this;
        }

        public Builder cancelOnTouchOutSide(boolean val) {
            cancelOnTouchOutSide = val;
            return this;
        }

        public Builder cancelable(boolean val) {
            cancelable = val;
            return this;
        }

        public Builder onDismiss(DialogInterface.OnDismissListener val) {
            onDismiss = val;
            return this;
        }

        public Builder onCancel(DialogInterface.OnCancelListener val) {
            onCancel = val;
            return this;
        }

        public NotifyDialog build() {
            return new NotifyDialog(this);
        }

        /**
         * Each call builds a new dialog, shows it and returns it so the caller can dismiss it
         * later.
         */
        public NotifyDialog show() {
            NotifyDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }

}
