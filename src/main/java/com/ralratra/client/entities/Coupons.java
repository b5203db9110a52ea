/*
 * Serializable coupon record: text fields such as times, amount, card number and status, plus
 * boolean flags for checked, useable, select and newsAdd that all start false.
 */
package com.ralratra.client.entities;

import java.io.Serializable;

public class Coupons implements Serializable {
	
	/**
	 * 发布时间
	 */
	private String beginTime;
	/**
	 * 截止时间
	 */
	private String endTime;
	/**
	 * 金额 例如：“100”
	 */
	private String amount;
	/**
	 * 卡码
	 */
	private String cardNum;
	/**
	 * 状态
	 */
	private String status;
	/**
	 * 最小使用金额
	 */
	private String usableMinAmount;
	
	private String productDesc;
	
	private String grantReason;
	
	/** 新加入*/
	private Boolean newsAdd = false;
	
	/**
	 * Primitive flags default to false; getChecked is the read accessor for checked.
	 */
	private boolean checked;
	
	private boolean useable;

	public void setChecked(boolean checked){
		this.checked = checked;
	}
	public boolean getChecked(){
		return this.checked;
	}
	
	public boolean isUseable() {
		return this.useable;
	}
	public void setUseable(boolean useable) {
		this.useable = useable;
	}
	/**
	 * select and newsAdd are boxed Booleans initialised to false, so they read false by default,
	 * but their setters can store null, which throws on unboxing in a boolean context.
	 */
	private Boolean select = false;
	
	public Boolean getSelect() {
		return select;
	}
	public void setSelect(Boolean select) {
		this.select = select;
	}
	public String getCardNum() {
		return cardNum;
	}
	public void setCardNum(String cardNum) {
		this.cardNum = cardNum;
	}
	public String getBeginTime() {
		return beginTime;
	}
	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public String getAmount() {
		return amount;
	}
	/**
	 * amount is text such as "100"; it is neither parsed nor checked against usableMinAmount here.
	 */
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getUsableMinAmount() {
		return usableMinAmount;
	}
	public void setUsableMinAmount(String usableMinAmount) {
		this.usableMinAmount = usableMinAmount;
	}
	public void setNewsAdd(Boolean newsAdd) {
		this.newsAdd = newsAdd;
	}
	public Boolean getNewsAdd() {
		return newsAdd;
	}
	public String getGrantReason() {
		return grantReason;
	}
	public void setGrantReason(String grantReason) {
		this.grantReason = grantReason;
	}
	/**
	 * productDesc and grantReason have no comments of their own and are plain text.
	 */
	public String getProductDesc() {
		return productDesc;
	}
	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

}
