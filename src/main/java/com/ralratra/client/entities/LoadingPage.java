/*
 * Holds seven image strings for a loading page, one per suffix under an ad or ios prefix, each
 * with a getter and setter that store and return the value unchanged.
 */
package com.ralratra.client.entities;

public class LoadingPage {

	/**
	 * loadingPage_ad_1080
	 */
	private String loadingPage_ad_1080;
	/**
	 * loadingPage_ad_720
	 */
	private String loadingPage_ad_720;
	/**
	 * loadingPage_ad_480
	 */
	private String loadingPage_ad_480;
	/**
	 * loadingPage_ios_480
	 */
	private String loadingPage_ios_480;
	/**
	 * loadingPage_ios_568
	 */
	private String loadingPage_ios_568;
	/**
	 * loadingPage_ios_667
	 */
	private String loadingPage_ios_667;
	/**
	 * loadingPage_ios_736
	 */
	private String loadingPage_ios_736;
	/**
	 * Getters list the ad suffixes in ascending order, unlike the fields, which list them
	 * descending; the order has no effect.
	 */
	public String getLoadingPage_ad_480() {
		return loadingPage_ad_480;
	}
	public String getLoadingPage_ad_720() {
		return loadingPage_ad_720;
	}
	public String getLoadingPage_ad_1080() {
		return loadingPage_ad_1080;
	}
	public String getLoadingPage_ios_480() {
		return loadingPage_ios_480;
	}
	public String getLoadingPage_ios_568() {
		return loadingPage_ios_568;
	}
	public String getLoadingPage_ios_667() {
		return loadingPage_ios_667;
	}
	public String getLoadingPage_ios_736() {
		return loadingPage_ios_736;
	}
	/**
	 * Setters follow the same order as the getters; none of them chooses among the seven values,
	 * so callers must pick the one they need by name.
	 */
	public void setLoadingPage_ad_480(String loadingPage_ad_480) {
		this.loadingPage_ad_480 = loadingPage_ad_480;
	}
	public void setLoadingPage_ad_720(String loadingPage_ad_720) {
		this.loadingPage_ad_720 = loadingPage_ad_720;
	}
	public void setLoadingPage_ad_1080(String loadingPage_ad_1080) {
		this.loadingPage_ad_1080 = loadingPage_ad_1080;
	}
	public void setLoadingPage_ios_480(String loadingPage_ios_480) {
		this.loadingPage_ios_480 = loadingPage_ios_480;
	}
	public void setLoadingPage_ios_568(String loadingPage_ios_568) {
		this.loadingPage_ios_568 = loadingPage_ios_568;
	}
	public void setLoadingPage_ios_667(String loadingPage_ios_667) {
		this.loadingPage_ios_667 = loadingPage_ios_667;
	}
	public void setLoadingPage_ios_736(String loadingPage_ios_736) {
		this.loadingPage_ios_736 = loadingPage_ios_736;
	}
	
}
