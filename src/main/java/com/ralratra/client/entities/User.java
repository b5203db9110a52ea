package com.ralratra.client.entities;

import com.ralratra.common.util.aes.AesCipher;

import java.io.Serializable;

/**
 * 用户：帐号、密码（登录后保存的是加密后的密码）与手势密码状态
 */
public class User implements Serializable {

	private String account;

	private String password;

	/**
	 * 手势密码（编码后）
	 */
	private String handPassWord;

	/**
	 * 是否已设置手势密码
	 */
	private boolean handPasswordWord;

	/**
	 * 是否已退出
	 */
	private boolean out;

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * 解密后的密码
	 */
	public String getDecryptPassword() {
		return AesCipher.decrypt(password);
	}

	public String getHandPassWord() {
		return handPassWord;
	}

	public void setHandPassWord(String handPassWord) {
		this.handPassWord = handPassWord;
	}

	public boolean isHandPasswordWord() {
		return handPasswordWord;
	}

	public void setHandPasswordWord(boolean handPasswordWord) {
		this.handPasswordWord = handPasswordWord;
	}

	public boolean isOut() {
		return out;
	}

	public void setOut(boolean out) {
		this.out = out;
	}
}
