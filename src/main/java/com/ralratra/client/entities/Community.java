package com.ralratra.client.entities;

import java.io.Serializable;

/**
 * 社区条目
 */
public class Community implements Serializable, Comparable<Community> {

	private String id;

	private String title;

	private String brief;

	private String date;

	private String picUrl;

	private String forwardUrl;

	private String type;

	private String isShare;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getBrief() {
		return brief;
	}

	public String getDate() {
		return date;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public String getForwardUrl() {
		return forwardUrl;
	}

	public String getType() {
		return type;
	}

	public String getIsShare() {
		return isShare;
	}

	/**
	 * 按 id 倒序：最新的在最前，首条 id 用于下拉刷新，末条 id 用于加载更多
	 */
	@Override
	public int compareTo(Community another) {
		return Long.compare(idValue(another.id), idValue(id));
	}

	private static long idValue(String id) {
		try {
			return Long.parseLong(id);
		} catch (NumberFormatException e) {
			return 0L;
		}
	}
}
