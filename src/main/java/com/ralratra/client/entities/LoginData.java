/*
 * Serializable result of a login: token and passport id, account figures, display texts and
 * several flags, all as strings. Each field is public and also has a getter and setter that pass
 * values through unchanged, with one exception: isAccountTypeChangeable turns the
 * accountTypeChangeable text into a boolean.
 */
package com.ralratra.client.entities;

import java.io.Serializable;

/**
 * 登录之后返回的用户信息
 */
public class LoginData implements Serializable {
	
	/**
	 * The yrb ratio and its display text come as a pair; both stay strings.
	 */
	public String yrbRatioText;
	
	public String yrbRatio;
	
	public String accountTypeChangeable;
	
	public String newUserRewardCountText;
	
	public String token;
	
	public String passportId;
	
	/**
	 * 账户余额
	 */
	public String accountBalance;
	
	public String accumulatedIncome;
	
	/**
	 * rates, like the amounts around it, is raw text and is never parsed here.
	 */
	public String rates;
	
	/**
	 * 总资产
	 */
	public String totalAmount;
	
	/**
	 * isShowVerifyBox and isNew are strings, not booleans, and no accessor here converts them.
	 */
	public String isShowVerifyBox;
	
	/**
	 * 用户姓名
	 */
	public String name;
	
	/**
	 * 用户帐号状态
	 */
	public String accountStatus;
	
	/**
	 * 是否新用户
	 */
	public String isNew;
	
	/**
	 * The reward counts and newUserRewardCountText are separate fields; nothing keeps a count and
	 * its text in step.
	 */
	public String inviteCodeRewardCount;
	
	public String newUserRewardCount;
	
	public String getIsShowVerifyBox() {
		return isShowVerifyBox;
	}

	public void setIsShowVerifyBox(String isShowVerifyBox) {
		this.isShowVerifyBox = isShowVerifyBox;
	}

	public String getAccountBalance() {
		return accountBalance;
	}

	public String getAccountTypeChangeable() {
		return accountTypeChangeable;
	}

	public String getAccumulatedIncome() {
		return accumulatedIncome;
	}

	public String getRates() {
		return rates;
	}

	public String getTotalAmount() {
		return totalAmount;
	}

	public void setAccountBalance(String accountBalance) {
		this.accountBalance = accountBalance;
	}

	public void setAccumulatedIncome(String accumulatedIncome) {
		this.accumulatedIncome = accumulatedIncome;
	}

	public void setRates(String rates) {
		this.rates = rates;
	}

	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}

	public String getNewUserRewardCountText() {
		return newUserRewardCountText;
	}

	public void setNewUserRewardCountText(String newUserRewardCountText) {
		this.newUserRewardCountText = newUserRewardCountText;
	}

	public String getYrbRatioText() {
		return yrbRatioText;
	}

	public void setYrbRatioText(String yrbRatioText) {
		this.yrbRatioText = yrbRatioText;
	}

	/**
	 * True only for exactly "1": null, "0", "01" or " 1" all give false. getAccountTypeChangeable
	 * still returns the raw text.
	 */
	public boolean isAccountTypeChangeable()
	{
		return "1".equals(accountTypeChangeable);
	}
	
	/**
	 * Accepts any text; only "1" later reads as changeable.
	 */
	public void setAccountTypeChangeable(String accountTypeChangeable)
	{
		this.accountTypeChangeable = accountTypeChangeable;
	}
	/**
	 * 获取登录令牌
	 */
	public String getToken() {
		return token;
	}
	/**
	 * 设置登录令牌
	 */
	public void setToken(String token) {
		this.token = token;
	}
	/**
	 * 获取票据Id
	 */
	public String getPassportId() {
		return passportId;
	}
	/**
	 * 设置票据Id
	 */
	public void setPassportId(String passportId) {
		this.passportId = passportId;
	}
	/**
	 * 用户姓名
	 */
	public String getName() {
		return name;
	}
	/**
	 * 设置用户姓名
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * 获取账户状态
	 */
	public String getAccountStatus() {
		return accountStatus;
	}
	/**
	 * 设置账户状态
	 */
	public void setAccountStatus(String accountStatus) {
		this.accountStatus = accountStatus;
	}
	/**
	 * 获取是否是新用户
	 */
	public String getIsNew() {
		return isNew;
	}
	/**
	 * 设置是否新用户
	 */
	public void setIsNew(String isNew) {
		this.isNew = isNew;
	}
	/**
	 * The last three pairs of accessors sit after the documented ones but follow the same
	 * pass-through pattern.
	 */
	public String getYrbRatio() {
		return yrbRatio;
	}
	public void setYrbRatio(String yrbRatio) {
		this.yrbRatio = yrbRatio;
	}
	public String getInviteCodeRewardCount() {
		return inviteCodeRewardCount;
	}
	public void setInviteCodeRewardCount(String inviteCodeRewardCount) {
		this.inviteCodeRewardCount = inviteCodeRewardCount;
	}
	public String getNewUserRewardCount() {
		return newUserRewardCount;
	}
	public void setNewUserRewardCount(String newUserRewardCount) {
		this.newUserRewardCount = newUserRewardCount;
	}

}
