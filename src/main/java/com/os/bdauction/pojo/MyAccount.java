/*
 * Holds four balance figures for an account, set and read through plain accessors, and can be
 * passed between Android components through Parcel. writeToParcel and the Parcel constructor form
 * a pair that must keep the same field order, and CREATOR is what Android calls to rebuild an
 * instance.
 */
package com.os.bdauction.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class MyAccount  implements Parcelable {
    private double account;
    private double availablebalance;
    private double freezebalance;
    private double heaprebate;

    public void setAccount(double account) {
        this.account = account;
    }

    public void setAvailablebalance(double availablebalance) {
        this.availablebalance = availablebalance;
    }

    public void setFreezebalance(double freezebalance) {
        this.freezebalance = freezebalance;
    }

    public void setHeaprebate(double heaprebate) {
        this.heaprebate = heaprebate;
    }

    public double getAccount() {
        return account;
    }

    public double getAvailablebalance() {
        return availablebalance;
    }

    public double getFreezebalance() {
        return freezebalance;
    }

    public double getHeaprebate() {
        return heaprebate;
    }

    @Override
    public String toString() {
        return "MyAccount{" +
                "account=" + account +
                ", availablebalance=" + availablebalance +
                ", freezebalance=" + freezebalance +
                ", heaprebate=" + heaprebate +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here, account, available, frozen, then rebate, is the format the Parcel
        // constructor reads. All four values are doubles, so swapping two of them would not fail
        // on reading; it would silently exchange their values.
        dest.writeDouble(this.account);
        dest.writeDouble(this.availablebalance);
        dest.writeDouble(this.freezebalance);
        dest.writeDouble(this.heaprebate);
    }

    public MyAccount() {
    }

    protected MyAccount(Parcel in) {
        this.account = in.readDouble();
        this.availablebalance = in.readDouble();
        this.freezebalance = in.readDouble();
        this.heaprebate = in.readDouble();
    }

    /**
     * createFromParcel hands the parcel to the protected constructor, and newArray gives Android a
     * typed array of the requested size.
     */
    public static final Parcelable.Creator<MyAccount> CREATOR = new Parcelable.Creator<MyAccount>() {
        @Override
        public MyAccount createFromParcel(Parcel source) {
            return new MyAccount(source);
        }

        @Override
        public MyAccount[] newArray(int size) {
            return new MyAccount[size];
        }
    };
}
