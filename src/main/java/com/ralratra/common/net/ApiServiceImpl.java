package com.ralratra.common.net;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.ralratra.common.exception.BusinessException;
import com.ralratra.common.exception.ErrorMessage;
import com.ralratra.common.util.ServerConfig;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;

/**
 * 以表单 POST 请求平台接口，返回的 JSON 用 Gson 解析成请求指定的 Resp 类。
 * 连不上服务器时抛出 BusinessException：-3 超时，-4 无法解析主机名，-1 其它网络错误；
 * 返回无法解析时为 -2。
 */
public class ApiServiceImpl implements ApiService {

	private static final int CONNECT_TIMEOUT = 15000;

	private static final int READ_TIMEOUT = 30000;

	private final Gson gson = new Gson();

	@Override
	public <T> T execute(Request<T> request) throws BusinessException {
		String body;
		try {
			body = post(ServerConfig.resolveUrl(request.getUrl()), formOf(request));
		} catch (SocketTimeoutException e) {
			throw new BusinessException(new ErrorMessage("-3", "网络连接超时，请稍后再试"), e);
		} catch (UnknownHostException e) {
			throw new BusinessException(new ErrorMessage("-4", "网络无法连接，请稍后再试"), e);
		} catch (IOException e) {
			throw new BusinessException(new ErrorMessage("-1", "服务连接错误，请稍候再试"), e);
		}
		T resp;
		try {
			resp = gson.fromJson(body, request.getResponseClass());
		} catch (JsonParseException e) {
			throw new BusinessException(new ErrorMessage("-2", "服务器数据错误，请稍后再试"), e);
		}
		if (resp == null) {
			throw new BusinessException(new ErrorMessage("-2", "服务器数据错误，请稍后再试"));
		}
		return resp;
	}

	/**
	 * 把请求中的参数列表拼成 application/x-www-form-urlencoded 表单
	 */
	private static String formOf(Request<?> request) throws IOException {
		StringBuilder form = new StringBuilder();
		for (Map.Entry<String, Object> entry : request.getParameters().entrySet()) {
			Object value = entry.getValue();
			if (value instanceof List) {
				for (Object item : (List<?>) value) {
					NameValuePair pair = (NameValuePair) item;
					append(form, pair.getName(), pair.getValue());
				}
			} else if (value != null) {
				append(form, entry.getKey(), value.toString());
			}
		}
		return form.toString();
	}

	private static void append(StringBuilder form, String name, String value) throws IOException {
		if (form.length() > 0) {
			form.append('&');
		}
		form.append(URLEncoder.encode(name, "UTF-8")).append('=');
		if (value != null) {
			form.append(URLEncoder.encode(value, "UTF-8"));
		}
	}

	private static String post(String url, String form) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(CONNECT_TIMEOUT);
			conn.setReadTimeout(READ_TIMEOUT);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			byte[] data = form.getBytes("UTF-8");
			conn.setFixedLengthStreamingMode(data.length);
			OutputStream out = conn.getOutputStream();
			try {
				out.write(data);
			} finally {
				out.close();
			}
			int status = conn.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + status + " " + url);
			}
			InputStream in = conn.getInputStream();
			try {
				ByteArrayOutputStream buf = new ByteArrayOutputStream();
				byte[] b = new byte[4096];
				int n;
				while ((n = in.read(b)) != -1) {
					buf.write(b, 0, n);
				}
				return buf.toString("UTF-8");
			} finally {
				in.close();
			}
		} finally {
			conn.disconnect();
		}
	}
}
