/*
 * Pairs a list of YRBMessage entries with the passportid they belong to.
 */
package com.ralratra.client.entities;

import java.util.List;

public class YRBMessageList {
	private List<YRBMessage> list;
	private String passportid;
	
	/**
	 * Stores the given list reference as is, so later changes to that list show through getList.
	 */
	public YRBMessageList(List<YRBMessage> list,String passportid){
		this.list =list;
		this.passportid = passportid;
	}
	public List<YRBMessage> getList() {
		return list;
	}
	public void setList(List<YRBMessage> list) {
		this.list = list;
	}
	public String getPassportid() {
		return passportid;
	}
	public void setPassportid(String passportid) {
		this.passportid = passportid;
	}
}
