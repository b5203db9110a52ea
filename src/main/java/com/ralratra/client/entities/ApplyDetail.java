/*
 * Holds the details of a withdrawal request as strings: type, amount, dates, month and an added
 * income figure, each with a plain getter and setter.
 */
package com.ralratra.client.entities;

public class ApplyDetail {
	/** 提现类型 */
	private String applyType;
	/** 申请提现金额 */ 
	private String applyAmount;
	/** 提现结束当日 */
	private String nowEndDay;
	/**
	 * addIncome has no comment of its own; like the other fields it is stored as text and never
	 * parsed here.
	 */
	private String addIncome;
	/** 提现月份			 */
	private String applyMonth;
	/** 预计到账日期		 */
	private String applyEndDay;
	
	public String getApplyType() {
		return applyType;
	}
	public void setApplyType(String applyType) {
		this.applyType = applyType;
	}
	public String getApplyAmount() {
		return applyAmount;
	}
	public void setApplyAmount(String applyAmount) {
		this.applyAmount = applyAmount;
	}
	public String getNowEndDay() {
		return nowEndDay;
	}
	public void setNowEndDay(String nowEndDay) {
		this.nowEndDay = nowEndDay;
	}
	public String getAddIncome() {
		return addIncome;
	}
	public void setAddIncome(String addIncome) {
		this.addIncome = addIncome;
	}
	public String getApplyMonth() {
		return applyMonth;
	}
	public void setApplyMonth(String applyMonth) {
		this.applyMonth = applyMonth;
	}
	public String getApplyEndDay() {
		return applyEndDay;
	}
	public void setApplyEndDay(String applyEndDay) {
		this.applyEndDay = applyEndDay;
	}
	
	
	
	
}
