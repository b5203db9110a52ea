/*
 * Identity check screen where the user enters a name and an ID card number. Next validates both,
 * stores them in the AppFlowController data store as ID5.name and ID5.card, hides the keyboards,
 * shows a progress dialog and runs OpenAccountRunnable on a new thread. IdentityVerifyHandler is
 * bound to this activity. The card field uses SecureKeyboard in place of the system keyboard.
 * Intent extras give the source page, whether back is blocked, and whether a skip button replaces
 * the back button.
 */
package com.ralratra.client.ui.login;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ralratra.client.R;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.ui.BaseActivity;
import com.ralratra.client.ui.view.AutoCompleteClearEditText;
import com.ralratra.client.ui.view.SecureKeyboard;
import com.ralratra.common.net.NetworkUtil;
import com.ralratra.common.util.ActivityNavigator;
import com.ralratra.common.util.CardNumberValidator;
import com.ralratra.common.util.EventTracker;
import com.ralratra.common.util.FormatUtils;
import com.ralratra.common.util.ProgressDialogUtil;
import com.ralratra.common.util.ToastUtil;
import com.tendcloud.tenddata.TCAgent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * ID5 认证页面
 *
 */
public class ID5Activity extends BaseActivity implements View.OnClickListener {

    public static final int REQUEST_CODE_ID5 = 106;

    AutoCompleteClearEditText id5CardNumber;
    AutoCompleteClearEditText id5Name;
    Button id5NextBt;
    private Button id5JumpBt;
    // 自定义数字键盘
    SecureKeyboard mKeyboardHelper;

    // 跳过来的页面
    String from;

    /**
     * Shared flow controller; validateInputs writes the checked name and card number into its data
     * store.
     */
    AppFlowController dataStore;

    // 输入法窗口管理器
    private InputMethodManager mEditSoftInputMgr;

    @Override
    public void goBack(final View v) {
        // Repeated taps are ignored. Otherwise the tap goes through onBackPressed and its
        // backBlocked check.
        if (!FormatUtils.isRepeatedClick()) {
            onBackPressed();
        }
    }

    /**
     * 为 true 时不响应返回
     */
    Boolean backBlocked = false;

    @Override
    public void onBackPressed() {
        // Back does nothing while backBlocked is true. Otherwise both keyboards are hidden before
        // the slide transition and finish.
        if (!backBlocked) {
            // 隐藏软键盘
            mEditSoftInputMgr.hideSoftInputFromWindow(
                    id5CardNumber.getWindowToken(),
                    0);
            // Both fields' windows are asked to hide the soft keyboard, since focus may be on
            // either one.
            mEditSoftInputMgr.hideSoftInputFromWindow(id5Name.getWindowToken(), 0);
            // The slide transition and the TCAgent pause report both happen before finish.
            ActivityNavigator.applySlideRightTransition(this);
            TCAgent.onPause(ID5Activity.this);
            finish();
        }
    }

    /**
     * Handler bound to this activity, created with the instance.
     */
    Handler handler = new IdentityVerifyHandler(this);

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.id5_layout);

        dataStore = AppFlowController.getInstance(this);

        mEditSoftInputMgr =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // Being offline only shows a toast; the screen still loads.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtil.showToastResId(this, R.string.toast_message_net,
                    Toast.LENGTH_SHORT);
        }

        // initView must run before initListener, which attaches listeners to the views initView
        // finds.
        initView();
        initListener();
        // With no extras, from stays null, backBlocked stays false, the back button shows and skip
        // stays hidden.
        final Bundle bundle = this.getIntent().getExtras();

        if (bundle != null) {
            from = bundle.getString("from");
            // The canBack extra is stored as backBlocked, so true blocks back; a missing key gives
            // false.
            backBlocked = bundle.getBoolean("canBack");
        }
        // from is null here when the intent had no extras.
        EventTracker.trackEventById(this, 300201, from);
        if (bundle != null) {
            // With extras but isDisplay false, both buttons keep the visibility the layout gives
            // them.
            if (bundle.getBoolean("isDisplay")) {
                // 隐藏返回按钮，显示跳过按钮
                findViewById(R.id.main_top_left).setVisibility(View.GONE);
                findViewById(R.id.bt_id5_jump).setVisibility(View.VISIBLE);
            }
        } else {
            findViewById(R.id.main_top_left).setVisibility(View.VISIBLE);
            findViewById(R.id.bt_id5_jump).setVisibility(View.GONE);
        }

    }

    /**
     * 加载界面
     */
    private void initView() {
        id5CardNumber = (AutoCompleteClearEditText) findViewById(R.id.et_id5_card);
        id5Name = (AutoCompleteClearEditText) findViewById(R.id.et_id5_name);
        id5NextBt = (Button) findViewById(R.id.bt_id5_next);
        id5JumpBt = (Button) findViewById(R.id.bt_id5_jump);
    }

    /**
     * 初始化监听
     */
    @TargetApi(11)
    private void initListener() {

        final TextView titleTV = (TextView) findViewById(R.id.tv_main_top_title);
        titleTV.setText("身份认证");

        id5NextBt.setOnClickListener(this);
        id5JumpBt.setOnClickListener(this);
        // 初始化键盘帮助类
        mKeyboardHelper = new SecureKeyboard(this, this, id5CardNumber);

        // 隐藏系统键盘
        try {
            // setShowSoftInputOnFocus is looked up by reflection and called with false on the card
            // field so the system keyboard does not open there. If the lookup or call fails, the
            // exception is ignored and the field keeps its default behaviour.
            final Method setShowSoftInputOnFocus =
                    EditText.class.getMethod("setShowSoftInputOnFocus",
                            new Class[] {boolean.class });
            setShowSoftInputOnFocus.setAccessible(true);
            setShowSoftInputOnFocus.invoke(id5CardNumber,
                    new Object[] {false });
        } catch (final NoSuchMethodException e) {
        } catch (final IllegalAccessException e) {
        } catch (final IllegalArgumentException e) {
        } catch (final InvocationTargetException e) {
        }
        // The name and card fields each get their own focus, touch, text and clear-button
        // listeners.
        id5Name.setOnFocusChangeListener(new IdentityVerifyFocusListener(this));
        id5Name.setOnTouchListener(new IdentityVerifyTouchListener(this));
        id5Name.addTextChangedListener(new IdentityVerifyTextWatcher(this));
        id5Name.setOnRightXMarkClickListener(new IdentityVerifyClearListener(this));
        id5CardNumber.setOnFocusChangeListener(new IdentityVerifyInputFocusListener(this));
        id5CardNumber.setOnTouchListener(new IdentityVerifyInputTouchListener(this));
        id5CardNumber.addTextChangedListener(new IdentityVerifyInputTextWatcher(this));
        id5CardNumber.setOnRightXMarkClickListener(new IdentityVerifyInputClearListener(this));

    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.bt_id5_next:
                EventTracker.trackEventById(this, 300204, from);
                // The keyboards are hidden and the request sent only after both inputs pass
                // validation.
                if (validateInputs()) {
                    // 隐藏软键盘
                    mEditSoftInputMgr.hideSoftInputFromWindow(id5CardNumber.getWindowToken(),
                            0);
                    mEditSoftInputMgr.hideSoftInputFromWindow(id5Name.getWindowToken(), 0);
                    submitVerification();
                }
                break;
            case R.id.bt_id5_jump:
                EventTracker.trackEventById(this, 300205, from);
                // Skip opens RegSuccessActivity with a null bundle, passing true as the last
                // argument.
                ActivityNavigator.startActivityWithBundle(this, null, RegSuccessActivity.class, true);
                break;
            default:
                break;

        }
    }

    /**
     * 提交验证
     */
    private void submitVerification() {

        // The progress dialog is shown before the request thread starts.
        ProgressDialogUtil.showProgressDialog(this, "验证中…",
                false);

        // 发送请求
        new Thread(new OpenAccountRunnable(this)).start();
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Back first closes the SecureKeyboard if it is showing and consumes the key; otherwise
        // the usual handling runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (mKeyboardHelper != null) && mKeyboardHelper.isShowing()) {
            mKeyboardHelper.hideKeyboard();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 校验输入
     */
    private boolean validateInputs() {
        // Checks run in order, name then card. The name is stored before the card is checked, so a
        // bad card number still leaves ID5.name written. Each check returns an error message that
        // is empty when the input is valid, and the first error is shown as a toast.
        boolean flag = false;
        final String id5name = id5Name.getText().toString().trim();
        final String id5num = id5CardNumber.getText().toString().trim();

        final String message2 = FormatUtils.validateName(id5name);
        if (!TextUtils.isEmpty(message2)) {
            // 姓名校验
            ToastUtil.showToast(this, message2,
                    ToastUtil.durationMillis);
        } else {

            dataStore.getDataStore().put("ID5.name", id5name);

            // 身份证校验
            final String message = CardNumberValidator.validate(id5num);
            if (!TextUtils.isEmpty(message)) {
                ToastUtil.showToast(this, message,
                        ToastUtil.durationMillis);
            } else {
                // flag becomes true only when both checks pass and both values are stored.
                dataStore.getDataStore().put("ID5.card", id5num);
                flag = true;
            }
        }
        return flag;

    }

}
