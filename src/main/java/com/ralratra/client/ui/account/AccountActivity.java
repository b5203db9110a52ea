/*
 * Shows the signed-in user's account screen from an AccountUserInfo passed under the "AccInfo"
 * intent extra, and routes taps to verification, bank cards, membership and a share QR code.
 * onCreate runs in a fixed order: it binds views, builds the image options and initializes the
 * shared ImageLoader, wires click listeners, and only then calls showUserInfo, because that method
 * uses the avatar options and the risk row set up earlier. The verification row keeps no flag of
 * its own, so onClick decides what to do from the text showUserInfo put there. When the static
 * needRefresh flag is set, onResume starts a background reload.
 */
package com.ralratra.client.ui.account;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralratra.client.R;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.entities.AccountUserInfo;
import com.ralratra.client.ui.BaseActivity;
import com.ralratra.client.ui.bank.BankCardActivity;
import com.ralratra.client.ui.login.ID5Activity;
import com.ralratra.common.net.NetworkUtil;
import com.ralratra.common.util.ActivityNavigator;
import com.ralratra.common.util.EventTracker;
import com.ralratra.common.util.FormatUtils;
import com.ralratra.common.util.Logger;
import com.ralratra.common.util.ToastUtil;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 我的帐户
 */
public class AccountActivity extends BaseActivity implements View.OnClickListener {

	public static final int REQUEST_CODE = 1;
	/**
	 * Static, so it is shared by every instance. When onResume finds it true it calls reloadInfo
	 * and clears it, so each setting causes only one reload.
	 */
	public static boolean needRefresh = false;

	private RelativeLayout idLayout;
	private RelativeLayout qrLayout;
	private RelativeLayout riskLayout;

	private TextView nameView;
	private TextView vipView;
	private TextView mobileView;
	private TextView idView;
	private TextView riskView;
	private ImageView avatarView;

	private DisplayImageOptions avatarOptions;

	/**
	 * Read from the "AccInfo" extra in onCreate. onClick passes this same object on to
	 * VipInfoActivity.
	 */
	AccountUserInfo userInfo;
	String riskLevel;
	/**
	 * Shared controller. The QR-code branch of onClick reads "passportId" from its data store.
	 */
	AppFlowController session;

	private ImageLoader imageLoader = null;
	private ImageLoaderConfiguration loaderConfig = null;
	Handler handler = new AccountInfoHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_user_layout);
		session = AppFlowController.getInstance(this);
		// A null extra is allowed: showUserInfo then leaves every view as the layout defines it.
		userInfo = (AccountUserInfo) getIntent().getSerializableExtra("AccInfo");

		// The toast is only a warning: the screen still builds from the extra without a network
		// connection.
		if (!NetworkUtil.isConnected(this)) {
			ToastUtil.showToast(this, "网络无法连接，请稍后再试", Toast.LENGTH_SHORT);
		}
		bindViews();
		imageLoader = ImageLoader.getInstance();
		// The options are built before the isInited check because showUserInfo uses avatarOptions
		// even when another screen has already set up the shared loader.
		initImageLoader();
		// ImageLoader.getInstance() is one shared instance. The config built here is applied only
		// if no other screen has initialized the loader first.
		if (!imageLoader.isInited()) {
			imageLoader.init(loaderConfig);
		}

		initViews();
		showUserInfo(userInfo);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (needRefresh) {
			Logger.logDebug("onResume", "onResume ... ");
			reloadInfo();
			needRefresh = false;
		}
	}

	private void bindViews() {
		avatarView = (ImageView) AccountActivity.this
				.findViewById(R.id.iv_account_user_img);
		nameView = (TextView) AccountActivity.this
				.findViewById(R.id.tv_acc_user_name);
		mobileView = (TextView) AccountActivity.this
				.findViewById(R.id.tv_acc_user_mobil);
		vipView = (TextView) AccountActivity.this
				.findViewById(R.id.tv_acc_vip_info);
		idView = (TextView) AccountActivity.this
				.findViewById(R.id.tv_acc_user_id);
		idLayout = (RelativeLayout) AccountActivity.this
				.findViewById(R.id.rl_acc_user_id);
		riskView = (TextView) AccountActivity.this
				.findViewById(R.id.tv_risk_level);
		qrLayout = (RelativeLayout) AccountActivity.this
				.findViewById(R.id.rl_my_qr_code);
	}

	private void initViews() {
		((TextView) findViewById(R.id.tv_main_top_title)).setText("我的账户");
		((Button) findViewById(R.id.main_top_right)).setVisibility(View.GONE);

		idLayout.setOnClickListener(this);
		((RelativeLayout) findViewById(R.id.rl_my_bankcard))
				.setOnClickListener(this);
		((RelativeLayout) findViewById(R.id.rl_acc_vip))
				.setOnClickListener(this);
		qrLayout.setOnClickListener(this);
		// riskLayout is found here, not in bindViews, so initViews has to run before showUserInfo
		// uses it.
		riskLayout = (RelativeLayout) findViewById(R.id.rl_risk_test);
	}

	final void showUserInfo(AccountUserInfo userInfo) {
		if (null != userInfo) {
			// If there is no badge URI, the bundled default image is shown. Otherwise the image
			// loads asynchronously, with the same image as a stub while it loads.
			if (TextUtils.isEmpty(userInfo.getBadgeLpicUri())) {
				avatarView.setImageResource(R.drawable.acc_vip_img_nomal);
			} else {
				imageLoader.displayImage(userInfo.getBadgeLpicUri(), avatarView,
						avatarOptions);
			}

			// Status "0" means unverified and "1" verified. Any other value leaves the name and
			// verification views unchanged.
			if ("0".equals(userInfo.getAccountStatus())) {
				nameView.setText("未认证用户");
				idView.setText("去认证");
				Drawable nav_up = getResources().getDrawable(
						R.drawable.ic_acc_right_tip4);
				// setCompoundDrawables draws a drawable only within the bounds set on it, so the
				// bounds are set to its minimum size first.
				nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
						nav_up.getMinimumHeight());
				idView.setCompoundDrawables(null, null, nav_up, null);
			} else {
				if ("1".equals(userInfo.getAccountStatus())) {
					nameView.setText(userInfo.getName());
					idView.setText("已认证");
					idView.setCompoundDrawables(null, null, null, null);
				}
			}
			vipView.setText(userInfo.getLevelName());
			// Only an exact empty string falls back to the email. Any other value is shown as the
			// mobile number.
			if (!"".equals(userInfo.getMobileNo())) {
				mobileView.setText(userInfo.getMobileNo());
			} else {
				mobileView.setText(userInfo.getEmail());
			}

			// Kept in a field. The risk row has three outcomes: "-1" invites the user to take the
			// test, "-2", "-" or blank show "--" and the row can't be clicked, and any other value
			// is a result.
			riskLevel = userInfo.getRiskEvalateLevel();
			if ("-1".equals(riskLevel)) {
				riskView.setText(R.string.go_test);
				riskLayout
						.setOnClickListener(new OpenRiskTestListener(this));

			} else if ("-2".equals(riskLevel) || "-".equals(riskLevel)) {
				riskView.setText("--");
				riskLayout.setClickable(false);

			} else if (!FormatUtils.isBlank(riskLevel)) {
				// A tracking event is fired each time a result is shown. Codes "0" to "4" map to
				// the five result titles in order, so "2" shows risk_test_result_title03. Other
				// non-blank codes keep the current text but still get the result click listener.
				EventTracker.trackEventById(this, 3010052, "");
				if ("0".equals(riskLevel)) {
					riskView.setText(R.string.risk_test_result_title01);
				} else if ("1".equals(riskLevel)) {
					riskView.setText(R.string.risk_test_result_title02);
				} else if ("2".equals(riskLevel)) {
					riskView.setText(R.string.risk_test_result_title03);
				} else if ("3".equals(riskLevel)) {
					riskView.setText(R.string.risk_test_result_title04);
				} else if ("4".equals(riskLevel)) {
					riskView.setText(R.string.risk_test_result_title05);
				}

				riskLayout
						.setOnClickListener(new AccountRiskLevelClickListener(
								this));
			} else {
				riskView.setText("--");
				riskLayout.setClickable(false);
			}
		}
	}

	@Override
	public void onClick(View v) {
		Bundle bundle;
		switch (v.getId()) {
		case R.id.rl_acc_user_id:
			// The row acts only when showUserInfo has set "去认证", which happens for account status
			// "0". Tapping a verified row does nothing.
			if ("去认证".equals(idView.getText().toString())) {
				EventTracker.trackEventById(this, 301001, "");
				bundle = new Bundle();
				bundle.putString("from", "账户");
				ActivityNavigator.startActivityWithBundle(this, bundle,
						ID5Activity.class, false);
			}
			break;
		case R.id.rl_my_bankcard:
			EventTracker.trackEventById(this, 301004, "");
			ActivityNavigator.startActivity(this, BankCardActivity.class);
			break;
		case R.id.rl_acc_vip:
			EventTracker.trackEventById(this, 301003, "");
			// This reuses the extras bundle of this activity's own intent and writes the current
			// userInfo back under "AccInfo" before passing the bundle on.
			bundle = getIntent().getExtras();
			bundle.putSerializable("AccInfo", userInfo);
			ActivityNavigator.startActivityWithBundle(this, bundle,
					VipInfoActivity.class, false);
			break;
		case R.id.rl_my_qr_code:
			// The share link is built from the passport id stored in the session.
			// TwoDimensionActivity receives it under the "url" key.
			String uId = (String) session.getDataStore().get("passportId");
			String url = "http://share.example/sell/ydy?rel=" + uId
					+ "&media=app&flag=ydy&skin=1&shareto=C2011&sharefrom=C205";
			bundle = new Bundle();
			bundle.putString("url", url);
			ActivityNavigator.startActivityWithBundle(this, bundle,
					TwoDimensionActivity.class, false);
			break;
		default:
			break;
		}
	}

	private void initImageLoader() {
		avatarOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.acc_vip_img_nomal).cacheInMemory(true)
				.cacheOnDisc(true).build();
		// A thread pool of 3, one cached size per image in memory, and a weak-reference memory
		// cache. These take effect only if this config is the one passed to init.
		loaderConfig = new ImageLoaderConfiguration.Builder(this)
				.threadPoolSize(3).denyCacheImageMultipleSizesInMemory()
				.memoryCache(new WeakMemoryCache())
				.defaultDisplayImageOptions(DisplayImageOptions.createSimple())
				.build();
	}

	/**
	 * 重新加载
	 */
	public void reloadInfo() {
		// Runs AccountRefreshTask on a new thread, so the UI thread is not blocked. This is the
		// only place the reload is started.
		new Thread(new AccountRefreshTask(this)).start();
	}

	@Override
	public void onBackPressed() {
		// goBack logs the same event, so both the system back key and the title-bar back button
		// are tracked alike.
		EventTracker.trackEventById(this, 301006, "");
		super.onBackPressed();
	}

	@Override
	public void goBack(final View view) {
		EventTracker.trackEventById(this, 301006, "");
		super.goBack(view);
	}
}
