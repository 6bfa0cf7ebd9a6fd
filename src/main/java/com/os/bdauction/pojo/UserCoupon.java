/*
 * Carries one coupon between screens as a Parcelable and orders coupons by end date through
 * compareTo. The Parcel constructor reads id, amount, type, start date, end date and the used flag
 * in the order writeToParcel writes them, so both methods have to change together.
 */
package com.os.bdauction.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A coupon of the user; type is a CouponPresenter.CouponType code, dates are server-clock milliseconds.
 * Sorted by end date, so the coupon that expires first comes first.
 */
public class UserCoupon implements Parcelable, Comparable<UserCoupon> {
    private long id;
    private double amount;
    private int type;
    private long startDate;
    private long endDate;
    private boolean used;

    public UserCoupon() {
    }

    protected UserCoupon(Parcel in) {
        id = in.readLong();
        amount = in.readDouble();
        type = in.readInt();
        startDate = in.readLong();
        endDate = in.readLong();
        // The used flag travels as one byte, written as 1 for true and 0 for false; any non-zero
        // byte reads back as true.
        used = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeDouble(amount);
        dest.writeInt(type);
        dest.writeLong(startDate);
        dest.writeLong(endDate);
        dest.writeByte((byte) (used ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild coupons from a Parcel.
     */
    public static final Creator<UserCoupon> CREATOR = new Creator<UserCoupon>() {
        @Override
        public UserCoupon createFromParcel(Parcel in) {
            return new UserCoupon(in);
        }

        @Override
        public UserCoupon[] newArray(int size) {
            return new UserCoupon[size];
        }
    };

    @Override
    public int compareTo(UserCoupon another) {
        // Long.compare avoids the overflow that subtracting two long dates and casting the
        // difference to int could cause. End dates 100 and 200 give -1, so the coupon ending at
        // 100 sorts first; equal end dates give 0 and rank as equal.
        return Long.compare(endDate, another.endDate);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public boolean isUsed() {
        return used;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }
}
