package com.ralratra.client.entities;

import java.util.List;

public class BankList {
	
	private String enabled;
	
	private List<Bank> list;

	public String getEnabled() {
		return enabled;
	}

	public void setEnabled(String enabled) {
		this.enabled = enabled;
	}

	/**
	 * Returns the stored list itself, not a copy.
	 */
	public List<Bank> getBankList() {
		return list;
	}

	public void setBankList(List<Bank> list) {
		this.list = list;
	}

	@Override
	public String toString() {
		// A list that was never set is reported as a null size.
		return "BankList [enabled=" + enabled + ", list Size=" + (list == null ? "null" : String.valueOf(list.size())) + "]";
	}
}
