package com.ralratra.client.entities;

import java.io.Serializable;

/**
 * 支付/充值状态查询结果
 */
public class PayStatus implements Serializable {

	public String status;

	public String date;
}
