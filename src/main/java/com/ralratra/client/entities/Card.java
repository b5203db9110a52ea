package com.ralratra.client.entities;

import java.io.Serializable;

/**
 * 实名认证信息：姓名、身份证号、手机号
 */
public class Card implements Serializable {

	private String name;
	private String idCardNo;
	private String mobileNo;
	private String psd;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIdCardNo() {
		return idCardNo;
	}

	public void setIdCardNo(String idCardNo) {
		this.idCardNo = idCardNo;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public String getPsd() {
		return psd;
	}

	public void setPsd(String psd) {
		this.psd = psd;
	}

}
