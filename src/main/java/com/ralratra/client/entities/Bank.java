/*
 * Describes one bank: its full, Chinese short and English short names plus three payment limits,
 * all kept as strings with plain accessors.
 */
package com.ralratra.client.entities;

public class Bank {
	/**
	 * 银行名称<br>
	 * 例：“中国工商银行”
	 */
	private String bankName;
	/**
	 * 银行英文缩写<br>
	 * 例:ICBC
	 */
	private String bankEnShortName;
	/**
	 * 银行的中文简写<br>
	 * 例:“工商银行”
	 */
	private String bankShortName;
	/**
	 * 日限额
	 */
	private String dayLimit;

	/**
	 * 单笔限额
	 */
	private String singleFirstLimit;
	/**
	 * 第二单笔限额
	 */
	private String singleTwiceLimit;
	

	/**
	 * The limits stay strings, so comparing an amount against singleFirstLimit, singleTwiceLimit
	 * or dayLimit means parsing them first; null stays null.
	 */
	public String getSingleFirstLimit() {
		return singleFirstLimit;
	}

	public void setSingleFirstLimit(String singleFirstLimit) {
		this.singleFirstLimit = singleFirstLimit;
	}

	public String getSingleTwiceLimit() {
		return singleTwiceLimit;
	}

	public void setSingleTwiceLimit(String singleTwiceLimit) {
		this.singleTwiceLimit = singleTwiceLimit;
	}

	/**
	 * Accessor order differs from field order; each pair still maps to one field with no checks.
	 */
	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getDayLimit() {
		return dayLimit;
	}

	public void setDayLimit(String dayLimit) {
		this.dayLimit = dayLimit;
	}

	public String getBankShortName() {
		return bankShortName;
	}

	public void setBankShortName(String bankShortName) {
		this.bankShortName = bankShortName;
	}

	public String getBankEnShortName() {
		return bankEnShortName;
	}

	public void setBankEnShortName(String bankEnShortName) {
		this.bankEnShortName = bankEnShortName;
	}

}
