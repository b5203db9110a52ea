/*
 * Holds two named int resource ids: 2131099648 (0x7f060000) and the value one above it.
 */
package com.ralratra.client;

public final class ValueIds {
	public static final int class3 = 2131099648;
	public static final int money = 2131099649;

}
