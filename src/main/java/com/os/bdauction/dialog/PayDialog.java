/*
 * Shows a payment dialog with a title, an intro line and a formatted amount, and collects a
 * six-character password. Typed text goes into one EditText, and a text watcher copies each
 * character into six masked TextViews. When the sixth character arrives, the watcher hides the
 * keyboard, passes the password to the Builder's confirm action and dismisses. onStart focuses
 * that EditText and asks for the keyboard to stay visible. The cancel view dismisses without
 * calling the action.
 */
package com.os.bdauction.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.os.bdauction.R;
import com.os.bdauction.utils.FontManager;
import com.os.bdauction.utils.MoneyFormatter;
import com.os.bdauction.utils.SimpleTextWatcher;

import java.util.Arrays;
import java.util.List;

import rx.functions.Action1;

public class PayDialog extends Dialog {

    /**
     * Length at which entry counts as complete; it equals the number of digit boxes in mNums.
     */
    public static final int MAX_PASS_LENGTH = 6;
    @Bind(R.id.dialog_balance_pay_money)
    TextView mMoney;
    @Bind(R.id.dialog_balance_pay_money_indicator)
    TextView mMoneyInfo;
    @Bind(R.id.dialog_balance_pay_num1)
    TextView mNum1;
    @Bind(R.id.dialog_balance_pay_num2)
    TextView mNum2;
    @Bind(R.id.dialog_balance_pay_num3)
    TextView mNum3;
    @Bind(R.id.dialog_balance_pay_num4)
    TextView mNum4;
    @Bind(R.id.dialog_balance_pay_num5)
    TextView mNum5;
    @Bind(R.id.dialog_balance_pay_num6)
    TextView mNum6;
    @Bind(R.id.dialog_balance_pay_focus_et)
    EditText mPayFocusEt;
    /**
     * The boxes in num1 to num6 order, so index i shows character i of the typed text.
     */
    private final List<TextView> mNums;
    @Bind(R.id.dialog_balance_title)
    TextView mTitle;
    @Bind(R.id.dialog_balance_pay_cancel)
    View mCancel;


    /**
     * setContentView must precede ButterKnife.bind, and mNums can only be built after binding has
     * filled the six box fields.
     */
    private PayDialog(final Builder builder) {
        super(builder.context, R.style.PayDialog);
        setContentView(R.layout.dialog_balance_pay);
        ButterKnife.bind(this);
        FontManager.changeFont(this);
        mCancel.setOnClickListener(v -> dismiss());

        // The amount passes through MoneyFormatter and gets a fixed suffix; it is 0 when the
        // Builder never set one.
        mMoney.setText(MoneyFormatter.formatMoney(builder.money) + "元");
        mNums = Arrays.asList(mNum1, mNum2, mNum3, mNum4, mNum5, mNum6);
        // Each box shows its character through the password transformation, so the digits appear
        // masked.
        ButterKnife.apply(mNums, (view, index) -> view.setTransformationMethod(PasswordTransformationMethod.getInstance()));
        mPayFocusEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Mirror the hidden input field into the masked digit boxes
                for (TextView num : mNums) {
                    // Clearing every box first keeps a shorter input correct: going from "123" to
                    // "12" must blank the third box, which the fill loop alone would leave showing
                    // the old character.
                    num.setText("");
                }
                String password = s.toString();
                for (int i = 0; i < password.length(); i++) {
                    mNums.get(i).setText(String.valueOf(password.charAt(i)));
                }
                // For input "123456", all six boxes are filled first, then the full string goes to
                // the confirm action and the dialog closes.
                if (password.length() == MAX_PASS_LENGTH) {
                    hideSoftKeyBoard(mPayFocusEt);
                    builder.mUserConfirmListener.call(password);
                    dismiss();
                }
            }
        });
        mTitle.setText(builder.title);
        mMoneyInfo.setText(builder.intro);
    }

    private void hideSoftKeyBoard(TextView v) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is only hidden while the input manager reports it as active, using the
        // view's application window token.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Focus goes to the entry field on every start, and the soft input mode asks for the
        // keyboard so typing can begin at once.
        mPayFocusEt.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    public static final class Builder {

        private final Context context;
        /**
         * The no-op default means completing the password never calls a null action when none was
         * set.
         */
        private Action1<String> mUserConfirmListener = s -> {
        };
        private CharSequence title = "余额支付";
        private CharSequence intro = "支付金额";
        /**
         * Left at 0.0 unless money() is called.
         */
        private double money;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        public Builder setUserConfirmListener(@NonNull Action1<String> val) {
            mUserConfirmListener = val;
            return this;
        }

        public Builder title(@NonNull CharSequence val) {
            title = val;
            return this;
        }

        public Builder intro(@NonNull CharSequence val) {
            intro = val;
            return this;
        }

        public Builder money(double val) {
            money = val;
            return this;
        }

        public PayDialog build() {
            return new PayDialog(this);
        }

        /**
         * Unlike NotifyDialog.Builder.show, this returns nothing, so the caller keeps no reference
         * to the shown dialog.
         */
        public void show() {
            build().show();
        }
    }
}
