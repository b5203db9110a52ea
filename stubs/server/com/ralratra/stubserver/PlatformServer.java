// A stand-in for the platform's HTTP API (hosts api.p2p-platform.example, activity.p2p-platform.example, api.service.example), which can't be had here.
package com.ralratra.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * Serves every URL the app posts to, by path (the app sends each request to base + path). Answers
 * {"result":"success"|"fail","msg","errorCode","data"} and keeps in memory what later calls read.
 */
public class PlatformServer {

	/** A failure as the platform answers it. */
	static class Fail extends RuntimeException {
		final String code;

		Fail(String code, String msg) {
			super(msg);
			this.code = code;
		}
	}

	interface Route {
		Object answer(Call c) throws Exception;
	}

	/** A registered user and everything later calls read about them. */
	static class User {
		String mobile, password, token, name, idCardNo, riskLevel;
		String accountStatus = "0";
		/** A key account (VIP personal service), and a borrower's account that must change type to lend. */
		boolean keyAccount, borrower;
		BigDecimal balance = BigDecimal.ZERO, exitMoney = BigDecimal.ZERO;
		final List<Map<String, Object>> payCards = new ArrayList<>(), withdrawCards = new ArrayList<>(),
				orders = new ArrayList<>(), coupons = new ArrayList<>(), draws = new ArrayList<>(),
				presents = new ArrayList<>(), yrbFlow = new ArrayList<>();
		final List<String> signDays = new ArrayList<>();
		final List<String> drawChances = new ArrayList<>();
	}

	/** A payment or recharge waiting for its SMS code. */
	static class Trade {
		String orderNo, kind, cardId, sms, finOrderNo, coupon, date;
		User user;
		BigDecimal total, fromBalance = BigDecimal.ZERO, yrb = BigDecimal.ZERO;
		String status = "2";
	}

	/** Where the pictures of the data are, on this server's own address. */
	static final String PICTURES = "/pic/";

	final Gson gson = new Gson();
	final JsonObject data;
	final Random random = new Random();
	final AtomicInteger seq = new AtomicInteger(1000);
	final Map<String, Route> routes = new HashMap<>();
	final Map<String, User> users = new LinkedHashMap<>();
	final Map<String, User> tokens = new HashMap<>();
	final Map<String, String> smsCodes = new HashMap<>();
	final Map<String, String> captchas = new HashMap<>();
	final Map<String, Trade> trades = new HashMap<>();
	final Map<String, Map<String, String>> resets = new HashMap<>();
	final Map<String, Integer> presentTaken = new HashMap<>();
	final List<String> feedbacks = new ArrayList<>();
	private SecretKeySpec aesKey;
	private HttpServer http;

	PlatformServer() {
		try (InputStream in = PlatformServer.class.getResourceAsStream("platform-data.json")) {
			data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		for (JsonObject a : list("accounts")) {
			addUser(str(a, "mobile"), str(a, "password"));
			User u = users.get(str(a, "mobile"));
			u.keyAccount = "1".equals(str(a, "isKA"));
			u.borrower = "1".equals(str(a, "borrower"));
		}
		AccountRoutes.register(this);
		MoneyRoutes.register(this);
		ContentRoutes.register(this);
	}

	/** Starts on a free loopback port and points the app at it (system property ralratra.server.base). */
	public static PlatformServer start() {
		PlatformServer s = new PlatformServer();
		try {
			s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		s.http.createContext("/", s::serve);
		s.http.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "platform-stand-in");
			t.setDaemon(true);
			return t;
		}));
		s.http.start();
		System.setProperty("ralratra.server.base", s.base());
		return s;
	}

	public String base() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	/** The last SMS code issued to that mobile. */
	public synchronized String smsCode(String mobile) {
		return smsCodes.get(mobile);
	}

	/** The code drawn on the last captcha image served to that device. */
	public synchronized String captcha(String deviceId) {
		return captchas.get(deviceId);
	}

	/** Seeds a registered user. */
	/** The feedback texts the platform received, oldest first. */
	public synchronized List<String> feedbacks() {
		return new ArrayList<>(feedbacks);
	}

	public synchronized void addUser(String mobile, String password) {
		User u = new User();
		u.mobile = mobile;
		u.password = password;
		users.put(mobile, u);
	}

	/** Publishes a new app version: versionValidaty/versionUpdate answer it from now on. */
	public synchronized void releaseVersion(int versionNo, String versionKey, String updateType) {
		data.getAsJsonObject("version").addProperty("versionNo", versionNo);
		data.getAsJsonObject("version").addProperty("versionKey", versionKey);
		data.getAsJsonObject("version").addProperty("updateType", updateType);
	}

	void on(String path, Route route) {
		routes.put(path, route);
	}

	private void serve(HttpExchange ex) throws IOException {
		byte[] body;
		String type = "application/json;charset=UTF-8";
		int status = 200;
		try {
			Map<String, String> params = new HashMap<>();
			form(ex.getRequestURI().getRawQuery(), params);
			form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
			String path = ex.getRequestURI().getPath();
			Route route = routes.get(path.startsWith(PICTURES) ? PICTURES : path);
			if (route == null) {
				status = 404;
				body = ("no such path " + ex.getRequestURI().getPath()).getBytes(StandardCharsets.UTF_8);
			} else {
				Object answer;
				synchronized (this) {
					try {
						answer = answer(true, "", "", route.answer(new Call(params)));
					} catch (Fail f) {
						answer = answer(false, f.code, f.getMessage(), null);
					}
				}
				if (answer instanceof byte[]) {
					type = "image/png";
					body = (byte[]) answer;
				} else {
					body = gson.toJson(onBase(gson.toJsonTree(answer))).getBytes(StandardCharsets.UTF_8);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			status = 500;
			body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	/** The answer with each picture address of the data (PICTURES...) made whole on this server's base. */
	private JsonElement onBase(JsonElement e) {
		if (e.isJsonObject()) {
			for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
				m.setValue(onBase(m.getValue()));
			}
		} else if (e.isJsonArray()) {
			for (int i = 0; i < e.getAsJsonArray().size(); i++) {
				e.getAsJsonArray().set(i, onBase(e.getAsJsonArray().get(i)));
			}
		} else if (e.isJsonPrimitive() && e.getAsString().startsWith(PICTURES)) {
			return new JsonPrimitive(base() + e.getAsString());
		}
		return e;
	}

	private static Object answer(boolean ok, String code, String msg, Object data) {
		if (data instanceof byte[]) {
			return data;
		}
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("result", ok ? "success" : "fail");
		m.put("msg", msg);
		m.put("errorCode", code);
		m.put("data", data);
		return m;
	}

	private static void form(String s, Map<String, String> into) throws IOException {
		if (s == null || s.isEmpty()) {
			return;
		}
		for (String pair : s.split("&")) {
			int i = pair.indexOf('=');
			String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
			into.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
		}
	}

	/** One request's form parameters, read the way the handlers need them. */
	final class Call {
		final Map<String, String> params;

		Call(Map<String, String> params) {
			this.params = params;
		}

		String param(String name) {
			String v = params.get(name);
			return v == null ? "" : v.trim();
		}

		boolean has(String name) {
			return params.containsKey(name);
		}

		/** A parameter the app AES-encrypts (AesCipher). */
		String plain(String name) {
			String v = param(name);
			return v.isEmpty() ? v : decrypt(v).trim();
		}

		/** The logged-in user that the token (or passportId) names. */
		User user(String param) {
			User u = tokens.get(param(param));
			if (u == null) {
				throw new Fail("1001", "您尚未登录或登录已过期，请重新登录");
			}
			return u;
		}

		BigDecimal amount(String name) {
			try {
				BigDecimal a = new BigDecimal(param(name).isEmpty() ? "0" : param(name));
				if (a.signum() < 0) {
					throw new NumberFormatException();
				}
				return a;
			} catch (NumberFormatException e) {
				throw new Fail("1002", "金额格式不正确");
			}
		}
	}

	// ---- helpers shared by the routes ----

	String decrypt(String cipherText) {
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, aesKey());
			return new String(cipher.doFinal(Base64.getDecoder().decode(cipherText)), StandardCharsets.UTF_8);
		} catch (Exception e) {
			throw new Fail("1002", "参数解密失败");
		}
	}

	/** The key the app uses: aes.key in src/main/assets/server.properties (or assets/ on the class path). */
	private SecretKeySpec aesKey() throws IOException {
		if (aesKey == null) {
			Properties props = new Properties();
			File f = new File("src/main/assets/server.properties");
			try (InputStream in = f.exists() ? new FileInputStream(f)
					: PlatformServer.class.getResourceAsStream("/assets/server.properties")) {
				props.load(in);
			}
			aesKey = new SecretKeySpec(props.getProperty("aes.key").trim().getBytes(StandardCharsets.UTF_8), "AES");
		}
		return aesKey;
	}

	/** Issues a fresh 6-digit SMS code to a mobile. */
	String sendSms(String mobile) {
		String code = String.format("%06d", random.nextInt(1000000));
		smsCodes.put(mobile, code);
		return code;
	}

	String newId(String prefix) {
		return prefix + new SimpleDateFormat("yyyyMMdd").format(new Date()) + seq.incrementAndGet();
	}

	static String now(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}

	/** A time of the data, written in the pattern, in milliseconds. */
	static long time(String pattern, String text) {
		try {
			return new SimpleDateFormat(pattern).parse(text).getTime();
		} catch (java.text.ParseException e) {
			throw new IllegalStateException(e);
		}
	}

	/** An image as PNG bytes. */
	static byte[] png(BufferedImage img) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	static String money(BigDecimal v) {
		return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	static Map<String, Object> rec(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put((String) kv[i], kv[i + 1]);
		}
		return m;
	}

	/** An array of the data file, as objects. */
	List<JsonObject> list(String name) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonElement e : data.getAsJsonArray(name)) {
			out.add(e.getAsJsonObject().deepCopy());
		}
		return out;
	}

	static String str(JsonObject o, String key) {
		return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
	}

	/** The first item of a list whose field equals the value, or null. */
	static <T> T find(List<T> items, String key, String value) {
		for (T item : items) {
			Object v = item instanceof JsonObject ? str((JsonObject) item, key) : ((Map<?, ?>) item).get(key);
			if (value.equals(String.valueOf(v))) {
				return item;
			}
		}
		return null;
	}

	User userByMobile(String mobile, String code, String msg) {
		User u = users.get(mobile);
		if (u == null) {
			throw new Fail(code, msg);
		}
		return u;
	}

	String login(User u) {
		tokens.values().remove(u);
		u.token = java.util.UUID.randomUUID().toString().replace("-", "");
		tokens.put(u.token, u);
		return u.token;
	}
}
