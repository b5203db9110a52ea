/*
 * Holds five strings about a user's Yrb balance, filled through setters or the two-argument
 * constructor. Every value is text, so callers parse counts and ratios before any arithmetic.
 */
package com.ralratra.client.entities;

/**
 * 用户易融宝信息
 */
public class YrbInfo {

	private String couponsNum;//易融宝优惠券数量
	private String validYrb;//有效易融宝
	private String yrbRatio;//单个易融宝价值
	private String expiredDate;//易融宝即将过期日期
	private String expiredYrbNum;//易融宝即将过期数量
	
	public String getCouponsNum() {
		return couponsNum;
	}
	public void setCouponsNum(String couponsNum) {
		this.couponsNum = couponsNum;
	}
	public String getValidYrb() {
		return validYrb;
	}
	public void setValidYrb(String validYrb) {
		this.validYrb = validYrb;
	}
	public String getYrbRatio() {
		return yrbRatio;
	}
	public void setYrbRatio(String yrbRatio) {
		this.yrbRatio = yrbRatio;
	}
	public void setExpiredDate(String expiredDate) {
		this.expiredDate = expiredDate;
	}
	public String getExpiredDate() {
		return expiredDate;
	}
	public void setExpiredYrbNum(String expiredYrbNum) {
		this.expiredYrbNum = expiredYrbNum;
	}
	public String getExpiredYrbNum() {
		return expiredYrbNum;
	}

	/**
	 * Sets only validYrb and yrbRatio; couponsNum, expiredDate and expiredYrbNum stay null until
	 * their setters run.
	 */
	public YrbInfo(String validYrb,String yrbRatio){
		this.validYrb = validYrb;
		this.yrbRatio = yrbRatio;
	}
	
	/**
	 * Leaves all five fields null.
	 */
	public YrbInfo(){
		
	}
}
