package com.ralratra.client;

import com.google.gson.JsonObject;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.core.SessionStore;
import com.ralratra.client.entities.PayNewInfo;
import com.ralratra.client.entities.User;
import com.ralratra.client.ui.MainFragmentActivity;
import com.ralratra.common.util.ProgressDialogUtil;
import com.ralratra.stubserver.PlatformServer;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Test support: the stand-in platform server, started once per JVM (per Robolectric sandbox), and a
 * login through the app's own flow.
 */
public final class TestApp {

	/** The password of the users the helpers below register. */
	public static final String PASSWORD = "abc12345";
	private static final AtomicInteger MOBILES = new AtomicInteger(1000);
	private static PlatformServer server;

	private TestApp() {
	}

	/** The running stand-in; the app's requests go to it (system property ralratra.server.base). */
	public static synchronized PlatformServer server() {
		if (server == null) {
			server = PlatformServer.start();
		}
		System.setProperty("ralratra.server.base", server.base());
		forgetProgressDialog();
		// The tab index is static too: like a fresh start, the main screen opens on the home tab.
		MainFragmentActivity.setCurrentTabIndex(0);
		return server;
	}

	/** The data that the stand-in answers from; a test that changes it puts it back. */
	public static JsonObject data(PlatformServer server) {
		try {
			Field data = PlatformServer.class.getDeclaredField("data");
			data.setAccessible(true);
			return (JsonObject) data.get(server);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * The app's one progress dialog is static: one left showing by an earlier test belongs to a window
	 * that Robolectric has torn down, and dismissing it in the next test fails, so it is dropped.
	 */
	private static void forgetProgressDialog() {
		try {
			Field dialog = ProgressDialogUtil.class.getDeclaredField("progressDialog");
			dialog.setAccessible(true);
			dialog.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Logs a registered user in as LoginFragment does: the typed account and password go into the
	 * flow's data store under "AccountInfo", then the service's login runs. Returns the passportId
	 * that later calls send.
	 */
	public static String login(String mobile, String password) {
		server();
		AppFlowController flow = AppFlowController.getInstance();
		User user = new User();
		user.setAccount(mobile);
		user.setPassword(password);
		flow.getDataStore().put("AccountInfo", user);
		try {
			flow.client.login();
		} catch (Exception e) {
			throw new AssertionError("login of " + mobile + " failed: " + e, e);
		}
		return (String) flow.getDataStore().get("passportId");
	}

	/** A new user, logged in and real-named through the app's service calls; returns the mobile. */
	public static String newUserWithRealName() {
		String mobile = "137" + String.format("%08d", MOBILES.incrementAndGet());
		server().addUser(mobile, PASSWORD);
		login(mobile, PASSWORD);
		AppFlowController flow = AppFlowController.getInstance();
		flow.getDataStore().put("ID5.name", "张三");
		flow.getDataStore().put("ID5.card", "11010119900101123X");
		try {
			flow.client.openAccount();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		return mobile;
	}

	/** The payment card number the helpers give a user: their own mobile in it. */
	public static String cardNo(String mobile) {
		return "6222020000" + mobile.substring(3, 11) + "1";
	}

	/**
	 * Such a user with a payment card, recharged with the amount ("0": none) through the app's service
	 * calls; returns the mobile.
	 */
	public static String userWithBalance(String amount) throws Exception {
		String mobile = newUserWithRealName();
		if ("0".equals(amount)) {
			return mobile;
		}
		AppFlowController flow = AppFlowController.getInstance();
		SessionStore store = flow.getDataStore();
		String passportId = (String) store.get("passportId");
		PayNewInfo recharge = new PayNewInfo();
		recharge.setPassportId(passportId);
		recharge.setTotalPayAmt(amount);
		store.put("SMSPayInfo", recharge);
		store.put("add.bankCardNo", cardNo(mobile));
		store.put("add.phoneNo", mobile);
		flow.client.addCardForRecharge();
		PayNewInfo confirm = new PayNewInfo();
		confirm.setPassportId(passportId);
		confirm.setOrderNo((String) store.get("orderNo"));
		confirm.setSmsCode(server().smsCode(mobile));
		store.put("rechargeInfo", confirm);
		flow.client.rechargeOrder();
		return mobile;
	}
}
