package com.ralratra.client.entities;

import java.io.Serializable;

/**
 * 我的账户信息
 */
public class AccountInfo implements Serializable {

	private String accountBalance;

	public String getAccountBalance() {
		return accountBalance;
	}

	public void setAccountBalance(String accountBalance) {
		this.accountBalance = accountBalance;
	}

}
