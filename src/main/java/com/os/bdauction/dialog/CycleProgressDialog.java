/*
 * Builds a title-less dialog whose content is a padded row holding an indeterminate ProgressBar
 * followed by a message TextView. Builder gathers the settings, and only the private constructor
 * reads them, once, so changing a Builder after build does not touch dialogs already made. show
 * builds a new dialog, shows it and returns it so the caller can dismiss it later.
 */
package com.os.bdauction.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A spinning progress dialog with a message, built like NotifyDialog and ConfirmDialog.
 */
public class CycleProgressDialog extends Dialog {

    private CycleProgressDialog(Builder builder) {
        super(builder.context);
        // Has to come before setContentView, because Android rejects window features requested
        // after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(builder.context);
        // 16 dp turned into pixels: density 2.0 gives 32 px, and density 1.33 gives 21.28, which
        // the cast truncates to 21.
        int padding = (int) (16 * builder.context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        // A LinearLayout is horizontal by default, so the spinner sits to the left of the message.
        content.addView(new ProgressBar(builder.context));
        TextView message = new TextView(builder.context);
        message.setText(builder.message);
        // Left padding only, to keep the text apart from the spinner.
        message.setPadding(padding, 0, 0, 0);
        content.addView(message);
        setContentView(content);
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.cancelOnTouchOutSide);
    }

    public static class Builder {
        private final Context context;
        private CharSequence message = "";
        /**
         * By default the back key dismisses the dialog, but a touch outside it does not.
         */
        private boolean cancelable = true;
        private boolean cancelOnTouchOutSide = false;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder message(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder cancelOnTouchOutSide(boolean cancelOnTouchOutSide) {
            this.cancelOnTouchOutSide = cancelOnTouchOutSide;
            return this;
        }

        public CycleProgressDialog build() {
            return new CycleProgressDialog(this);
        }

        public CycleProgressDialog show() {
            CycleProgressDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
