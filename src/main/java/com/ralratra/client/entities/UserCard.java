/*
 * Describes one bank card: issuer, bank short name, payment limits, default and authentication
 * flags, card ending, and contact and order fields. All of these are strings except isShowDel.
 * Because the flags arrive as text, isAuthen() turns the authentication string into a boolean.
 * isDefault has no such helper, so callers must compare its text themselves.
 */
package com.ralratra.client.entities;

public class UserCard {

	private String issuer;
	private String bankEnShortName;
	private String isAuthen;
	private String largePay;
	private String singlePay;
	private String isDefault;
	private String cardEndFour;
	private String bankId;
	private String cellphone;
	private String dayPay;
	private String orderNo;
	private String theWay;
	private boolean isShowDel;


	public String getIssuer() {
		return issuer;
	}

	public void setIssuer(String issuer) {
		this.issuer = issuer;
	}

	public String getBankEnShortName() {
		return bankEnShortName;
	}

	public void setBankEnShortName(String bankEnShortName) {
		this.bankEnShortName = bankEnShortName;
	}

	public String getIsAuthen() {
		return isAuthen;
	}

	public void setIsAuthen(String isAuthen) {
		this.isAuthen = isAuthen;
	}

	public String getLargePay() {
		return largePay;
	}

	public void setLargePay(String largePay) {
		this.largePay = largePay;
	}

	public String getSinglePay() {
		return singlePay;
	}

	public void setSinglePay(String singlePay) {
		this.singlePay = singlePay;
	}

	public String getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(String isDefault) {
		this.isDefault = isDefault;
	}

	public String getCardEndFour() {
		return cardEndFour;
	}

	public void setCardEndFour(String cardEndFour) {
		this.cardEndFour = cardEndFour;
	}

	public String getBankId() {
		return bankId;
	}

	public void setBankId(String bankId) {
		this.bankId = bankId;
	}

	/**
	 * Returns true only when isAuthen is exactly "true". Null, "TRUE", "1" or any other text gives
	 * false, while getIsAuthen still returns the raw string.
	 */
	public boolean isAuthen() {
		return "true".equals(isAuthen);
	}

	public String getCellphone() {
		return cellphone;
	}

	public void setCellphone(String cellphone) {
		this.cellphone = cellphone;
	}

	public String getDayPay() {
		return dayPay;
	}

	public void setDayPay(String dayPay) {
		this.dayPay = dayPay;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getTheWay() {
		return theWay;
	}

	public void setTheWay(String theWay) {
		this.theWay = theWay;
	}

	/**
	 * isShowDel starts false, its setter is named setIsShowDel, and it is not part of toString.
	 */
	public boolean isShowDel() {
		return isShowDel;
	}

	public void setIsShowDel(boolean isShowDel) {
		this.isShowDel = isShowDel;
	}

	/**
	 * Lists the first eight fields only. cellphone, dayPay, orderNo, theWay and isShowDel do not
	 * appear in the output.
	 */
	@Override
	public String toString() {
		return "UserCard [issuer=" + issuer + ", bankEnShortName=" + bankEnShortName + ", isAuthen=" + isAuthen + ", largePay=" + largePay + ", singlePay=" + singlePay + ", isDefault=" + isDefault
				+ ", cardEndFour=" + cardEndFour + ", bankId=" + bankId + "]";
	}

}
