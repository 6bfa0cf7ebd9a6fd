/*
 * Groups the detail data for one auction: its type, a product id, product properties, image URLs,
 * a deposit flag and a list of user records. Only setters and getters act on it, and the auction
 * type setter turns an integer code into an AuctionType through AuctionType.of.
 */
package com.os.bdauction.pojo;

import com.os.bdauction.context.AuctionType;

import java.util.ArrayList;
import java.util.List;

public class AucDetail {
    private AuctionType aucType;
    private int pid;
    /**
     * The list fields start as empty ArrayLists, so getters return non-null lists until a setter
     * swaps in a different one. Each setter stores the list it is given, not a copy.
     */
    private List<ProductProperty> properties = new ArrayList<ProductProperty>();
    private List<String> images = new ArrayList<String>();
    private boolean userDeposit = false;
    private List<UserRecord> userRecords = new ArrayList<UserRecord>();

    
	public boolean isUserDeposit() {
		return userDeposit;
	}
	public void setAucType(int type) {
		this.aucType = AuctionType.of(type);
	}
	public void setPid(int pid) {
		this.pid = pid;
	}
	public void setUserDeposit(boolean isUserDeposit) {
		this.userDeposit = isUserDeposit;
	}
	public void setImages(List<String> images) {
		this.images = images;
	}
	public void setUserRecords(List<UserRecord> userRecords) {
		this.userRecords = userRecords;
	}
	public void setProperties(List<ProductProperty> properties) {
		this.properties = properties;
	}    
	
    public AuctionType getAucType() {
		return aucType;
	}
	public int getPid() {
		return pid;
	}
    public boolean getUserDeposit() {
		return userDeposit;
	}
	public List<String> getImages() {
		return images;
	}
	public List<UserRecord> getUserRecords() {
		return userRecords;
	}
	public List<ProductProperty> getProperties() {
		return properties;
	}
}
