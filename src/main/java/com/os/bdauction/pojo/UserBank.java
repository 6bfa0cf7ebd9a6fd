/*
 * Carries one bound bank card between screens as a Parcelable, with a getter and setter for each
 * field. The Parcel constructor reads the six fields in the same order writeToParcel writes them,
 * so the two methods have to change together.
 */
package com.os.bdauction.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A bank card bound by the user.
 */
public class UserBank implements Parcelable {
    /**
     * A boxed Long, so a card with no id yet can hold null.
     */
    private Long id;
    private String idName;
    private String bankAccount;
    private String bankName;
    private String bankRegion;
    private String bankBranch;

    public UserBank() {
    }

    protected UserBank(Parcel in) {
        // writeValue and readValue carry a type tag along with the value, which lets a null id
        // pass through the Parcel; writeLong cannot take null.
        id = (Long) in.readValue(Long.class.getClassLoader());
        idName = in.readString();
        bankAccount = in.readString();
        bankName = in.readString();
        bankRegion = in.readString();
        bankBranch = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(idName);
        dest.writeString(bankAccount);
        dest.writeString(bankName);
        dest.writeString(bankRegion);
        dest.writeString(bankBranch);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild cards from a Parcel; newArray serves
     * typed arrays.
     */
    public static final Creator<UserBank> CREATOR = new Creator<UserBank>() {
        @Override
        public UserBank createFromParcel(Parcel in) {
            return new UserBank(in);
        }

        @Override
        public UserBank[] newArray(int size) {
            return new UserBank[size];
        }
    };

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getIdName() {
        return idName;
    }

    public void setIdName(String idName) {
        this.idName = idName;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankRegion() {
        return bankRegion;
    }

    public void setBankRegion(String bankRegion) {
        this.bankRegion = bankRegion;
    }

    public String getBankBranch() {
        return bankBranch;
    }

    public void setBankBranch(String bankBranch) {
        this.bankBranch = bankBranch;
    }
}
