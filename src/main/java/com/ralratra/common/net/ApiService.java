package com.ralratra.common.net;

import com.ralratra.common.exception.BusinessException;

/**
 * 平台接口的访问：发送请求并把返回的 JSON 解析成请求指定的类
 */
public interface ApiService {

	<T> T execute(Request<T> request) throws BusinessException;
}
