package com.ralratra.common.net;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 一次接口请求：地址、参数（名 → NameValuePair 列表）以及返回结果要解析成的类。
 *
 * @param <T> 返回结果的类
 */
public class Request<T> {

	private String url;

	private Class<T> responseClass;

	private final Map<String, Object> parameters = new LinkedHashMap<String, Object>();

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Class<T> getResponseClass() {
		return responseClass;
	}

	public void setResponseClass(Class<T> responseClass) {
		this.responseClass = responseClass;
	}

	public void addParameter(String key, Object value) {
		parameters.put(key, value);
	}

	public Object getParameter(String key) {
		return parameters.get(key);
	}

	public Map<String, Object> getParameters() {
		return parameters;
	}
}
