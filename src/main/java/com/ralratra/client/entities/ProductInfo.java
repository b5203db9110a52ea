package com.ralratra.client.entities;

import java.io.Serializable;

/**
 * 持有产品
 */
public class ProductInfo implements Serializable {

	private String productId;
	private String finOrderNo;
	private String finOrderStatus;
	private String exitType;
	private String investAmount;
	private String investDate;
	private String startCalcDate;
	private String frozenDate;
	private String frozenTime;
	private String incomeAmount;
	private String expectedIncome;
	private String expectedIncomeAmount;

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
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

	public String getExitType() {
		return exitType;
	}

	public void setExitType(String exitType) {
		this.exitType = exitType;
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

}
