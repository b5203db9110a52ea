package com.ralratra.client.entities;

import java.io.Serializable;
import java.util.List;

/**
 * 社区接口返回：数据版本与条目
 */
public class CommunityData implements Serializable {

	private String version;

	private List<Community> list;

	public String getVersion() {
		return version;
	}

	public List<Community> getList() {
		return list;
	}
}
