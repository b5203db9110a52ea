/*
 * Holds an update notice: two download links, a description, a group field, the update type, a
 * version key and a numeric version. All fields except versionNo are strings.
 */
package com.ralratra.client.entities;

public class UpdateData {

	private String commonDownloadUrl;
	private String description;
	private String downloadUrl;
	private String qqGroup;
	private String updateType;
	private String versionKey;
	/**
	 * versionNo is the only int field, so it reads 0 until set. Comparing it with an installed
	 * version number therefore treats a missing value as 0.
	 */
	private int versionNo;
	
	public String getCommonDownloadUrl() {
		return commonDownloadUrl;
	}
	public void setCommonDownloadUrl(String commonDownloadUrl) {
		this.commonDownloadUrl = commonDownloadUrl;
	}
	public String getQqGroup() {
		return qqGroup;
	}
	public void setQqGroup(String qqGroup) {
		this.qqGroup = qqGroup;
	}
	public String getUpdateType() {
		return updateType;
	}
	/**
	 * updateType is free text; nothing here restricts or checks its values.
	 */
	public void setUpdateType(String updateType) {
		this.updateType = updateType;
	}
	public int getVersionNo() {
		return versionNo;
	}
	public void setVersionNo(int versionNo) {
		this.versionNo = versionNo;
	}
	public String getVersionKey() {
		return versionKey;
	}
	public void setVersionKey(String versionKey) {
		this.versionKey = versionKey;
	}
	public String getDownloadUrl() {
		return downloadUrl;
	}
	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	
}
