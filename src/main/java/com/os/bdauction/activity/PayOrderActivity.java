/*
 * Shows an order's price, deposit and amount due, and takes payment for that amount. A caller
 * opens it through startForPayOrder, which puts the order in the intent. onCreate reads the order
 * back, binds the views, and then either shows the channel chooser and loads the balance, or shows
 * the refund notice. payOrder sends the payment to balance, AliPay or UnionPay. Each path shows a
 * progress dialog the user can't dismiss and registers the request's cancel with beforeOnDestroy.
 * A successful payment returns RESULT_OK and finishes the activity.
 */
package com.os.bdauction.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.os.bdauction.R;
import com.os.bdauction.bo.MyAccountBo;
import com.os.bdauction.bo.OrderBo;
import com.os.bdauction.context.PayChannel;
import com.os.bdauction.dialog.CycleProgressDialog;
import com.os.bdauction.dialog.PayDialog;
import com.os.bdauction.pojo.Order;
import com.os.bdauction.pojo.PayResult;
import com.os.bdauction.utils.MoneyFormatter;
import com.os.bdauction.utils.Toasts;
import com.os.bdauction.utils.UnionPayUtils;
import com.os.bdauction.viewholder.OrderDetailHolder;
import com.os.bdauction.widget.PayChannelChooserView;
import com.simpleguava.base.Preconditions;

import java.util.Locale;

/**
 * 支付订单页面
 */
public class PayOrderActivity extends BaseActivity {
    //订单数据
    private Order mOrder;
    //订单信息
    @Bind(R.id.order_auction)
    View orderInfo;
    //订单金额
    @Bind(R.id.order_amount)
    TextView orderAmount;
    //保证金
    @Bind(R.id.order_margin)
    TextView orderMargin;
    //尾款
    @Bind(R.id.order_remain_fund)
    TextView orderRemainFund;
    //付款金额
    @Bind(R.id.pay_amount)
    TextView payAmount;
    //支付渠道选择器
    @Bind(R.id.order_pay_channel_chooser)
    PayChannelChooserView mPayChannelChooser;
    //退款提醒
    @Bind(R.id.order_pay_refund_tv)
    TextView refundTv;

    /**
     * 打开支付订单页面
     * @param order 订单
     * @param requestCode 请求码
     */
    public static void startForPayOrder(Activity activity, @NonNull Order order, int requestCode){
        // A null order fails here, before any intent is built.
        Preconditions.checkNotNull(order);
        // The extra key is the Order class name, the same key onCreate reads back.
        activity.startActivityForResult(new Intent(activity,PayOrderActivity.class)
                .putExtra(Order.class.getName(),order),requestCode);
    }

    /**
     * 支付订单按钮点击
     */
    @OnClick(R.id.order_pay_btn)
    public void payOrder(View view){
        // A payment of zero or less goes straight to the balance dialog with no channel check. More
        // needs a channel chosen in the chooser.
        if(!hasPositivePayment(mOrder)){
            //无尾款，余额支付
            payByBalance();
        }else{
            //有尾款，由已选的支付渠道支付
            PayChannel channel = mPayChannelChooser.getSelectedChannel();
            // If no channel is selected, no request is sent and the screen stays as it is.
            if(channel == null){
                Toasts.show(getContext(),"请选择支付渠道");
                return;
            }
            // A channel other than these three does nothing.
            if(channel == PayChannel.AliPay){
                payByAliPay();
            }else if(channel == PayChannel.UnionPay){
                payByUnion();
            }else if(channel == PayChannel.Balance){
                payByBalance();
            }
        }
    }

    /**
     * 用余额支付:弹出支付框
     */
    private void payByBalance() {
        // The dialog shows the amount due. The password the user confirms goes to the
        // payByBalance(String) overload, which makes the actual request.
        new PayDialog.Builder(PayOrderActivity.this)
                .money(OrderBo.getPayment(mOrder))
                .setUserConfirmListener((password) -> payByBalance(password))
                .show();
    }

    /**
     * 订单的支付金额是否为正
     */
    private static boolean hasPositivePayment(Order order){
        // Zero counts as false here, so an order with nothing left to pay shows the refund notice.
        return OrderBo.getPayment(order) > 0;
    }

    /**
     * 使用银联支付:拉起银联支付
     */
    private void payByUnion() {
        // This dialog stays open until one of the two callbacks below cancels it.
        CycleProgressDialog dialog = showPayProgressDialog();
        // The success callback receives a tn and hands it to UnionPayUtils.pay. The outcome of
        // that payment comes back later through onActivityResult.
        Request request = OrderBo.payOrderByUnionPay(mOrder,(tn) -> {
            dialog.cancel();
            UnionPayUtils.pay(mySelf(),tn);
        },(resultCode)-> {
            dialog.cancel();
            Toasts.show(getContext(),resultCode.reason);
        });
        beforeOnDestroy(request::cancel);
    }

    /**
     * 银联支付结果回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is parsed here, whatever its requestCode. A null parse result is
        // ignored, so it triggers neither a toast nor finish.
        UnionPayUtils.PayResult payResult = UnionPayUtils.parsePayResult(data);
        if(payResult != null){
            if(payResult == UnionPayUtils.PayResult.SUCCESS){
                onPayOrderSuccess();
            }else{
                Toasts.show(getContext(),payResult.description);
            }
        }
    }

    /**
     * 用余额支付
     */
    final void payByBalance(String payPassword) {
        CycleProgressDialog dialog = showPayProgressDialog();
        // If success is false, the dialog closes with no message and the activity stays open.
        Request request = OrderBo.payOrderByBalance(payPassword, mOrder.getId(),(success)-> {
            dialog.cancel();
            if (success) {
                onPayOrderSuccess();
            }
        },(resultCode) -> {
            dialog.cancel();
            Toasts.show(getContext(), resultCode.reason);
        });
        beforeOnDestroy(request::cancel);
    }

    /**
     * 用支付宝支付
     */
    private void payByAliPay() {
        CycleProgressDialog dialog = showPayProgressDialog();
        // The success callback covers every AliPay outcome. Only the SUCCESS code finishes the
        // activity; any other code shows its description.
        Request request = OrderBo.payOrderByAliPay(mySelf(), mOrder,(payResult) -> {
                    dialog.cancel();
                    if (payResult.getResultCode() == PayResult.PayResultCode.SUCCESS) {
                        onPayOrderSuccess();
                    } else {
                        Toasts.show(getContext(), payResult.getResultCode().getDescription());
                    }
                },(resultCode) -> {
                    dialog.cancel();
                    Toasts.show(getContext(), resultCode.reason);
                });
        beforeOnDestroy(request::cancel);
    }

    /**
     * Because cancelable is false, every caller has to cancel the dialog in both its success and
     * its error callback.
     */
    private CycleProgressDialog showPayProgressDialog() {
        return new CycleProgressDialog.Builder(PayOrderActivity.this)
                .message("正在付款...").cancelable(false).show();
    }

    private void onPayOrderSuccess() {
        Toasts.show(getContext(), "成功支付订单");
        // The caller of startForPayOrder receives RESULT_OK together with its own request code.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOrder = getIntent().getParcelableExtra(Order.class.getName());
        setContentView(R.layout.activity_pay_order);
        // Binding has to come after setContentView, because the views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        mPayChannelChooser.setValidChannels(new PayChannel[]{
                PayChannel.AliPay, PayChannel.UnionPay, PayChannel.Balance});
        // The same amount-due check decides whether payOrder asks for a channel.
        boolean positivePayment = hasPositivePayment(mOrder);
        if(positivePayment){
            refundTv.setVisibility(View.GONE);
            mPayChannelChooser.setVisibility(View.VISIBLE);
            // The balance is fetched only when something is due, since the chooser is hidden
            // otherwise.
            loadAvailableBalance();
        }else{
            refundTv.setVisibility(View.VISIBLE);
            mPayChannelChooser.setVisibility(View.GONE);
        }
        populateData();
    }

    /**
     * 填充数据
     */
    private void populateData() {
        new OrderDetailHolder(orderInfo).refresh(orderInfo,mOrder);
        // The order amount shown is the order's price, converted to double for formatting.
        double auctionHammerPrice = mOrder.getPrice().doubleValue();
        //订单金额
        orderAmount.setText(String.format(Locale.CHINA,"订单金额：%1$s元",
                MoneyFormatter.formatMoney(auctionHammerPrice)));
        //保证金
        orderMargin.setText(String.format(Locale.CHINA,"保证金：%1$s元 (%2$s)",MoneyFormatter.formatMoney(mOrder.getDeposit()),
                OrderBo.getDepositDescription(mOrder)));
        //尾款
        double payment = OrderBo.getPayment(mOrder);
        // The remaining fund and the pay amount display the same value from OrderBo.getPayment.
        orderRemainFund.setText(String.format(Locale.CHINA,"尾款：%1$s元",
                MoneyFormatter.formatMoney(payment)));
        payAmount.setText(String.format(Locale.CHINA,"付款金额：%1$s元",
                MoneyFormatter.formatMoney(payment)));
    }

    /**
     * 加载可用余额，更新在PayChannelChooserView
     */
    private void loadAvailableBalance() {
        Request request = MyAccountBo.getMyAccount((myAccount) -> {
            double balance = myAccount.getAvailablebalance();
            // Sufficiency is judged against the amount due. For example, balance 800 with 1000 due
            // gives false.
            mPayChannelChooser.setBalance(balance,balance >= OrderBo.getPayment(mOrder));
        },(resultCode) -> {
            // On failure, the chooser's balance is left unset and only the reason is shown.
            Toasts.show(getContext(),resultCode.reason);
        });
        beforeOnDestroy(request::cancel);
    }

}
