/*
 * Carries the values of one payment request: the bank, order and freeze serial numbers, the total
 * amount and its split between bank card, account balance and yrb, the card number and an SMS
 * code. All amounts are strings; nothing here adds the parts up or checks them against
 * totalPayAmt. An instance is either built empty and filled through setters, or seeded from a
 * UserCard.
 */
package com.ralratra.client.entities;

public class PayNewInfo {
	
	/**
	 * 充值银行
	 */
    private String bankId;
    /**
     * 订单流水号
     */
    private String passportId;
    /**
     * 冻结流水号
     */
    private String finOrderNo; 
    /**
     * 总支付金额；
     *
     */
    private String totalPayAmt;
    /**
     * 银行卡支付金额
     *
     */
    private String toPayAmt;
    /**
     * 账户支付金额
     *
     */
    private String useAccountAmt;
    /**
     * yrb支付金额
     */
    private String yrbPayAmt;
    /**
     * 银行卡号
     */
    private String cardNum;
    /**
     * 订单编号
     */
    private String orderNo;
    /**
     * 验证码
     */
    private String smsCode;
	
    /**
     * Leaves every field null; callers fill in what the request needs through the setters.
     */
    public PayNewInfo() {
		
	}

	/**
	 * Copies bankId and orderNo from the card and leaves the other eight fields null; a null card
	 * makes the first getBankId call throw NullPointerException.
	 */
	public PayNewInfo(UserCard card) {
		this.bankId = card.getBankId();
		this.orderNo = card.getOrderNo();
	}
	
	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}



	public String getSmsCode() {
		return smsCode;
	}

	public void setSmsCode(String smsCode) {
		this.smsCode = smsCode;
	}

	public String getBankId() {
		return bankId;
	}

	public void setBankId(String bankId) {
		this.bankId = bankId;
	}

	
	public String getPassportId() {
		return passportId;
	}

	public void setPassportId(String passportId) {
		this.passportId = passportId;
	}

	public String getFinOrderNo() {
		return finOrderNo;
	}

	public void setFinOrderNo(String finOrderNo) {
		this.finOrderNo = finOrderNo;
	}

	public String getUseAccountAmt() {
		return useAccountAmt;
	}

	public void setUseAccountAmt(String useAccountAmt) {
		this.useAccountAmt = useAccountAmt;
	}

	public String getToPayAmt() {
		return toPayAmt;
	}

	public void setToPayAmt(String toPayAmt) {
		this.toPayAmt = toPayAmt;
	}

	public String getTotalPayAmt() {
		return totalPayAmt;
	}

	public void setTotalPayAmt(String totalPayAmt) {
		this.totalPayAmt = totalPayAmt;
	}

	public String getYrbPayAmt() {
		return yrbPayAmt;
	}

	public void setYrbPayAmt(String yrbPayAmt) {
		this.yrbPayAmt = yrbPayAmt;
	}

	
	public String getCardNum() {
		return cardNum;
	}

	public void setCardNum(String cardNum) {
		this.cardNum = cardNum;
	}

	@Override
	public String toString() {
		// Prints all ten fields, each value quoted, with the amounts in the order useAccountAmt,
		// toPayAmt, totalPayAmt rather than declaration order.
		return "PayNewInfo{" +
				"bankId='" + bankId + '\'' +
				", passportId='" + passportId + '\'' +
				", finOrderNo='" + finOrderNo + '\'' +
				", useAccountAmt='" + useAccountAmt + '\'' +
				", toPayAmt='" + toPayAmt + '\'' +
				", totalPayAmt='" + totalPayAmt + '\'' +
				", yrbPayAmt='" + yrbPayAmt + '\'' +
				", cardNum='" + cardNum + '\'' +
				", orderNo='" + orderNo + '\'' +
				", smsCode='" + smsCode + '\'' +
				'}';
	}
}
