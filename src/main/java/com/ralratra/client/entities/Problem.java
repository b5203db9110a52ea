package com.ralratra.client.entities;

import java.io.Serializable;

/**
 * 常见问题：问题、答案，以及答案是否展开
 */
public class Problem implements Serializable {

	private String title;

	private String content;

	private boolean showContent;

	/**
	 * @param qa qa[0] 问题，qa[1] 答案
	 */
	public Problem(String[] qa) {
		this.title = qa[0];
		this.content = qa[1];
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public boolean getShowContent() {
		return showContent;
	}

	public void setShowContent(boolean showContent) {
		this.showContent = showContent;
	}
}
