/*
 * Carries one token string from an ID card check; it stays null until set.
 */
package com.ralratra.client.entities;

public class UserIDCheckData {

	private String verifyIdCardToken;

	public String getVerifyIdCardToken() {
		return verifyIdCardToken;
	}

	public void setVerifyIdCardToken(String verifyIdCardToken) {
		this.verifyIdCardToken = verifyIdCardToken;
	}
	
}
