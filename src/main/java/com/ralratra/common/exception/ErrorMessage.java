package com.ralratra.common.exception;

import java.io.Serializable;

/**
 * 错误信息：平台返回的错误码与提示。
 * 网络层自己的错误码：-1 网络不可用，-2 服务器返回无法解析，-3 连接超时，-4 无法解析主机名。
 */
public class ErrorMessage implements Serializable {

	private String code;

	private String message;

	public ErrorMessage() {
	}

	public ErrorMessage(String message) {
		this.message = message;
	}

	public ErrorMessage(String code, String message) {
		this.code = code;
		this.message = message;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
