/*
 * Holds a member's level profile: identifiers, current and next level, a date range, wealth
 * figures and badge image URIs. Every field is a String with a plain getter and setter, and any of
 * them may be null. Numeric values such as wealth and the level bounds must therefore be parsed by
 * callers before comparison.
 */
package com.ralratra.client.entities;

public class VipInfo {
	/**
	 * 是否KA用户
	 */
	private String isKA;
	/**
	 * 用户专属客服电话
	 */
	private String privilegePhone;
	
	/**
	 * userId and passportId are separate identifiers, both stored as text. No link between them is
	 * checked here.
	 */
	private String userId;
	
	private String passportId;
	/*
	 * VIP等级信息
	 */
	private String levelNum;
	/**
	 * levelName and nextLevelName pair with levelNum and nextLevelNum, but nothing here keeps each
	 * pair consistent.
	 */
	private String levelName;
	/**
	 * beginDate and endDate are unparsed text in whatever format the source sends.
	 */
	private String beginDate;
	private String endDate;
	/**
	 * wealth, levelMinWealth, levelMaxWealth, nextLevelMoney, levelUpWealth and nextLevelMinWealth
	 * are all kept as text. Compare them only after parsing, since as strings "900" sorts after
	 * "1000".
	 */
	private String wealth;
	private String nextLevelNum;
	private String nextLevelName;
	private String levelMinWealth;
	private String levelMaxWealth;
	private String nextLevelMoney;
	/**
	 * Badge URIs are stored as given; nothing here validates or resolves them.
	 */
	private String badgeLpicUri;
	private String badgeSpicUri;
	private String levelUpWealth;
	private String nextLevelMinWealth;
	
	/**
	 * isKA is returned as raw text rather than a boolean, so callers compare its value themselves.
	 */
	public String getIsKA() {
		return isKA;
	}
	public void setIsKA(String isKA) {
		this.isKA = isKA;
	}
	public String getPrivilegePhone() {
		return privilegePhone;
	}
	public void setPrivilegePhone(String privilegePhone) {
		this.privilegePhone = privilegePhone;
	}
	
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getPassportId() {
		return passportId;
	}
	public void setPassportId(String passportId) {
		this.passportId = passportId;
	}
	public String getLevelNum() {
		return levelNum;
	}
	public void setLevelNum(String levelNum) {
		this.levelNum = levelNum;
	}
	public String getLevelName() {
		return levelName;
	}
	public void setLevelName(String levelName) {
		this.levelName = levelName;
	}
	public String getBeginDate() {
		return beginDate;
	}
	public void setBeginDate(String beginDate) {
		this.beginDate = beginDate;
	}
	public String getEndDate() {
		return endDate;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	public String getWealth() {
		return wealth;
	}
	public void setWealth(String wealth) {
		this.wealth = wealth;
	}
	public String getNextLevelNum() {
		return nextLevelNum;
	}
	public void setNextLevelNum(String nextLevelNum) {
		this.nextLevelNum = nextLevelNum;
	}
	public String getNextLevelName() {
		return nextLevelName;
	}
	public void setNextLevelName(String nextLevelName) {
		this.nextLevelName = nextLevelName;
	}
	public String getLevelMinWealth() {
		return levelMinWealth;
	}
	public void setLevelMinWealth(String levelMinWealth) {
		this.levelMinWealth = levelMinWealth;
	}
	public String getLevelMaxWealth() {
		return levelMaxWealth;
	}
	public void setLevelMaxWealth(String levelMaxWealth) {
		this.levelMaxWealth = levelMaxWealth;
	}
	public String getNextLevelMoney() {
		return nextLevelMoney;
	}
	public void setNextLevelMoney(String nextLevelMoney) {
		this.nextLevelMoney = nextLevelMoney;
	}
	public String getBadgeLpicUri() {
		return badgeLpicUri;
	}
	public void setBadgeLpicUri(String badgeLpicUri) {
		this.badgeLpicUri = badgeLpicUri;
	}
	public String getBadgeSpicUri() {
		return badgeSpicUri;
	}
	public void setBadgeSpicUri(String badgeSpicUri) {
		this.badgeSpicUri = badgeSpicUri;
	}
	public String getLevelUpWealth() {
		return levelUpWealth;
	}
	public void setLevelUpWealth(String levelUpWealth) {
		this.levelUpWealth = levelUpWealth;
	}
	public String getNextLevelMinWealth() {
		return nextLevelMinWealth;
	}
	public void setNextLevelMinWealth(String nextLevelMinWealth) {
		this.nextLevelMinWealth = nextLevelMinWealth;
	}
	
	
}
