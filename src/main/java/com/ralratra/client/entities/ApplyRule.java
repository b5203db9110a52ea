package com.ralratra.client.entities;

import java.io.Serializable;

/**
 * 规则说明：标题与内容
 */
public class ApplyRule implements Serializable {

	private String title;

	private String content;

	public ApplyRule(String title, String content) {
		this.title = title;
		this.content = content;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}
}
