/*
 * Wraps a City list readable by getter only; nothing here assigns it.
 */
package com.ralratra.client.entities;

import java.util.ArrayList;

public class Cities {
	private ArrayList<City> cities;

	public ArrayList<City> getCities() {
		return cities;
	}

}
