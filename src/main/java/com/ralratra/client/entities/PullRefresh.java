package com.ralratra.client.entities;

import java.io.Serializable;

/**
 * 下拉/上拉刷新的请求参数
 */
public class PullRefresh implements Serializable {

	private String id;
	private String refreshDirection;
	private String count = "10";

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getRefreshDirection() {
		return refreshDirection;
	}

	public void setRefreshDirection(String refreshDirection) {
		this.refreshDirection = refreshDirection;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

}
