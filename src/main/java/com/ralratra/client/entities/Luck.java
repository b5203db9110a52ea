/*
 * Four public string fields naming a draw, its date and its award.
 */
package com.ralratra.client.entities;

public class Luck {
	public String lotteryDate;
	public String prizeDrawName;
	public String awardDesc;
	public String awardType;
}
