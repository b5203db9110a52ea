/*
 * Carries one product listing's details, with constants for the codes found in productType,
 * saleStatus and forNewUser. Every field except localTime is a String, so amounts, rates and times
 * must be parsed by callers before arithmetic. localTime is stamped with the device clock when the
 * object is constructed and can be replaced through its setter. The class is Serializable, so an
 * instance can be stored or passed as a whole.
 */
package com.ralratra.client.entities;

import java.io.Serializable;

public class ServiceInfo implements Serializable{

	/**
	 * Product type codes for productType. Compare with equals, since == on Strings checks identity
	 * rather than content.
	 */
	public static final String PRODUCT_TYPE_JIEJIEGAO = "1";
	public static final String PRODUCT_TYPE_YIDINGYING = "0";
	/**
	 * Sale status codes for saleStatus are "0", "1" and "2" as declared here. Any other value from
	 * the data matches none of them.
	 */
	public static final String SALE_STATUS_NOT_ONSALE = "0";
	public static final String SALE_STATUS_SOLDOUT = "1";
	public static final String SALE_STATUS_ONSALE = "2";
	/**
	 * FOR_NEW_USER has the same text as SALE_STATUS_ONSALE, so a check must compare the intended
	 * field. Compare forNewUser, not saleStatus, against this constant.
	 */
	public static final String FOR_NEW_USER = "2";

	private String id;
	private String productId;
	private String productSubId;
	private String p2pserviceName;
	private String p2pserviceNo;
	/**
	 * The amount fields are kept as text: amount, investMaxAmount, investMinAmount and increment.
	 * A null or non-numeric value throws when parsed with Double.parseDouble or new BigDecimal.
	 */
	private String amount;
	private String investMaxAmount;
	private String investMinAmount;
	private String increment;
	private String saleStatus;
	/**
	 * beginSaleTime, serverTime and frozenTime are text too. Nothing here converts them or checks
	 * their format.
	 */
	private String beginSaleTime;
	private String serverTime;
	private String frozenTime;
	private String existAmount;
	private String expectedIncome;
	private String forNewUser;
	private String keyword;
	private String serviceSubImageUrl;
	private String exitNextOpt;
	private String incomeRate;
	private String incomeRateAdd;
	private String activityUrl;
	private String specialComment;
	private String productDetailComment;
	private String productDetailUrl;
	private String productType;

	// 增加本地手机时间
	private Long localTime = System.currentTimeMillis();
	/**
	 * countDownForSale is independent text. No method here derives it from beginSaleTime,
	 * serverTime or localTime.
	 */
	private String countDownForSale;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductSubId() {
		return productSubId;
	}

	public void setProductSubId(String productSubId) {
		this.productSubId = productSubId;
	}

	public String getP2pserviceName() {
		return p2pserviceName;
	}

	public void setP2pserviceName(String p2pserviceName) {
		this.p2pserviceName = p2pserviceName;
	}

	public String getP2pserviceNo() {
		return p2pserviceNo;
	}

	public void setP2pserviceNo(String p2pserviceNo) {
		this.p2pserviceNo = p2pserviceNo;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getInvestMaxAmount() {
		return investMaxAmount;
	}

	public void setInvestMaxAmount(String investMaxAmount) {
		this.investMaxAmount = investMaxAmount;
	}

	public String getIncrement() {
		return increment;
	}

	public void setIncrement(String increment) {
		this.increment = increment;
	}

	public String getExpectedIncome() {
		return expectedIncome;
	}

	public void setExpectedIncome(String expectedIncome) {
		this.expectedIncome = expectedIncome;
	}

	public String getInvestMinAmount() {
		return investMinAmount;
	}

	public void setInvestMinAmount(String investMinAmount) {
		this.investMinAmount = investMinAmount;
	}

	public String getSaleStatus() {
		return saleStatus;
	}

	public void setSaleStatus(String saleStatus) {
		this.saleStatus = saleStatus;
	}

	public String getServerTime() {
		return serverTime;
	}

	public void setServerTime(String serverTime) {
		this.serverTime = serverTime;
	}

	public String getBeginSaleTime() {
		return beginSaleTime;
	}

	public void setBeginSaleTime(String beginSaleTime) {
		this.beginSaleTime = beginSaleTime;
	}

	public String getFrozenTime() {
		return frozenTime;
	}

	public void setFrozenTime(String frozenTime) {
		this.frozenTime = frozenTime;
	}

	public String getExistAmount() {
		return existAmount;
	}

	public void setExistAmount(String existAmount) {
		this.existAmount = existAmount;
	}

	public String getForNewUser() {
		return forNewUser;
	}

	public void setForNewUser(String forNewUser) {
		this.forNewUser = forNewUser;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getServiceSubImageUrl() {
		return serviceSubImageUrl;
	}

	public void setServiceSubImageUrl(String serviceSubImageUrl) {
		this.serviceSubImageUrl = serviceSubImageUrl;
	}

	public String getExitNextOpt() {
		return exitNextOpt;
	}

	public void setExitNextOpt(String exitNextOpt) {
		this.exitNextOpt = exitNextOpt;
	}

	public String getIncomeRate() {
		return incomeRate;
	}

	public void setIncomeRate(String incomeRate) {
		this.incomeRate = incomeRate;
	}

	public String getIncomeRateAdd() {
		return incomeRateAdd;
	}

	public void setIncomeRateAdd(String incomeRateAdd) {
		this.incomeRateAdd = incomeRateAdd;
	}

	public String getActivityUrl() {
		return activityUrl;
	}

	public void setActivityUrl(String activityUrl) {
		this.activityUrl = activityUrl;
	}

	public String getSpecialComment() {
		return specialComment;
	}

	public void setSpecialComment(String specialComment) {
		this.specialComment = specialComment;
	}

	public String getProductDetailComment() {
		return productDetailComment;
	}

	public void setProductDetailComment(String productDetailComment) {
		this.productDetailComment = productDetailComment;
	}

	public String getProductDetailUrl() {
		return productDetailUrl;
	}

	public void setProductDetailUrl(String productDetailUrl) {
		this.productDetailUrl = productDetailUrl;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	/**
	 * Returns the device time in milliseconds taken by the field initializer at construction,
	 * unless setLocalTime replaced it. On Java deserialization the initializer of this
	 * Serializable class does not run, so the stored value comes back unchanged.
	 */
	public Long getLocalTime() {
		return localTime;
	}

	/**
	 * Accepts null because the field is a boxed Long. A caller that unboxes the result into a long
	 * will then throw NullPointerException.
	 */
	public void setLocalTime(Long localTime) {
		this.localTime = localTime;
	}

	public String getCountDownForSale() {
		return countDownForSale;
	}

	public void setCountDownForSale(String countDownForSale) {
		this.countDownForSale = countDownForSale;
	}

}
