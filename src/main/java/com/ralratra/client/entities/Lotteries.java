/*
 * A page of Luck entries, with page and totalPages kept as strings.
 */
package com.ralratra.client.entities;

import java.util.ArrayList;

public class Lotteries {
	public String totalPages;
	public String page;
	public ArrayList<Luck> lotteries;
}
