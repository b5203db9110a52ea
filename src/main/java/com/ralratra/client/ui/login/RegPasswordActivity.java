/*
 * Last registration step: shows where the SMS code was sent, takes the code and an optional
 * invitation code, then submits. The phone number and password come from the Card stored under
 * "idcard" in the AppFlowController data store. onCreate sends the first SMS code right away.
 * Later sends go through the get-code button, gated by canGetCode and a repeated-click check.
 * Submitting builds a Register, stores it under "register" and runs RegisterTask on a new thread.
 * RegPasswordHandler and helper listener classes share the package-private fields, which is why
 * they are not private.
 */
package com.ralratra.client.ui.login;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralratra.client.RalraTraApplication;
import com.ralratra.client.R;
import com.ralratra.client.entities.Card;
import com.ralratra.client.entities.Register;
import com.ralratra.client.entities.json.InitDataResp;
import com.ralratra.client.core.ActivityStack;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.ui.BaseActivity;
import com.ralratra.client.ui.dialog.DialogHelper2;
import com.ralratra.client.ui.lockPattern.LockPatternActivity;
import com.ralratra.client.ui.view.AutoCompleteClearEditText;
import com.ralratra.common.util.ActivityNavigator;
import com.ralratra.common.util.EventTracker;
import com.ralratra.common.util.FormatUtils;
import com.ralratra.common.util.ProgressDialogUtil;
import com.ralratra.common.util.ToastUtil;
import com.tendcloud.tenddata.TCAgent;

public class RegPasswordActivity extends BaseActivity implements
		View.OnClickListener {

	public static final int STEP_ONE = 1;
	public static final int STEP_TWO = 2;
	public static final int STEP_THREE = 3;
	public static final int STEP_FOUR = 4;
	public static final int STEP_FIVE = 5;

	private TextView mobileView;
	AutoCompleteClearEditText verificationCodeInput;
	Button nextButton;

	TextView getCodeButton;
	AutoCompleteClearEditText invitationCodeInput;
	TextView invitationOkView;
	TextView invitationErrorView;
	private LinearLayout invitationLayout;
	ProgressBar invitationProgress;

	AppFlowController dataStore;

	private Card card;

	/**
	 * Checked together with card in sendVerificationCode; this file never sets it to false.
	 */
	private boolean canSendCode = true;

	/**
	 * Gates the manual get-code button only; the automatic send in onCreate does not check it.
	 */
	boolean canGetCode = true;

	boolean registerPending = false;

	/**
	 * Chooses whether buildRegister sends the typed invitation code or an empty string.
	 */
	boolean invitationEnabled = false;

	Handler handler = new RegPasswordHandler(this);
	private TextView protocolView;
	private TextView submitHintView;

	RegPasswordCountdownTimer countDownTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reg_password_layout);

		dataStore = AppFlowController.getInstance(this);

		findViews();
		setupViews();
		// Must run after setupViews, which loads card. With card still null, sendVerificationCode
		// would do nothing.
		sendVerificationCode();
	}

	private void setupViews() {
		InitDataResp initDataResp = RalraTraApplication.getInstance()
				.getInitDataResp();
		// The hint is shown only when the app init data has a non-empty registerConfirm text. This
		// assumes getData() is non-null whenever initDataResp is.
		if (initDataResp != null &&
				!TextUtils.isEmpty(initDataResp.getData().getRegisterConfirm())) {
			submitHintView.setVisibility(View.VISIBLE);
			submitHintView.setText(FormatUtils.toFullWidth(initDataResp.getData()
					.getRegisterConfirm()));
		} else {
			submitHintView.setVisibility(View.GONE);
		}

		((TextView) findViewById(R.id.tv_main_top_title)).setText("注册");
		nextButton.setOnClickListener(this);

		getCodeButton.setOnClickListener(this);
		getCodeButton.setBackgroundResource(R.drawable.captcha_press);
		protocolView.setOnClickListener(this);

		card = (Card) dataStore.getDataStore().get("idcard");
		// Without a card, the mobile line keeps its layout text, and later sends and the register
		// request have no phone number.
		if(card != null)
			mobileView.setText(Html
				.fromHtml(FormatUtils.buildColoredHtml("已向您的手机", card.getMobileNo(),
						"发送验证码", "#E95847")));
		verificationCodeInput.setOnTouchListener(new RegPasswordTouchListener(this));
		verificationCodeInput.setOnFocusChangeListener(new RegPasswordFocusListener(this));
		verificationCodeInput.setOnRightXMarkClickListener(new ClearInputCallback(this));
		verificationCodeInput.addTextChangedListener(new ButtonStateWatcher(this));
		invitationCodeInput.addTextChangedListener(invitationWatcher);
		invitationCodeInput.setOnRightXMarkClickListener(new ClearPasswordCallback(this));
		invitationCodeInput.setOnTouchListener(new RegPasswordSecondTouchListener(this));
		findViewById(R.id.main_top_left).setOnClickListener(this);
	}

	TextWatcher invitationWatcher = new InviteCodeWatcher(this);

	private void findViews() {
		mobileView = (TextView) findViewById(R.id.tv_vf_mobile);
		verificationCodeInput = (AutoCompleteClearEditText) findViewById(R.id.et_yanzhengma);
		getCodeButton = (TextView) findViewById(R.id.tv_huoqushouyanzhengma);
		invitationCodeInput = (AutoCompleteClearEditText) findViewById(R.id.et_invitation_code);
		invitationOkView = (TextView) findViewById(R.id.tv_invitation_ok);
		invitationErrorView = (TextView) findViewById(R.id.tv_invitation_error);
		submitHintView = (TextView) findViewById(R.id.tv_register_submit);
		invitationProgress = (ProgressBar) findViewById(R.id.pb_invitation);
		protocolView = (TextView) findViewById(R.id.tv_register_protocal);
		nextButton = (Button) findViewById(R.id.bt_next2);
		invitationLayout = (LinearLayout) findViewById(R.id.ll_invitation);

		// Counts down 60000 ms in 1000 ms ticks, so 60 ticks.
		countDownTimer = new RegPasswordCountdownTimer(this, 60000L, 1000L);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.main_top_left:
			onBackPressed();
			break;
		case R.id.tv_huoqushouyanzhengma:
			EventTracker.trackEventById(this, 300106, "");

			// Both conditions are needed: a rapid double tap or canGetCode being false skips the
			// send.
			if (!FormatUtils.isRepeatedClick() && canGetCode) {
				if(LoginActivity.getLoginState() == LoginActivity.STATE_FIVE){
					EventTracker.trackEventCodeWithLabel(this, 1210, "ggk注册-获取验证码");
				}
				sendVerificationCode();
			}
			break;
		case R.id.tv_register_protocal:
			EventTracker.trackEventById(this, 300109, "");
			DialogHelper2.showPortalDialog(this, "宜定盈注册协议", R.string.register_protocal);
			break;
		case R.id.bt_next2:
			EventTracker.trackEventById(this, 300108, "");
			submitRegister();
			break;
		default:
			break;
		}
	}

	// 获取验证码
	private void sendVerificationCode() {
		// Does nothing silently when no card was stored. A phone number that fails
		// FormatUtils.validatePhone shows a toast and sends nothing.
		if (canSendCode && card != null) {
			String message;
			if (!TextUtils.isEmpty((message = FormatUtils.validatePhone(card
					.getMobileNo())))) {
				ToastUtil.showToast(this, message, ToastUtil.duration);
			} else {
				// 保存手机号码
				dataStore.getDataStore().put("mobileNo",
						card.getMobileNo());

				// 发送短信验证码
				ProgressDialogUtil.showProgressDialog(this, "发送中…", false);
				new Thread(new RegisterSmsTask(this)).start();
			}
		}
	}

	// 提交完成注册
	private void submitRegister() {
		// Only an empty code is caught here; anything else is left for the server to judge.
		if (checkVerificationCode()) {
			buildRegister();
			startRegisterRequest();
		}
	}

	private void startRegisterRequest() {
		ProgressDialogUtil.showProgressDialog(this, "注册中…", false);
		new Thread(new RegisterTask(this)).start();
	}

	private void buildRegister() {
		Register register = new Register();
		// With a null card, mobile number and password stay unset on the Register, but it is still
		// stored and sent.
		if(card != null) {
			register.setMobileNo(card.getMobileNo());
			register.setPassword(card.getPsd());
		}


		register.setVerificationCode(verificationCodeInput.getText().toString()
				.trim());
		// The invitation code counts only when invitationEnabled is true; otherwise "" is sent
		// even if the field has text.
		if (invitationEnabled
				&& !TextUtils.isEmpty(invitationCodeInput.getText().toString())) {
			register.setInvitationCode(invitationCodeInput.getText().toString());
		} else {
			register.setInvitationCode("");
		}

		// The device number is the application's token, read at submit time.
		register.setDeviceNo(RalraTraApplication.getInstance().getToken());

		dataStore.getDataStore().put("register", register);
	}

	private boolean checkVerificationCode() {
		boolean result = true;
		String errorMessage = FormatUtils.validateRequired(verificationCodeInput
				.getText().toString().trim(), this);
		if (!TextUtils.isEmpty(errorMessage)) {
			ToastUtil.showToast(this, errorMessage,
					ToastUtil.durationMillis);
			result = false;
		}
		return result;
	}

	/**
	 * The message argument is ignored. The method resets the invitation status views to the
	 * loading state and starts InviteCodeQueryTask, whose result must then switch them back.
	 */
	final void showProgress(String message) {
		invitationProgress.setVisibility(View.VISIBLE);
		invitationOkView.setVisibility(View.GONE);
		invitationErrorView.setVisibility(View.GONE);
		new Thread(new InviteCodeQueryTask(this)).start();
	}

	@Override
	protected void onResume() {
		// The start and end calls use the same page name, so TCAgent can pair them into one
		// stay-time measurement.
		TCAgent.onPageStart(this, "完成注册页停留时间t");
		super.onResume();
	}

	@Override
	protected void onPause() {
		TCAgent.onPageEnd(this, "完成注册页停留时间t");
		super.onPause();
	}

	@Override
	public void onBackPressed() {
		// Back never calls super. It shows DialogHelper2's abandon dialog, and any leaving has to
		// go through that dialog.
		DialogHelper2.showAbandonPayDialog(this);
		EventTracker.trackEventById(this, 300110, "");
	}

	private void goToLockPattern() {
		Bundle bundle = new Bundle();
		// Passes MODE_SETUP_SKIPPABLE to LockPatternActivity. RegVerifyActivity and LoginActivity
		// are then handed to ActivityStack before this screen finishes.
		bundle.putInt("LockPattern_status", LockPatternActivity.MODE_SETUP_SKIPPABLE);
		ActivityNavigator.startActivityWithBundle(this, bundle, LockPatternActivity.class, false);

		ActivityStack.getInstance().finishActivityByClass(RegVerifyActivity.class);
		ActivityStack.getInstance().finishActivityByClass(LoginActivity.class);
		finish();
	}

	@Override
	protected void onDestroy() {
		// Clears pending SMS, invitation and register results so they are not handled after the
		// screen is destroyed.
		if (null != handler) {
			handler.removeCallbacksAndMessages(null);
		}

		super.onDestroy();
	}

}
