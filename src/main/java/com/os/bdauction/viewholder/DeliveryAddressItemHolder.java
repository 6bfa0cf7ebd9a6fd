/*
 * Shows one delivery address in a list and passes user actions to three callbacks given at
 * construction: toggling the default checkbox, editing, and deleting after a confirm dialog.
 * onViewCreated binds the views once. refresh then rebinds the text and all three listeners to the
 * address now in the row, so each callback receives the address last passed to refresh.
 */
package com.os.bdauction.viewholder;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.os.bdauction.R;
import com.os.bdauction.dialog.ConfirmDialog;
import com.os.bdauction.pojo.UserDeliveryAddress;

import rx.functions.Action1;
import rx.functions.Action2;

public class DeliveryAddressItemHolder extends BaseViewHolder<UserDeliveryAddress> {

    @Bind(R.id.view_delivery_item_check_box)
    CheckBox mCheckBox;
    @Bind(R.id.view_delivery_item_consignee_name)
    TextView mConsigneeName;
    @Bind(R.id.view_delivery_item_consignee_phone_number)
    TextView mConsigneePhoneNumber;
    @Bind(R.id.view_delivery_item_consignee_address)
    TextView mConsigneeAddress;
    @Bind(R.id.view_delivery_item_delete_tv)
    TextView mDeleteTv;
    @Bind(R.id.view_delivery_item_edit_tv)
    TextView mEditTv;

    /**
     * Receives the id of the address to delete, and is called only when the user confirms the
     * dialog.
     */
    private final Action1<Long> onDeleteAction;
    /**
     * Receives the row's address and the new checked state each time the checkbox changes while a
     * listener is set.
     */
    private final Action2<UserDeliveryAddress, Boolean> onChangeDefaultAddressAction;
    private final Action1<UserDeliveryAddress> onModifyAddressAction;

    public DeliveryAddressItemHolder(
            @NonNull Action1<Long> onDeleteAction,
            @NonNull Action2<UserDeliveryAddress, Boolean> onChangeDefaultAddressAction,
            @NonNull Action1<UserDeliveryAddress> onModifyAddressAction) {
        this.onDeleteAction = onDeleteAction;
        this.onChangeDefaultAddressAction = onChangeDefaultAddressAction;
        this.onModifyAddressAction = onModifyAddressAction;
    }

    @Override
    public void onViewCreated(View root) {
        super.onViewCreated(root);
        ButterKnife.bind(this, root);
    }

    @Override
    public void refresh(View root, UserDeliveryAddress address, int position) {
        mConsigneeName.setText(address.getName());
        mConsigneePhoneNumber.setText(address.getPhone());
        mConsigneeAddress.setText(address.getRegion() + " " + address.getAddress());
        // The old listener is removed first, so setChecked on a reused row does not fire the
        // callback for the previous address. For example, a row moving from a default address to a
        // non-default one would otherwise report (previous address, false).
        mCheckBox.setOnCheckedChangeListener(null);
        mCheckBox.setChecked(address.isDefault());
        mCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onChangeDefaultAddressAction.call(address, isChecked));
        mEditTv.setOnClickListener(v -> onModifyAddressAction.call(address));
        // Deleting goes through a confirmation dialog instead of calling onDeleteAction directly.
        mDeleteTv.setOnClickListener(v -> showConfirmDialog(address, v));
    }

    /**
     * The dialog is built from the clicked view's context, and the delete callback runs only from
     * the positive button; no other button is given a handler here.
     */
    public void showConfirmDialog(UserDeliveryAddress address, View v) {
        new ConfirmDialog.Builder(v.getContext())
                .message("您确定删除该收货地址吗？")
                .onPositiveClick((dialog, which) -> onDeleteAction.call(address.getId()))
                .show();
    }
}
