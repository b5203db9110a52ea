package com.ralratra.client.entities;

import java.io.Serializable;

/**
 * 开户支行
 */
public class Bankfiliale implements Serializable {

	private String subBranch;

	public String getSubBranch() {
		return subBranch;
	}

	public void setSubBranch(String subBranch) {
		this.subBranch = subBranch;
	}

}
