/*
 * Shows an SMS verification-code entry for payment or withdrawal, and starts a one-minute resend
 * countdown as soon as it is built. The public constructor binds the views, fills in the phone
 * hint and risk tips, starts the countdown and shows the dialog. Callers attach the get-code and
 * OK handlers afterwards, then call checkOrderAndCode or checkSmsCode before reading getSmsCode.
 * The countdown's start time is saved as the secure value "PayTime". The static canResend and
 * restartTimer flags are shared across instances with PayDialogCountDownTimer and with callers of
 * markRestartTimer.
 */
package com.ralratra.client.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralratra.client.RalraTraApplication;
import com.ralratra.client.R;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.entities.InitData;
import com.ralratra.client.entities.json.InitDataResp;
import com.ralratra.common.util.FormatUtils;
import com.ralratra.common.util.Logger;
import com.ralratra.common.util.ToastUtil;

public class PayDialog extends BaseDialog {
  private String tag = "PayDialog";
  private TextView titleText;
  private ImageView exitButton;
  private EditText smsCodeInput;
  /**
   * Created during field initialization, before the constructor body runs, and attached to the
   * code input in bindViews.
   */
  private TextWatcher textWatcher = new PayDialogTextWatcher(this);
  private TextView messageText;
  private LinearLayout oneYuanLayout;
  /**
   * Package-private so PayDialogCountDownTimer can relabel and recolor this get-code view on each
   * tick, and so OK can be reached from outside.
   */
  TextView codeText;
  Button okButton;
  private AppFlowController flowController;
  private InputMethodManager inputMethodManager;
  /**
   * Resolved once in the private constructor; countingColor applies while the timer runs and
   * idleColor once it finishes.
   */
  int countingColor;
  int idleColor;
  private TextView riskTipText;

  /** 发送验证码获取短信后，界面是否可以重发操作 */
  public static boolean canResend = true;
  /** 发送验证码获取短信后，界面是否可以重置倒计时 */
  public static boolean restartTimer = false;

  /** 可重发操作前的等待时间(ms) */
  private Long remainingMillis = 1 * 60 * 1000L;
  /**
   * A new timer is made on each startCountDown call, with remainingMillis as its length.
   */
  private PayDialogCountDownTimer countDownTimer;
  /** 是否是充值提现 */
  boolean isWithdraw = false;
  /** 是否是特定的充值流程*/
  boolean isSpecialFlow = false;
  /** 是否为挂起 */
  private boolean pending = false;
  Context context;
  private TextView phoneHint;

  /**
   * The 280 and 150 size arguments do not affect the window, which BaseDialog makes full width
   * with wrap-content height.
   */
  private PayDialog(Context context, int width, int height, int resStyle,boolean isSpecialFlow) {
    super(context, width, height, resStyle);
    this.context = context;
    countingColor = context.getResources().getColor(R.color.new_color_3);
    idleColor = context.getResources().getColor(R.color.new_color_5);
    pending = false;
    this.isSpecialFlow = isSpecialFlow;
  }

  public PayDialog(Context ctx, boolean isWithdraw ,boolean isSpecialFlow) {
    this(ctx, 280, 150, R.style.add_dialog,isSpecialFlow);
    this.isWithdraw = isWithdraw;
    // The cast requires the context to be an Activity; any other Context throws ClassCastException
    // here.
    Logger.logDebug(tag, ((Activity) context).getClass().getName());
    // Must come before bindViews, because every view lookup depends on this layout.
    setContentView(R.layout.dialog_pay);
    flowController = AppFlowController.getInstance();
    inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    bindViews();
    setupContent();
    // Because of this call, constructing a PayDialog displays it at once; listeners set later
    // attach to a dialog that is already visible.
    show();
  }

  public void setOneYuanVisible(boolean isVisible) {
    if (isVisible) {
      oneYuanLayout.setVisibility(View.VISIBLE);
    }
    else {
      oneYuanLayout.setVisibility(View.GONE);
    }
  }

  private void bindViews() {
    // 小标题
    titleText = (TextView) findViewById(R.id.tv_dialog_title);
    // 退出
    exitButton = (ImageView) findViewById(R.id.iv_dialog_exit);
    // 输入验证码
    smsCodeInput = (EditText) findViewById(R.id.et_dialog_SMS_code);
    smsCodeInput.addTextChangedListener(textWatcher);
    // 短信验证码提示
    messageText = (TextView) findViewById(R.id.tv_dialog_message);
    // 领取验证码
    codeText = (TextView) findViewById(R.id.bt_pay_dialog_code);
    // 1元充值
    oneYuanLayout = (LinearLayout) findViewById(R.id.dialog_pay_1_yuan_layout);
    // 确定
    okButton = (Button) findViewById(R.id.bt_pay_dialog_ok);
    okButton.setEnabled(false);

    // 手机号提示
    phoneHint = (TextView) findViewById(R.id.tv_dialog_message);
    // phoneHint looks up the same view id as messageText, so setPhoneHint and the phone text from
    // setupContent both write into the message view.
    riskTipText = (TextView) findViewById(R.id.init_data_id);
  }

  /**
   * A fixed string resource is shown when there is no init response or its tips are null or empty,
   * and the tip view is made visible in both of those cases. If the response exists but getData()
   * returns null, the view is left untouched.
   */
  private void showRiskTips() {
    InitDataResp resp = RalraTraApplication.getInstance().getInitDataResp();
    if (resp != null) {
      InitData data = resp.getData();
      if (data != null) {
        String tips = data.getPayPageRiskTips();
        if (tips == null || "".equals(tips)) {
          riskTipText.setVisibility(View.VISIBLE);
          riskTipText.setText(R.string.pull_to_refresh_pull_label);
        }
        else {
          riskTipText.setVisibility(View.VISIBLE);
          riskTipText.setText(tips);
        }
      }
    }
    else {
      riskTipText.setVisibility(View.VISIBLE);
      riskTipText.setText(R.string.pull_to_refresh_pull_label);
    }
  }

  public void setTitle(String title) {
    titleText.setText(title);
  }

  public void setOkText(String text) {
    okButton.setText(text);
  }
  
  public void setPhoneHint(String phoneHintStr) {
    phoneHint.setText(phoneHintStr);
  }

  private void setupContent() {
    // Read from the shared AppFlowController data store; if the key is absent, string
    // concatenation makes the hint read "null".
    String phoneNum = (String) flowController.getDataStore().get("pay.phone");
    // The one-yuan section is shown for withdraw flows and hidden otherwise.
    setOneYuanVisible(isWithdraw == true);
    phoneHint.setText("已经向您的手机" + phoneNum + "发送验证码");
    // After the tips, the exit listener is attached and the countdown started, so the get-code
    // button begins in its counting state.
    showRiskTips();
    // 设置退出触发监听器
    exitButton.setOnClickListener(new PayDialogExitListener(this));
    // 验证码领取动作
    startCountDown();
    // This listener only logs an event and returns false, so the EditText still takes focus and
    // opens the keyboard.
    smsCodeInput.setOnTouchListener(new PayDialogTouchListener(this));
  }

  /**
   * 设置领取验证码动作监听器
   * 
   * @param listener
   *          的设置领取验证码动作的触发监听器
   */
  public void setCodeClickListener(View.OnClickListener listener) {
    // The dialog does not check canResend before running this listener; the caller's handler has
    // to decide.
    codeText.setOnClickListener(listener);
  }

  /**
   * 设置确定按钮单击监听器
   * 
   * @param listener
   *          的设置确定动作的触发监听器
   */
  public void setOkClickListener(View.OnClickListener listener) {
    okButton.setOnClickListener(listener);
  }

  public boolean isWithdraw() {
    return isWithdraw;
  }

  public void dismissIfShowing() {
    if (this != null) {
      // Dismisses only while visible, so calling it on a hidden dialog does nothing.
      if (isShowing()) {
        dismiss();
      }
    }
  }

  /**
   * Fails with a "get a code first" toast when the data store has no "orderNo". Otherwise it
   * validates the trimmed input: validateVerifyCode returns an empty or null message when the code
   * is valid, and the method then hides the keyboard and returns true.
   */
  public boolean checkOrderAndCode() {
    boolean result = false;
    String orderNo = (String) flowController.getDataStore().get("orderNo");
    if (TextUtils.isEmpty(orderNo)) {
      ToastUtil.showToast(flowController.getActivity(), "请先获取验证码", ToastUtil.durationMillis);
    }
    else {
      String checkCodeMessage = FormatUtils.validateVerifyCode(smsCodeInput.getText().toString().trim());
      if (!TextUtils.isEmpty(checkCodeMessage)) {
        ToastUtil.showToast(flowController.getActivity(), checkCodeMessage, ToastUtil.durationMillis);
      }
      else {
        inputMethodManager.hideSoftInputFromWindow(smsCodeInput.getWindowToken(), 0);
        result = true;
      }
    }
    return result;
  }

  /**
   * Same validation and keyboard handling as checkOrderAndCode, without the order-number
   * requirement.
   */
  public boolean checkSmsCode() {
    boolean result = false;
    String checkCodeMessage = FormatUtils.validateVerifyCode(smsCodeInput.getText().toString().trim());
    if (!TextUtils.isEmpty(checkCodeMessage)) {
      ToastUtil.showToast(flowController.getActivity(), checkCodeMessage, ToastUtil.durationMillis);
    }
    else {
      inputMethodManager.hideSoftInputFromWindow(smsCodeInput.getWindowToken(), 0);
      result = true;
    }
    return result;
  }

  /**
   * 验证码领取可重发标记
   */
  public boolean canResend() {
    // Reads the static flag, so every instance sees the same value: false while a countdown ticks,
    // true after it finishes.
    return canResend;
  }

  public String getSmsCode() {
    return smsCodeInput.getText().toString().trim();
  }

  /**
   * 验证码领取按钮倒计时
   */
  private void startCountDown() {
    Logger.logDebug("PayDialog_isReStartmTime", restartTimer + "");
    final long ONE_MINUTE_MILLS = 60 * 1000L;
    // After markRestartTimer, a fresh 60000 ms countdown starts, the flag is cleared so the
    // restart happens once, and now is saved as PayTime.
    if (restartTimer) {
      remainingMillis = 60000L;
      restartTimer = false;
      Logger.logDebug("PayDialog_isReStartmTime", restartTimer + "");
      RalraTraApplication.getInstance().setSecureValue("PayTime", System.currentTimeMillis() + "");
    }
    else {
      // Otherwise the remaining time is measured from the saved PayTime. For example, a value
      // saved 20000 ms ago gives 60000 - 20000 = 40000, a 40 s countdown. After more than a minute
      // the count is a full minute and PayTime is reset to now.
      long storedTime = Long.valueOf(RalraTraApplication.getInstance().getSecureValue("PayTime"));
      long newTime = System.currentTimeMillis();
      Logger.logDebug("PayDialog_time", storedTime + "  " + newTime + "  " + (newTime - storedTime));

      // At exactly 60000 ms elapsed this branch is still taken, giving remainingMillis 0.
      if (newTime - storedTime <= ONE_MINUTE_MILLS) {
        remainingMillis = ONE_MINUTE_MILLS - (newTime - storedTime);
      }
      else {
        remainingMillis = ONE_MINUTE_MILLS;
        RalraTraApplication.getInstance().setSecureValue("PayTime", System.currentTimeMillis() + "");
      }

    }

    // Ticks every 1000 ms until remainingMillis runs out.
    countDownTimer = new PayDialogCountDownTimer(this, remainingMillis, 1000);
    countDownTimer.start();
  }

  /**
   * resultCode is only logged; any call makes the next startCountDown begin a full minute and
   * overwrite PayTime.
   */
  public static void markRestartTimer(int resultCode) {
    Logger.logDebug("PayDialog", resultCode + "");
    restartTimer = true;
  }

  // re set verify code
  public void setSmsCode(String code) {
    // Setting the text also passes through the text watcher attached in bindViews.
    smsCodeInput.setText(code);
  }
}
