/*
 * Holds a level number and name with an amount and a feedback message, set and read through plain
 * accessors.
 */
package com.ralratra.client.entities;

public class GiftBag {
	
	private String yrbAmount;
	
	/**
	 * levelNum is the only int field, so it reads 0 until set; the rest read null.
	 */
	private int levelNum;
	
	/**分级名称*/
	private String levelName;
	
	/**反馈消息*/
	private String feedBackMsg;

	public void setYrbAmount(String yrbAmount) {
		this.yrbAmount = yrbAmount;
	}

	public String getYrbAmount() {
		return yrbAmount;
	}

	public void setLevelNum(int levelNum) {
		this.levelNum = levelNum;
	}

	public int getLevelNum() {
		return levelNum;
	}

	public void setLevelName(String levelName) {
		this.levelName = levelName;
	}

	public String getLevelName() {
		return levelName;
	}

	public void setFeedBackMsg(String feedBackMsg) {
		this.feedBackMsg = feedBackMsg;
	}

	public String getFeedBackMsg() {
		return feedBackMsg;
	}

}
