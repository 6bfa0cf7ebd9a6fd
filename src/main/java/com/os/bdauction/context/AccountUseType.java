/*
 * Lists the kinds of money use on an account. Each kind has an integer code, a display
 * description, and a flag for whether it adds to or subtracts from the balance.
 */
package com.os.bdauction.context;

public enum AccountUseType {
    Default(0, "默认", true), ReturnDeposit(1, "保证金退还", true),
    Pay(2, "支付", false), Reward(3, "奖励", true), Refund(4, "退款", true),
    DeductionDeposit(5, "扣除保证金", false), Withdraw(6, "提现", false),
    RefundWithdraw(7, "提现退款", true), DepositPayment(8, "保证金抵货款", false),
    SysRecharge(9, "系统充值", true), SysDeduction(10, "系统扣款", false),
    Recharge(11, "充值", true);

    final int code;
    final String description;
    final boolean positiveSign;

    AccountUseType(int code, String description, boolean positiveSign) {
        this.code = code;
        this.description = description;
        this.positiveSign = positiveSign;
    }

    /**
     * Gives 1 for positive-sign kinds and -1 for the others, so multiplying an amount by it shows
     * its direction; Withdraw, for example, gives -1.
     */
    public int getMoneySign() {
        return positiveSign ? 1 : -1;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Scans the values in order and returns null when no code matches, for example 12.
     */
    public static AccountUseType of(int code) {
        for (AccountUseType type : values())
            if (type.code == code)
                return type;

        return null;
    }
}
