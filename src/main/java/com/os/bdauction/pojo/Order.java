/*
 * Carries one won order between screens as a Parcelable and exposes it through getters and
 * setters. The Parcel constructor reads fields in exactly the order writeToParcel writes them, so
 * adding or moving a field means changing both methods alike. Status and deposit type are held as
 * enums but arrive in setStatus and setDepositType, and cross the Parcel, as int codes that the
 * enums' of methods turn back. Money is BigDecimal, and all times are strings.
 */
package com.os.bdauction.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.os.bdauction.context.OrderDepositType;
import com.os.bdauction.context.OrderStatus;

import java.math.BigDecimal;

/**
 * An order of an auction the user won; times arrive as formatted text.
 */
public class Order implements Parcelable {
    private long id;
    private Auction auction;
    private OrderStatus status;
    private BigDecimal price;
    private BigDecimal deposit;
    private OrderDepositType depositType;
    private String orderNo;
    private String createdDate;
    private String payTime;
    private String closeTime;
    private String refundTime;
    private String deliverName;
    private String deliverPhone;
    private String deliverAddress;
    private String deliveryZipCode;

    public Order() {
    }

    /**
     * Used by CREATOR; each read has to match the type and position of the write in writeToParcel,
     * or every later field comes back shifted.
     */
    protected Order(Parcel in) {
        id = in.readLong();
        // Auction's class loader is needed to rebuild the nested Parcelable.
        auction = in.readParcelable(Auction.class.getClassLoader());
        status = OrderStatus.of(in.readInt());
        // BigDecimal has no Parcel method of its own, so it travels as a Serializable and is cast
        // back here.
        price = (BigDecimal) in.readSerializable();
        deposit = (BigDecimal) in.readSerializable();
        depositType = OrderDepositType.of(in.readInt());
        orderNo = in.readString();
        createdDate = in.readString();
        payTime = in.readString();
        closeTime = in.readString();
        refundTime = in.readString();
        deliverName = in.readString();
        deliverPhone = in.readString();
        deliverAddress = in.readString();
        deliveryZipCode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeParcelable(auction, flags);
        // Writes the code that the constructor maps back through OrderStatus.of; since code is
        // read from status and depositType, both have to be set before the order is parcelled.
        dest.writeInt(status.code);
        dest.writeSerializable(price);
        dest.writeSerializable(deposit);
        dest.writeInt(depositType.code);
        dest.writeString(orderNo);
        dest.writeString(createdDate);
        dest.writeString(payTime);
        dest.writeString(closeTime);
        dest.writeString(refundTime);
        dest.writeString(deliverName);
        dest.writeString(deliverPhone);
        dest.writeString(deliverAddress);
        dest.writeString(deliveryZipCode);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild Orders from a Parcel; newArray serves
     * typed arrays.
     */
    public static final Creator<Order> CREATOR = new Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel in) {
            return new Order(in);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Auction getAuction() {
        return auction;
    }

    public void setAuction(Auction auction) {
        this.auction = auction;
    }

    public OrderStatus getStatus() {
        return status;
    }

    /**
     * Takes the OrderStatus code.
     */
    public void setStatus(int status) {
        this.status = OrderStatus.of(status);
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public BigDecimal getDeposit() {
        return deposit;
    }

    public void setDeposit(BigDecimal deposit) {
        this.deposit = deposit;
    }

    public OrderDepositType getDepositType() {
        return depositType;
    }

    /**
     * Takes the OrderDepositType code.
     */
    public void setDepositType(int depositType) {
        this.depositType = OrderDepositType.of(depositType);
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }

    public String getDeliverName() {
        return deliverName;
    }

    public void setDeliverName(String deliverName) {
        this.deliverName = deliverName;
    }

    public String getDeliverPhone() {
        return deliverPhone;
    }

    public void setDeliverPhone(String deliverPhone) {
        this.deliverPhone = deliverPhone;
    }

    public String getDeliverAddress() {
        return deliverAddress;
    }

    public void setDeliverAddress(String deliverAddress) {
        this.deliverAddress = deliverAddress;
    }

    public String getDeliveryZipCode() {
        return deliveryZipCode;
    }

    public void setDeliveryZipCode(String deliveryZipCode) {
        this.deliveryZipCode = deliveryZipCode;
    }
}
