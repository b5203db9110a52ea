/*
 * Wraps a public list of Lottery entries, null until assigned.
 */
package com.ralratra.client.entities;

import java.util.ArrayList;

public class Items {
	public ArrayList<Lottery> items;
}
