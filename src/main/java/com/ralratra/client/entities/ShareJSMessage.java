package com.ralratra.client.entities;

import java.io.Serializable;

/**
 * 网页通过JS传来的分享内容
 */
public class ShareJSMessage implements Serializable {

	private String title;
	private String content;
	private String url;
	private String pic;
	private String w_content;
	private String w_pic;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getW_content() {
		return w_content;
	}

	public void setW_content(String w_content) {
		this.w_content = w_content;
	}

	public String getW_pic() {
		return w_pic;
	}

	public void setW_pic(String w_pic) {
		this.w_pic = w_pic;
	}

}
