/*
 * Carries one bid entry as a plain data holder with getters and setters. The result setter takes
 * an integer code and stores the GuessResult that GuessResult.of returns for it. toString lists
 * every field for logging or debugging.
 */
package com.os.bdauction.pojo;

import com.os.bdauction.context.GuessResult;

public class BidRecord { 
	/**
	 * No field has an initializer, so result, description, uname and createdDate stay null and
	 * numbers stay zero or false until their setters run.
	 */
	private GuessResult result;
	private String description;
	private String uname;
	private int number;
	private boolean isDeal;
	private int id;
	private int aid;
	private int uid;
	private double price;
	private String createdDate;
	private double rebate;
	private double deposite;
	private int returned;
	private int userCouponId;

	/**
	 * Takes the raw integer code, while getResult returns the converted GuessResult, so setter and
	 * getter use different types.
	 */
	public void setResult(int result) {
		this.result = GuessResult.of(result);
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public void setIsDeal(boolean isDeal) {
		this.isDeal = isDeal;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setAid(int aid) {
		this.aid = aid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}

	public GuessResult getResult() {
		return result;
	}

	public String getDescription() {
		return description;
	}

	public String getUname() {
		return uname;
	}

	public int getNumber() {
		return number;
	}

	public boolean getIsDeal() {
		return isDeal;
	}

	public int getId() {
		return id;
	}

	public int getAid() {
		return aid;
	}

	public int getUid() {
		return uid;
	}

	public double getPrice() {
		return price;
	}

	public String getCreatedDate() {
		return createdDate;
	}

	public void setRebate(double rebate) {
		this.rebate = rebate;
	}

	public void setDeposite(double deposite) {
		this.deposite = deposite;
	}

	public void setReturned(int returned) {
		this.returned = returned;
	}

	public void setUserCouponId(int userCouponId) {
		this.userCouponId = userCouponId;
	}

	public double getRebate() {
		return rebate;
	}

	public double getDeposite() {
		return deposite;
	}

	public int getReturned() {
		return returned;
	}

	public int getUserCouponId() {
		return userCouponId;
	}

	@Override
	public String toString() {
		return "BidRecord{" +
				"result=" + result +
				", description='" + description + '\'' +
				", uname='" + uname + '\'' +
				", number=" + number +
				", isDeal=" + isDeal +
				", id=" + id +
				", aid=" + aid +
				", uid=" + uid +
				", price=" + price +
				", createdDate='" + createdDate + '\'' +
				", rebate=" + rebate +
				", deposite=" + deposite +
				", returned=" + returned +
				", userCouponId=" + userCouponId +
				'}';
	}

}
