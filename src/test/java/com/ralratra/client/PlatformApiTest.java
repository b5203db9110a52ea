package com.ralratra.client;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.entities.User;
import com.ralratra.common.exception.BusinessException;
import com.ralratra.stubserver.PlatformServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the jobs rest on, through AppFlowController and AppServiceImpl against the
 * stand-in platform.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformApiTest {

	private static final AtomicInteger SEQ = new AtomicInteger();

	private PlatformServer server;
	private AppFlowController flow;

	@Before
	public void setUp() {
		server = TestApp.server();
		flow = AppFlowController.getInstance();
	}

	@Test
	public void loginStoresSessionAndMarksLoggedInWhileWrongPasswordPostsServerMessage() {
		String mobile = newMobile();
		server.addUser(mobile, "secret88");
		RalraTraApplication.getInstance().setLoggedIn(false);
		Recorder handler = new Recorder();

		flow.getDataStore().put("AccountInfo", user(mobile, "secret88"));
		flow.checkLoginCode(false, handler);
		handler.idle();

		assertEquals(1000, handler.last().what);
		String token = (String) flow.getDataStore().get("token");
		assertFalse(token.isEmpty());
		assertEquals(token, flow.getDataStore().get("passportId"));
		assertTrue(RalraTraApplication.getInstance().isLoggedIn());

		flow.getDataStore().put("AccountInfo", user(mobile, "wrong-password"));
		flow.checkLoginCode(false, handler);
		handler.idle();

		assertEquals(1003, handler.last().what);
		assertEquals("登录密码错误", handler.last().obj);
	}

	@Test
	public void failedResultThrowsWithPlatformCodeAndMessage() {
		flow.getDataStore().put("passportId", "no-such-token");
		try {
			flow.client.loadAccountBalance();
			fail("a failed result must throw");
		} catch (BusinessException e) {
			assertEquals("1001", e.getErrorMessage().getCode());
			assertEquals("您尚未登录或登录已过期，请重新登录", e.getErrorMessage().getMessage());
		}
	}

	@Test
	public void unreachableServerTurnsDnsCacheOnAndReachableOneTurnsItOff() {
		RalraTraApplication.getInstance().setSecureValue("dnsStatus", "false");
		System.setProperty("ralratra.server.base", "http://no-such-host.invalid");
		try {
			try {
				flow.client.loadDomainTimestamp();
				fail("an unknown host must throw");
			} catch (BusinessException e) {
				assertEquals("-4", e.getErrorMessage().getCode());
			}
			flow.disableDns();
			assertEquals("true", RalraTraApplication.getInstance().getSecureValue("dnsStatus"));
		} finally {
			System.setProperty("ralratra.server.base", server.base());
		}

		flow.disableDns();
		assertEquals("false", RalraTraApplication.getInstance().getSecureValue("dnsStatus"));
	}

	private static User user(String mobile, String password) {
		User user = new User();
		user.setAccount(mobile);
		user.setPassword(password);
		return user;
	}

	/** A mobile no test has used yet. */
	private static String newMobile() {
		return String.format("137%08d", (System.nanoTime() / 1000 + SEQ.incrementAndGet()) % 100000000L);
	}

	/** Records what the flow posts to it. */
	private static class Recorder extends Handler {
		final List<Message> messages = new ArrayList<>();

		Recorder() {
			super(Looper.getMainLooper());
		}

		@Override
		public void handleMessage(Message msg) {
			Message copy = Message.obtain();
			copy.copyFrom(msg);
			messages.add(copy);
		}

		void idle() {
			shadowOf(Looper.getMainLooper()).idle();
		}

		Message last() {
			assertNotNull("nothing was posted", messages.isEmpty() ? null : messages);
			return messages.get(messages.size() - 1);
		}
	}
}
