package com.ralratra.client;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.entities.LoginData;
import com.ralratra.client.ui.MainFragmentActivity;
import com.ralratra.client.ui.lockPattern.LockPatternActivity;
import com.ralratra.client.ui.login.FindPasswordActivity;
import com.ralratra.client.ui.login.ID5DialogActivity;
import com.ralratra.client.ui.login.ID5Activity;
import com.ralratra.client.ui.login.IdentityChangeActivity;
import com.ralratra.client.ui.login.IdentityNumberCheckActivity;
import com.ralratra.client.ui.login.LoginActivity;
import com.ralratra.client.ui.login.RegPasswordActivity;
import com.ralratra.client.ui.login.RegSuccessActivity;
import com.ralratra.client.ui.login.RegVerifyActivity;
import com.ralratra.client.ui.login.ResetPasswardActivity;
import com.ralratra.client.ui.login.YZMCheckActivity;
import com.ralratra.client.ui.view.LocusPassWordView;
import com.ralratra.stubserver.PlatformServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Log in, register, find and reset the password, verify an identity, gesture lock; through the
 * real screens against the stand-in platform.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {

	private static final AtomicInteger SEQ = new AtomicInteger();

	private PlatformServer server;

	@Before
	public void setUp() {
		server = TestApp.server();
		LoginActivity.setLoginState(LoginActivity.STATE_NONE);
		FindPasswordActivity.isShowImage = false;
		// each test its own device, so the platform's per-device image check does not carry over
		RalraTraApplication.getInstance().deviceId = "device-" + SEQ.incrementAndGet();
	}

	/** A mobile no test has used yet. */
	private static String newMobile() {
		return String.format("139%08d", (System.nanoTime() / 1000 + SEQ.incrementAndGet()) % 100000000L);
	}

	@Test
	public void logInWithRegisteredAccountSetsUpGestureThenRoutesHome() {
		String mobile = newMobile();
		server.addUser(mobile, "secret88");
		Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.et_username, mobile);
		type(login, R.id.et_password, "secret88");
		click(login, R.id.bt_login);

		// a first login asks for a gesture; skipping it goes on where routeAfterLogin sends it
		Intent lock = waitForStart(LockPatternActivity.class);
		assertEquals(LockPatternActivity.MODE_SETUP_SKIPPABLE, lock.getIntExtra(LockPatternActivity.STATUS_EXTRA, -9));
		assertTrue(RalraTraApplication.getInstance().isLoggedIn());
		Activity pattern = Robolectric.buildActivity(LockPatternActivity.class, lock).setup().get();
		assertEquals("跳过", text(pattern, R.id.tv_lock_pattern_button_left));
		click(pattern, R.id.tv_lock_pattern_button_left);
		dialogButton(R.id.bt_dialog_no_title_right).performClick();
		waitForStart(MainFragmentActivity.class);
	}

	@Test
	public void wrongPasswordShowsThePlatformsMessage() {
		String mobile = newMobile();
		server.addUser(mobile, "secret88");
		Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.et_username, mobile);
		type(login, R.id.et_password, "wrong999");
		click(login, R.id.bt_login);
		waitFor(() -> "登录密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(RalraTraApplication.getInstance().isLoggedIn());
	}

	@Test
	public void logOutFromTheMoreTab() {
		String mobile = newMobile();
		server.addUser(mobile, "secret88");
		TestApp.login(mobile, "secret88");
		MainFragmentActivity.setCurrentTabIndex(4);
		Activity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
		ShadowLooper.idleMainLooper();
		click(main, R.id.bt_exit_submit);
		dialogButton(R.id.bt_dialog_no_title_right).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(RalraTraApplication.getInstance().isLoggedIn());
		assertEquals(main.getString(R.string.login), text(main, R.id.bt_exit_submit));
	}

	@Test
	public void applyForTheAccountTypeChange() {
		String mobile = newMobile();
		server.addUser(mobile, "secret88");
		Activity change = Robolectric.buildActivity(IdentityChangeActivity.class).setup().get();
		assertFalse(change.findViewById(R.id.bt_change).isEnabled());
		type(change, R.id.et_change_username, mobile);
		type(change, R.id.et_change_password, "secret88");
		assertTrue(change.findViewById(R.id.bt_change).isEnabled());
		click(change, R.id.bt_change);

		// accepted: a short countdown notice, then the screen closes
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_time_number) != null);
		waitFor(change::isFinishing);
		assertEquals(mobile, RalraTraApplication.getInstance().getLoginUser().getAccount());
	}

	@Test
	public void aBorrowersLoginChangesTheAccountTypeAndTheNextLoginAsksForTheRealName() {
		Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.et_username, "13500000002");
		type(login, R.id.et_password, "jk123456");
		click(login, R.id.bt_login);
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message) != null);
		assertEquals(login.getString(R.string.change_id_and_login), ((TextView) dialogButton(R.id.tv_dialog_message)).getText().toString());
		// no real name yet: the verify box too
		waitForStart(ID5DialogActivity.class);
		dialogButton(R.id.bt_dialog_no_title_right).performClick();
		// applied: the countdown notice, and the password to type again
		waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_time_number) != null);
		assertFalse(RalraTraApplication.getInstance().isLoggedIn());

		type(login, R.id.et_password, "jk123456");
		click(login, R.id.bt_login);
		waitForStart(LockPatternActivity.class);
		assertTrue(RalraTraApplication.getInstance().isLoggedIn());
	}

	@Test
	public void loginInputIsCheckedBeforeAnyRequest() {
		Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.et_username, "not-an-account");
		type(login, R.id.et_password, "secret88");
		click(login, R.id.bt_login);
		assertEquals("请输入正确的手机号或邮箱", ShadowToast.getTextOfLatestToast());
		type(login, R.id.et_username, newMobile());
		type(login, R.id.et_password, "123");
		click(login, R.id.bt_login);
		assertEquals("密码为6~16位字符", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void registerWithTheSmsCodeAndPassword() {
		String mobile = newMobile();
		Activity verify = Robolectric.buildActivity(RegVerifyActivity.class).setup().get();
		type(verify, R.id.et_varify_shoujihao, mobile);
		type(verify, R.id.et_varify_psd, "newpass66");
		assertTrue(verify.findViewById(R.id.bt_next).isEnabled());
		click(verify, R.id.bt_next);

		Activity reg = Robolectric.buildActivity(RegPasswordActivity.class, waitForStart(RegPasswordActivity.class)).setup().get();
		waitFor(() -> server.smsCode(mobile) != null);
		type(reg, R.id.et_yanzhengma, server.smsCode(mobile));
		click(reg, R.id.bt_next2);

		Intent id5 = waitForStart(ID5Activity.class);
		assertEquals("注册", id5.getStringExtra("from"));
		assertTrue(RalraTraApplication.getInstance().isLoggedIn());
		assertEquals(mobile, RalraTraApplication.getInstance().getLoginUser().getAccount());
		TestApp.login(mobile, "newpass66");
	}

	@Test
	public void registeringAKnownMobileIsRefused() {
		String mobile = newMobile();
		server.addUser(mobile, "secret88");
		Activity verify = Robolectric.buildActivity(RegVerifyActivity.class).setup().get();
		type(verify, R.id.et_varify_shoujihao, mobile);
		type(verify, R.id.et_varify_psd, "newpass66");
		click(verify, R.id.bt_next);
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message) != null);
		assertEquals("该手机号已注册，请直接登录？", ((TextView) dialogButton(R.id.tv_dialog_message)).getText().toString());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void findAndResetThePassword() {
		String mobile = newMobile();
		server.addUser(mobile, "oldpass11");
		Bundle extras = new Bundle();
		extras.putInt("Type", 1);
		Activity find = Robolectric.buildActivity(FindPasswordActivity.class, new Intent().putExtras(extras)).setup().get();
		assertFalse(find.findViewById(R.id.userid_next).isEnabled());
		type(find, R.id.et_userid, mobile);
		click(find, R.id.userid_next);

		// no real name on the account: straight to the SMS step
		Intent sms = waitForStart(YZMCheckActivity.class);
		assertEquals(0, sms.getIntExtra("IDChecked", -1));
		resetBySms(mobile, sms, "newpass22");
		TestApp.login(mobile, "newpass22");
	}

	/** The SMS step and the new password, up to the gesture set-up that follows the reset. */
	private void resetBySms(String mobile, Intent sms, String password) {
		Activity yzm = Robolectric.buildActivity(YZMCheckActivity.class, sms).setup().get();
		waitFor(() -> server.smsCode(mobile) != null && yzm.findViewById(R.id.send_message_show_tv).getVisibility() == View.VISIBLE);
		assertEquals("已向您的手机" + mobile.substring(0, 3) + "****" + mobile.substring(7) + "发送验证码", text(yzm, R.id.send_message_show_tv));
		type(yzm, R.id.yzm_check_et, server.smsCode(mobile));
		click(yzm, R.id.yzm_next_bt);

		Activity reset = Robolectric.buildActivity(ResetPasswardActivity.class, waitForStart(ResetPasswardActivity.class)).setup().get();
		type(reset, R.id.et_password_reset, password);
		type(reset, R.id.et_password_reset_check, password + "x");
		click(reset, R.id.reset_pw_complete);
		assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
		type(reset, R.id.et_password_reset_check, password);
		click(reset, R.id.reset_pw_complete);

		// reset, then logged in with the new password and on to the gesture set-up
		Intent lock = waitForStart(LockPatternActivity.class);
		assertEquals(4, lock.getIntExtra(LockPatternActivity.STATUS_EXTRA, -9));
		assertTrue(ShadowToast.showedToast("密码重置成功"));
		// the resend countdown runs out, as a minute later: the next SMS page sends its code at once
		ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
	}

	@Test
	public void findPasswordAfterAMissNeedsTheImageCode() {
		String mobile = newMobile();
		server.addUser(mobile, "oldpass11");
		Activity find = Robolectric.buildActivity(FindPasswordActivity.class, new Intent().putExtra("Type", 1)).setup().get();
		type(find, R.id.et_userid, newMobile());
		click(find, R.id.userid_next);
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_one_message) != null);
		assertEquals("该账号不存在，请确认后重新输入", ((TextView) dialogButton(R.id.tv_dialog_one_message)).getText().toString());

		// the next try asks for the image code, loaded from the platform
		type(find, R.id.et_userid, mobile);
		click(find, R.id.userid_next);
		waitFor(() -> ((ImageView) find.findViewById(R.id.id_check_image_bt)).getDrawable() != null);
		assertEquals("请输入正确的图形验证码", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, find.findViewById(R.id.image_check_ll).getVisibility());
		assertFalse(find.findViewById(R.id.userid_next).isEnabled());
		type(find, R.id.image_check_num_et, server.captcha(RalraTraApplication.getInstance().deviceId));
		assertTrue(find.findViewById(R.id.userid_next).isEnabled());
		click(find, R.id.userid_next);
		resetBySms(mobile, waitForStart(YZMCheckActivity.class), "newpass22");

		// once reset, the next find goes on without the image code
		Activity again = Robolectric.buildActivity(FindPasswordActivity.class, new Intent().putExtra("Type", 1)).setup().get();
		type(again, R.id.et_userid, mobile);
		click(again, R.id.userid_next);
		waitForStart(YZMCheckActivity.class);
	}

	@Test
	public void findPasswordOfARealNamedAccountChecksTheIdNumber() throws Exception {
		String mobile = newMobile();
		server.addUser(mobile, "oldpass11");
		TestApp.login(mobile, "oldpass11");
		AppFlowController flow = AppFlowController.getInstance();
		flow.getDataStore().put("ID5.name", "张三");
		flow.getDataStore().put("ID5.card", "11010519491231002X");
		flow.client.openAccount();

		Activity find = Robolectric.buildActivity(FindPasswordActivity.class, new Intent().putExtra("Type", 1)).setup().get();
		type(find, R.id.et_userid, mobile);
		click(find, R.id.userid_next);
		Intent idStep = waitForStart(IdentityNumberCheckActivity.class);
		assertEquals(1, idStep.getIntExtra("IDChecked", -1));

		Activity check = Robolectric.buildActivity(IdentityNumberCheckActivity.class, idStep).setup().get();
		for (char c : "110105194912310010".toCharArray()) {
			keyButton(check, String.valueOf(c)).performClick();
		}
		click(check, R.id.identity_next);
		waitFor(() -> "身份证号码与账号不符".equals(ShadowToast.getTextOfLatestToast()));
		type(check, R.id.id_number_et, "11010519491231002x");
		click(check, R.id.identity_next);
		assertEquals(1, waitForStart(YZMCheckActivity.class).getIntExtra("IDChecked", -1));
	}

	@Test
	public void verifyIdentityWithTheSecureKeyboard() {
		String mobile = newMobile();
		server.addUser(mobile, "secret88");
		TestApp.login(mobile, "secret88");
		Bundle extras = new Bundle();
		extras.putString("from", "注册");
		extras.putBoolean("canBack", true);
		extras.putBoolean("isDisplay", true);
		Activity id5 = Robolectric.buildActivity(ID5Activity.class, new Intent().putExtras(extras)).setup().get();
		type(id5, R.id.et_id5_name, "张三");
		EditText card = id5.findViewById(R.id.et_id5_card);
		card.requestFocus();
		for (char c : "11010519491231002X".toCharArray()) {
			keyButton(id5, String.valueOf(c)).performClick();
		}
		assertEquals("11010519491231002X", card.getText().toString());
		click(id5, R.id.bt_id5_next);

		waitForStart(RegSuccessActivity.class);
		LoginData data = (LoginData) AppFlowController.getInstance().getDataStore().get("loginData");
		assertEquals("1", data.getAccountStatus());
	}

	@Test
	public void anIdNumberOfTheWrongFormIsRefused() {
		Activity id5 = Robolectric.buildActivity(ID5Activity.class).setup().get();
		type(id5, R.id.et_id5_name, "张三");
		type(id5, R.id.et_id5_card, "110105194912310021");
		click(id5, R.id.bt_id5_next);
		assertEquals("身份证号码格式不正确", ShadowToast.getTextOfLatestToast());
		type(id5, R.id.et_id5_card, "1101051949");
		click(id5, R.id.bt_id5_next);
		assertEquals("身份证号码格式不正确", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void setAGestureAndVerifyIt() {
		String mobile = newMobile();
		server.addUser(mobile, "secret88");
		TestApp.login(mobile, "secret88");

		Activity set = Robolectric.buildActivity(LockPatternActivity.class,
				new Intent().putExtra(LockPatternActivity.STATUS_EXTRA, LockPatternActivity.MODE_SETUP_SKIPPABLE)).setup().get();
		draw(set, 0, 1, 2, 5, 8);
		assertEquals("请再次绘制解锁图案", text(set, R.id.tv_tips));
		draw(set, 0, 1, 2, 5, 8);
		waitForStart(MainFragmentActivity.class);
		assertTrue(RalraTraApplication.getInstance().isHandPasswordSet());

		RalraTraApplication.getInstance().setLoggedIn(false);
		Activity unlock = Robolectric.buildActivity(LockPatternActivity.class,
				new Intent().putExtra(LockPatternActivity.STATUS_EXTRA, LockPatternActivity.MODE_VERIFY_UNLOCK)).setup().get();
		assertEquals("输入手势密码解锁", text(unlock, R.id.tv_tips));
		draw(unlock, 0, 3, 6, 7);
		assertEquals("绘制错误，您还可以再输入4次", text(unlock, R.id.tv_tips));
		draw(unlock, 0, 1, 2, 5, 8);
		waitForStart(MainFragmentActivity.class);
		assertTrue(RalraTraApplication.getInstance().isLoggedIn());
	}

	@Test
	public void gestureRulesTooFewPointsMismatchAndFiveWrongTries() {
		String mobile = newMobile();
		server.addUser(mobile, "secret88");
		TestApp.login(mobile, "secret88");
		Activity set = Robolectric.buildActivity(LockPatternActivity.class,
				new Intent().putExtra(LockPatternActivity.STATUS_EXTRA, LockPatternActivity.MODE_CREATE)).setup().get();
		draw(set, 0, 1, 2);
		assertEquals("最少连接4个点，请重新输入", text(set, R.id.tv_tips));
		draw(set, 0, 1, 2, 5);
		draw(set, 0, 1, 2, 4);
		assertEquals("与上一次绘制不一致，请重新绘制", text(set, R.id.tv_tips));
		assertFalse(RalraTraApplication.getInstance().isHandPasswordSet());

		LocusPassWordView.saveLocalPassword(set, "0,1,2,5");
		Activity unlock = Robolectric.buildActivity(LockPatternActivity.class,
				new Intent().putExtra(LockPatternActivity.STATUS_EXTRA, LockPatternActivity.MODE_VERIFY_UNLOCK)).setup().get();
		for (int i = 0; i < 5; i++) {
			draw(unlock, 8, 7, 6, 3);
		}
		assertEquals("忘记手势密码，需要重新登录", text(unlock, R.id.tv_tips));
		assertFalse(RalraTraApplication.getInstance().isLoggedIn());
		assertNull(RalraTraApplication.getInstance().getLocalUser());
	}

	// ---- helpers ----

	private static void type(Activity a, int id, String value) {
		((TextView) a.findViewById(id)).setText(value);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void click(Activity a, int id) {
		assertTrue(a.findViewById(id).performClick());
		ShadowLooper.idleMainLooper();
	}

	private static View dialogButton(int id) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull(dialog);
		return dialog.findViewById(id);
	}

	/** A key of the in-app keyboard, found by its label. */
	private static Button keyButton(Activity a, String label) {
		Button b = findButton(a.getWindow().getDecorView(), label);
		assertNotNull("no key " + label, b);
		assertTrue(b.isShown());
		return b;
	}

	private static Button findButton(View v, String label) {
		if (v instanceof Button && label.equals(((Button) v).getText().toString())) {
			return (Button) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				Button b = findButton(((ViewGroup) v).getChildAt(i), label);
				if (b != null) {
					return b;
				}
			}
		}
		return null;
	}

	/** Draws a pattern on the 3x3 grid with the finger: cells numbered 0..8 row by row. */
	private static void draw(Activity a, int... cells) {
		View grid = a.findViewById(R.id.mLocusPassWordView);
		ShadowLooper.idleMainLooper();
		assertTrue("gesture grid not laid out", grid.getWidth() > 0);
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < cells.length; i++) {
			float x = (cells[i] % 3 + 0.5f) * grid.getWidth() / 3f;
			float y = (cells[i] / 3 + 0.5f) * grid.getHeight() / 3f;
			grid.dispatchTouchEvent(MotionEvent.obtain(t, t + i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
			if (i == cells.length - 1) {
				grid.dispatchTouchEvent(MotionEvent.obtain(t, t + i + 1, MotionEvent.ACTION_UP, x, y, 0));
			}
		}
		ShadowLooper.idleMainLooper();
	}

	/** Runs the main looper while background requests finish, until the screen starts that activity. */
	private static Intent waitForStart(Class<? extends Activity> target) {
		for (int i = 0; i < 100; i++) {
			ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
			Intent next;
			while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
				if (next.getComponent() != null && next.getComponent().getClassName().equals(target.getName())) {
					return next;
				}
			}
			sleep();
		}
		fail(target.getSimpleName() + " was not started; last toast: " + ShadowToast.getTextOfLatestToast());
		return null;
	}

	private static void waitFor(Supplier<Boolean> condition) {
		for (int i = 0; i < 100; i++) {
			ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
			if (condition.get()) {
				return;
			}
			sleep();
		}
		fail("condition not reached");
	}

	private static void sleep() {
		try {
			Thread.sleep(50);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
