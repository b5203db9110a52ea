/*
 * One selectable option carrying an end date, day count, expected income and month, all as
 * strings.
 */
package com.ralratra.client.entities;

public class ChooseItem {

	private String endDate;

	/** 天数 */
	private String dayTime;

	/** 收益 */
	private String willBeIncome;
	
	private String subMonth;

	public void setSubMonth(String subMonth) {
		this.subMonth = subMonth;
	}

	public String getSubMonth() {
		return subMonth;
	}

	/**
	 * Only dayTime and willBeIncome are set here; endDate and subMonth stay null until their
	 * setters run, and there is no no-argument constructor.
	 */
	public ChooseItem(String dayTime, String willBeIncome){
		this.dayTime = dayTime;
		this.willBeIncome = willBeIncome;
	}


	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getDayTime() {
		return dayTime;
	}

	public void setDayTime(String dayTime) {
		this.dayTime = dayTime;
	}

	public String getWillBeIncome() {
		return willBeIncome;
	}

	public void setWillBeIncome(String willBeIncome) {
		this.willBeIncome = willBeIncome;
	}
}
