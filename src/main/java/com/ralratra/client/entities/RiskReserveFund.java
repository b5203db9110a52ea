/*
 * Serializable holder for a risk reserve fund's amount, description and image, all strings passed
 * through plain getters and setters.
 */
package com.ralratra.client.entities;

import java.io.Serializable;

public class RiskReserveFund implements Serializable{
	
	/**金额*/
	private String riskReserveFundMoney;
	
	/**描述*/
	private String riskReserveFundDesc;
	
	/**图片*/
	private String riskReserveFundImg;

	/**
	 * The amount stays text and the image is stored as given; nothing here parses or loads either.
	 */
	public String getRiskReserveFundMoney() {
		return riskReserveFundMoney;
	}

	public void setRiskReserveFundMoney(String riskReserveFundMoney) {
		this.riskReserveFundMoney = riskReserveFundMoney;
	}

	public String getRiskReserveFundDesc() {
		return riskReserveFundDesc;
	}

	public void setRiskReserveFundDesc(String riskReserveFundDesc) {
		this.riskReserveFundDesc = riskReserveFundDesc;
	}

	public String getRiskReserveFundImg() {
		return riskReserveFundImg;
	}

	public void setRiskReserveFundImg(String riskReserveFundImg) {
		this.riskReserveFundImg = riskReserveFundImg;
	}
	
	
	
	

}
