/*
 * Verification code step of password reset. On creation it sends a code right away when
 * autoSendCode is set, and it always starts a 60-second countdown. The get-code button sends a
 * code again and calls start on the countdown. Next stores the entered code under "captcha" and
 * runs YZMCheckRefreshRunnable on a new thread, while exit closes the earlier reset pages. Each
 * send shows an indeterminate progress dialog and runs SendResetSmsRunnable on a new thread.
 */
package com.ralratra.client.ui.login;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralratra.client.R;
import com.ralratra.client.core.ActivityStack;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.ui.BaseActivity;
import com.ralratra.common.util.ActivityNavigator;
import com.ralratra.common.util.EventTracker;
import com.ralratra.common.util.ProgressDialogUtil;
import com.ralratra.common.util.ToastUtil;

public class YZMCheckActivity extends BaseActivity implements View.OnClickListener{
	Handler handler = new YZMCheckHandler(this);
    private static final int STEP_ONE = 1;
    private static final int STEP_TWO = 2;
    private static final int STEP_THREE = 3;
    private static final int STEP_FOUR = 4;

    /** 为true时进入页面即自动发送验证码，无需用户点击“获取验证码”**/
    static boolean autoSendCode = true;
	TextView sendMessageView;
	Button nextButton;
	AppFlowController dataManager;
	Button getYzmButton;
	Bundle intentExtras;
	private EditText yzmEdit;
    private Button exitButton;
    private ImageView yzmPic;
    private ImageView step2Icon;
    private TextView yzmTitleView;
    /**
     * initViews fills this from the data store's "account_check" entry.
     */
    String accountName;
    private TextView titleView;
    private YZMCheckCountdownTimer countDownTimer;
	 private TextWatcher yzmWatcher = new YZMCheckTextWatcher(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yzm_check_layout);
		// Extras must be read before initViews, because initViews reads IDChecked from them.
		intentExtras = getIntent().getExtras();
		dataManager = AppFlowController.getInstance(this);
        // Order matters here: bindViews assigns the views, initViews wires them and creates
        // countDownTimer, and only after that can the timer be started.
        bindViews();
        initViews();
        // autoSendCode is static and starts as true, so changing it affects every later instance.
        if(autoSendCode) {
            sendCaptcha();
        }
        // The countdown starts on every creation, even when no code was sent automatically.
        countDownTimer.start();
	}

	private void bindViews(){
        titleView = (TextView) findViewById(R.id.find_pw_top_title);
        step2Icon = (ImageView) findViewById(R.id.find_pwd_step2);
        yzmPic = (ImageView) findViewById(R.id.yzm_check_pic);
        yzmTitleView = (TextView) findViewById(R.id.yzm_check_title);
		sendMessageView = (TextView)findViewById(R.id.send_message_show_tv);
		nextButton = (Button)findViewById(R.id.yzm_next_bt);
        exitButton = (Button)findViewById(R.id.find_pw_exit);
		getYzmButton = (Button)findViewById(R.id.get_YZM);
		yzmEdit = (EditText) findViewById(R.id.yzm_check_et);
		// yzmWatcher is assigned during instance initialization, before onCreate runs, so it is
		// not null here.
		yzmEdit.addTextChangedListener(yzmWatcher);
	}
	/**
	 * 控件显示、事件处理
	 */
	private void initViews() {
        titleView.setText(R.string.yzm_top_title);
		nextButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);
		getYzmButton.setOnClickListener(this);
        step2Icon.setBackgroundDrawable(getResources().getDrawable(R.drawable.arrows_light));
        yzmPic.setBackgroundDrawable(getResources().getDrawable(R.drawable.second_light));
        yzmTitleView.setTextColor(getResources().getColor(R.color.white));
        accountName = (String) dataManager.getDataStore().get("account_check");

		sendMessageView.setVisibility(View.GONE);
        // getInt yields 0 when IDChecked is missing, and that case also hides the line.
        if(intentExtras.getInt("IDChecked") == 0){//如果跳过身份识别这步
            //第二步隐藏下边的横线
            findViewById(R.id.find_psw_top_bottom).setVisibility(View.GONE);

        }
        yzmEdit.setOnTouchListener(new YZMCheckTouchListener(this));

        // 60秒倒计时，每秒更新一次
        countDownTimer = new YZMCheckCountdownTimer(this, 60000L, 1000L);
	}
	@Override
	public void onClick(View v) {
        if (v == exitButton){
            /**
             * 埋点统计：驗證碼核對页点击叉返回一级页面
             */
            EventTracker.trackEventById(this,300411,"");
            ActivityStack.getInstance().finishActivityByClass(FindPasswordActivity.class);
            ActivityStack.getInstance().finishActivityByClass(IdentityNumberCheckActivity.class);
            finish();
            ActivityNavigator.applySlideRightTransition(this);
        }else if (v == nextButton) {
            /**
             * 埋点统计：驗證碼核對页点击下一步
             */
            EventTracker.trackEventById(this,300410,"");
			// Only the trimmed text has to be non-empty, but the raw text is what gets stored
			// under "captcha". For example, " 1234" passes and is stored with its leading space.
			if (!TextUtils.isEmpty(yzmEdit.getText().toString().trim())){
				dataManager.getDataStore().put("captcha", yzmEdit.getText().toString());
				new Thread(new YZMCheckRefreshRunnable(this)).start();
			} else{
				ToastUtil.showToast(this, "请输入验证码",ToastUtil.durationMillis);
			}
		} else if (v == getYzmButton) {
            /**
             * 埋点统计：驗證碼核對页点击获取验证码
             */
            EventTracker.trackEventById(this,300409,"");
            sendCaptcha();
            countDownTimer.start();
		}
	}

	private void sendCaptcha() {
		// Besides the click event, sending logs event 261007 labelled with the find_psw_send_yzm
		// string. It then shows the dialog before the sending thread starts.
		EventTracker.trackEventCodeWithLabel(this, 261007, (String) getResources().getText(R.string.find_psw_send_yzm));
        ProgressDialogUtil.showIndeterminateDialog(this);
        new Thread(new SendResetSmsRunnable(this)).start();
	}

	@Override
	protected void onDestroy() {
		// super.onDestroy() runs first, and then every pending handler callback and message is
		// removed.
		super.onDestroy();
		handler.removeCallbacksAndMessages(null);

	}
	/**
	 * 重写系统返回键监听事件
	 */
	@Override
	public void onBackPressed(){
        /**
         * 埋点统计：驗證碼核對页点击返回一级页面
         */
        EventTracker.trackEventById(this,300412,"");
		// The back key and goBack both log event id 300412 before BaseActivity handles the
		// navigation.
		super.onBackPressed();

	}

	@Override
	public void goBack(View view){
        /**
         * 埋点统计：驗證碼核對页,返回上一步
         */
        EventTracker.trackEventById(this,300412,"");
		super.goBack(view);

	}
}
