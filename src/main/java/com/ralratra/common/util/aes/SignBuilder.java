package com.ralratra.common.util.aes;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求签名：参数按名称排序后拼成 name1=value1&name2=value2&key=签名密钥，取 MD5（32 位小写十六进制）。
 */
public class SignBuilder {

	private final Map<String, String> params = new TreeMap<String, String>();

	private String signKey = "";

	public void addParam(String name, String value) {
		params.put(name, value == null ? "" : value);
	}

	public void setSignKey(String signKey) {
		this.signKey = signKey;
	}

	public String getSign() {
		StringBuilder source = new StringBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			source.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
		}
		source.append("key=").append(signKey);
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(source.toString().getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
