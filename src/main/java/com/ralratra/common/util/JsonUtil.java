package com.ralratra.common.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.ralratra.common.exception.BusinessException;
import com.ralratra.common.exception.ErrorMessage;

/**
 * JSON 与对象之间的转换，失败时抛出 BusinessException
 */
public class JsonUtil {

	private static final Gson gson = new Gson();

	public static <T> T fromJson(String json, Class<T> cls) throws BusinessException {
		try {
			return gson.fromJson(json, cls);
		} catch (JsonParseException e) {
			throw new BusinessException(new ErrorMessage("-2", "JSON解析失败"), e);
		}
	}

	public static String toJson(Object object) throws BusinessException {
		try {
			return gson.toJson(object);
		} catch (JsonParseException e) {
			throw new BusinessException(new ErrorMessage("-2", "JSON转换失败"), e);
		}
	}
}
