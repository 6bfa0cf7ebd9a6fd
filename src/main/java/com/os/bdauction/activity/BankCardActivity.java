/*
 * Collects a bank card for the current user and uploads it. Text watchers copy the owner name,
 * card number and branch into one shared UserBank as the user types. The bank name comes back from
 * BankListActivity through onActivityResult, and the region comes from PickAddressDialog. On
 * commit, validate checks that UserBank, and the upload runs behind a progress dialog. On success
 * the activity returns the bank, now carrying its server id, to the caller and finishes.
 */
package com.os.bdauction.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.os.bdauction.R;
import com.os.bdauction.bo.BankBo;
import com.os.bdauction.bo.UserInfoBo;
import com.os.bdauction.dialog.CycleProgressDialog;
import com.os.bdauction.dialog.PickAddressDialog;
import com.os.bdauction.pojo.UserBank;
import com.os.bdauction.pojo.UserInfo;
import com.os.bdauction.utils.SimpleTextWatcher;
import com.os.bdauction.utils.StarString;
import com.os.bdauction.utils.Toasts;

public class BankCardActivity extends BaseActivity {

    /**
     * Request code that lets onActivityResult tell the bank-list result apart from any other
     * result.
     */
    private static final int REQUEST_BANK = 123;
    public static final String BANK_RESULT_KEY = "BANK_RESULT_KEY"; // 选择银行通知用的key

    /**
     * The caller receives RESULT_OK and the saved UserBank, stored under UserBank's class name, in
     * its own onActivityResult for requestCode.
     */
    public static void start(Activity context, int requestCode) {
        Intent starter = new Intent(context, BankCardActivity.class);
        context.startActivityForResult(starter, requestCode);
    }

    @Bind(R.id.at_bank_card_input_owner_name)
    EditText mBankOwnerNameTv;

    @Bind(R.id.at_bank_card_input_card_no)
    EditText mBankNumberTv;

    @Bind(R.id.at_bank_card_choose_bank)
    TextView mBankInfoTv;

    @Bind(R.id.at_bank_card_choose_area)
    TextView mRegionInfoTv;

    @Bind(R.id.at_bank_card_choose_branch)
    EditText mBranchInfoTv;

    @Bind(R.id.at_bank_card_btn_commit)
    Button setupBankCardBtn;

    /**
     * The widgets are copied into this object as they change, so validate and the upload read
     * mBank, not the widgets.
     */
    private UserBank mBank = new UserBank();

    private PickAddressDialog pickAddressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_card);
        ButterKnife.bind(this);

        // Picking a region clears the branch text, and the branch watcher then resets mBank's
        // branch to "", so a branch typed for the old region cannot be submitted.
        pickAddressDialog = new PickAddressDialog(this, region -> {
            mRegionInfoTv.setText(region);
            mBank.setBankRegion(region);
            mBranchInfoTv.setText("");
        });
        // The name field is shown masked and locked, while the full real name goes into mBank.
        // Without user info the field stays editable, and what is typed there goes into mBank.
        final UserInfo userinfo = UserInfoBo.getUserInfo();
        if (userinfo != null) {
            mBankOwnerNameTv.setText(StarString.keepFirstAndReplaceOtherWithStar(userinfo.getRealname()));
            mBankOwnerNameTv.setEnabled(false);
            mBank.setIdName(userinfo.getRealname());
        } else {
            mBankOwnerNameTv.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    mBank.setIdName(s.toString().trim());
                }
            });
        }

        // Values are trimmed, so a card number of only spaces is stored as empty and validate
        // rejects it.
        mBankNumberTv.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mBank.setBankAccount(s.toString().trim());
            }
        });

        mBranchInfoTv.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mBank.setBankBranch(s.toString().trim());
            }
        });
    }

    /**
     * Checks the account, bank, region and branch in that order and stops at the first empty one
     * with a toast. Only the two typed fields receive focus, and the owner name is not checked.
     */
    private boolean validate() {
        if (TextUtils.isEmpty(mBank.getBankAccount())) {
            Toasts.show(getContext(), "请填写银行卡号");
            mBankNumberTv.requestFocus();
            return false;
        }
        if (TextUtils.isEmpty(mBank.getBankName())) {
            Toasts.show(getContext(), "请选择开户银行");
            return false;
        }
        if (TextUtils.isEmpty(mBank.getBankRegion())) {
            Toasts.show(getContext(), "请选择开户地区");
            return false;
        }
        if (TextUtils.isEmpty(mBank.getBankBranch())) {
            Toasts.show(getContext(), "请选择开户支行");
            mBranchInfoTv.requestFocus();
            return false;
        }

        return true;
    }

    @OnClick(R.id.at_bank_card_btn_commit)
    public void onClickCommitSettings(View view) {
        if (validate()) {
            final CycleProgressDialog dialog = new CycleProgressDialog.Builder(view.getContext())
                    .message("正在保存银行卡信息...").show();
            // bank is the same object as mBank, so the success callback sets the id on it and
            // returns that object.
            final UserBank bank = mBank;
            final Request request = BankBo.uploadBankCardInfo(bank, bankId -> {// succeed callback
                dialog.cancel();
                Toasts.show(getContext(), "绑定成功");
                bank.setId(bankId);
                setResult(Activity.RESULT_OK, new Intent()
                        .putExtra(UserBank.class.getName(), bank));
                finish(); // 上传成功, 回到上一个页面
            }, code -> {
                dialog.cancel();
                Toasts.show(getContext(), code.reason); // 显示错误原因
            });
            // Registers cancellation of this upload to run in onDestroy, so a reply that arrives
            // late is not delivered to a destroyed activity; each submission registers its own
            // hook.
            beforeOnDestroy(request::cancel);
        }
    }

    @OnClick(R.id.at_bank_card_input_area_container)
    public void onChooseBankRegion(View view) {
        pickAddressDialog.show();
    }

    @OnClick(R.id.at_bank_card_input_bank_container)
    public void onClickChooseBank(View view) {
        BankListActivity.startForPickBank(this, REQUEST_BANK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other request code, or a pick the user backed out of, leaves the form unchanged.
        if (requestCode == REQUEST_BANK && resultCode == RESULT_OK) {
            final String bankName = data.getExtras().getString(BANK_RESULT_KEY);
            mBankInfoTv.setText(bankName);
            // A new bank empties the branch; setText("") already clears mBank's branch through the
            // watcher, and the explicit setBankBranch below does the same directly.
            mBranchInfoTv.setText("");
            mBank.setBankName(bankName);
            mBank.setBankBranch("");
        }
    }
}
