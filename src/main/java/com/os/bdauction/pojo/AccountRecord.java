/*
 * Holds one account ledger entry as a plain data object that can cross Android component
 * boundaries through Parcel. Callers fill it through setters; three of them take integer codes and
 * turn them into enum values through each enum's of method. writeToParcel and the Parcel
 * constructor form a pair that must read and write the same fields in the same order, with CREATOR
 * as the entry point Android uses to rebuild instances. The no-argument constructor and the Parcel
 * constructor set up different defaults, so a record can look different depending on how it was
 * made.
 */
package com.os.bdauction.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.os.bdauction.context.AccountFlowType;
import com.os.bdauction.context.AccountUseType;
import com.os.bdauction.context.AuctionType;

public class AccountRecord implements Parcelable{

    private long id;
    private long uid;
    private String orderNo;
    private String payAccount;
    private AccountFlowType type;
    private double amount;
    private String createdDate;
    private int status;
    private String verifyMd5;
    private double availableBalance;
    private double freezeBalance;
    private double heapRebate;
    private AccountUseType useType;
    private String note;
    private AuctionType auctionType;
    private long auctionId;
    private String title;
    private String subtitle;

    /**
     * String fields start as empty strings and numeric fields as zero, so toString and string
     * getters give non-null text on a fresh record. The enum fields type, useType and auctionType
     * are not set here and stay null until their int setters are called.
     */
    public AccountRecord() {
        this.id = 0;
        this.uid = 0;
        this.orderNo = "";
        this.payAccount = "";
        this.createdDate = "";
        this.status = 0;
        this.verifyMd5 = "";
        this.note = "";
        this.title = "";
        this.subtitle = "";
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPayAccount() {
        return payAccount;
    }

    public void setPayAccount(String payAccount) {
        this.payAccount = payAccount;
    }


    /**
     * Takes the raw integer code, not an enum, and stores whatever AccountFlowType.of returns for
     * it; getType then returns that enum, so setter and getter use different types.
     */
    public void setType(int type){
        this.type = AccountFlowType.of(type);
    }

    public AccountFlowType getType() {
        return type;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getVerifyMd5() {
        return verifyMd5;
    }

    public void setVerifyMd5(String verifyMd5) {
        this.verifyMd5 = verifyMd5;
    }

    public double getAvailableBalance() {
        return availableBalance;
    }

    public void setAvailableBalance(double availableBalance) {
        this.availableBalance = availableBalance;
    }

    public double getFreezeBalance() {
        return freezeBalance;
    }

    public void setFreezeBalance(double freezeBalance) {
        this.freezeBalance = freezeBalance;
    }

    public double getHeapRebate() {
        return heapRebate;
    }

    public void setHeapRebate(double heapRebate) {
        this.heapRebate = heapRebate;
    }

    /**
     * Same int-to-enum pattern as setType, here through AccountUseType.of.
     */
    public void setUseType(int useType){
        this.useType = AccountUseType.of(useType);
    }

    public AccountUseType getUseType() {
        return useType;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Same int-to-enum pattern, through AuctionType.of.
     */
    public void setAuctionType(int auctionType){
        this.auctionType = AuctionType.of(auctionType);
    }

    public AuctionType getAuctionType() {
        return auctionType;
    }

    public long getAuctionId() {
        return auctionId;
    }

    public void setAuctionId(long auctionId) {
        this.auctionId = auctionId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public String toString() {
        return "AccountRecord{" +
                "id=" + id +
                ", uid=" + uid +
                ", orderNo='" + orderNo + '\'' +
                ", payAccount='" + payAccount + '\'' +
                ", type=" + type +
                ", amount=" + amount +
                ", createdDate='" + createdDate + '\'' +
                ", status=" + status +
                ", verifyMd5='" + verifyMd5 + '\'' +
                ", availableBalance=" + availableBalance +
                ", freezeBalance=" + freezeBalance +
                ", heapRebate=" + heapRebate +
                ", useType=" + useType +
                ", auctionType=" + auctionType +
                ", note='" + note + '\'' +
                ", auctionId=" + auctionId +
                ", title='" + title + '\'' +
                ", subtitle='" + subtitle + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written fields are file descriptors or other special
        // objects that Parcelable needs flagged.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the wire format: the Parcel constructor reads the values back
        // strictly in this sequence, so adding, removing or reordering a field must be done in
        // both places or later fields will be read as the wrong type.
        dest.writeLong(this.id);
        dest.writeLong(this.uid);
        dest.writeString(this.orderNo);
        dest.writeString(this.payAccount);
        // An enum is written as its ordinal, with -1 standing for null; for example a null type
        // writes -1 and a non-null one writes its position in AccountFlowType.values().
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeDouble(this.amount);
        dest.writeString(this.createdDate);
        dest.writeInt(this.status);
        dest.writeString(this.verifyMd5);
        dest.writeDouble(this.availableBalance);
        dest.writeDouble(this.freezeBalance);
        dest.writeDouble(this.heapRebate);
        dest.writeInt(this.useType == null ? -1 : this.useType.ordinal());
        dest.writeInt(this.auctionType == null ? -1 : this.auctionType.ordinal());
        dest.writeString(this.note);
        dest.writeLong(this.auctionId);
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
    }

    /**
     * readString returns null where a null string was written, so string fields can be null after
     * unparceling.
     */
    protected AccountRecord(Parcel in) {
        this.id = in.readLong();
        this.uid = in.readLong();
        this.orderNo = in.readString();
        this.payAccount = in.readString();
        int tmpType = in.readInt();
        // Turns the stored ordinal back into an enum by indexing values(), so the result depends
        // on the enum's declaration order being the same when writing and reading; -1 maps back to
        // null.
        this.type = tmpType == -1 ? null : AccountFlowType.values()[tmpType];
        this.amount = in.readDouble();
        this.createdDate = in.readString();
        this.status = in.readInt();
        this.verifyMd5 = in.readString();
        this.availableBalance = in.readDouble();
        this.freezeBalance = in.readDouble();
        this.heapRebate = in.readDouble();
        int tmpUseType = in.readInt();
        this.useType = tmpUseType == -1 ? null : AccountUseType.values()[tmpUseType];
        int tmpAuctionType = in.readInt();
        this.auctionType = tmpAuctionType == -1 ? null : AuctionType.values()[tmpAuctionType];
        this.note = in.readString();
        this.auctionId = in.readLong();
        this.title = in.readString();
        this.subtitle = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild a record through the protected Parcel constructor,
     * and newArray to allocate typed arrays of the given size.
     */
    public static final Creator<AccountRecord> CREATOR = new Creator<AccountRecord>() {
        @Override
        public AccountRecord createFromParcel(Parcel source) {
            return new AccountRecord(source);
        }

        @Override
        public AccountRecord[] newArray(int size) {
            return new AccountRecord[size];
        }
    };
}
