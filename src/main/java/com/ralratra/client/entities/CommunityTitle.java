package com.ralratra.client.entities;

import java.io.Serializable;

/**
 * 本地缓存的社区数据版本
 */
public class CommunityTitle implements Serializable {

	private String version;

	public CommunityTitle(CommunityData data) {
		this.version = data.getVersion();
	}

	public String getVersion() {
		return version;
	}
}
