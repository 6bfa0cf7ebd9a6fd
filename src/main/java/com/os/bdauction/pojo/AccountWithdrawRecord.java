/*
 * Holds one withdrawal as plain fields with a getter and setter each and no other logic: the
 * amount, the bank it went to, a status code and a creation time kept as a long.
 */
package com.os.bdauction.pojo;

/**
 * One withdrawal of the user; status is a WithdrawState code.
 */
public class AccountWithdrawRecord {
    private double amount;
    private String bankName;
    private String bankNumber;
    /**
     * Kept as the raw int; nothing here converts or checks it.
     */
    private int status;
    private long createdDate;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankNumber() {
        return bankNumber;
    }

    public void setBankNumber(String bankNumber) {
        this.bankNumber = bankNumber;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }
}
