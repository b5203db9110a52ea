/*
 * Holds two public strings, today and days, which callers read and write directly.
 */
package com.ralratra.client.entities;

public class SignInfo {
	public String today;
//	连续签到的进度描述
	public String days;
}
