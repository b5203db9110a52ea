/*
 * First registration step, which collects a phone number and a password. The next button stays
 * enabled only while both fields have text. validateInput, submitCard and startVerify check the
 * fields, store them as a Card in the shared data store, and start CheckMobileRunnable on a new
 * thread. Pending handler messages are removed on destroy. The static pendingResult starts at -1
 * and is shared across instances through its getter and setter.
 */
package com.ralratra.client.ui.login;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralratra.client.RalraTraApplication;
import com.ralratra.client.R;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.entities.Card;
import com.ralratra.client.entities.json.InitDataResp;
import com.ralratra.client.ui.BaseActivity;
import com.ralratra.client.ui.view.AutoCompleteClearEditText;
import com.ralratra.common.util.ActivityNavigator;
import com.ralratra.common.util.FormatUtils;
import com.ralratra.common.util.ProgressDialogUtil;
import com.ralratra.common.util.ToastUtil;
import com.ralratra.common.util.UiHelper;
import com.tendcloud.tenddata.TCAgent;

/**
 * 注册开始：注册第一步；身份验证页面：输入手机号和密码
 */
public class RegVerifyActivity extends BaseActivity{
    public static final int ACTION_ONE = 1;
    Button nextButton;
    Handler handler = new RegVerifyHandler(this);
    AppFlowController dataManager;
    AutoCompleteClearEditText phoneEdit;
    AutoCompleteClearEditText passwordEdit;
    /** 服务器传过来的下一步的提醒 */
    private TextView registerNextView;

    public static final int ACTION_TWO = 2;
    public static final int MSG_ACCOUNT_EXISTS = 2008;
    public static final int MSG_MOBILE_VERIFIED = 109;

    /**
     * Being static, the value outlives any single activity instance; -1 is its value until a
     * setter call changes it.
     */
    private static int pendingResult = -1;

    /** 下一步按钮点击监听器*/
    private View.OnClickListener nextClickListener = new RegVerifyNextClickListener(this);

    private View.OnClickListener backClickListener = new RegVerifyBackClickListener(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reg_verify_layout);
        dataManager = AppFlowController.getInstance(this);
        // bindViews must run before setupViews, because setupViews attaches listeners to the
        // fields that bindViews looks up.
        bindViews();
        setupViews();
    }

    private void bindViews() {
        phoneEdit = (AutoCompleteClearEditText) findViewById(R.id.et_varify_shoujihao);
        passwordEdit = (AutoCompleteClearEditText) findViewById(R.id.et_varify_psd);
        registerNextView = (TextView) findViewById(R.id.tv_register_next);
    }

    /**
     * 控件显示、事件处理
     */
    private void setupViews() {
        //得到客户端存储的初始化数据
        InitDataResp initDataResp = RalraTraApplication.getInstance().getInitDataResp();
        //得到底部下一步的文字提醒
        if (initDataResp == null || TextUtils.isEmpty(initDataResp.getData().getRegisterNext())) {
            // The hint is hidden when no init data exists or its register hint is empty.
            registerNextView.setVisibility(View.GONE);
        } else {
            registerNextView.setVisibility(View.VISIBLE);
            // The hint text is passed through FormatUtils.toFullWidth before it is shown.
            registerNextView.setText(FormatUtils.toFullWidth(initDataResp.getData().getRegisterNext()));
        }
        //下一步文字提醒的点击帮助事件
        registerNextView.setOnClickListener(new RegVerifyHelpClickListener(this));
        TextView topTitle = (TextView) findViewById(R.id.tv_main_top_title);
        topTitle.setText("注册");

        findViewById(R.id.main_top_left).setOnClickListener(backClickListener);

        nextButton = (Button) findViewById(R.id.bt_next);
        nextButton.setOnClickListener(nextClickListener);

        // phoneEdit and passwordEdit each get a focus, clear-mark, touch and text-change listener,
        // all built with this activity.
        phoneEdit.setOnFocusChangeListener(new RegVerifyPasswordFocusListener(this));
        phoneEdit.setOnRightXMarkClickListener(new RegVerifyUsernameClearListener(this));
        phoneEdit.setOnTouchListener(new RegVerifyUsernameTouchListener(this));
        phoneEdit.addTextChangedListener(new RegVerifyUsernameTextWatcher(this));

        passwordEdit.setOnTouchListener(new RegVerifyPasswordTouchListener(this));
        passwordEdit.addTextChangedListener(new RegVerifyPasswordTextWatcher(this));
        passwordEdit.setOnRightXMarkClickListener(new RegVerifyPasswordClearListener(this));
        passwordEdit.setOnFocusChangeListener(new RegVerifyUsernameFocusListener(this));
    }


    /**
     * 注册的下一步的按钮的状态
     */
    @TargetApi(11)
    final void updateNextButton() {
        // The raw, untrimmed text is tested, so a field holding only spaces still enables the
        // button. validateInput trims before it checks.
        String password = passwordEdit.getText().toString();
        String phoneNumber = phoneEdit.getText().toString();
        if ("".equals(password) || "".equals(phoneNumber)) {
            nextButton.setAlpha(0.4f);
            nextButton.setEnabled(false);
        } else {
            // Enabling also resets the background to btn_custom, while disabling changes only
            // alpha and the enabled state.
            nextButton.setBackgroundResource(R.drawable.btn_custom);
            nextButton.setAlpha(1.0f);
            nextButton.setEnabled(true);
        }
    }

    /**
     * 校验手机号和密码并提示
     */
    final boolean validateInput() {
        // Both values are trimmed first, and an empty error string from FormatUtils means the
        // value is valid. The phone is checked before the password, and only the first error found
        // is shown as a toast.
        String phoneNumber = phoneEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        String phoneError = FormatUtils.validatePhone(phoneNumber);
        if (!TextUtils.isEmpty(phoneError)) {
            ToastUtil.showToast(this, phoneError, ToastUtil.durationMillis);
            return false;
        }
        String passwordError = FormatUtils.validateRegPassword(password, this);
        if (!TextUtils.isEmpty(passwordError)) {
            ToastUtil.showToast(this, passwordError, ToastUtil.durationMillis);
            return false;
        }
        return true;
    }

    /**
     * Puts a new Card holding the trimmed phone number and password into the shared data store
     * under "idcard".
     */
    final void submitCard() {
        Card card = new Card();
        String phoneNumber = phoneEdit.getText().toString().trim();
        card.setMobileNo(phoneNumber);
        String password = passwordEdit.getText().toString().trim();
        card.setPsd(password);
        dataManager.getDataStore().put("idcard",card);
    }
    final void startVerify(){
        // The progress dialog is shown before CheckMobileRunnable starts on its own new thread.
        ProgressDialogUtil.showProgressDialog(this, "加载中…", false);
        new Thread(new CheckMobileRunnable(this)).start();
    }

    @Override
    protected void onResume() {
        // Page timing starts in onResume and ends in onPause under the same label, so each visible
        // period is measured once.
        TCAgent.onPageStart(this, "身份验证页停留时间t");
        super.onResume();
    }

    @Override
    protected void onPause() {
        TCAgent.onPageEnd(this, "身份验证页停留时间t");
        super.onPause();
    }

    public static int getPendingResult() {
        return pendingResult;
    }

    public static void setPendingResult(int pendingResult) {
        RegVerifyActivity.pendingResult = pendingResult;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() runs first, and the transition then depends on the login state.
        // STATE_NONE uses pushActivityFromBottom; any other state slides right.
        super.onBackPressed();
        if (LoginActivity.getLoginState() == LoginActivity.STATE_NONE) {
            UiHelper.pushActivityFromBottom(this);
        } else {
            //启用点击返回键的动画效果
            ActivityNavigator.applySlideRightTransition(this);
        }
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message, so none is handled after the
        // activity is gone.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
