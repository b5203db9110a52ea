package com.ralratra.client.entities;

import java.io.Serializable;

/**
 * 首页轮播图
 */
public class CarouseListInfo implements Serializable {

	private String title;
	private String pic_url;
	private String sort;
	private String redirect_type;
	private String redirect_url;
	private String redirect_page;
	private String share_visible;
	private String share_is_need_login;
	private String share_content;
	private String share_link;
	private String share_mini_pic;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPic_url() {
		return pic_url;
	}

	public void setPic_url(String pic_url) {
		this.pic_url = pic_url;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public String getRedirect_type() {
		return redirect_type;
	}

	public void setRedirect_type(String redirect_type) {
		this.redirect_type = redirect_type;
	}

	public String getRedirect_url() {
		return redirect_url;
	}

	public void setRedirect_url(String redirect_url) {
		this.redirect_url = redirect_url;
	}

	public String getRedirect_page() {
		return redirect_page;
	}

	public void setRedirect_page(String redirect_page) {
		this.redirect_page = redirect_page;
	}

	public String getShare_visible() {
		return share_visible;
	}

	public void setShare_visible(String share_visible) {
		this.share_visible = share_visible;
	}

	public String getShare_is_need_login() {
		return share_is_need_login;
	}

	public void setShare_is_need_login(String share_is_need_login) {
		this.share_is_need_login = share_is_need_login;
	}

	public String getShare_content() {
		return share_content;
	}

	public void setShare_content(String share_content) {
		this.share_content = share_content;
	}

	public String getShare_link() {
		return share_link;
	}

	public void setShare_link(String share_link) {
		this.share_link = share_link;
	}

	public String getShare_mini_pic() {
		return share_mini_pic;
	}

	public void setShare_mini_pic(String share_mini_pic) {
		this.share_mini_pic = share_mini_pic;
	}

}
