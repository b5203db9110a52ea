/*
 * Collects a new password twice, checks the password rule and that both entries match, then stores
 * it and runs ResetPasswordRefreshRunnable on a new thread. submitNewPassword builds a User from
 * the stored "account_check" entry and the new password, stores it, and starts
 * ResetPasswordLoginRunnable on a new thread. The step header lights steps two and three, and the
 * launching extras decide whether the separator line is hidden. The exit button closes the earlier
 * reset pages along with this one, and back navigation records a tracking event first.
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

import com.ralratra.client.RalraTraApplication;
import com.ralratra.client.R;
import com.ralratra.client.core.ActivityStack;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.entities.User;
import com.ralratra.client.ui.BaseActivity;
import com.ralratra.common.util.ActivityNavigator;
import com.ralratra.common.util.EventTracker;
import com.ralratra.common.util.FormatUtils;
import com.ralratra.common.util.ToastUtil;

/**
 * 重置密码第3页(总共3页)
 */ 
public class ResetPasswardActivity extends BaseActivity implements View.OnClickListener {
	private static final int STEP_ONE = 1;
	private static final int STEP_TWO = 2;
	private static final int STEP_THREE = 3;
	Handler handler = new ResetPasswordHandler(this);
	AppFlowController dataManager;
    private Bundle intentExtras;
	boolean isSubmitting = false;
	boolean isIdChecked = false;
    private Button exitButton;
	Button completeButton;
	private EditText confirmPasswordEdit;
	EditText newPasswordEdit;
    private ImageView yzmPic;
    private TextView yzmTitleView;
    private ImageView step2Icon;
    private ImageView step3Icon;
    private TextView resetTitleView;
    private ImageView pwdPic;
    private TextView titleView;
	private TextWatcher passwordWatcher = new ResetPasswordTextWatcher(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resetpassword);
		// Extras are read before initViews because initViews reads IDChecked from them, so the
		// launching intent must carry extras.
		intentExtras = getIntent().getExtras();
		dataManager=AppFlowController.getInstance(this);
		// bindViews fills the view fields that initViews then styles and wires up.
		bindViews();
		initViews();
	}

	private void bindViews() {
		completeButton = (Button)findViewById(R.id.reset_pw_complete);
		newPasswordEdit = (EditText) findViewById(R.id.et_password_reset);
        confirmPasswordEdit = (EditText) findViewById(R.id.et_password_reset_check);
        exitButton = (Button)findViewById(R.id.find_pw_exit);
        titleView = (TextView) findViewById(R.id.find_pw_top_title);
        step3Icon = (ImageView) findViewById(R.id.find_pwd_step3);
        pwdPic = (ImageView) findViewById(R.id.reset_pwd_pic);
        resetTitleView = (TextView) findViewById(R.id.reset_pwd_title);
        step2Icon = (ImageView) findViewById(R.id.find_pwd_step2);
        yzmPic = (ImageView) findViewById(R.id.yzm_check_pic);
        yzmTitleView = (TextView) findViewById(R.id.yzm_check_title);
	}
	/**
	 * 控件显示、事件处理
	 */
	private void initViews() {
        // Swaps the step indicator backgrounds and whitens the titles of steps two and three.
        titleView.setText(R.string.reset_pwd);
        step3Icon.setBackgroundResource(R.drawable.finish_light);
        pwdPic.setBackgroundResource(R.drawable.third_light);
        resetTitleView.setTextColor(getResources().getColor(R.color.white));

        step2Icon.setBackgroundResource(R.drawable.arrows_light);
        yzmPic.setBackgroundResource(R.drawable.second_light);
        yzmTitleView.setTextColor(getResources().getColor(R.color.white));
		completeButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);
		newPasswordEdit.addTextChangedListener(passwordWatcher);
		newPasswordEdit.setOnTouchListener(new ResetPasswordNewTouchListener(this));
		confirmPasswordEdit.setOnTouchListener(new ResetPasswordConfirmTouchListener(this));
		confirmPasswordEdit.addTextChangedListener(new ResetPasswordConfirmTextWatcher(this));
        // getInt returns 0 when the key is missing, so a missing IDChecked also hides the line.
        if(intentExtras.getInt("IDChecked") == 0){//如果跳过身份识别这步
            //第三步隐藏下边的横线
            findViewById(R.id.find_psw_top_bottom).setVisibility(View.GONE);

        }
	}

	/**
	 * 检查输入形式
	 */
	private boolean validateInputs() {
		// Both entries are trimmed first. The rule check runs before the equality check, and each
		// failure shows one toast and returns false.
		String newPassword = newPasswordEdit.getText().toString().trim();
		String confirmPassword = confirmPasswordEdit.getText().toString().trim();
		String passwordError = FormatUtils.validateRegPassword(newPassword, this);
		if (!TextUtils.isEmpty(passwordError)){
			ToastUtil.showToast(this, passwordError, ToastUtil.durationMillis);
			return false;
		}
		// For example, "abc123" and "abc123 " match after trimming and pass.
		if (!confirmPassword.equals(newPassword)) {
			ToastUtil.showToast(this, "两次密码不一致", ToastUtil.durationMillis);
			return false;
		}
		return true;
	}

	@Override
	public void onClick(View v) {
        if (v == exitButton){
            /**
             * 埋点统计：重置密码页点击叉返回一级页面
             */
            EventTracker.trackEventById(this,300417,"");
            intentExtras.getInt("Type");
            // Closes the earlier reset pages through ActivityStack, then finishes this one and
            // applies the slide-right transition.
            ActivityStack.getInstance().finishActivityByClass(FindPasswordActivity.class);
            ActivityStack.getInstance().finishActivityByClass(IdentityNumberCheckActivity.class);
            ActivityStack.getInstance().finishActivityByClass(YZMCheckActivity.class);
            finish();
            ActivityNavigator.applySlideRightTransition(this);

        }else if (v == completeButton) {
            /**
             * 埋点统计：重置密码页点击完成
             */
            EventTracker.trackEventById(this,300415,"");
			if (validateInputs()) {
                // The field's raw, untrimmed text is stored under "newPassword" before the refresh
                // runnable's thread starts.
                dataManager.getDataStore().put("newPassword", newPasswordEdit.getText().toString());
				new Thread(new ResetPasswordRefreshRunnable(this)).start();
			}

		}
	}

	/**
	 * 提交新密码
	 */
	final void submitNewPassword() {
		User user = new User();
		
		//为重置密码的提交新密码设置参数
		String account_check = (String) dataManager.getDataStore().get("account_check");
		// The account comes from the "account_check" entry; if that entry is absent, the User gets
		// a null account.
		user.setAccount(account_check);
		user.setPassword(newPasswordEdit.getText().toString());
		// The User is stored under "AccountInfo" before ResetPasswordLoginRunnable is started.
		dataManager.getDataStore().put("AccountInfo", user);

		RalraTraApplication.getInstance().saveHandPassword(null);
		new Thread(new ResetPasswordLoginRunnable(this)).start();
	}

	/**
	 * 注销
	 */
	@Override
	protected void onDestroy() {
		// After super.onDestroy(), every pending handler callback and message is removed so none
		// reaches the finished activity.
		super.onDestroy();
		handler.removeCallbacksAndMessages(null);
	}
	/**
	 * 重写系统返回键监听事件
	 */
	@Override
	public void onBackPressed(){
        /**
         * 埋点统计：重置密码页点击返回一级页面
         */
        EventTracker.trackEventById(this,300416,"");
		// The back key and the goBack view callback log the same event id before delegating to
		// BaseActivity.
		super.onBackPressed();
		
	}

	@Override
	public void goBack(View view){
        /**
         * 埋点统计：重置密码页点击返回一级页面
         */
        EventTracker.trackEventById(this,300416,"");
		super.goBack(view);
	}
}
