/*
 * Holds the parameters of one message-list refresh: a reference time, a message type, a requested
 * count and a direction, all as strings.
 */
package com.ralratra.client.entities;

public class PullMsgRefresh {

	/**
	 * 消息类型
	 */
	public static final String CUSTOM = "1";//私信
	public static final String MAIN = "2";//主信
	/**
	 * 刷新时的参照时间
	 */
	private String compareTime;
	/**
	 * 消息类型
	 */
	private String infoType;

	/**
	 * 消息请求条数
	 */
	private String infoCount = "10";
	/**
	 * 刷新方向（刷下or刷上）
	 */
	private String toward;
	
	public String getCompareTime() {
		return compareTime;
	}
	public void setCompareTime(String compareTime) {
		this.compareTime = compareTime;
	}
	/**
	 * Not checked against CUSTOM or MAIN; any string, including null, can be stored.
	 */
	public String getInfoType() {
		return infoType;
	}
	public void setInfoType(String infoType) {
		this.infoType = infoType;
	}
	/**
	 * Returns "10" until setInfoCount replaces it.
	 */
	public String getInfoCount() {
		return infoCount;
	}
	public void setInfoCount(String infoCount) {
		this.infoCount = infoCount;
	}
	
	public String getToward() {
		return toward;
	}
	public void setToward(String toward) {
		this.toward = toward;
	}
	
}
