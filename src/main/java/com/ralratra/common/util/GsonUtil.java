package com.ralratra.common.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.ralratra.common.exception.BusinessException;
import com.ralratra.common.exception.ErrorMessage;

/**
 * Gson 解析工具。
 */
public class GsonUtil {

	private static final Gson gson = new Gson();

	/**
	 * Parses json into the class; text that is not such JSON throws with code -2, as an answer
	 * that can't be read does in the net layer.
	 */
	public static <T> T fromJson(String json, Class<T> clazz) throws BusinessException {
		try {
			return gson.fromJson(json, clazz);
		} catch (JsonParseException e) {
			throw new BusinessException(new ErrorMessage("-2", "数据解析失败"), e);
		}
	}
}
