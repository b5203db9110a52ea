package com.ralratra.client.entities;

import java.io.Serializable;
import java.util.List;

/**
 * 订单列表
 */
public class OrderList implements Serializable {

	private String pageNo;
	private String pageTotal;
	private String allCount;
	private String updateStatus;
	private List<P2pService> p2pserviceList;

	public String getPageNo() {
		return pageNo;
	}

	public void setPageNo(String pageNo) {
		this.pageNo = pageNo;
	}

	public String getPageTotal() {
		return pageTotal;
	}

	public void setPageTotal(String pageTotal) {
		this.pageTotal = pageTotal;
	}

	public String getAllCount() {
		return allCount;
	}

	public void setAllCount(String allCount) {
		this.allCount = allCount;
	}

	public List<P2pService> getP2pserviceList() {
		return p2pserviceList;
	}

	public void setP2pserviceList(List<P2pService> p2pserviceList) {
		this.p2pserviceList = p2pserviceList;
	}

	public String getUpdateStatus() {
		return updateStatus;
	}

	public void setUpdateStatus(String updateStatus) {
		this.updateStatus = updateStatus;
	}

}
