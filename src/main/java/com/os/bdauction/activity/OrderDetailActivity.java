/*
 * Shows one order's detail screen. It starts two requests: one for the user's address list and one
 * for the order by id. A Barrier waits for both before it fills in the address and marks loading
 * as successful. Order data fills the auction, timeline, deposit and final-payment views through
 * OrderDetailHolder and OrderPresenter. Paying first saves the default address onto the order when
 * the order lacks a valid one. Returning with RESULT_OK from address picking or payment reloads
 * only the order, and each request's cancel is handed to beforeOnDestroy.
 */
package com.os.bdauction.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.os.bdauction.R;
import com.os.bdauction.bo.AddressBo;
import com.os.bdauction.bo.OrderBo;
import com.os.bdauction.context.ResultCode;
import com.os.bdauction.dialog.CycleProgressDialog;
import com.os.bdauction.modalpresenter.OrderPresenter;
import com.os.bdauction.pojo.Order;
import com.os.bdauction.pojo.UserDeliveryAddress;
import com.os.bdauction.utils.Barrier;
import com.os.bdauction.utils.Toasts;
import com.os.bdauction.viewholder.OrderDetailHolder;
import com.os.bdauction.widget.DeliveryAddressView;
import com.os.bdauction.widget.LoadingView;

import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

public class OrderDetailActivity extends BaseActivity {
    /**
     * Intent key for the order id; when it is absent, loadDetailOrder reads -1.
     */
    private static final String EXTRA_ORDER_ID = "extra_order_id";
    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before it runs.
     */
    @Bind(R.id.at_order_detail_address)DeliveryAddressView mAddress;
    @Bind(R.id.at_order_detail_auction_info)View mAuctionInfo;
    @Bind(R.id.at_order_detail_order_info)TextView mOrderInfo;
    @Bind(R.id.detail_pay)Button mPayBtn;
    @Bind(R.id.at_order_detail_loading)LoadingView mLoadingView;
    @Bind(R.id.at_order_detail_deposit_tv)TextView mDepositTv;
    @Bind(R.id.at_order_detail_final_payment_tv)TextView mFinalPaymentTv;

    /**
     * Set only by a successful order load; refreshAddress and onPayClick read it.
     */
    private Order mOrder;
    private static final String LOAD_ADDRESS_FINISH = "loadAddressFinish";
    private static final String LOAD_ORDER_FINISH = "loadOrderFinished";
    /**
     * Runs once both named conditions have been signalled. The address step is signalled on
     * success and on failure. The order step is signalled only on success; a failed first order
     * load offers the loading view's reload.
     */
    private Barrier mBarrier = new Barrier(new Runnable() {
        @Override
        public void run() {
            // refreshAddress runs again here because the order may have been populated before
            // mDefaultAddress arrived, so the fallback to the default address could not be shown
            // yet.
            refreshAddress();
            mLoadingView.onLoadingSuccess();
        }
    }, LOAD_ADDRESS_FINISH, LOAD_ORDER_FINISH);
    /**
     * Request codes that onActivityResult uses to tell the address picker and the payment screen
     * apart.
     */
    private final int REQUEST_ADDRESS = 12;
    private final int REQUEST_PAY_ORDER = 13;
    /**
     * Set from the address list on success; a failed address load leaves whatever value it held
     * before.
     */
    private UserDeliveryAddress mDefaultAddress;

    public static void startForShowOrderDetail(Context c, long orderId) {
        c.startActivity(new Intent(c, OrderDetailActivity.class)
                .putExtra(EXTRA_ORDER_ID, orderId));
    }

    /**
     * An address stored on the order wins, and the default address is only a fallback. Once the
     * order is paid, changing the address is disabled, and nothing here re-enables it.
     */
    private void refreshAddress() {
        UserDeliveryAddress address = OrderBo.getAddressFromOrder(mOrder);
        mAddress.setAddress(address==null?mDefaultAddress:address);
        if (OrderBo.hasPayForOrder(mOrder)) {
            mAddress.disableChangeAddress();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both cases reload only the order, not the address list, so mDefaultAddress keeps its
        // earlier value.
        if (resultCode == RESULT_OK && requestCode == REQUEST_ADDRESS) {
            loadDetailOrder();
        }
        if (requestCode == REQUEST_PAY_ORDER && resultCode == RESULT_OK) {
            loadDetailOrder();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // inflate views
        ButterKnife.bind(this);
        // init others.
        View.OnClickListener addOrChangeAddressListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickAddressActivity.startForPickAddress((Activity)v.getContext(), mOrder, REQUEST_ADDRESS);
            }
        };
        mAddress.setAddNewAddressListener(addOrChangeAddressListener);
        mAddress.setChangeAddressListener(addOrChangeAddressListener);

        // Reload repeats both requests.
        mLoadingView.setReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadAddressAndOrder();
            }
        });
        loadAddressAndOrder();
    }

    /**
     * The order request starts right after the address request, without waiting for it. Both the
     * success and the failure paths of the address request signal the barrier, so a failed address
     * load never blocks the screen.
     */
    private void loadAddressAndOrder() {
        Request call = AddressBo.getMyAddressList(new Action1<List<UserDeliveryAddress>>() {
            @Override
            public void call(List<UserDeliveryAddress> userDeliveryAddresses) {
                mDefaultAddress = AddressBo.getDefaultAddress(userDeliveryAddresses);
                mBarrier.onConditionSatisfied(LOAD_ADDRESS_FINISH);
            }
        }, new Action1<ResultCode>() {
            @Override
            public void call(ResultCode resultCode) {
                mBarrier.onConditionSatisfied(LOAD_ADDRESS_FINISH);
            }
        });
        beforeOnDestroy(()->call.cancel());
        loadDetailOrder();
    }

    private void loadDetailOrder() {
        long orderId = getIntent().getLongExtra(EXTRA_ORDER_ID, -1);
        // On the first load, isLoadingSuccess is false, so there is no dialog; the LoadingView
        // shows progress, and a failure calls onLoadingFail to offer reload. After a return from
        // payment, it is true, so a progress dialog is shown instead, and a failure only dismisses
        // it, keeping the old data on screen.
        final Dialog dialog = mLoadingView.isLoadingSuccess()?new CycleProgressDialog.Builder(this)
                .message("正在加载...").show():null;
        Request call1 = OrderBo.getDetailOrder(orderId, new Action1<Order>() {
            @Override
            public void call(Order order) {
                mOrder = order;
                if (dialog != null) {
                    dialog.cancel();
                }
                populateData(order);
                // The barrier is signalled only after the views are populated, so its runnable
                // sees mOrder set.
                mBarrier.onConditionSatisfied(LOAD_ORDER_FINISH);
            }
        }, new Action1<ResultCode>() {
            @Override
            public void call(ResultCode resultCode) {
                if (dialog != null) {
                    dialog.cancel();
                } else {
                    mLoadingView.onLoadingFail();
                }
            }
        });
        beforeOnDestroy(()->call1.cancel());
    }

    private void populateData(Order order) {
        OrderPresenter p = new OrderPresenter(order);
        // populate auction info.
        new OrderDetailHolder(mAuctionInfo).refresh(mAuctionInfo, order);
        // populate order info.
        mOrderInfo.setText(p.getTimeLineDescription());
        // pay info
        final boolean hasPay = p.hasPayForOrder();
        // INVISIBLE keeps the button's layout space. Clearing the listener when paid stops a
        // listener from an earlier populate firing after payment.
        mPayBtn.setVisibility(hasPay?View.INVISIBLE:View.VISIBLE);
        mPayBtn.setOnClickListener(hasPay?null:new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPayClick();
            }
        });
        mDepositTv.setText(p.getDepositDescription());
        mFinalPaymentTv.setText(p.getFinalPaymentDescription());
        // Called directly so that a reload after picking an address updates the address view
        // without relying on the barrier.
        refreshAddress();
    }

    /**
     * There are three cases. With no valid address on the order and no default, it only shows a
     * toast. With a default address but no valid address on the order, it first saves the default
     * to the order on the server, then opens payment. Otherwise the order already has a valid
     * address, and payment opens directly.
     */
    private void onPayClick() {
        boolean hasValidAddress = OrderBo.hasValidAddress(mOrder);
        if (!hasValidAddress && mDefaultAddress == null) {
            Toasts.show(getContext(), "没有收货地址");
        } else if (mDefaultAddress != null && !hasValidAddress){
            //First set address for order.
            final CycleProgressDialog d = new CycleProgressDialog.Builder(getContext())
                    .message("正在保存地址...").show();
            Request call = OrderBo.setAddressForOrder(mOrder.getId(), mDefaultAddress.getId(),
                    new Action0() {
                        @Override
                        public void call() {
                            d.cancel();
                            // Update local order.
                            mOrder.setDeliverAddress(mDefaultAddress.getAddress());
                            mOrder.setDeliverName(mDefaultAddress.getName());
                            mOrder.setDeliverPhone(mDefaultAddress.getPhone());
                            mOrder.setDeliveryZipCode(mDefaultAddress.getZipCode());
                            PayOrderActivity.startForPayOrder(mySelf(), mOrder, REQUEST_PAY_ORDER);
                        }
                    }, new Action1<ResultCode>() {
                        @Override
                        public void call(ResultCode resultCode) {
                            d.cancel();
                            // On failure, the dialog closes and the server's reason is shown;
                            // payment is not opened.
                            Toasts.show(getContext(), resultCode.reason);
                        }
                    });
            beforeOnDestroy(()->call.cancel());
        } else {
            PayOrderActivity.startForPayOrder(mySelf(), mOrder, REQUEST_PAY_ORDER);
        }
    }
}
