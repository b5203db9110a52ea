/*
 * Serializable holder for a signed-in user's profile and account figures. Every field is a public
 * String that can be read either directly or through its getter and setter, which add no checks or
 * conversion. Numbers such as balance, income and level stay as text, so any arithmetic needs
 * parsing by the caller.
 */
package com.ralratra.client.entities;

import java.io.Serializable;

public class AccountUserInfo implements Serializable{
	
	public String token;
	
	public String name;
	
	public String mobileNo;
	
	public String email;
	
	public String accountStatus;
	
	/**
	 * Money totals here and below are strings as received; an empty or null value is kept as is.
	 */
	public String accumulatedIncome;
	
	/** 风险等级*/
	public String riskEvalateLevel;
	
	/** 账户余额*/
	public String accountBalance;
	/**
	 * 会员等级数值
	 */
	public String level;
	
	/** 在投金额*/
	public String investingAmount;
	
	/**
	 * Has no comment of its own; it is kept separately from investingAmount, and nothing here
	 * relates the two.
	 */
	public String investedAmountForExit;

	/**等级名称*/
	public String levelName;
	
	/** 小图标URI*/
	public String badgeSpicUri;
	
	/** 大图标URI*/
	public String badgeLpicUri;

	/**
	 * The getters and setters below pair up one to one with the fields above.
	 */
	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getEmail() {
		return email;
	}

	public void setAccountStatus(String accountStatus) {
		this.accountStatus = accountStatus;
	}

	public String getAccountStatus() {
		return accountStatus;
	}

	public String getAccumulatedIncome() {
		return accumulatedIncome;
	}

	public void setAccumulatedIncome(String accumulatedIncome) {
		this.accumulatedIncome = accumulatedIncome;
	}

	public String getAccountBalance() {
		return accountBalance;
	}

	public void setAccountBalance(String accountBalance) {
		this.accountBalance = accountBalance;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getInvestingAmount() {
		return investingAmount;
	}

	public void setInvestingAmount(String investingAmount) {
		this.investingAmount = investingAmount;
	}

	public String getInvestedAmountForExit() {
		return investedAmountForExit;
	}

	public void setInvestedAmountForExit(String investedAmountForExit) {
		this.investedAmountForExit = investedAmountForExit;
	}

	public String getLevelName() {
		return levelName;
	}

	public void setLevelName(String levelName) {
		this.levelName = levelName;
	}

	public String getBadgeSpicUri() {
		return badgeSpicUri;
	}

	public void setBadgeSpicUri(String badgeSpicUri) {
		this.badgeSpicUri = badgeSpicUri;
	}

	public String getBadgeLpicUri() {
		return badgeLpicUri;
	}

	public void setBadgeLpicUri(String badgeLpicUri) {
		this.badgeLpicUri = badgeLpicUri;
	}

	/**
	 * The risk level accessors come last but work like the rest, on the riskEvalateLevel field
	 * declared near the top.
	 */
	public void setRiskEvalateLevel(String riskEvalateLevel) {
		this.riskEvalateLevel = riskEvalateLevel;
	}

	public String getRiskEvalateLevel() {
		return riskEvalateLevel;
	}


	

}
