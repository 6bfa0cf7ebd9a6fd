/*
 * Turns one AccountRecord into labeled display strings, each formatted with the China locale from
 * a fixed label plus one record field.
 */
package com.os.bdauction.modalpresenter;

import android.support.annotation.NonNull;

import com.os.bdauction.pojo.AccountRecord;
import com.os.bdauction.utils.MoneyFormatter;

import java.util.Locale;

public class AccountRecordPresenter {
    private final AccountRecord record;

    public AccountRecordPresenter(@NonNull AccountRecord record) {
        this.record = record;
    }

    public CharSequence getSignedAmountDescription() {
        // The use type's money sign sets the direction, so a sign of -1 with amount 50 passes -50
        // to MoneyFormatter.
        return String.format(Locale.CHINA, "金额：%1$s元",
                MoneyFormatter.formatMoney(record.getUseType().getMoneySign() * record.getAmount()));
    }

    public CharSequence getUseTypeDescription() {
        return record.getUseType().getDescription();
    }

    public CharSequence getStatusDescription() {
        // Ignores the record and returns the same success status text for every record.
        return String.format(Locale.CHINA, "状态：%1$s", "交易成功");
    }

    public CharSequence getPayAccountDescription() {
        return String.format(Locale.CHINA, "转账账号：%1$s", record.getPayAccount());
    }

    public CharSequence getFlowNumber() {
        return String.format(Locale.CHINA, "流水号：%1$s", record.getOrderNo());
    }

    public CharSequence getCreateDate() {
        return String.format(Locale.CHINA, "创建时间：%1$s", record.getCreatedDate());
    }
}
