/*
 * Holds the int ids of two menu resources: 2131623936 (0x7f0e0000) and the value one above it.
 */
package com.ralratra.client;

public final class MenuIds {
	public static final int main_activity = 2131623936;
	public static final int menu_main = 2131623937;

}
