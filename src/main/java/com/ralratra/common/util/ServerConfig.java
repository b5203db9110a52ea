package com.ralratra.common.util;

import com.ralratra.client.RalraTraApplication;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

/**
 * 平台服务器地址配置：代码中写的主机地址映射到 assets/server.properties 中配置的地址；
 * 系统属性 ralratra.server.base 存在时替换这些地址的协议和主机（保留路径和参数）。
 */
public class ServerConfig {

	private static final String SETTINGS = "server.properties";
	/** 覆盖服务器地址的系统属性 */
	public static final String BASE_PROPERTY = "ralratra.server.base";

	/** 配置项名 -> 代码中使用的主机地址 */
	private static final Map<String, String> CODE_HOSTS = new LinkedHashMap<String, String>();
	static {
		CODE_HOSTS.put("api", "https://api.p2p-platform.example");
		CODE_HOSTS.put("activity", "https://activity.p2p-platform.example");
		CODE_HOSTS.put("service", "https://api.service.example");
	}

	private static Properties settings;

	/**
	 * 把代码中的请求地址换成实际要请求的地址；其它地址原样返回
	 */
	public static String resolveUrl(String url) {
		if (url == null) {
			return null;
		}
		for (Map.Entry<String, String> e : CODE_HOSTS.entrySet()) {
			String codeHost = e.getValue();
			if (url.equals(codeHost) || url.startsWith(codeHost + "/") || url.startsWith(codeHost + "?")) {
				return getHost(e.getKey()) + url.substring(codeHost.length());
			}
		}
		return url;
	}

	/**
	 * 主域名（接口服务器）
	 */
	public static String getPrimaryDomain() {
		return domainOf(getHost("api"));
	}

	/**
	 * 备用域名（活动服务器）
	 */
	public static String getSecondaryDomain() {
		return domainOf(getHost("activity"));
	}

	/**
	 * 配置项对应的实际地址（协议+主机，可带路径），不以 / 结尾
	 */
	static String getHost(String key) {
		String host = settings().getProperty(key, CODE_HOSTS.get(key)).trim();
		String base = System.getProperty(BASE_PROPERTY);
		if (base != null && base.trim().length() > 0) {
			URI uri = URI.create(host);
			String rest = (uri.getRawPath() == null ? "" : uri.getRawPath())
					+ (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
			host = trimSlash(base.trim()) + rest;
		}
		return trimSlash(host);
	}

	private static String trimSlash(String s) {
		while (s.endsWith("/")) {
			s = s.substring(0, s.length() - 1);
		}
		return s;
	}

	private static String domainOf(String host) {
		return URI.create(host).getHost();
	}

	private static synchronized Properties settings() {
		if (settings == null) {
			Properties p = new Properties();
			try {
				InputStream in = RalraTraApplication.getInstance().getAssets().open(SETTINGS);
				try {
					p.load(in);
				} finally {
					in.close();
				}
			} catch (IOException e) {
				throw new IllegalStateException("cannot read " + SETTINGS, e);
			}
			settings = p;
		}
		return settings;
	}
}
