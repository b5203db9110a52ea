/*
 * Wraps one list of WithdrawBankInfo entries; getList returns null until setList is called.
 */
package com.ralratra.client.entities;

import java.util.List;

public class WithDrawCashBankList {

	private List<WithdrawBankInfo> list;

	public List<WithdrawBankInfo> getList() {
		return list;
	}

	public void setList(List<WithdrawBankInfo> list) {
		this.list = list;
	}
}
