/*
 * Pairs a balance string with a list of UserCard entries.
 */
package com.ralratra.client.entities;

import java.util.List;

public class UserCardList {

	private String balance;
	private List<UserCard> cardList;
	
	/**
	 * Returns the stored list object itself, which is null until setCardlist runs.
	 */
	public List<UserCard> getCardlist() {
		return cardList;
	}
	public void setCardlist(List<UserCard> cardlist) {
		this.cardList = cardlist;
	}
	public String getBalance() {
		return balance;
	}
	public void setBalance(String balance) {
		this.balance = balance;
	}
	
}
