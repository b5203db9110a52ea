package com.ralratra.client.entities;

import java.io.Serializable;

/**
 * 提现短信验证码返回
 */
public class WithdrawSMSData implements Serializable {

	private String cellphone;

	public String getCellphone() {
		return cellphone;
	}

	public void setCellphone(String cellphone) {
		this.cellphone = cellphone;
	}

}
