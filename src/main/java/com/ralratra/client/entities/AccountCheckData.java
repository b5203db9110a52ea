/*
 * Carries an account status and a token as plain strings, each read and written through unchecked
 * accessors.
 */
package com.ralratra.client.entities;

public class AccountCheckData {
    /**
     * 账户状态
     */
	private String accountStatus;
    
	private String token;

	public String getAccountStatus() {
		return accountStatus;
	}

	public void setAccountStatus(String accountStatus) {
		this.accountStatus = accountStatus;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getToken() {
		return token;
	}
	
}
