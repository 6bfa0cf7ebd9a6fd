/*
 * Shows the user's delivery addresses in a list with an add-address footer, and lets each row
 * delete its address, make it the default, or open it for editing. Each row holder gets the same
 * three callbacks, and each callback sends an AddressBo request. On success, the delete and
 * default-address callbacks edit mAdapter's data list in place and refresh it. Every request is
 * registered with beforeOnDestroy so it is cancelled when the activity is destroyed. Coming back
 * from the add or edit screen with RESULT_OK reloads the whole list.
 */
package com.os.bdauction.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.os.bdauction.R;
import com.os.bdauction.bo.AddressBo;
import com.os.bdauction.context.ResultCode;
import com.os.bdauction.dialog.CycleProgressDialog;
import com.os.bdauction.pojo.UserDeliveryAddress;
import com.os.bdauction.utils.FontManager;
import com.os.bdauction.utils.Toasts;
import com.os.bdauction.viewholder.DeliveryAddressItemHolder;
import com.os.bdauction.viewholder.base.ViewHolder;
import com.os.bdauction.viewholder.base.ViewHolderAdapter;
import com.os.bdauction.widget.LoadingView;

import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

import rx.functions.Action1;
import rx.functions.Action2;

public class DeliveryAddressActivity extends BaseActivity {

  /**
   * The two request codes tell onActivityResult which screen returned, though both lead to the
   * same reload.
   */
  public static final int REQUEST_ADD_ADDRESS = 11;
  public static final int REQUEST_MODIFY_ADDRESS = 12;

  @Bind(R.id.at_delivery_list)
  ListView mAddressListView;

  @Bind(R.id.at_delivery_loading_view)
  LoadingView mLoadingView;

  ViewHolderAdapter<UserDeliveryAddress> mAdapter;

  /**
   * Deletes the address on the server, then removes the first list entry with that id locally
   * instead of reloading. If the adapter does not exist yet, nothing local changes.
   */
  final Action1<Long> deleteAction = new Action1<Long>() {
    @Override
    public void call(Long addressId) {
      Request request = AddressBo.delAddress(addressId, () -> {
        if (mAdapter != null) {
          // remove the deleted address from the list
          ListIterator<UserDeliveryAddress> iterator = mAdapter.getDataList().listIterator();
          while (iterator.hasNext()) {
            UserDeliveryAddress address = iterator.next();
            if (address.getId() == addressId.longValue()) {
              iterator.remove();
              // Stops at the first match, so any later entry with the same id is kept.
              break;
            }
          }
          mAdapter.notifyDataSetChanged();
        }
      }, (ResultCode code) -> {
        Toasts.show(getContext(), code.reason);
      });

      beforeOnDestroy(() -> request.cancel());
    }
  };
  /**
   * Receives the row's address and its new checked state. Unchecking sends no request and only
   * refreshes, so every row is redrawn from the unchanged data.
   */
  private Action2<UserDeliveryAddress, Boolean> changeDefaultAddressAction = new Action2<UserDeliveryAddress, Boolean>() {
    @Override
    public void call(UserDeliveryAddress address, Boolean isChecked) {

      if (!isChecked) {
        mAdapter.notifyDataSetChanged();
        return;
      }
      Request request = AddressBo.changeDefaultAddress(address.getId(), () -> {
        // Updates the flags locally after success. For example, ids 1 (default), 2 and 3 with 3
        // chosen become false, false, true.
        changeDefaultAddress(address.getId());
        mAdapter.notifyDataSetChanged();
        Toasts.show(getContext(), "成功设置默认收货地址");

      }, (ResultCode code) -> {
        Toasts.show(getContext(), code.reason);
      });

      beforeOnDestroy(() -> request.cancel());
    }
  };

  /**
   * Opens the edit screen with REQUEST_MODIFY_ADDRESS, so a saved edit comes back through
   * onActivityResult and triggers a reload.
   */
  private Action1<UserDeliveryAddress> modifyAddress = address -> EditDeliveryAddressActivity.startForEditAddress(mySelf(),
      address,
      REQUEST_MODIFY_ADDRESS);

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    // Any other request code, or a result other than RESULT_OK, is ignored.
    if (requestCode == REQUEST_ADD_ADDRESS && resultCode == RESULT_OK) {
      loadMyAddresses();
    }

    if (requestCode == REQUEST_MODIFY_ADDRESS && resultCode == RESULT_OK) {
      loadMyAddresses();
    }
  }

  /**
   * 把指定id的地址设置为平台默认地址，其他地址都取消掉默认地址的特征
   *
   * @param newDefaultAddressId
   */
  final void changeDefaultAddress(long newDefaultAddressId) {

    // If no entry has the given id, every address ends up non-default.
    for (UserDeliveryAddress deliveryAddress : mAdapter.getDataList()) {

      if (deliveryAddress.getId() == newDefaultAddressId) {
        deliveryAddress.setIsDefault(true);
      } else {
        deliveryAddress.setIsDefault(false);
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_select_delivery_address);
    ButterKnife.bind(this);

    // The list starts empty and is filled by loadMyAddresses. Each new row holder shares the three
    // callbacks above.
    mAdapter = new ViewHolderAdapter<>(Collections.<UserDeliveryAddress>emptyList(), R.layout.holder_delivery_address_item,
        () -> new DeliveryAddressItemHolder(deleteAction, changeDefaultAddressAction, modifyAddress));

    mAddressListView.setAdapter(mAdapter);
    View footerView = View.inflate(this, R.layout.view_add_new_address, null);
    FontManager.changeFont(footerView);
    // The footer starts the add screen from the view's context, cast to Activity, with
    // REQUEST_ADD_ADDRESS.
    footerView.setOnClickListener(v -> EditDeliveryAddressActivity.startForAddNewAddress((Activity) v.getContext(), REQUEST_ADD_ADDRESS));
    mAddressListView.addFooterView(footerView);
    // The reload listener lets the user retry after a first load that failed.
    mLoadingView.setReloadListener(v -> loadMyAddresses());
    loadMyAddresses();
  }

  private void loadMyAddresses() {
    final Dialog dialog = new CycleProgressDialog.Builder(this).message("正在加载...").build();

    // The progress dialog appears only once an earlier load has succeeded, such as a reload after
    // add or edit, so the first load shows none.
    if (mLoadingView.isLoadingSuccess())
      dialog.show();

    Request request = AddressBo.getMyAddressList((List<UserDeliveryAddress> addresses) -> {
      mLoadingView.onLoadingSuccess();
      dialog.cancel();
      // Clearing before adding replaces the contents, so a reload does not duplicate addresses.
      mAdapter.getDataList()
          .clear();
      mAdapter.getDataList()
          .addAll(addresses);
      mAdapter.notifyDataSetChanged();
    }, (ResultCode code) -> {
      // On failure the list keeps its previous contents; a first load that fails offers a reload.
      if (!mLoadingView.isLoadingSuccess()) mLoadingView.onLoadingFail();
      dialog.cancel();
    });

    beforeOnDestroy(() -> request.cancel());
  }
}
