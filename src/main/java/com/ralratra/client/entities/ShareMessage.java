/*
 * Holds the content of one share action: title, text, image link, target link, the w_content and
 * w_pic pair, and a display flag. The three constructors differ only in where these values come
 * from.
 */
package com.ralratra.client.entities;

import java.io.Serializable;

public class ShareMessage implements Serializable{

	private String title;
	private String text;
	private String imageURL;
	private String downURL;
	// 微信分享的内容与图片
	private String w_content;
	private String w_pic;
	private boolean isDisplay = true;

	/**
	 * Uses a fixed title and fixed image and download links. w_content copies text, w_pic stays
	 * null and isDisplay stays true.
	 */
	public ShareMessage(String text){
		this.text = text;
		this.title = "Sample App";
		w_content = text;
		this.imageURL = "http://share.example/upload/share/android_share.png";
		this.downURL  = "http://share.example/downApp/mobileDownApp.html?marketNo=MobileMoneyAndroid_406";
	}

	/**
	 * Sets the same defaults as the one-argument constructor, except that the title comes from the
	 * caller.
	 */
	public ShareMessage(String title, String text){
		this.text = text;
		this.title = title;
		w_content = text;
		this.imageURL = "http://share.example/upload/share/android_share.png";
		this.downURL  = "http://share.example/downApp/mobileDownApp.html?marketNo=MobileMoneyAndroid_406";
	}

	/**
	 * Copies six fields from the given message, so a null argument throws NullPointerException.
	 * isDisplay keeps its default of true.
	 */
	public ShareMessage(ShareJSMessage shareJSMessage){
		this.text     = shareJSMessage.getContent();
		this.title    = shareJSMessage.getTitle();
		this.imageURL = shareJSMessage.getPic();
		this.downURL  = shareJSMessage.getUrl();
		this.w_content= shareJSMessage.getW_content();
		this.w_pic    = shareJSMessage.getW_pic();
	}

	public void setIsDisplay(boolean isDisplay) {
		this.isDisplay = isDisplay;
	}
	public boolean getIsDisplay() {
		return isDisplay;
	}
	public String getW_content() {
		return w_content;
	}
	public void setW_content(String w_content) {
		this.w_content = w_content;
	}
	public String getW_pic() {
		return w_pic;
	}
	public void setW_pic(String w_pic) {
		this.w_pic = w_pic;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	public String getImageURL() {
		return imageURL;
	}
	public void setImageURL(String imageURL) {
		this.imageURL = imageURL;
	}
	public String getDownURL() {
		return downURL;
	}
	public void setDownURL(String downURL) {
		this.downURL = downURL;
	}

	/**
	 * Prints every field except isDisplay.
	 */
	@Override
	public String toString() {
		return "ShareMessage{" +
				"title='" + title + '\'' +
				", text='" + text + '\'' +
				", imageURL='" + imageURL + '\'' +
				", downURL='" + downURL + '\'' +
				", w_content='" + w_content + '\'' +
				", w_pic='" + w_pic + '\'' +
				'}';
	}
}
