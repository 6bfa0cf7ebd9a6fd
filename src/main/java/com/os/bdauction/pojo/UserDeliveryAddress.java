/*
 * Holds one delivery address, carries it between screens as a Parcelable and turns it into request
 * parameters through toParams. The Parcel constructor reads the eight fields in the order
 * writeToParcel writes them, with isDefault as one byte. toParams uses the id to tell whether the
 * address is already saved. A new address, with id 0, sends only its contents, while a saved one
 * also sends its addrid and uid.
 */
package com.os.bdauction.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.os.bdauction.utils.RequestParams;

/**
 * A delivery address of the user; region is the province, city and area text.
 */
public class UserDeliveryAddress implements Parcelable {
    private long id;
    private long uid;
    private String name;
    private String phone;
    private String region;
    private String address;
    private String zipCode;
    private boolean isDefault;

    public UserDeliveryAddress() {
    }

    /**
     * Leaves id and uid at 0, so toParams on such an object sends only the six content fields.
     */
    public UserDeliveryAddress(String name, String phone, String region, String address, String zipCode, boolean isDefault) {
        this.name = name;
        this.phone = phone;
        this.region = region;
        this.address = address;
        this.zipCode = zipCode;
        this.isDefault = isDefault;
    }

    protected UserDeliveryAddress(Parcel in) {
        id = in.readLong();
        uid = in.readLong();
        name = in.readString();
        phone = in.readString();
        region = in.readString();
        address = in.readString();
        zipCode = in.readString();
        // Any non-zero byte reads back as true; writeToParcel writes 1 or 0.
        isDefault = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(uid);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(region);
        dest.writeString(address);
        dest.writeString(zipCode);
        dest.writeByte((byte) (isDefault ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserDeliveryAddress> CREATOR = new Creator<UserDeliveryAddress>() {
        @Override
        public UserDeliveryAddress createFromParcel(Parcel in) {
            return new UserDeliveryAddress(in);
        }

        @Override
        public UserDeliveryAddress[] newArray(int size) {
            return new UserDeliveryAddress[size];
        }
    };

    /**
     * The parameters of addaddr and addr; the id and uid go along once the address has them.
     */
    public RequestParams toParams() {
        // isDefault goes out as the number 1 or 0, not as true or false.
        RequestParams params = new RequestParams()
                .put("name", name)
                .put("phone", phone)
                .put("region", region)
                .put("address", address)
                .put("zipCode", zipCode)
                .put("isDefault", isDefault ? 1 : 0);
        // Zero or a negative id counts as unsaved. With id 42 and uid 7 the params gain addrid=42
        // and uid=7; with id 0 they stay at name, phone, region, address, zipCode and isDefault.
        if (id > 0) {
            params.put("addrid", id).put("uid", uid);
        }
        return params;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * uid has a setter but no getter; within this class only toParams and writeToParcel read it.
     */
    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
