/*
 * Turns one order into display text for order screens: a coloured status label, the price, the
 * deposit, the final payment and a timeline whose lines depend on the status. It also supplies a
 * click listener that opens the order's detail screen by id. Every method reads the same order,
 * which is set only in the constructor.
 */
package com.os.bdauction.modalpresenter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.os.bdauction.R;
import com.os.bdauction.activity.OrderDetailActivity;
import com.os.bdauction.context.OrderDepositType;
import com.os.bdauction.context.OrderStatus;
import com.os.bdauction.pojo.Order;
import com.os.bdauction.utils.Font;
import com.os.bdauction.utils.MoneyFormatter;
import com.os.bdauction.utils.Resources;

import java.math.BigDecimal;
import java.util.Locale;

/**
 * 订单表现层
 */

public final class OrderPresenter {
    private Order mOrder;

    public OrderPresenter(@NonNull Order order) {
        mOrder = order;
    }

    // 打开订单详情
    public View.OnClickListener onOrderClick() {
        return v -> OrderDetailActivity.startForShowOrderDetail(v.getContext(), mOrder.getId());
    }

    public AuctionPresenter getAuctionPresenter() {
        return new AuctionPresenter(mOrder.getAuction());
    }

    /**
     * NoPayment is highlighted, and Delivered or AlreadyPayment show as awaiting receipt. Any
     * status not matched, a null one included, ends as the closed label in a fixed light grey.
     */
    public CharSequence getColorfulStatusDescription() {
        OrderStatus status = mOrder.getStatus();
        if (status == OrderStatus.NoPayment) {
            return new Font("未支付").color(Resources.color(R.color.highlight));
        }
        if (status == OrderStatus.Delivered || status == OrderStatus.AlreadyPayment) {
            return new Font("待收货").color(Resources.color(R.color.text_grey));
        }
        if (status == OrderStatus.Received) {
            return new Font("交易成功").color(Resources.color(R.color.text_grey));
        }

        return new Font("交易关闭").color(Color.parseColor("#DDDDDD"));
    }

    public CharSequence getPriceDescription() {
        return new SpannableStringBuilder("成交价 ")
                .append(new Font(MoneyFormatter.formatMoney(mOrder.getPrice())).bold())
                .append("元");
    }

    public CharSequence getDepositDescription() {
        // Locale.CHINA fixes the formatting, and the second argument is the deposit type's own
        // description.
        return String.format(Locale.CHINA, "保证金：%1$s元 (%2$s)", MoneyFormatter.formatMoney(mOrder.getDeposit()), mOrder.getDepositType().description);
    }

    public CharSequence getFinalPaymentDescription() {
        return String.format(Locale.CHINA, "尾款：%1$s元", MoneyFormatter.formatMoney(getFinalPayment()));
    }

    /**
     * With ReliefPayment the deposit is taken off the price, so a price of 1000 with a deposit of
     * 200 leaves 800; any other deposit type pays the full price.
     */
    private BigDecimal getFinalPayment() {
        OrderDepositType depositType = mOrder.getDepositType();
        return depositType == OrderDepositType.ReliefPayment ?
                mOrder.getPrice().subtract(mOrder.getDeposit()) : mOrder.getPrice();
    }

    //时间轴
    public CharSequence getTimeLineDescription() {
        String order = "订单号：  " + mOrder.getOrderNo();
        String createDate = "生成时间：  " + mOrder.getCreatedDate();
        String payDate = "付款时间：  " + mOrder.getPayTime();
        String closeDate = "关闭时间：  " + mOrder.getCloseTime();
        String refundDate = "退款时间：  " + mOrder.getRefundTime();

        // The order number and creation time always appear; the blocks below add lines only for
        // matching statuses, so NoPayment shows just these two.
        StringBuilder builder = new StringBuilder(order + "\n" + createDate);
        OrderStatus status = mOrder.getStatus();
        if (status == OrderStatus.AlreadyPayment || status == OrderStatus.Delivered) {
            builder.append("\n").append(payDate);
        }

        if (status == OrderStatus.Received) {
            builder.append("\n").append(payDate);
        }

        // Close shows the pay, close and refund times, while CloseNo shows only the close time.
        if (status == OrderStatus.Close) {
            builder.append("\n").append(payDate).append("\n").append(closeDate)
                    .append("\n").append(refundDate);
        }

        if (status == OrderStatus.CloseNo) {
            builder.append("\n").append(closeDate);
        }

        return builder.toString();
    }

    public boolean hasPayForOrder() {
        // Every status except NoPayment, closed ones included, counts as paid.
        return mOrder.getStatus() != OrderStatus.NoPayment;
    }
}
