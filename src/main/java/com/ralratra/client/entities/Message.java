package com.ralratra.client.entities;

import java.io.Serializable;

/**
 * 消息
 */
public class Message implements Serializable, Comparable<Message> {

	private String id;
	private String title;
	private String mainHeading;
	private String content;
	private String infoType;
	private String isRead;
	private String sender;
	private String recipient;
	private String releaseTime;
	private String releaseTimeShowForm;
	private String showTime;
	private String validEndTime;
	private String linkName;
	private String linkValue;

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

	public String getMainHeading() {
		return mainHeading;
	}

	public void setMainHeading(String mainHeading) {
		this.mainHeading = mainHeading;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getInfoType() {
		return infoType;
	}

	public void setInfoType(String infoType) {
		this.infoType = infoType;
	}

	public String getIsRead() {
		return isRead;
	}

	public void setIsRead(String isRead) {
		this.isRead = isRead;
	}

	public String getSender() {
		return sender;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}

	public String getRecipient() {
		return recipient;
	}

	public void setRecipient(String recipient) {
		this.recipient = recipient;
	}

	public String getReleaseTime() {
		return releaseTime;
	}

	public void setReleaseTime(String releaseTime) {
		this.releaseTime = releaseTime;
	}

	public String getReleaseTimeShowForm() {
		return releaseTimeShowForm;
	}

	public void setReleaseTimeShowForm(String releaseTimeShowForm) {
		this.releaseTimeShowForm = releaseTimeShowForm;
	}

	public String getShowTime() {
		return showTime;
	}

	public void setShowTime(String showTime) {
		this.showTime = showTime;
	}

	public String getValidEndTime() {
		return validEndTime;
	}

	public void setValidEndTime(String validEndTime) {
		this.validEndTime = validEndTime;
	}

	public String getLinkName() {
		return linkName;
	}

	public void setLinkName(String linkName) {
		this.linkName = linkName;
	}

	public String getLinkValue() {
		return linkValue;
	}

	public void setLinkValue(String linkValue) {
		this.linkValue = linkValue;
	}

	/**
	 * 按发布时间倒序，最新的消息排在最前
	 */
	@Override
	public int compareTo(Message another) {
		String mine = releaseTime == null ? "" : releaseTime;
		String other = another.releaseTime == null ? "" : another.releaseTime;
		return other.compareTo(mine);
	}
}
