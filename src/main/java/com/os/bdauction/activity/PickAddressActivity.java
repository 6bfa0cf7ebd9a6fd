/*
 * Lets the user pick a delivery address for an order and saves that choice on the server, then
 * reports RESULT_OK or RESULT_CANCELED to the caller and finishes. The order arrives as a
 * Parcelable extra keyed by Order's class name. onCreate loads the user's addresses into an
 * adapter, and each row holder is given onUserSelectAddress. A footer row opens the add-address
 * screen, and an address returned from it is appended to the list. Each network request is
 * registered with beforeOnDestroy, so it is cancelled when the activity is destroyed.
 */
package com.os.bdauction.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.os.bdauction.R;
import com.os.bdauction.bo.AddressBo;
import com.os.bdauction.bo.OrderBo;
import com.os.bdauction.dialog.CycleProgressDialog;
import com.os.bdauction.pojo.Order;
import com.os.bdauction.pojo.UserDeliveryAddress;
import com.os.bdauction.utils.FontManager;
import com.os.bdauction.utils.Toasts;
import com.os.bdauction.viewholder.AddressHolder;
import com.os.bdauction.viewholder.base.ViewHolder;
import com.os.bdauction.viewholder.base.ViewHolderAdapter;
import com.os.bdauction.widget.LoadingView;

import java.util.Collections;

import com.simpleguava.base.Supplier;

import rx.functions.Action1;

public class PickAddressActivity extends BaseActivity {

    /**
     * Lets onActivityResult tell the add-address result apart from other results.
     */
    private static final int REQUEST_ADD_NEW_ADDRESS = 11;

    /**
     * The caller gets this screen's result through its own requestCode.
     */
    public static void startForPickAddress(@NonNull Activity activity, @NonNull Order order, int requestCode) {
        activity.startActivityForResult(new Intent(activity, PickAddressActivity.class)
                .putExtra(Order.class.getName(), order), requestCode);
    }

    private Order mOrder;

    @Bind(R.id.at_pick_address_list)
    ListView mAddressList;

    @Bind(R.id.at_pick_address_loading_view)
    LoadingView mLoadingView;

    /**
     * Shows a progress dialog while the server stores the address. Either outcome closes the
     * dialog, sets the result and finishes the activity. A failure also shows status.reason in a
     * toast.
     */
    private Action1<UserDeliveryAddress> onUserSelectAddress = address->{
        CycleProgressDialog dialog =
                new CycleProgressDialog.Builder(getContext())
                        .message("正在保存收货地址")
                        .show();
        final Request request = OrderBo.setAddressForOrder(mOrder.getId(), address.getId(),
                ()->{
                    dialog.cancel();
                    setResult(Activity.RESULT_OK);
                    finish();
                },
                status->{
                    dialog.cancel();
                    Toasts.show(getContext(), status.reason);
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                });
        // Cancels the save if the activity is destroyed before the response arrives.
        beforeOnDestroy(()-> request.cancel());
    };

    /**
     * The adapter starts empty, and the Supplier builds a new AddressHolder for each row view it
     * needs.
     */
    private ViewHolderAdapter<UserDeliveryAddress> mAddressAdapter =
            new ViewHolderAdapter<>(Collections.emptyList(), R.layout.holder_address_item,
                    (Supplier<ViewHolder<UserDeliveryAddress>>) () -> new AddressHolder(onUserSelectAddress));

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and cancelled results are ignored.
        if (requestCode == REQUEST_ADD_NEW_ADDRESS && resultCode == Activity.RESULT_OK) {
            UserDeliveryAddress address = data.getParcelableExtra(UserDeliveryAddress.class.getName());
            mAddressAdapter.getDataList().add(address);
            mAddressAdapter.notifyDataSetChanged();
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mOrder is set here, before any selection can read its id.
        mOrder = getIntent().getParcelableExtra(Order.class.getName());
        setContentView(R.layout.activity_pick_address);
        ButterKnife.bind(this);
        mAddressList.setAdapter(mAddressAdapter);
        View footerView= View.inflate(this, R.layout.view_add_new_address, null);
        FontManager.changeFont(footerView);
        footerView.setOnClickListener(v->{
            // The footer was inflated with this activity as its context, so the cast to Activity
            // holds.
            EditDeliveryAddressActivity.startForAddNewAddress((Activity) v.getContext(), REQUEST_ADD_NEW_ADDRESS);
        });
        mAddressList.addFooterView(footerView);
        // After a failed load, the reload action repeats the same request.
        mLoadingView.setReloadListener(v -> loadAddress());
        loadAddress();
    }

    private void loadAddress() {
        final Request request = AddressBo.getMyAddressList(
                addresses-> {
                    mLoadingView.onLoadingSuccess();
                    // clearAndAddAll replaces every row, including any address that was appended
                    // earlier from the add screen.
                    mAddressAdapter.clearAndAddAll(addresses);
                    mAddressAdapter.notifyDataSetChanged();
                },
                status->{
                    mLoadingView.onLoadingFail();
                }
        );
        beforeOnDestroy(request::cancel);
    }
}
