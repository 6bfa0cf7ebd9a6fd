/*
 * Shows a form for creating a new delivery address or editing an existing one, and returns the
 * saved address to the screen that started it. Callers go through one of the two static starters,
 * which put a boolean mode flag and, when editing, the address into the intent. onCreate reads
 * both, binds the views, fills the form from the passed address and links the area field to a
 * picker dialog. On save, the fields are checked in a fixed order, then a new address object is
 * sent through AddressBo's add or modify call. On success the address is returned with RESULT_OK
 * and the screen finishes; on failure the reason is shown and the button is re-enabled.
 */
package com.os.bdauction.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.os.bdauction.R;
import com.os.bdauction.bo.AddressBo;
import com.os.bdauction.bo.UserInfoBo;
import com.os.bdauction.context.ResultCode;
import com.os.bdauction.dialog.CycleProgressDialog;
import com.os.bdauction.dialog.PickAddressDialog;
import com.os.bdauction.pojo.UserDeliveryAddress;
import com.os.bdauction.utils.Toasts;
import com.os.bdauction.widget.TitleView;
import com.os.bdauction.widget.switchbutton.SwitchButton;
import com.simpleguava.base.Preconditions;

public class EditDeliveryAddressActivity extends BaseActivity {

    /**
     * The extra keyed by Boolean's class name is true for add mode. No address extra is put, so
     * mAddress reads back as null.
     */
    public static void startForAddNewAddress(final Activity activity, final int requestCode){
        final Intent starter = new Intent(activity,EditDeliveryAddressActivity.class)
                .putExtra(Boolean.class.getName(),true);
        activity.startActivityForResult(starter,requestCode);
    }

    /**
     * checkNotNull throws before any activity is started if the address is null. The false flag
     * selects modify instead of add when saving.
     */
    public static void startForEditAddress(final Activity activity,final @NonNull UserDeliveryAddress address,final int requestCode){
        final Intent starter = new Intent(activity,EditDeliveryAddressActivity.class)
                .putExtra(Boolean.class.getName(),false)
                .putExtra(UserDeliveryAddress.class.getName(), Preconditions.checkNotNull(address));
        activity.startActivityForResult(starter,requestCode);
    }

    @Bind(R.id.at_edit_delivery_title)
    TitleView mTitle;
    @Bind(R.id.at_edit_delivery_consignee_name)
    EditText mConsigneeName;
    @Bind(R.id.at_edit_delivery_phone_number)
    EditText mPhoneNumber;
    @Bind(R.id.at_edit_delivery_area)
    TextView mArea;
    @Bind(R.id.at_edit_delivery_detail_address)
    EditText mDetailAddress;
    @Bind(R.id.at_edit_delivery_postcode)
    EditText mPostcode;
    @Bind(R.id.at_edit_delivery_set_default)
    SwitchButton mSetDefault;
    @Bind(R.id.at_edit_delivery_save_btn)
    Button mSaveBtn;

    /**
     * Set from the intent in onCreate; it defaults to false when the extra is absent, which gives
     * edit mode.
     */
    private boolean startForAddNewAddress;

    private PickAddressDialog pickAddressDialog;

    /**
     * Null in add mode. When present, it fills the form and supplies the id copied onto the saved
     * address.
     */
    private UserDeliveryAddress mAddress;

    /**
     * Each check runs in order and stops at the first failure, showing one toast and focusing the
     * offending field. Nothing is sent until every check passes.
     */
    @OnClick(R.id.at_edit_delivery_save_btn)
    public void onSaveClick(final View view){
        final String name = mConsigneeName.getText().toString();
        final String phoneNumber = mPhoneNumber.getText().toString();
        final String area = mArea.getText().toString();
        final String detailAddress = mDetailAddress.getText().toString();
        final String postCode = mPostcode.getText().toString();
        final boolean isDefault = mSetDefault.isChecked();
        if (name.isEmpty()){
            Toasts.show(this,"请填写收件人");
            mConsigneeName.requestFocus();
        }else if (phoneNumber.isEmpty()){
            Toasts.show(this,"请填写手机号码");
            mPhoneNumber.requestFocus();
        }else if (!phoneNumber.matches("^1[0-9]{10}$")){
            Toasts.show(this,"手机号码不正确");
            mPhoneNumber.requestFocus();
        }else if (area.isEmpty()){
            Toasts.show(this,"请选择所属地区");
            mArea.requestFocus();
        }else if (detailAddress.isEmpty()){
            Toasts.show(this,"请填写详细地址");
            mDetailAddress.requestFocus();
        }else if (postCode.isEmpty()){
            Toasts.show(this,"请填写邮政编码");
            mPostcode.requestFocus();
        }else if (!postCode.matches("^[0-9]{6}$")){
            Toasts.show(this,"邮政编码不正确");
            mPostcode.requestFocus();
        }else {//验证通过
            final UserDeliveryAddress address = new UserDeliveryAddress(
                    name,
                    phoneNumber,
                    area,
                    detailAddress,
                    postCode,
                    isDefault
            );
            // The id and uid are copied only when an existing address was passed in. In add mode
            // the id stays unset until the add callback supplies it.
            if (mAddress!=null){
                address.setId(mAddress.getId());
                address.setUid(UserInfoBo.getUserId());
            }
            if (startForAddNewAddress){
                addNewAddress(address);
            }else {
                modifyAddress(address);
            }
        }
    }

    /**
     * The save button is disabled while the request is in flight, so the user cannot submit twice.
     * Both callbacks close the dialog and re-enable the button.
     */
    private void addNewAddress(final UserDeliveryAddress address){
        final CycleProgressDialog dialog = new CycleProgressDialog.Builder(this)
                .message("正在保存")
                .show();
        mSaveBtn.setEnabled(false);
        final Request request = AddressBo.addAddress(address,(final Long addressId) -> {
            dialog.cancel();
            mSaveBtn.setEnabled(true);
            Toasts.show(getContext(),"保存成功");
            // The new id from the success callback is stored before the address is returned, so
            // the caller receives a complete address.
            address.setId(addressId);
            this.setResult(Activity.RESULT_OK,new Intent().putExtra(UserDeliveryAddress.class.getName(),address));
            finish();
        },(final ResultCode code) -> {
            dialog.cancel();
            mSaveBtn.setEnabled(true);
            Toasts.show(getContext(),code.reason);
        });
        // The request's cancel is handed to the base class's beforeOnDestroy hook.
        beforeOnDestroy(request::cancel);
    }

    /**
     * Same flow as addNewAddress, but the success callback gets no id. The returned address
     * carries the id copied in onSaveClick.
     */
    private void modifyAddress(final UserDeliveryAddress address){
        final CycleProgressDialog dialog = new CycleProgressDialog.Builder(this)
                .message("正在保存...")
                .show();
        mSaveBtn.setEnabled(false);
        final Request request = AddressBo.modifyAddress(address, () -> {
            dialog.cancel();
            mSaveBtn.setEnabled(true);
            Toasts.show(getContext(),"保存成功");
            this.setResult(Activity.RESULT_OK,new Intent().putExtra(UserDeliveryAddress.class.getName(),address));
            finish();
        }, (ResultCode code) -> {
            dialog.cancel();
            mSaveBtn.setEnabled(true);
            Toasts.show(getContext(),code.reason);
        });
        beforeOnDestroy(request::cancel);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        startForAddNewAddress = this.getIntent().getBooleanExtra(Boolean.class.getName(),false);

        // Null when started for adding, since no address extra was put.
        mAddress = getIntent().getParcelableExtra(UserDeliveryAddress.class.getName());

        setContentView(R.layout.activity_edit_delivery_address);
        // Binding must follow setContentView, because the views are looked up in that layout.
        ButterKnife.bind(this);

        if (startForAddNewAddress){
            mTitle.setTitle("新增地址");
        }else {
            mTitle.setTitle("编辑收货地址");
        }
        // The switch starts off; showAddress overrides it from the passed address when editing.
        mSetDefault.setChecked(false);

        // The picker writes the chosen region straight into the area field through setText.
        pickAddressDialog = new PickAddressDialog(this, mArea::setText);
        if (mAddress!=null){
            showAddress();
        }
        mArea.setOnClickListener(v -> {
            pickAddressDialog.show();
        });
        // Gaining focus also opens the picker, so when a failed area check at save time requests
        // focus here, the picker opens too.
        mArea.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus){
                pickAddressDialog.show();
            }
        });
    }

    /**
     * Called only when mAddress is non-null; it copies each stored value into its form field,
     * including the default switch.
     */
    private void showAddress(){
        mConsigneeName.setText(mAddress.getName());
        mPhoneNumber.setText(mAddress.getPhone());
        mArea.setText(mAddress.getRegion());
        mDetailAddress.setText(mAddress.getAddress());
        mPostcode.setText(mAddress.getZipCode());
        mSetDefault.setChecked(mAddress.isDefault());
    }
}
