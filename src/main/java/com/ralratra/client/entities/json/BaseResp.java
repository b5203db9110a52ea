package com.ralratra.client.entities.json;

import java.io.Serializable;

/**
 * 平台接口返回的公共部分：result 为 "success" 表示成功，否则 msg 与 errorCode 给出原因。
 * 各 *Resp 子类在 data 中放各自的内容。
 */
public class BaseResp implements Serializable {

	private String result;

	private String msg;

	private String errorCode;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}
}
