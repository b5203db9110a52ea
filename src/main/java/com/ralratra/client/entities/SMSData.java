package com.ralratra.client.entities;

import java.io.Serializable;

/**
 * 短信验证码下发返回
 */
public class SMSData implements Serializable {

	private String orderNo;

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

}
