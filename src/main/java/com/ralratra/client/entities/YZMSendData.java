package com.ralratra.client.entities;

import java.io.Serializable;

/**
 * 验证码下发返回
 */
public class YZMSendData implements Serializable {

	private String batchNo;

	public String getBatchNo() {
		return batchNo;
	}

	public void setBatchNo(String batchNo) {
		this.batchNo = batchNo;
	}

}
