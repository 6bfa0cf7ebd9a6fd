/*
 * Shows either a delivery address or an empty panel that invites adding one, switching visibility
 * and clickability between the two containers. Callers attach their click handling through the two
 * listener setters. Calling disableChangeAddress locks the view into read-only display: from then
 * on setAddress ignores its input. The address must therefore be set before the view is locked, or
 * the info container is shown with whatever text it already holds.
 */
package com.os.bdauction.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.os.bdauction.R;
import com.os.bdauction.pojo.UserDeliveryAddress;

public class DeliveryAddressView extends LinearLayout {

    @Bind(R.id.view_address_name)
    TextView mName;

    @Bind(R.id.view_address_phone_number)
    TextView mPhoneNumber;

    @Bind(R.id.view_address_address)
    TextView mAddress;

    @Bind(R.id.view_address_info_container)
    RelativeLayout mAddressInfoContainer;

    @Bind(R.id.view_address_empty)
    RelativeLayout mEmpty;

    @Bind(R.id.view_address_arrow)
    ImageView mAddressArrow;

    /**
     * Starts true and is only ever set to false, by disableChangeAddress, so the lock cannot be
     * undone.
     */
    private volatile boolean enableAddressChange = true;

    public DeliveryAddressView(Context context) {
        super(context);
        initViews(context);
    }

    public DeliveryAddressView(Context context, AttributeSet set) {
        super(context, set);
        initViews(context);
    }

    public DeliveryAddressView(Context context, AttributeSet set, int defStyle) {
        super(context, set, defStyle);
        initViews(context);
    }

    private void initViews(Context context) {
        View view = inflate(context, R.layout.view_shipping_address, this);
        if (!isInEditMode()) {
            // inflate with this as root returns this, so the fields are found in the view's own
            // children.
            ButterKnife.bind(this, view);
        }
    }

    public void setAddress(@Nullable UserDeliveryAddress address) {
        if (enableAddressChange) {
            // With no address, only the empty panel is visible and clickable, so only the
            // add-address listener can fire.
            if (address == null) {
                mEmpty.setVisibility(View.VISIBLE);
                mEmpty.setClickable(true);
                mAddressInfoContainer.setVisibility(View.GONE);
                mAddressInfoContainer.setClickable(false);
            } else {
                mEmpty.setVisibility(View.GONE);
                mEmpty.setClickable(false);
                mAddressInfoContainer.setVisibility(View.VISIBLE);
                mAddressInfoContainer.setClickable(true);
                showAddressInfo(address);
                // The arrow signals that the address can be changed; disableChangeAddress hides
                // it.
                mAddressArrow.setVisibility(View.VISIBLE);
            }
        }
    }

    public void disableChangeAddress() {
        enableAddressChange = false;
        // The listeners stay attached, but views that are not clickable no longer take clicks.
        mEmpty.setClickable(false);
        mAddressInfoContainer.setClickable(false);
        mEmpty.setVisibility(View.GONE);
        mAddressInfoContainer.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the arrow's space, so the address text does not shift.
        mAddressArrow.setVisibility(View.INVISIBLE);
    }

    public void setAddNewAddressListener(@NonNull OnClickListener listener) {
        // setOnClickListener also marks the view clickable, so this must be called before
        // disableChangeAddress or it undoes the lock on this panel.
        mEmpty.setOnClickListener(listener);
    }

    public void setChangeAddressListener(@NonNull OnClickListener listener) {
        // This also makes the container clickable again, so it too belongs before
        // disableChangeAddress.
        mAddressInfoContainer.setOnClickListener(listener);
    }

    private void showAddressInfo(@NonNull UserDeliveryAddress address) {
        mName.setText("收件人：" + address.getName());
        mPhoneNumber.setText(address.getPhone());
        // Region and street address are separated by two spaces; an order's address has no region.
        String region = address.getRegion() == null ? "" : address.getRegion() + "  ";
        // For example, region "R" with address "A" gives the label followed by "R  A"; a null
        // region gives the label followed by "A".
        mAddress.setText("收件地址：" + region + address.getAddress());
    }

}
