/*
 * Shows one delivery address in a list and reports the user's choice: tapping a row passes its
 * address to the callback given at construction. onViewCreated must bind the views before refresh
 * fills them.
 */
package com.os.bdauction.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.os.bdauction.R;
import com.os.bdauction.pojo.UserDeliveryAddress;
import com.simpleguava.base.Preconditions;

import rx.functions.Action1;

public class AddressHolder extends BaseViewHolder<UserDeliveryAddress> {
    private final Action1<UserDeliveryAddress> onUserSelectAddress;
    @Bind(R.id.holder_address_item_name) TextView mName;

    @Bind(R.id.holder_address_phone_number) TextView mPhoneNumber;

    @Bind(R.id.holder_address_address) TextView mAddress;

    public AddressHolder(Action1<UserDeliveryAddress> onUserSelectAddress) {
        // A null callback fails here, not on the first tap.
        this.onUserSelectAddress = Preconditions.checkNotNull(onUserSelectAddress);
    }

    @Override
    public void onViewCreated(View root) {
        super.onViewCreated(root);
        ButterKnife.bind(this, root);
    }

    @Override
    public void refresh(View root, UserDeliveryAddress data, int position) {
        mName.setText("收件人：" + data.getName());
        mPhoneNumber.setText(data.getPhone());
        // Region and street address are joined with a space after the delivery-address prefix.
        mAddress.setText("收件地址：" + data.getRegion() + " " + data.getAddress());
        // The listener captures this row's data and is replaced on each refresh, so a recycled row
        // reports the right address.
        root.setOnClickListener((v) -> onUserSelectAddress.call(data));
    }
}
