/*
 * Holds a list of WithdrawBankInfo entries in the same shape as WithDrawCashBankList; getList is
 * null until set.
 */
package com.ralratra.client.entities;

import java.util.List;

public class WithdrawCardList {

	private List<WithdrawBankInfo> list;

	public List<WithdrawBankInfo> getList() {
		return list;
	}

	public void setList(List<WithdrawBankInfo> list) {
		this.list = list;
	}
}
