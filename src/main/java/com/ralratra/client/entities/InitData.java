/*
 * Holds client settings as one flat set of values: a list of refresh texts, a nested LoadingPage,
 * and strings for the loading page, registration, risk reserve, banks, gift bag, theme and
 * recommend entry. Every accessor only gets or sets one field, with no checks, conversions or
 * defaults, so callers see exactly what was stored and must handle null themselves. No constructor
 * is declared, so the implicit one leaves every field null until its setter runs.
 */
package com.ralratra.client.entities;

import java.util.List;

/**
 * 向服务器请求的设置的信息
 * 
 */
public class InitData {
	/**
	 * The same List reference passed to setRefreshData is kept, and getRefreshData hands that
	 * reference back, so a change made through either side is seen by the other.
	 */
	private List<String> refreshData;
	private String soldOutRemind;
	private String productListData;
	private String payPageRiskTips;
	/**
	 * Only the reference to the nested object is stored; it stays null unless setLoadingPage is
	 * called.
	 */
	private LoadingPage loadingPage;
	
	private String registerButton;
	
	private String registerNext;
	
	private String registerConfirm;
	
	private String introductionVideoUrl;
	
	/**
	 * Yes/no switches such as this one and vipGiftBagSwich are plain strings; nothing here turns
	 * them into booleans, so callers compare the text themselves and null means not set.
	 */
	private String isShowLoadingPage;
	
	private String loadingPageHref;
	
	/** 加载页广告 */
	private String loadingPageHrefTitle;
	
	//风险备付金描述
	private String riskReserveFundDesc;
	//风险备付金图片
	private String riskReserveFundImg;
	//风险备付金金额
	private String riskReserveFundMoney;
	//可提现银行
	private String withdrawalBanks;
	//充值银行
	private String payBanks;
	//VIP礼包入口开关
	private String vipGiftBagSwich;
	//超值送企业版推荐入口文案
	private String recommendEntryDesc;
	
	/**
	 * The theme field these accessors use is declared below them, which Java allows anywhere in
	 * the class body.
	 */
	public void setTheme(String theme) {
		this.theme = theme;
	}
	
	public String getTheme() {
		return theme;
	}

	//当前主题
	private String theme;
	
	/**
	 * Each bank list is a single string rather than a list, so any splitting into separate banks
	 * is left to the caller.
	 */
	public String getWithdrawalBanks() {
		return withdrawalBanks;
	}
	public void setWithdrawalBanks(String withdrawalBanks) {
		this.withdrawalBanks = withdrawalBanks;
	}
	public String getPayBanks() {
		return payBanks;
	}
	public void setPayBanks(String payBanks) {
		this.payBanks = payBanks;
	}
	
	public List<String> getRefreshData() {
		return refreshData;
	}
	public void setRefreshData(List<String> refreshData) {
		this.refreshData = refreshData;
	}
	
	/** invList数据 */
	public String getProductListData() {
		return productListData;
	}
	public void setProductListData(String productListData) {
		this.productListData = productListData;
	}
	
	/** 支付页风险提示语 */
	public String getPayPageRiskTips() {
		return payPageRiskTips;
	}
	public void setPayPageRiskTips(String payPageRiskTips) {
		this.payPageRiskTips = payPageRiskTips;
	}
	
	/** 投资页 投资满后 的回滚信息提示语 */
	public String getSoldOutRemind() {
		return soldOutRemind;
	}
	public void setSoldOutRemind(String soldOutRemind) {
		this.soldOutRemind = soldOutRemind;
	}
	
	public LoadingPage getLoadingPage() {
		return loadingPage;
	}
	public void setLoadingPage(LoadingPage loadingPage) {
		this.loadingPage = loadingPage;
	}
	
	
	/** 是否显示注册页面 */
	public String getRegisterButton()
	{
		return registerButton;
	}
	
	public void setRegisterButton(String registerButton)
	{
		this.registerButton = registerButton;
	}
	
	public String getRegisterNext()
	{
		return registerNext;
	}
	
	public void setRegisterNext(String registerNext)
	{
		this.registerNext = registerNext;
	}
	
	public String getRegisterConfirm()
	{
		return registerConfirm;
	}
	
	public void setRegisterConfirm(String registerConfirm)
	{
		this.registerConfirm = registerConfirm;
	}
	
	/** 介绍视频地址 */
	public String getIntroductionVideoUrl()
	{
		return introductionVideoUrl;
	}
	
	public void setIntroductionVideoUrl(String introductionVideoUrl)
	{
		this.introductionVideoUrl = introductionVideoUrl;
	}
	
	/** 是否显示加载页 */
	public String getIsShowLoadingPage()
	{
		return isShowLoadingPage;
	}
	
	public void setIsShowLoadingPage(String isShowLoadingPage)
	{
		this.isShowLoadingPage = isShowLoadingPage;
	}
	
	/**  广告弹层链接 */
	public String getLoadingPageHref() {
		return loadingPageHref;
	}
	
	public void setLoadingPageHref(String loadingPageHref) {
		this.loadingPageHref = loadingPageHref;
	}
	
	public String getRiskReserveFundDesc() {
		return riskReserveFundDesc;
	}
	public void setRiskReserveFundDesc(String riskReserveFundDesc) {
		this.riskReserveFundDesc = riskReserveFundDesc;
	}
	public String getRiskReserveFundImg() {
		return riskReserveFundImg;
	}
	public void setRiskReserveFundImg(String riskReserveFundImg) {
		this.riskReserveFundImg = riskReserveFundImg;
	}
	/**
	 * Returns the amount as stored text; no number parsing or formatting happens here.
	 */
	public String getRiskReserveFundMoney() {
		return riskReserveFundMoney;
	}
	public void setRiskReserveFundMoney(String riskReserveFundMoney) {
		this.riskReserveFundMoney = riskReserveFundMoney;
	}
	
	/** VIP礼包入口开关 */
	public String getVipGiftBagSwich() {
		return vipGiftBagSwich;
	}
	public void setVipGiftBagSwich(String vipGiftBagSwich) {
		this.vipGiftBagSwich = vipGiftBagSwich;
	}
	/** 加载页广告 */
	public String getLoadingPageHrefTitle() {
		return loadingPageHrefTitle;
	}
	public void setLoadingPageHrefTitle(String loadingPageHrefTitle) {
		this.loadingPageHrefTitle = loadingPageHrefTitle;
	}
	
	/** 超值送企业版推荐入口文案 */
	public String getRecommendEntryDesc()
	{
		return recommendEntryDesc;
	}
	public void setRecommendEntryDesc(String recommendEntryDesc)
	{
		this.recommendEntryDesc = recommendEntryDesc;
	}
	
	
}
