/*
 * Splash screen that shows the cached loading image, schedules a move to the guide or the main
 * flow 2.5 s later, and starts background threads for DNS settings, initial data, push
 * registration and update checks. The ending message, MSG_SHOW_GUIDE or MSG_ENTER_MAIN, is chosen
 * from the application's guide-pending flag and posted to MainActivityHandler. When a link is set,
 * tapping the image or the enter button cancels that timer and opens the link in WebActivity;
 * onActivityResult then sends the same choice at once. downloadLoadingImage fetches a new image
 * only when none is cached or the stored URL differs.
 */
package com.ralratra.client.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.ralratra.client.RalraTraApplication;
import com.ralratra.client.ExecutorHolder;
import com.ralratra.client.R;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.entities.json.InitDataResp;
import com.ralratra.client.ui.lockPattern.LockPatternActivity;
import com.ralratra.client.ui.login.LoginActivity;
import com.ralratra.client.ui.webview.WebActivity;
import com.ralratra.common.util.ActivityNavigator;
import com.ralratra.common.util.ApiUrls;
import com.ralratra.common.util.EventTracker;
import com.ralratra.common.util.UiHelper;
import com.tencent.android.tpush.XGPushManager;

import java.io.File;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class MainActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Request code that onActivityResult uses to recognise the return from WebActivity.
	 */
	private static final int REQUEST_WEB = 10;
	private static final int SPLASH_DELAY_MS = 2500;
	private ImageView loadingImageView;
	private Button skipButton;
	private Button intoButton;
	/** 加载图片URL */
	private String loadingImageUrl = "";
	/** 加载图片存储路径 */
	String loadingImagePath = ApiUrls.imageDirectory + File.separator + "loading.jpg";
	private String tmpLoadingImagePath = ApiUrls.imageDirectory + File.separator + "tmploading.jpg";

	private String loadingTitle = "晨光金融";
	private String loadingHref = "";
	private ImageView pageImage;
	/**
	 * Whether the splash image may be shown; onClick also checks it before opening the link.
	 */
	private boolean showLoading = true;

	public static final int MAX_SPLASH_TIMEOUT = 3;

	/**
	 * Holds the delayed MSG_SHOW_GUIDE or MSG_ENTER_MAIN that ends the splash.
	 */
	final Handler handler = new MainActivityHandler(this);

	private static final int MSG_ENTER_MAIN = 1;
	private static final int MSG_SHOW_GUIDE = 2;
	AppFlowController flowController;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.main_layout);
		flowController = AppFlowController.getInstance(this);
		bindViews();
		scheduleNextScreen();
		startDnsResolve();
		startPreload();
		registerPush();
		startUpdateCheck();
	}

	private void startUpdateCheck() {
			new UpdateCheckThread(this).start();
	}

	// 注册信鸽服务
	private void registerPush() {
		if (RalraTraApplication.getInstance().isPushOn()) {
			// Registration runs only when push is on and has not been registered yet.
			if (!RalraTraApplication.getInstance().isPushRegistered()) {
				XGPushManager.registerPush(MainActivity.this, new PushRegisterCallback(MainActivity.this));
			}
		}
	}

	private void bindViews() {
		skipButton = (Button) findViewById(R.id.btn_main_skip);
		skipButton.setOnClickListener(this);
		pageImage = (ImageView) findViewById(R.id.iv_main_page);
		pageImage.setOnClickListener(this);
		intoButton = (Button) findViewById(R.id.btn_main_into);
		intoButton.setOnClickListener(this);
		loadingImageView = (ImageView) findViewById(R.id.iv_main_page);
	}

	private void startPreload() {
			new InitDataLoadThread(this).start();
	}

	/**
	 * 开启域名解析
	 */
	private void startDnsResolve() {
		String dnsStatus = RalraTraApplication.getInstance().getSecureValue("dnsStatus");

		// Only the exact string "true" starts DisableDnsThread; null or any other value skips it.
		if ("true".equals(dnsStatus)) {
			new DisableDnsThread(this).start();
		}
	}

	/**
	 * 启动图不存在或地址有变化时重新下载
	 */
	final void downloadLoadingImage() {
		InitDataResp mInitDataResp = RalraTraApplication.getInstance().getInitDataResp();
		boolean flag = true;
		if (mInitDataResp != null) {
			if (mInitDataResp.getData() != null && mInitDataResp.getData().getLoadingPage() != null) {
				String url = selectLoadingUrl(mInitDataResp);

				String loadingImagePathNameUrl = RalraTraApplication.getInstance().getSecureValue("loadingURL");
				// The download is skipped only when the cached file exists and the URL saved under
				// loadingURL equals the one chosen for this screen width.
				if (new File(loadingImagePath).exists()) {
					if (loadingImagePathNameUrl.equals(url)) {
						flag = false;
					}
				}
				if (flag) {
					downloadImage(url);
				}
			}
		}
	}

	private void scheduleNextScreen() {
		/** 显示第一张图片 */
		showLoadingPage();
		/**   暂停显示第一张图片[2.5s] */
		if (RalraTraApplication.getInstance().isGuidePending()) {
			// Both branches wait 2.5 s (SPLASH_DELAY_MS). The guide-pending flag only picks which
			// message ends the splash.
			handler.sendEmptyMessageDelayed(MSG_SHOW_GUIDE, SPLASH_DELAY_MS);
		} else {
			handler.sendEmptyMessageDelayed(MSG_ENTER_MAIN, SPLASH_DELAY_MS);
		}
	}

	/**
	 * 根据屏幕宽度选择启动图地址
	 */
	private String selectLoadingUrl(InitDataResp mInitDataResp) {
		String url;
		int w = UiHelper.getScreenWidth(this);
		// Example: width 480 takes the 480 image, 720 takes the 720 image, and 800 or 1080 takes
		// the 1080 image.
		if (w <= 480) {
			url = mInitDataResp.getData().getLoadingPage().getLoadingPage_ad_480();
		} else if (480 < w && w <= 720) {
			url = mInitDataResp.getData().getLoadingPage().getLoadingPage_ad_720();
		} else {
			url = mInitDataResp.getData().getLoadingPage().getLoadingPage_ad_1080();
		}
		return url;
	}

	/**
	 * 显示首屏图片
	 */
	private void showLoadingPage() {
		InitDataResp mInitDataResp = RalraTraApplication.getInstance().getInitDataResp();
		if (mInitDataResp != null) {
			if (mInitDataResp.getData() != null) {
				loadingHref = mInitDataResp.getData().getLoadingPageHref();
				loadingTitle = mInitDataResp.getData().getLoadingPageHrefTitle();
				// A null or missing flag still shows the image; only "0" turns it off.
				showLoading = !"0".equals(mInitDataResp.getData().getIsShowLoadingPage());
				loadingImageUrl = selectLoadingUrl(mInitDataResp);
			}
		}

		// The enter button appears only when an image URL and a link both exist and the cached
		// bitmap decodes.
		if (showLoading && !TextUtils.isEmpty(loadingImageUrl)) {
			if (!TextUtils.isEmpty(loadingHref)) {
				intoButton.setVisibility(View.VISIBLE);
			} else {
				intoButton.setVisibility(View.GONE);
			}
			Bitmap loadingBitmap = UiHelper.decodeBitmapFile(loadingImagePath);
			if (loadingBitmap != null) {
				loadingImageView.setImageBitmap(loadingBitmap);
			} else {
				intoButton.setVisibility(View.GONE);
				// Clearing the URL here also stops onClick from opening the link when no image
				// could be shown.
				loadingImageUrl = "";
			}
		} else {
			intoButton.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		handler.removeMessages(MSG_SHOW_GUIDE);
		handler.removeMessages(MSG_ENTER_MAIN);
		// With a null token this drops every pending message, so no delayed navigation fires after
		// the screen is gone.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * 进入手势解锁或主页
	 */
	final void enterMainOrLogin() {
		// Same rule as GuideActivity.onBackPressed: a gesture password that is set, with the user
		// not logged out, leads to pattern unlock; otherwise the user goes to
		// MainFragmentActivity.
		if (RalraTraApplication.getInstance().isHandPasswordSet() && !RalraTraApplication.getInstance().isUserOut()) {
			LoginActivity.setLoginState(LoginActivity.STATE_NONE);
			Bundle bundle = new Bundle();
			bundle.putInt("LockPattern_status", LockPatternActivity.MODE_VERIFY_UNLOCK);
			ActivityNavigator.startActivityWithBundle(this, bundle, LockPatternActivity.class, true);
		} else {
			ActivityNavigator.startActivity(this, MainFragmentActivity.class, true);
		}
	}

	final void enterGuide() {
		ActivityNavigator.startActivity(this, GuideActivity.class, true);
	}

	/**
	 * 下载图片
	 */
	private void downloadImage(String url) {
		// 判断目录是否存在，不存在创建
		File f = new File(ApiUrls.imageDirectory);
		if (!f.exists()) {
			f.mkdirs();
		}
		RequestParams params = new RequestParams(url);
		// 设置断点续传 HTTP头中包含RANGE
		params.setAutoResume(true);
		// 如果指定了文件名，根据服务端返回的文件名决定真实文件名;false:不根据
		params.setAutoRename(false);
		// 保存文件路径
		params.setSaveFilePath(tmpLoadingImagePath);

		// Downloads run on the shared ExecutorHolder executor.
		params.setExecutor(ExecutorHolder.executor);

		params.setCancelFast(true);

		// SplashImageCallback receives the requested URL along with the activity.
		x.http().get(params, new SplashImageCallback(this, url));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_main_skip:

				break;
			case R.id.iv_main_page:
			case R.id.btn_main_into:
				/** 友盟统计进入启动活动闪屏图片 */
				EventTracker.trackEventCodeWithLabel(this, 271007, getResources()
						.getString(R.string.count_times));
				// Same test as showLoadingPage, so a tap does nothing when no link or image was
				// shown.
				if (showLoading && !TextUtils.isEmpty(loadingHref) && !TextUtils.isEmpty(loadingImageUrl)) {
					// Removing both messages keeps the splash timer from navigating while the web
					// page is open.
					handler.removeMessages(MSG_SHOW_GUIDE);
					handler.removeMessages(MSG_ENTER_MAIN);
					Bundle b = new Bundle();
					b.putString("title", loadingTitle);
					b.putString("share", "0");
					b.putString("url", loadingHref);
					ActivityNavigator.startActivity(this, WebActivity.class, b, REQUEST_WEB);
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result code counts; the guide-pending flag is read again on return, and the chosen
		// message is sent with no delay.
		if (requestCode == REQUEST_WEB) {
			if (RalraTraApplication.getInstance().isGuidePending()) {
				handler.sendEmptyMessage(MSG_SHOW_GUIDE);
			} else {
				handler.sendEmptyMessage(MSG_ENTER_MAIN);
			}
		}
	}

}
