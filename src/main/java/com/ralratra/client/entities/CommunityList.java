package com.ralratra.client.entities;

import java.io.Serializable;
import java.util.List;

/**
 * 本地缓存的社区条目
 */
public class CommunityList implements Serializable {

	private List<Community> list;

	public CommunityList(List<Community> list) {
		this.list = list;
	}

	public List<Community> getList() {
		return list;
	}
}
