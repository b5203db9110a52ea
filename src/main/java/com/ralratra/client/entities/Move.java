/*
 * Describes one function module or activity entry, with its ids, display texts, dates and share
 * settings. Most accessors just store and return a field, but the share getters normalize on read:
 * the four share strings come back as "" when FormatUtils.isBlank reports them blank, and the two
 * Integer flags come back as booleans where only 1 counts as true. Setters store values unchanged,
 * so the raw Integer or blank text stays in the object and only the getters convert it.
 */
package com.ralratra.client.entities;

import com.ralratra.common.util.FormatUtils;

/**
 * 功能模块实体
 * 
 */
public class Move {
	/**功能模块ID*/
	private String id;
	/**功能模块标题*/
	private String title;
	/**功能模块图片地址*/
	private String picUrl;
	/**功能模块跳转地址*/
	private String redirectUrl;
	/** 活动开始时间*/
	private String startDate;
	/** 活动结束时间 */
	private String endDate;
	/** 活动简介 */
	private String brief;
	/** keyword */
	private String keyWord;
	/** 活动是否已经结束 */
	private String isOver;
	/** 客户端唯一标识 */
	private String uniqueCode;
	
	private String shareContent;
	private String shareBigPic;
	private String shareLink;
	private String shareMiniPic;
	/**
	 * Stored as Integer so null can mean not set; the getter folds null and every value other than
	 * 1 into false.
	 */
	private Integer shareIsNeedLogin;
	private Integer shareVisible;
	/**
	 * Primitive boolean, so it starts as false; its accessors are isNew and setNew.
	 */
	private boolean isNew;
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
	
	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getBrief() {
		return brief;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public String getKeyWord() {
		return keyWord;
	}

	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}

	public String getIsOver() {
		return isOver;
	}

	public void setIsOver(String isOver) {
		this.isOver = isOver;
	}

	public String getUniqueCode() {
		return uniqueCode;
	}

	public void setUniqueCode(String uniqueCode) {
		this.uniqueCode = uniqueCode;
	}
	
	
	public String getRedirectUrl() {
		return redirectUrl;
	}

	public void setRedirectUrl(String redirectUrl) {
		this.redirectUrl = redirectUrl;
	}
	
	/**
	 * @param shareVisible the shareVisible to set
	 */
	public void setShareVisible(Integer shareVisible) {
		this.shareVisible = shareVisible;
	}
	
	/**
	 * @return the shareVisible
	 */
	public boolean getShareVisible() {
		// Maps the stored Integer to a boolean: 1 gives true, 0 or 2 give false, and null gives
		// false without unboxing, which would otherwise throw a NullPointerException.
		if (shareVisible != null) {			
			return shareVisible.intValue() == 1;
		} else {
			return false;			
		}
	}
	
	/**
	 * @return the shareBigPic
	 */
	public String getShareBigPic() {
		// Blank values are replaced with "", so callers can pass the result on without a null
		// check; getShareContent, getShareLink and getShareMiniPic follow the same rule.
		if (FormatUtils.isBlank(shareBigPic)) {
			return "";
		} else {			
			return shareBigPic;
		}
	}
	
	/**
	 * @param shareBigPic the shareBigPic to set
	 */
	public void setShareBigPic(String shareBigPic) {
		this.shareBigPic = shareBigPic;
	}
	
	/**
	 * @return the shareContent
	 */
	public String getShareContent() {
		if (FormatUtils.isBlank(shareContent)) {
			return "";
		} else {
			return shareContent;
		}
	}

	/**
	 * @param shareContent the shareContent to set
	 */
	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	/**
	 * @return the shareLink
	 */
	public String getShareLink() {
		if (FormatUtils.isBlank(shareLink)) {
			return "";
		} else {			
			return shareLink;
		}
	}

	/**
	 * @param shareLink the shareLink to set
	 */
	public void setShareLink(String shareLink) {
		this.shareLink = shareLink;
	}

	/**
	 * @return the shareMiniPic
	 */
	public String getShareMiniPic() {
		if (FormatUtils.isBlank(shareMiniPic)) {
			return "";
		} else {			
			return shareMiniPic;
		}
	}

	/**
	 * @param shareMiniPic the shareMiniPic to set
	 */
	public void setShareMiniPic(String shareMiniPic) {
		this.shareMiniPic = shareMiniPic;
	}

	/**
	 * @return the shareIsNeedLogin
	 */
	public Boolean getShareIsNeedLogin() {
		// The null test comes first because intValue on a null Integer throws; the result is a
		// boxed Boolean, unlike getShareVisible, which returns a primitive.
		if (shareIsNeedLogin == null) {
			return false;
		} else {			
			return shareIsNeedLogin.intValue() == 1;
		}
	}

	/**
	 * @param shareIsNeedLogin the shareIsNeedLogin to set
	 */
	public void setShareIsNeedLogin(Integer shareIsNeedLogin) {
		this.shareIsNeedLogin = shareIsNeedLogin;
	}
	
	public boolean isNew() {
		return isNew;
	}

	public void setNew(boolean isNew) {
		this.isNew = isNew;
	}

	@Override
	public String toString() {
		// Lists the core fields and isNew only; the six share fields are left out of this text.
		return "Move [id=" + id + ", title=" + title + ", picUrl=" + picUrl
				+ ", redirectUrl=" + redirectUrl + ", startDate=" + startDate
				+ ", endDate=" + endDate + ", brief=" + brief + ", keyWord="
				+ keyWord + ", isOver=" + isOver + ", uniqueCode=" + uniqueCode
				+ ", isNew=" + isNew + "]";
	}
}
