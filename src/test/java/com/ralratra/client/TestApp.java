package com.ralratra.client;

import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.entities.User;
import com.ralratra.common.util.ProgressDialogUtil;
import com.ralratra.stubserver.PlatformServer;

import java.lang.reflect.Field;

/**
 * Test support: the stand-in platform server, started once per JVM (per Robolectric sandbox), and a
 * login through the app's own flow.
 */
public final class TestApp {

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
		return server;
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
}
