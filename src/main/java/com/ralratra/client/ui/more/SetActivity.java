/*
 * Settings screen showing the app version, the push switch and, for logged-in users, the hand
 * password switch and a modify entry. onCreate finds the views, then wires one shared
 * SetCheckedChangeListener and this activity's onClick. onResume re-reads login and hand password
 * state, so the switch matches changes made elsewhere, such as in LockPatternActivity. Setting a
 * password goes through showPasswordDialog, syncPassword and SetSyncRunnable, with results posted
 * to SetHandler through handler. Update checks run on SetUpdateRunnable, and the helper classes
 * use the package-private fields directly.
 */
package com.ralratra.client.ui.more;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralratra.client.RalraTraApplication;
import com.ralratra.client.R;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.entities.User;
import com.ralratra.client.ui.BaseActivity;
import com.ralratra.client.ui.dialog.VerifyLoginDialog;
import com.ralratra.client.ui.lockPattern.LockPatternActivity;
import com.ralratra.client.ui.login.LoginActivity;
import com.ralratra.client.ui.view.SwitchButton;
import com.ralratra.common.util.ActivityNavigator;
import com.ralratra.common.util.EventTracker;
import com.ralratra.common.util.ProgressDialogUtil;
import com.ralratra.common.util.ToastUtil;

/**
 * 设置
 *
 */
public class SetActivity extends BaseActivity implements android.view.View.OnClickListener {
	private LinearLayout updateLayout;
	private LinearLayout handPasswordLayout;
	/**
	 * Package-private so SetCheckedChangeListener can check isShown() and SetActivity can read it.
	 */
	SwitchButton handPasswordSwitch;
    private SwitchButton pushSwitch;
    private LinearLayout handPasswordModificationLayout;
	private TextView versionText;
	/**
	 * Set in onCreate; SetSyncRunnable and SetUpdateRunnable use it from their threads.
	 */
	AppFlowController dataSyncManager;
	
	/**
	 * The MSG_ codes are the what values that SetHandler dispatches on.
	 */
	public static final int MSG_LOCK_PATTERN = 1000;
	public static final int MSG_SERVER_ERROR = 1003;
	public static final int MSG_SHOW_PASSWORD_DIALOG = 1004;
	/**
	 * Passed to checkLoginCode and to the fail dialog; SetHandler receives their messages.
	 */
	Handler handler = new SetHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_layout);
		// Assigned before any click can reach checkUpdate, syncPassword or onClick, all of which
		// use it.
		dataSyncManager = AppFlowController.getInstance(this);
		
		initViews();
		// Must run after initViews, because it uses the views found there.
		setupViews();
	}
	
	private void initViews() {
        handPasswordLayout = (LinearLayout) findViewById(R.id.ll_hand_password);
        handPasswordSwitch = (SwitchButton) findViewById(R.id.sb_hand_password);
        handPasswordModificationLayout = (LinearLayout) findViewById(R.id.ll_hand_password_modification);
		pushSwitch = (SwitchButton) findViewById(R.id.sb_push);
		updateLayout = (LinearLayout) findViewById(R.id.ll_update);
		versionText = (TextView) findViewById(R.id.now_version);
	}
	
	private void setupViews() {
		TextView topTitle = (TextView) findViewById(R.id.tv_main_top_title);
		topTitle.setText("设置");
		versionText.setText("当前版本" + RalraTraApplication.getInstance().versionName);

		boolean pushOn = RalraTraApplication.getInstance().isPushOn();
		// Set before the listener is attached below, so restoring the saved flag does not register
		// or unregister push or record events.
		pushSwitch.setChecked(pushOn);

		// 监听
		pushSwitch.setOnCheckedChangeListener(checkedChangeListener);
        handPasswordSwitch.setOnCheckedChangeListener(checkedChangeListener);
        handPasswordModificationLayout.setOnClickListener(this);
		updateLayout.setOnClickListener(this);
	}
	
	/**
	 * This is a field initializer, so the listener exists before onCreate and setupViews can
	 * attach it.
	 */
	private CompoundButton.OnCheckedChangeListener checkedChangeListener = new SetCheckedChangeListener(this);
	
	@Override
	protected void onResume() {
		super.onResume();
		refreshHandPasswordState();
	}

	/**
	 * Also called from SetDialogDismissListener, so closing the password dialog resets the switch
	 * to the stored state.
	 */
	final void refreshHandPasswordState() {
		if (RalraTraApplication.getInstance().isLoggedIn()) {
			handPasswordLayout.setVisibility(View.VISIBLE);
			if (RalraTraApplication.getInstance().isHandPasswordSet()) {
				// The value matches isHandPasswordSet, so any change callback from this call leads
				// SetCheckedChangeListener to take no action.
				handPasswordSwitch.setChecked(true);
				handPasswordModificationLayout.setVisibility(View.VISIBLE);
			} else {
				handPasswordSwitch.setChecked(false);
				handPasswordModificationLayout.setVisibility(View.GONE);
			}
		} else {
			handPasswordLayout.setVisibility(View.GONE);
			handPasswordModificationLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * The OK listener saves and syncs the password, and the dismiss listener records 300928 and
	 * refreshes the switch.
	 */
	final void showPasswordDialog() {
		EventTracker.trackEventById(this, 300927, "");
		VerifyLoginDialog dialog = new VerifyLoginDialog(this);
		dialog.setOkClickListener(new SetPasswordDialogListener(this, dialog));
		dialog.setOnDismissListener(new SetDialogDismissListener(this));
	}

	/**
	 * Saves the password locally first, then shows a progress dialog and checks the login code on
	 * a worker thread; SetSyncRunnable dismisses the dialog.
	 */
	final void syncPassword(final String newPassword) {
		savePassword(newPassword);
		ProgressDialogUtil.showProgressDialog(this, "请稍候…", false);
		new Thread(new SetSyncRunnable(this)).start();
	}

	private void savePassword(final String newPassword) {
		// getLoginUser is dereferenced without a check, so a logged-in user is required; the
		// updated User is stored under "AccountInfo".
		User user = RalraTraApplication.getInstance().getLoginUser();
		user.setPassword(newPassword);

		dataSyncManager.getDataStore().put("AccountInfo", user);
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = null;
		switch (v.getId()) {
		case R.id.ll_update:
			EventTracker.trackEventById(this, 300923, "");
			checkUpdate();
			break;
		case R.id.ll_hand_password_modification:
			User user = RalraTraApplication.getInstance().getLocalUser();
			// A null local user means the hand password cannot be changed, so the user is told to
			// set it again and the password dialog opens.
			if (user == null) {
				ToastUtil.showToast(SetActivity.this, "手势密码失效，请重新设置手势密码！", Toast.LENGTH_SHORT);
				showPasswordDialog();
			} else {
				// The user is stored under "context.handpassword" and the login state is marked as
				// coming from settings before LockPatternActivity opens in MODE_CHANGE.
				dataSyncManager.getDataStore().put("context.handpassword", user);
				LoginActivity.setLoginState(LoginActivity.STATE_FROM_SETTINGS);
				bundle = new Bundle();
				bundle.putInt("LockPattern_status", LockPatternActivity.MODE_CHANGE);
				ActivityNavigator.startActivityWithBundle(SetActivity.this, bundle, LockPatternActivity.class, false);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * 检查更新
	 */
	private void checkUpdate() {
		// SetUpdateRunnable dismisses this dialog once AppFlowController.checkUpdate returns.
		final ProgressDialog progressDialog = ProgressDialog.show(this, "提示", "正在检查更新...");
		
		new Thread(new SetUpdateRunnable(this, progressDialog)).start();
	}
}
