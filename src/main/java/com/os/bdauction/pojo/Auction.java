/*
 * Models one auction, from its timing and status to the pricing arithmetic for Rebate auctions.
 * getStatus does not simply return the stored status: it compares the clock from SysTime against
 * the start time and the extended end time from getEndTime, and isFinished builds on that result.
 * The Rebate methods work from getCurPrice, which never falls below the start price, and from
 * getP, which turns the stored percentage into a fraction. computeRebate is the shared formula
 * behind getNextRebate. Identity for equals, hashCode and identityString is the pair of product id
 * and type. Parcel support writes fields in a fixed order and encodes enums as ordinals.
 */
package com.os.bdauction.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.os.bdauction.context.AuctionStatus;
import com.os.bdauction.context.AuctionType;
import com.os.bdauction.context.UseCouponConstraint;
import com.os.bdauction.utils.SysTime;
import com.simpleguava.base.Preconditions;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 拍卖信息
 */
public class Auction implements Parcelable, Cloneable {
    /**
     * Field initializers give a new instance a Rebate type, PreView status, no coupon constraint
     * and a single empty image entry. curUid has no initializer and so starts at 0.
     */
    private AuctionType type = AuctionType.Rebate;
    private long pid = 0;                                //商品ID
    private List<String> imgs = Collections.singletonList("");                          //商品图片
    private String title = "";                        //标题
    private String subtitle = "";                        //副标题
    private long startTime = 0;
    private long endTime = 0;
    private int visitCnt = 0;
    private int bidCnt = 0;
    private AuctionStatus status = AuctionStatus.PreView;
    private int userCnt = 0;
    private UseCouponConstraint useCouponConstraint = UseCouponConstraint.NO_CONSTRAINT;
    private double price = 0;                            //市场价
    private double startPrice = 0;                        //初始价格
    private double step = 0;                            //加价幅度
    private int timePerExtend = 0;
    private int extendCount = 0;
    private long curUid;
    private double curPrice = 0;
    private double p = 0;                        //奖励百分比
    private double deposit = 0;                            //保证金

    /**
     * Sets only type and pid and keeps every other field initializer. createAuction is the public
     * way to reach it.
     */
    private Auction(AuctionType type, long pid){
        this.type = type;
        this.pid = pid;
    }
    
    public Auction(){
    }

    /***将创建一个拍卖信息
     * @param type          拍卖的类型
     * @param pid           商品ID
     * @return              拍卖信息
     */
    public static Auction createAuction(AuctionType type, long pid){
        return new Auction(type, pid);
    }

    /***
     * @return      true:拍卖已结束 false:拍卖尚未结束
     */
    public boolean isFinished(){
        // Checks the result of getStatus, not the stored field, so an auction whose extended end
        // time has passed counts as finished even if the stored status is still live.
        List<AuctionStatus> finishedStatus = Arrays.asList(AuctionStatus.Deal, AuctionStatus.PassIn, AuctionStatus.Withdraw);
        return finishedStatus.contains(getStatus());
    }

    /***
     * @return    每个拍卖的唯一标识
     */
    public String identityString(){
        // Built from the same two values that equals compares, for example pid 42 with type Rebate
        // gives "42-Rebate".
        return getPid() + "-" + getType();
    }

    /***
     * @return      奖池 只有Rebate才有奖池 否则抛出异常
     */
    public double getRebatePool(){
        // Throws for any non-Rebate type. With no bids the pool is 0. Otherwise, for example
        // startPrice 100, step 10, current price 150 and p 5: (150 - 100 + 10) * 0.05 = 3.
        Preconditions.checkArgument(getType() == AuctionType.Rebate);
        if (getBidCnt() < 1)
            return 0;
        return (getCurPrice() - getStartPrice() + getStep()) * getP();
    }

    /**
     * @return 保证金
     */
    public double getRebateDeposit(){
        // Rebate only. With no bids the deposit equals one step. After bids it is curPrice + step
        // - startPrice + step; for example price 150, step 10, start 100 gives 150 + 10 - 100 + 10
        // = 70.
        Preconditions.checkArgument(getType() == AuctionType.Rebate);
        if (getBidCnt() < 1)
            return getStep();
        return getCurPrice() + getStep() - getStartPrice() + getStep();
    }

    /**
     * 下一次出价的最低价格
     */
    public long getNextMinRebateBidPrice(){
        // Rebate only. With no bids the floor is the start price, otherwise the current price plus
        // one step, each rounded up; for example start 99.5 gives 100, and current 150 with step
        // 10 gives 160.
        Preconditions.checkArgument(getType() == AuctionType.Rebate);
        if (getBidCnt() < 1)
            return (long) Math.ceil(getStartPrice());
        return (long) Math.ceil(getCurPrice() + getStep());
    }

    /**
     * 计算自己在当前出价获得的奖励
     * 数学公式：奖励 = 保证金 * 奖励比例 * n * n * 6 / (N * (N + 1) * (2 * N + 1))
     */
    public double getNextRebate(){
        // Treats the caller as the next bidder, so n is bidCnt + 1 and is passed both as that
        // bidder's position and as the total count. For example bidCnt 2 gives n = 3, deposit 70
        // and rate 0.05: 70 * 0.05 * 9 * 6 / (3 * 4 * 7) = 2.25.
        Preconditions.checkArgument(getType() == AuctionType.Rebate);
        double deposit = getRebateDeposit();
        double rate = getP();
        int n = getBidCnt() + 1;
        return computeRebate(deposit, rate, n, n);
    }

    /**
     * N(N + 1)(2N + 1) / 6 is the sum of squares 1² through N², so the result is deposit * rate
     * scaled by n² over that sum. The double cast on N makes the whole denominator product run in
     * double arithmetic.
     */
    public static double computeRebate(double deposit, double rate, int n, int N){
        return deposit * rate * n * n * 6 / ((double) N * (N + 1) * (2 * N + 1));
    }

    /**
     * super.clone copies fields one for one, so the copy shares the same imgs list object with the
     * original. CloneNotSupportedException cannot happen here because the class implements
     * Cloneable.
     */
    @Override
    public Auction clone(){
        try {
            return (Auction) super.clone();
        }catch (CloneNotSupportedException e){
            throw new AssertionError();
        }
    }

    @Override
    public boolean equals(Object o){
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()){
            return false;
        }

        Auction auction = (Auction) o;

        // Two auctions are equal when pid and type match, whatever their prices, times or status.
        return pid == auction.pid && type == auction.type;
    }

    @Override
    public int hashCode(){
        int result = type != null ? type.hashCode() : 0;
        // Folds the 64-bit pid into 32 bits by XORing its high and low halves, and combines it
        // with the type's hash in the usual 31-multiplier pattern.
        result = 31 * result + (int) (pid ^ (pid >>> 32));
        return result;
    }

    public void setType(int type){
        this.type = AuctionType.of(type);
    }

    public void setPid(long pid){
        this.pid = pid;
    }

    public void setImgs(List<String> imgs){
        this.imgs = imgs;
    }

    public void setTitle(String title){
        this.title = title;
    }

    public void setSubtitle(String subtitle){
        this.subtitle = subtitle;
    }

    public void setStartTime(long startTime){
        this.startTime = startTime;
    }

    public void setEndTime(long endTime){
        this.endTime = endTime;
    }

    public void setVisitCnt(int visitCnt){
        this.visitCnt = visitCnt;
    }

    public void setBidCnt(int bidCnt){
        this.bidCnt = bidCnt;
    }

    public void setStatus(int status){
        this.status = AuctionStatus.of(status);
    }

    public void setUserCnt(int userCnt){
        this.userCnt = userCnt;
    }

    public void setUseCouponConstraint(int useCouponConstraint){
        this.useCouponConstraint = UseCouponConstraint.of(useCouponConstraint);
    }

    public void setPrice(double price){
        this.price = price;
    }

    public void setStartPrice(double startPrice){
        this.startPrice = startPrice;
    }

    public void setStep(double step){
        this.step = step;
    }

    public void setTimePerExtend(int timePerExtend){
        this.timePerExtend = timePerExtend;
    }

    public void setExtendCount(int extendCount){
        this.extendCount = extendCount;
    }

    public void setCurUid(long curUid){
        this.curUid = curUid;
    }

    public void setCurPrice(double curPrice){
        this.curPrice = curPrice;
    }

    public void setP(double p){
        this.p = p;
    }

    public void setDeposit(double deposit){
        this.deposit = deposit;
    }

    public AuctionType getType(){
        return type;
    }

    public long getPid(){
        return pid;
    }

    public List<String> getImgs(){
        return imgs;
    }

    public String getTitle(){
        return title;
    }

    public String getSubtitle(){
        return subtitle;
    }

    public long getStartTime(){
        return startTime;
    }

    public int getVisitCnt(){
        return visitCnt;
    }

    public int getBidCnt(){
        return bidCnt;
    }

    public AuctionStatus getStatus(){
        // Works out the effective status. Once the clock reaches the extended end time, any status
        // other than Deal, PassIn or Withdraw is reported as PassIn. Otherwise, a PreView auction
        // whose start time has passed is reported as Auctioning. The stored field itself is never
        // changed, so toString and writeToParcel still carry the raw value.
        AuctionStatus currentStatus = status;
        long currentTime = SysTime.getImpreciseCurrentTime();
        boolean finishedOnTime = currentTime >= getEndTime();
        List<AuctionStatus> finishedStatus = Arrays.asList(AuctionStatus.Deal, AuctionStatus.PassIn, AuctionStatus.Withdraw);
        if (finishedOnTime && !finishedStatus.contains(currentStatus)){
            currentStatus = AuctionStatus.PassIn;
        }else {
            boolean started = currentTime >= getStartTime();
            if (started && currentStatus == AuctionStatus.PreView){
                currentStatus = AuctionStatus.Auctioning;
            }
        }
        return currentStatus;
    }

    public int getUserCnt(){
        return userCnt;
    }

    public UseCouponConstraint getUseCouponConstraint(){
        return useCouponConstraint;
    }

    public double getPrice(){
        return price;
    }

    public double getStartPrice(){
        return startPrice;
    }

    public double getStep(){
        return step;
    }

    public int getTimePerExtend(){
        return timePerExtend;
    }

    public int getExtendCount(){
        return extendCount;
    }

    public long getCurUid(){
        return curUid;
    }

    public double getDeposit(){
        return deposit;
    }

    /***
     * @return      考虑延时后结束的时间
     */
    public long getEndTime(){
        // Each extension adds timePerExtend * 1000 to the raw end time; for example endTime 10000,
        // extendCount 2 and timePerExtend 30 give 70000. The product is formed in int arithmetic
        // and only then widened to long.
        return this.endTime + getExtendCount() * getTimePerExtend() * 1000;
    }

    public double getCurPrice(){
        // Raises the current price to at least the start price, so before any bid, or with a lower
        // stored value, the start price is used.
        return curPrice < startPrice ? startPrice : curPrice;
    }

    public double getP(){
        // Stores p as a percentage and returns it as a fraction, for example 5 becomes 0.05. The
        // Rebate formulas all read it through here.
        return p / 100;
    }

    @Override
    public String toString(){
        return "Auction{" +
                "type=" + type +
                ", pid=" + pid +
                ", imgs=" + imgs +
                ", title='" + title + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", visitCnt=" + visitCnt +
                ", bidCnt=" + bidCnt +
                ", status=" + status +
                ", userCnt=" + userCnt +
                ", useCouponConstraint=" + useCouponConstraint +
                ", price=" + price +
                ", startPrice=" + startPrice +
                ", step=" + step +
                ", timePerExtend=" + timePerExtend +
                ", extendCount=" + extendCount +
                ", curUid=" + curUid +
                ", curPrice=" + curPrice +
                ", p=" + p +
                ", deposit=" + deposit +
                '}';
    }

    @Override
    public int describeContents(){
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags){
        // The Parcel constructor reads fields back in exactly this order. Enums go out as ordinals
        // with -1 for null, and toString and this method both use the raw status and curPrice
        // fields, not the derived getter values.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeLong(this.pid);
        dest.writeStringList(this.imgs);
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        dest.writeInt(this.visitCnt);
        dest.writeInt(this.bidCnt);
        dest.writeInt(this.status == null ? -1 : this.status.ordinal());
        dest.writeInt(this.userCnt);
        dest.writeInt(this.useCouponConstraint == null ? -1 : this.useCouponConstraint.ordinal());
        dest.writeDouble(this.price);
        dest.writeDouble(this.startPrice);
        dest.writeDouble(this.step);
        dest.writeInt(this.timePerExtend);
        dest.writeInt(this.extendCount);
        dest.writeLong(this.curUid);
        dest.writeDouble(this.curPrice);
        dest.writeDouble(this.p);
        dest.writeDouble(this.deposit);
    }

    protected Auction(Parcel in) {
        int tmpType = in.readInt();
        this.type = tmpType == -1 ? null : AuctionType.values()[tmpType];
        this.pid = in.readLong();
        // Rebuilds the image list as a new list read from the parcel, not the immutable default
        // list.
        this.imgs = in.createStringArrayList();
        this.title = in.readString();
        this.subtitle = in.readString();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        this.visitCnt = in.readInt();
        this.bidCnt = in.readInt();
        int tmpStatus = in.readInt();
        this.status = tmpStatus == -1 ? null : AuctionStatus.values()[tmpStatus];
        this.userCnt = in.readInt();
        int tmpUseCouponConstraint = in.readInt();
        this.useCouponConstraint = tmpUseCouponConstraint == -1 ? null : UseCouponConstraint.values()[tmpUseCouponConstraint];
        this.price = in.readDouble();
        this.startPrice = in.readDouble();
        this.step = in.readDouble();
        this.timePerExtend = in.readInt();
        this.extendCount = in.readInt();
        this.curUid = in.readLong();
        this.curPrice = in.readDouble();
        this.p = in.readDouble();
        this.deposit = in.readDouble();
    }

    public static final Creator<Auction> CREATOR = new Creator<Auction>() {
        @Override
        public Auction createFromParcel(Parcel source) {
            return new Auction(source);
        }

        @Override
        public Auction[] newArray(int size) {
            return new Auction[size];
        }
    };
}
