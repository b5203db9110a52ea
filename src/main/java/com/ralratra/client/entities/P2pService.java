package com.ralratra.client.entities;

import java.io.Serializable;

/**
 * 订单（理财服务）
 */
public class P2pService implements Serializable {

	private String productId;
	private String productSubId;
	private String productType;
	private String p2pserviceName;
	private String finOrderNo;
	private String finOrderStatus;
	private String investAmount;
	private String investDate;
	private String startCalcDate;
	private String frozenDate;
	private String frozenTime;
	private String days;
	private String incomeAmount;
	private String expectedIncome;
	private String expectedIncomeAmount;
	private String expectedIncomeAmountNow;
	private String canApply;
	private String exitNextOpt;
	private boolean reminder;

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductSubId() {
		return productSubId;
	}

	public void setProductSubId(String productSubId) {
		this.productSubId = productSubId;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public String getP2pserviceName() {
		return p2pserviceName;
	}

	public void setP2pserviceName(String p2pserviceName) {
		this.p2pserviceName = p2pserviceName;
	}

	public String getFinOrderNo() {
		return finOrderNo;
	}

	public void setFinOrderNo(String finOrderNo) {
		this.finOrderNo = finOrderNo;
	}

	public String getFinOrderStatus() {
		return finOrderStatus;
	}

	public void setFinOrderStatus(String finOrderStatus) {
		this.finOrderStatus = finOrderStatus;
	}

	public String getInvestAmount() {
		return investAmount;
	}

	public void setInvestAmount(String investAmount) {
		this.investAmount = investAmount;
	}

	public String getInvestDate() {
		return investDate;
	}

	public void setInvestDate(String investDate) {
		this.investDate = investDate;
	}

	public String getStartCalcDate() {
		return startCalcDate;
	}

	public void setStartCalcDate(String startCalcDate) {
		this.startCalcDate = startCalcDate;
	}

	public String getFrozenDate() {
		return frozenDate;
	}

	public void setFrozenDate(String frozenDate) {
		this.frozenDate = frozenDate;
	}

	public String getFrozenTime() {
		return frozenTime;
	}

	public void setFrozenTime(String frozenTime) {
		this.frozenTime = frozenTime;
	}

	public String getDays() {
		return days;
	}

	public void setDays(String days) {
		this.days = days;
	}

	public String getIncomeAmount() {
		return incomeAmount;
	}

	public void setIncomeAmount(String incomeAmount) {
		this.incomeAmount = incomeAmount;
	}

	public String getExpectedIncome() {
		return expectedIncome;
	}

	public void setExpectedIncome(String expectedIncome) {
		this.expectedIncome = expectedIncome;
	}

	public String getExpectedIncomeAmount() {
		return expectedIncomeAmount;
	}

	public void setExpectedIncomeAmount(String expectedIncomeAmount) {
		this.expectedIncomeAmount = expectedIncomeAmount;
	}

	public String getExpectedIncomeAmountNow() {
		return expectedIncomeAmountNow;
	}

	public void setExpectedIncomeAmountNow(String expectedIncomeAmountNow) {
		this.expectedIncomeAmountNow = expectedIncomeAmountNow;
	}

	public String getCanApply() {
		return canApply;
	}

	public void setCanApply(String canApply) {
		this.canApply = canApply;
	}

	public String getExitNextOpt() {
		return exitNextOpt;
	}

	public void setExitNextOpt(String exitNextOpt) {
		this.exitNextOpt = exitNextOpt;
	}

	public boolean isReminder() {
		return reminder;
	}

	public void setReminder(boolean reminder) {
		this.reminder = reminder;
	}

}
