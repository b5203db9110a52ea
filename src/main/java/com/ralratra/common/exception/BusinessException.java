package com.ralratra.common.exception;

/**
 * 业务异常：携带平台或网络层的错误信息。
 */
public class BusinessException extends Exception {

	private final ErrorMessage errorMessage;

	public BusinessException(ErrorMessage errorMessage) {
		super(errorMessage == null ? null : errorMessage.getMessage());
		this.errorMessage = errorMessage;
	}

	public BusinessException(ErrorMessage errorMessage, Throwable cause) {
		super(errorMessage == null ? null : errorMessage.getMessage(), cause);
		this.errorMessage = errorMessage;
	}

	public ErrorMessage getErrorMessage() {
		return errorMessage;
	}
}
