/*
 * Plain data holder for one push message, with type, id, title, content, extra text, action type
 * and a time string, filled through the full constructor or through the setters.
 */
package com.ralratra.client.ui.push;

public class PushMessage {
	private Integer pushType;//推送消息类型
	private Long msgId;//消息id
	private String title;//消息内容标题
	private String content;//消息内容
	private String extra;//额外的消息内容
	/**
	 * actionType is a primitive, so it is 0 when never set, while the boxed type and id fields
	 * start as null.
	 */
	private int actionType;
	private String time;//消息推送的时间
	
	/**
	 * Leaves every field unset; the push receiver fills a message through the setters.
	 */
	public PushMessage() {

	}
	
	public PushMessage(Integer pushType,Long msgId,String title,String content,String extra,int actionType,String time){
		this.pushType = pushType;
		this.msgId = msgId;
		this.title = title;
		this.content = content;
		this.extra = extra;
		this.actionType = actionType;
		this.time = time;
	}

	
	public Integer getPushType() {
		return pushType;
	}

	public void setPushType(Integer pushType) {
		this.pushType = pushType;
	}

	public Long getMsgId() {
		return msgId;
	}

	public void setMsgId(Long msgId) {
		this.msgId = msgId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public int getActionType() {
		return actionType;
	}

	public void setActionType(int actionType) {
		this.actionType = actionType;
	}

}
