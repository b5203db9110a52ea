/*
 * Wraps one order number string, which stays null until setFinOrderNo is called.
 */
package com.ralratra.client.entities;

public class SubData {

	private String finOrderNo;
	
	public SubData() {
	}

	public String getFinOrderNo() {
		return finOrderNo;
	}

	public void setFinOrderNo(String finOrderNo) {
		this.finOrderNo = finOrderNo;
	}

}
