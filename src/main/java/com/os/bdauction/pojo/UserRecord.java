package com.os.bdauction.pojo;

import com.os.bdauction.context.GuessResult;

/**
 * One of the user's own records in an auction: a guess with its hint, or a rebate bid with its rebate.
 */
public class UserRecord {
    private long uid;
    private long aid;
    private GuessResult result;
    private String description;
    private double price;
    private double rebate;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getAid() {
        return aid;
    }

    public void setAid(long aid) {
        this.aid = aid;
    }

    public GuessResult getResult() {
        return result;
    }

    /**
     * Takes the code and keeps the enum from GuessResult.of.
     */
    public void setResult(int result) {
        this.result = GuessResult.of(result);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getRebate() {
        return rebate;
    }

    public void setRebate(double rebate) {
        this.rebate = rebate;
    }
}
