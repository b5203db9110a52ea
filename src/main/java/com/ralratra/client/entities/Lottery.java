/*
 * Four public string fields, date, describe, signNumber and prizeType, with no logic.
 */
package com.ralratra.client.entities;

public class Lottery {

	public String date;
	public String describe;
	public String signNumber;
	public String prizeType;
}
