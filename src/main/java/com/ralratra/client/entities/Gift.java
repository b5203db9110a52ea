package com.ralratra.client.entities;

import java.io.Serializable;

/**
 * 礼包
 */
public class Gift implements Serializable {

	private String title;
	private String picUrl;
	private String resource;
	private String daylimit;
	private String htmlUrl;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getResource() {
		return resource;
	}

	public void setResource(String resource) {
		this.resource = resource;
	}

	public String getDaylimit() {
		return daylimit;
	}

	public void setDaylimit(String daylimit) {
		this.daylimit = daylimit;
	}

	public String getHtmlUrl() {
		return htmlUrl;
	}

	public void setHtmlUrl(String htmlUrl) {
		this.htmlUrl = htmlUrl;
	}

}
