package com.ralratra.client;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TabHost;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.ralratra.client.ui.MainFragmentActivity;
import com.ralratra.client.ui.account.RiskTestActivity;
import com.ralratra.client.ui.account.RiskTestResultActivity;
import com.ralratra.client.ui.dialog.UpdateDialog;
import com.ralratra.client.ui.more.SetActivity;
import com.ralratra.client.ui.share.ShareMattersActivity;
import com.ralratra.client.ui.webview.WebActivity;
import com.ralratra.common.util.JsBridge;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Risk test, sharing from a web page, push notifications and the app update, against the stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareWebPushUpdateJobsTest {

	private Application app;

	@Before
	public void setUp() {
		TestApp.server();
		app = RuntimeEnvironment.getApplication();
	}

	/** Runs the main looper while background work finishes, until the app has started an activity. */
	private Intent nextStartedActivity() throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(app).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			Thread.sleep(25);
		}
		throw new AssertionError("no activity started");
	}

	@Test
	public void answeringTheRiskTestShowsTheLevelThePlatformComputed() throws Exception {
		TestApp.server().addUser("13900000901", "abc12345");
		TestApp.login("13900000901", "abc12345");
		RiskTestActivity risk = Robolectric.buildActivity(RiskTestActivity.class).setup().get();
		ListView list = (ListView) risk.findViewById(R.id.lv_question);
		ListAdapter adapter = list.getAdapter();
		assertEquals(11, adapter.getCount());
		// the first five questions answered e, the last five c: 5*5 + 5*3 = 40 points
		View submit = adapter.getView(10, null, list).findViewById(R.id.btn_result);
		for (int i = 0; i < 10; i++) {
			assertFalse("submit waits for all ten answers", submit.isEnabled());
			View row = adapter.getView(i, null, list);
			row.findViewById(i < 5 ? R.id.rb5 : R.id.rb3).performClick();
		}
		assertTrue(submit.isEnabled());
		submit.performClick();

		Intent result = nextStartedActivity();
		assertEquals(RiskTestResultActivity.class.getName(), result.getComponent().getClassName());
		RiskTestResultActivity page = Robolectric.buildActivity(RiskTestResultActivity.class, result).setup().get();
		assertEquals("成长型", ((TextView) page.findViewById(R.id.tv_level)).getText().toString());
	}

	@Test
	public void aPagesJsShareMessageReachesTheShare() {
		Intent intent = new Intent(app, WebActivity.class).putExtra("title", "邀请好友")
				.putExtra("url", "https://activity.p2p-platform.example/invite.html").putExtra("share", "1");
		WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
		android.webkit.WebView page = (android.webkit.WebView) web.findViewById(R.id.wv_show);
		// the page reaches the app through the bridge only, not the device's files
		assertFalse(page.getSettings().getAllowFileAccess());
		JsBridge bridge = (JsBridge) shadowOf(page).getJavascriptInterface("yidingying");

		bridge.share("{\"title\":\"邀请有礼\",\"content\":\"注册即送红包\",\"w_content\":\"一起来理财\","
				+ "\"url\":\"https://activity.p2p-platform.example/invite?client_type\"}");
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);

		assertEquals("Wechat", OnekeyShare.lastPlatform.getName());
		assertEquals("邀请有礼", OnekeyShare.lastShared.title);
		assertEquals("一起来理财", OnekeyShare.lastShared.text);
		assertEquals("https://activity.p2p-platform.example/invite?c_wxhy&sharefrom=C206&shareto=C2002",
				OnekeyShare.lastShared.url);
	}

	@Test
	public void aPageLeftAndReturnedToRunsAgain() {
		Intent intent = new Intent(app, WebActivity.class).putExtra("url", "https://activity.p2p-platform.example/a.html");
		ActivityController<WebActivity> screen = Robolectric.buildActivity(WebActivity.class, intent).setup();
		android.webkit.WebView page = (android.webkit.WebView) screen.get().findViewById(R.id.wv_show);

		screen.pause().resume();
		assertTrue(shadowOf(page).wasOnPauseCalled());
		assertTrue(shadowOf(page).wasOnResumeCalled());
	}

	@Test
	public void aPageMessageThatIsNotShareJsonSharesTheDefaultText() {
		Intent intent = new Intent(app, WebActivity.class).putExtra("url", "https://activity.p2p-platform.example/a.html");
		WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
		android.webkit.WebView page = (android.webkit.WebView) web.findViewById(R.id.wv_show);
		// the page reaches the app through the bridge only, not the device's files
		assertFalse(page.getSettings().getAllowFileAccess());
		JsBridge bridge = (JsBridge) shadowOf(page).getJavascriptInterface("yidingying");

		bridge.share("share please");
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);

		assertEquals("Sample App", OnekeyShare.lastShared.title);
		assertTrue(OnekeyShare.lastShared.text.startsWith("投10万赚1万"));
	}

	@Test
	public void theSharePageHandsWeChatTheUsersInviteLink() {
		TestApp.server().addUser("13900000903", "abc12345");
		String passportId = TestApp.login("13900000903", "abc12345");
		PackageInfo wechat = new PackageInfo();
		wechat.packageName = "com.tencent.mm";
		wechat.applicationInfo = new ApplicationInfo();
		wechat.applicationInfo.packageName = wechat.packageName;
		shadowOf(app.getPackageManager()).installPackage(wechat);
		Intent intent = new Intent(app, ShareMattersActivity.class).putExtra(ShareMattersActivity.EXTRA_SHARE_FROM, "home");
		ShareMattersActivity share = Robolectric.buildActivity(ShareMattersActivity.class, intent).setup().get();
		// a 1% rebate on up to 50,000 yuan
		assertEquals("推荐好友，赚 1% 返现", ((TextView) share.findViewById(R.id.tv_main_top_title)).getText().toString());
		assertEquals("你获得500元奖励", ((TextView) share.findViewById(R.id.share_referee_amount)).getText().toString());

		share.findViewById(R.id.share_to_wechat).performClick();

		SendMessageToWX.Req req = SendMessageToWX.Req.last;
		assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
		assertEquals("http://invite.example/sell/ydy?rel=" + passportId + "&media=android&flag=ydy&skin=1&shareto=C2002&sharefrom=C203",
				((WXWebpageObject) req.message.mediaObject).webpageUrl);
		assertTrue(share.isFinishing());
	}

	@Test
	public void aPushMessageShowsItsNotificationAndItsClickOpensTheNamedTab() throws Exception {
		try {
			app.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_PUSH_MESSAGE).setPackage(app.getPackageName())
					.putExtra(XGPushBaseReceiver.EXTRA_TYPE, "showed").putExtra("title", "活动通知")
					.putExtra("content", "双十二加息节开始啦").putExtra("custom_content", "{\"currentTab\":4,\"uniqueMark\":\"m1\"}")
					.putExtra("activity", MainFragmentActivity.class.getName()));
			shadowOf(Looper.getMainLooper()).idle();

			List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(NotificationManager.class))
					.getAllNotifications();
			assertEquals(1, shown.size());
			assertEquals("活动通知", shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());

			shown.get(0).contentIntent.send();
			Intent opened = nextStartedActivity();
			MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class, opened).setup().get();
			assertEquals(4, ((TabHost) main.findViewById(android.R.id.tabhost)).getCurrentTab());
		} finally {
			MainFragmentActivity.setCurrentTabIndex(0);
		}
	}

	@Test
	public void aNewerVersionShowsTheUpdateDialogAndItsDownloadReportsProgress() throws Exception {
		TestApp.server().releaseVersion(2, "1.1", "0");
		try {
			ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
			SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
			set.findViewById(R.id.ll_update).performClick();
			Dialog dialog = null;
			for (int i = 0; i < 200 && !(dialog instanceof UpdateDialog); i++) {
				Thread.sleep(25);
				shadowOf(Looper.getMainLooper()).idle();
				dialog = ShadowDialog.getLatestDialog();
			}
			UpdateDialog update = (UpdateDialog) dialog;
			assertNotNull(update);
			assertTrue(update.isShowing());
			assertEquals("修复已知问题，提升稳定性", update.contentView.getText().toString());
			assertEquals("全新1.1惊喜来袭", update.subTitle.getText().toString());

			update.startButton.performClick();
			NotificationManager nm = (NotificationManager) app.getSystemService(NotificationManager.class);
			ShadowLooper looper = shadowOf(Looper.getMainLooper());
			int progress = -1;
			Intent install = null;
			for (int i = 0; i < 400 && install == null; i++) {
				while (!looper.isIdle()) {
					looper.runOneTask();
					Notification n = shadowOf(nm).getNotification(0);
					if (n != null && n.contentView != null) {
						View v = n.contentView.apply(app, new FrameLayout(app));
						progress = Math.max(progress, ((ProgressBar) v.findViewById(R.id.pb)).getProgress());
					}
				}
				install = shadowOf(app).getNextStartedActivity();
				Thread.sleep(25);
			}
			// the download notification showed its bar, and the download reached 100
			assertTrue(progress >= 0);
			assertEquals(100, ApkDownloader.getProgress());
			assertNotNull("the installer opens", install);
			assertEquals("application/vnd.android.package-archive", install.getType());
			// handed over as a content Uri the installer may read, not as a file:// Uri
			assertEquals("content", install.getData().getScheme());
			assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
			assertEquals(2048, new File(ApkDownloader.downloadDir, install.getData().getLastPathSegment()).length());
			// once the installer opens, the download notification is gone, not posted again
			looper.idle();
			assertNull(shadowOf(nm).getNotification(0));
		} finally {
			TestApp.server().releaseVersion(1, "1.0", "0");
		}
	}

	@Test
	public void withNoNewerVersionTheCheckSaysTheAppIsCurrent() throws Exception {
		SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
		set.findViewById(R.id.ll_update).performClick();
		for (int i = 0; i < 200 && ShadowToast.getLatestToast() == null; i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateDialog);
	}
}
