/*
 * Carries bank information for a card: a short name, a bank id, two support flags and two
 * messages, all strings with plain accessors.
 */
package com.ralratra.client.entities;

public class CardBin {

	private String bankShortName;
	
	/**
	 * The support flags are text, not booleans; nothing here decides which values mean supported.
	 */
	private String isSupportPay;
	
	private String isSupportWithdraw;
	
	/**
	 * Each message string sits beside its flag; this class neither links the two nor checks them.
	 */
	private String noSupportPayMsg;
	
	private String noSupportWithdrawMsg;
	
	/**
	 * bankId is an opaque string here.
	 */
	private String bankId;

	public String getBankShortName() {
		return bankShortName;
	}

	public void setBankShortName(String bankShortName) {
		this.bankShortName = bankShortName;
	}

	public String getIsSupportPay() {
		return isSupportPay;
	}

	public void setIsSupportPay(String isSupportPay) {
		this.isSupportPay = isSupportPay;
	}

	public String getIsSupportWithdraw() {
		return isSupportWithdraw;
	}

	public void setIsSupportWithdraw(String isSupportWithdraw) {
		this.isSupportWithdraw = isSupportWithdraw;
	}

	public String getNoSupportPayMsg() {
		return noSupportPayMsg;
	}

	public void setNoSupportPayMsg(String noSupportPayMsg) {
		this.noSupportPayMsg = noSupportPayMsg;
	}

	public String getNoSupportWithdrawMsg() {
		return noSupportWithdrawMsg;
	}

	public void setNoSupportWithdrawMsg(String noSupportWithdrawMsg) {
		this.noSupportWithdrawMsg = noSupportWithdrawMsg;
	}

	public String getBankId() {
		return bankId;
	}

	public void setBankId(String bankId) {
		this.bankId = bankId;
	}
	
}
