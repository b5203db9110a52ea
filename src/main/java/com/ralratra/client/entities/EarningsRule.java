package com.ralratra.client.entities;

import java.io.Serializable;

/**
 * 收益规则
 */
public class EarningsRule implements Serializable {

	private String month;
	private String incomeRate;
	private String incomeMoney;

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String getIncomeRate() {
		return incomeRate;
	}

	public void setIncomeRate(String incomeRate) {
		this.incomeRate = incomeRate;
	}

	public String getIncomeMoney() {
		return incomeMoney;
	}

	public void setIncomeMoney(String incomeMoney) {
		this.incomeMoney = incomeMoney;
	}

}
