/*
 * Four public string fields of prize-draw identifiers and type, with no logic.
 */
package com.ralratra.client.entities;

public class LotteryInfo {
	public String prizeDrawNO;
	public String prizeDrawActiveId;
	public String prizeDrawType;
	public String prizeDrawAptitudeID;
}
