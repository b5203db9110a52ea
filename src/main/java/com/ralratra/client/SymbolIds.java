/*
 * Holds one named int id, 2131034112 (0x7f050000), for the symbols resource.
 */
package com.ralratra.client;

public final class SymbolIds {

	public static final int symbols = 2131034112;

}
