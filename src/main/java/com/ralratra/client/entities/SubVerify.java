package com.ralratra.client.entities;

import java.io.Serializable;

/**
 * 购买前校验
 */
public class SubVerify implements Serializable {

	private String passportId;
	private String productId;
	private String productSubId;
	private String serviceSubId;
	private String investAmount;

	public String getPassportId() {
		return passportId;
	}

	public void setPassportId(String passportId) {
		this.passportId = passportId;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductSubId() {
		return productSubId;
	}

	public void setProductSubId(String productSubId) {
		this.productSubId = productSubId;
	}

	public String getServiceSubId() {
		return serviceSubId;
	}

	public void setServiceSubId(String serviceSubId) {
		this.serviceSubId = serviceSubId;
	}

	public String getInvestAmount() {
		return investAmount;
	}

	public void setInvestAmount(String investAmount) {
		this.investAmount = investAmount;
	}

}
