/*
 * Runs the gesture-pattern lock screen. onCreate reads the mode from the launch intent, initViews
 * looks up the views, and initModeUi sets the title, tip and left text button for that mode before
 * attaching patternCompleteListener to the pattern view. handleWrongAttempt, checkConfirmPattern,
 * requestLogin and the dialog helpers are package-private, so the listener classes in this package
 * can drive them; those classes also read fields such as patternView, dataManager and handler.
 * Login outcomes are handled by handler, a LockPatternHandler bound to this activity. onDestroy
 * drops pending handler messages and cancels the back-press timer.
 */
package com.ralratra.client.ui.lockPattern;

import android.annotation.TargetApi;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralratra.client.RalraTraApplication;
import com.ralratra.client.R;
import com.ralratra.client.core.ActivityStack;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.entities.User;
import com.ralratra.client.ui.BaseActivity;
import com.ralratra.client.ui.dialog.DialogHelper;
import com.ralratra.client.ui.view.LocusPassWordView;
import com.ralratra.client.ui.view.PatternCompleteListener;
import com.ralratra.common.util.ActivityNavigator;
import com.ralratra.common.util.ProgressDialogUtil;
import com.ralratra.common.util.ToastUtil;

import java.util.Timer;

/**
 * Gesture-pattern screen; the int under STATUS_EXTRA in the launch intent picks create,
 * verify-to-unlock, disable, change or skippable setup.
 */
public class LockPatternActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Key for the int mode in the launch intent's extras; its values are the MODE_ constants
     * below.
     */
    public static final String STATUS_EXTRA = "LockPattern_status";
    public static final int MODE_NONE = -1;
    public static final int MODE_CREATE = 0;
    public static final int MODE_VERIFY_UNLOCK = 1;
    public static final int MODE_DISABLE = 2;
    public static final int MODE_CHANGE = 3;
    public static final int MODE_SETUP_SKIPPABLE = 4;
    /**
     * Used as a handler message code, not as a value of mode.
     */
    public static final int MSG_SHOW_VERIFY_DIALOG = 5;

    /**
     * Static, so the first-press flag is shared by every instance of this activity.
     */
    static Boolean backPressed = false;
    /**
     * Holds the task scheduled on each first back press; created lazily in exitOnBackPress.
     */
    private Timer backTimer;
    // 用来登陆接口回调
    public static final int MSG_LOGIN_ERROR = 111;
    /**
     * These codes are handled by LockPatternHandler.
     */
    public static final int MSG_LOGIN_FAILED = 112;
    public static final int MSG_LOGIN_OK = 113;
    TextView leftButton;
    LocusPassWordView patternView;
    TextView titleText;
    AppFlowController dataManager;
    /**
     * Nine flags, one per cell; clearCells resets all of them after a pattern is saved.
     */
    boolean[] cellSelected = new boolean[9];
    /**
     * Starts as MODE_NONE and is overwritten in onCreate.
     */
    int mode = MODE_NONE;
    /**
     * Built during field initialisation, which for an activity happens on the main thread, so the
     * handler binds to the main looper.
     */
    Handler handler = new LockPatternHandler(this);
    private RelativeLayout topBar;
    /**
     * These listener objects receive this activity before onCreate runs; its views and dataManager
     * are only assigned later, in onCreate.
     */
    private PatternCompleteListener patternCompleteListener = new PatternVerifyCallback(this);

    View.OnClickListener retryClickListener = new ClearPatternListener(this);

    private View.OnClickListener forgetClickListener = new ForgotPatternListener(this);

    private View.OnClickListener cancelClickListener = new ExitAppListener(this);

    View.OnClickListener skipClickListener = new PatternActionListener(this);

    private TextView tipsText;
    private View container;
    private ImageButton backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lock_pattern_password);
        dataManager = AppFlowController.getInstance(this);

        // Without extras the mode is MODE_NONE. With extras but no STATUS_EXTRA key, Bundle.getInt
        // returns 0, which is MODE_CREATE.
        if (getIntent().getExtras() == null) {
            this.mode = MODE_NONE;
        } else {
            this.mode = getIntent().getExtras().getInt(STATUS_EXTRA);
        }
        initViews();
        initModeUi();
    }

    private void showMaskedAccount() {

        String account;
        // The login user is dereferenced without a check, so one must exist. An empty account
        // shows an empty tip.
        User user = RalraTraApplication.getInstance().getLoginUser();
        account = user.getAccount();
        if (!TextUtils.isEmpty(account)) {
            account = maskAccount(account);
            showTip(account);
        } else {
            showTip("");
        }
    }

    void showTip(String tip) {
        showStyledTip(tip, false);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    void showStyledTip(String tip, boolean isError) {

        // Errors use the orange colour and a shake animation; every other tip uses hand_title. A
        // later plain tip therefore undoes an error's colour.
        tipsText.setText(tip);

        if (isError) {
            tipsText.setTextColor(getResources().getColor(R.color.lock_pattern_orange));

            Animation shakeAnim = AnimationUtils.loadAnimation(this, R.anim.shake);
            tipsText.startAnimation(shakeAnim);
        } else {
            tipsText.setTextColor(getResources().getColor(R.color.hand_title));
        }
    }

    /**
     * 手机或邮箱遮盖
     */
    private String maskAccount(String account) {
        if (account.contains("@")) {
            int index = account.indexOf("@");
            String s1 = account.substring(0, index);
            String s2 = account.substring(index, account.length());

            if (s1.length() > 3) {
                s1 = s1.substring(0, 3) + "***";
            } else {
                s1 = s1.substring(0, 1) + "***";
            }
            account = s1 + s2;
        } else if (account.length() > 7) {
            account = account.substring(0, 3) + "****" + account.substring(7);
        }
        return account;
    }

    private void initViews() {

        titleText = (TextView) findViewById(R.id.tv_main_top_title);
        // left image button
        backButton = (ImageButton) findViewById(R.id.main_top_left);
        backButton.setOnClickListener(this);

        patternView = (LocusPassWordView) findViewById(R.id.mLocusPassWordView);
        leftButton = (TextView) findViewById(R.id.tv_lock_pattern_button_left);

        // Paint.setFlags replaces all existing paint flags with the underline flag alone.
        leftButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        tipsText = (TextView) findViewById(R.id.tv_tips);
        topBar = (RelativeLayout) findViewById(R.id.top_bar);
    }

    /**
     * 根据模式切换UI显示
     */
    private void initModeUi() {

        topBar.setVisibility(View.VISIBLE);
        // Read once here; the branches use it to decide whether to offer the forgot-pattern
        // button.
        boolean hasPattern = LocusPassWordView.hasSavedPattern(this);

        switch (mode) {
            // MODE_NONE and MODE_CREATE fall through to the same setup UI with the back button
            // shown.
            case LockPatternActivity.MODE_NONE:
            case LockPatternActivity.MODE_CREATE:
                titleText.setText("开启手势密码");
                backButton.setVisibility(View.VISIBLE);

                showTip("绘制解锁图案");
                break;
            case LockPatternActivity.MODE_VERIFY_UNLOCK:
                // The title colour and transparent background are still applied even though the
                // bar is hidden.
                topBar.setVisibility(View.GONE);
                titleText.setText("手势密码");
                titleText.setTextColor(getResources().getColor(R.color.hand_title));
                backButton.setVisibility(View.GONE);
                topBar.setBackgroundResource(android.R.color.transparent);
                if (hasPattern) {
                    showTip("输入手势密码解锁");
                    showLeftButton("忘记手势密码", forgetClickListener);
                } else {
                    showTip("绘制解锁图案");
                }
                break;
            // In change and disable modes without a saved pattern, the early return skips
            // setOnCompleteListener, so this method attaches no completion listener to the pattern
            // view.
            case LockPatternActivity.MODE_CHANGE:
                titleText.setText("手势密码");
                backButton.setVisibility(View.VISIBLE);
                if (hasPattern) {
                    showTip("输入原手势密码");
                    showLeftButton("忘记手势密码", forgetClickListener);
                } else {
                    return;
                }
                break;
            case LockPatternActivity.MODE_DISABLE:
                titleText.setText("手势密码");
                backButton.setVisibility(View.VISIBLE);
                if (hasPattern) {
                    showTip("输入原手势密码");
                    showLeftButton("忘记手势密码", forgetClickListener);

                } else {
                    return;
                }
                break;
            case LockPatternActivity.MODE_SETUP_SKIPPABLE:
                topBar.setVisibility(View.GONE);
                titleText.setText("设置手势密码");
                topBar.setBackgroundResource(android.R.color.transparent);
                titleText.setTextColor(getResources().getColor(R.color.hand_title));
                backButton.setVisibility(View.GONE);
                showLeftButton("跳过", skipClickListener);
                showTip("绘制解锁图案");
                break;
        }

        // Reached by every mode except change or disable without a saved pattern. Unknown mode
        // values match no case and still get here with the top bar visible.
        patternView.setOnCompleteListener(patternCompleteListener);
    }

    /**
     * 清除状态，准备新的连接
     */
    final void clearCells() {

        for (int i = 0; i < this.cellSelected.length; ++i) {
            this.cellSelected[i] = false;
        }

    }

    /**
     * 处理错误尝试
     */
    void handleWrongAttempt(int numTries) {

        patternView.clearPattern();

        // Five attempts in total. numTries 3 leaves 2 and shows the retry tip with the number 2.
        // numTries 5 or more gives 0 or less and locks the screen.
        int remainTimes = 5 - numTries;

        // At the limit, touch is disabled, the local user is cleared and logged out, and the
        // dialog's button, handled by ForgotPatternLoginListener, is the way on.
        if (remainTimes <= 0) {
            patternView.disableTouch();
            RalraTraApplication.getInstance().clearLocalUser();
            RalraTraApplication.getInstance().setLoggedIn(false);
            DialogHelper confirmDialog = new DialogHelper();
            confirmDialog.showOneButtonDialogAlt(this);
            confirmDialog.messageView.setText("您已连续5次输错手势密码，为保护您的账户安全，请重新登录并设置手势密码");
            confirmDialog.oneButton.setText("确定");
            confirmDialog.oneButton.setOnClickListener(new ForgotPatternLoginListener(this, confirmDialog));
            showStyledTip("忘记手势密码，需要重新登录", true);

        } else {
            patternView.markError();

            showStyledTip("绘制错误，您还可以再输入" + remainTimes + "次", true);

        }

        // Runs in both branches, replacing any earlier left-button listener, such as skip or
        // retry, with the forgot-pattern listener.
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setOnClickListener(forgetClickListener);
    }

    // 点两次退出程序
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed. VERIFY_UNLOCK needs two presses, CHANGE persists the
        // local user before closing, and SETUP_SKIPPABLE does nothing.
        boolean handled = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.mode == LockPatternActivity.MODE_VERIFY_UNLOCK) {
                exitOnBackPress();
            } else if (mode == MODE_DISABLE || mode == MODE_CREATE || mode == MODE_NONE) {
                finish();

                ActivityNavigator.applySlideRightTransition(this);
            } else if (mode == MODE_CHANGE) {

                RalraTraApplication.getInstance().persistLocalUser();
                finish();

                ActivityNavigator.applySlideRightTransition(this);
            }
        } else {
            handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }

    /**
     * 设置模式只能检查确认模式
     */

    void checkConfirmPattern(String lastPattern, String currentPattern) {
        // currentPattern is dereferenced, so it must be non-null. A null lastPattern counts as a
        // mismatch, because equals(null) returns false.
        if (currentPattern.equals(lastPattern)) {
            patternView.savePattern(this);
            // After a match, the cell flags are reset, a success toast is shown, and navigation is
            // handed to dataManager.routeAfterLogin.
            clearCells();
            if (mode == LockPatternActivity.MODE_CREATE) {
            }
            ToastUtil.showSuccessToast(this, "设置成功", R.drawable.ic_toast_img_duigou);
            dataManager.routeAfterLogin();
        } else {
            patternView.markError();
            showStyledTip("与上一次绘制不一致，请重新绘制", true);
            // On a mismatch, the left button becomes the retry action.
            showLeftButton("重新设置密码", retryClickListener);
        }
    }

    /**
     * Each call overwrites the button's text and listener, so the last caller decides what the
     * single left button does.
     */
    void showLeftButton(String title, View.OnClickListener listener) {
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setText(title);
        leftButton.setOnClickListener(listener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_top_left:
                // Matches the back key: change mode persists the local user before the screen
                // closes.
                if (mode == MODE_CHANGE) {
                    RalraTraApplication.getInstance().persistLocalUser();
                }
                finish();
                ActivityNavigator.applySlideRightTransition(this);
                break;
        }
    }

    final void requestLogin() {
        // The dialog is shown on the calling thread before the worker thread starts
        // DelayedCallbackRunnable.
        ProgressDialogUtil.showProgressDialog(this, "请稍候...", false);

        Thread thread = new Thread(new DelayedCallbackRunnable(this));
        thread.start();
    }

    /**
     * 保存账号密码
     */
    final void saveAccountInfo() {
        User user = RalraTraApplication.getInstance().getLocalUser();
        // With no local user nothing is stored. Otherwise a new User holding only the account and
        // the decrypted password is put under "AccountInfo".
        if (user != null) {
            User lUser = new User();
            lUser.setAccount(user.getAccount());
            lUser.setPassword(user.getDecryptPassword());
            dataManager.getDataStore().put("AccountInfo", lUser);
        }
    }

    final void showSkipConfirm() {
        DialogHelper confirmDialog = new DialogHelper();
        // Cancel goes to DialogDismissListener. Confirm goes to ClearGesturePasswordListener,
        // which saves an empty hand password, dismisses the dialog and routes onward.
        confirmDialog.showTwoButtonDialogAlt(this);
        confirmDialog.messageView.setText("确定不设置手势密码吗？");
        confirmDialog.getLeftButton().setText("取消");
        confirmDialog.getLeftButton().setOnClickListener(new DialogDismissListener(this, confirmDialog));
        confirmDialog.getRightButton().setText("确定");
        confirmDialog.getRightButton().setOnClickListener(new ClearGesturePasswordListener(this, confirmDialog));
    }

    final void showLoginFailedDialog(String x) {
        DialogHelper failDialog = new DialogHelper();
        failDialog.showTwoButtonDialog(this);
        failDialog.setTitleText("登录失败");
        failDialog.messageView.setText(x);
        failDialog.getLeftButton().setText("暂不登录");
        // The left button routes onward and dismisses via LoginFailDismissListener; the right
        // button is handled by PatternDialogOkListener.
        failDialog.getLeftButton().setOnClickListener(new LoginFailDismissListener(this, failDialog));
        failDialog.getRightButton().setText("重新登录");
        failDialog.getRightButton().setOnClickListener(new PatternDialogOkListener(this, failDialog));
    }

    /**
     * 退出程序
     */
    private void exitOnBackPress() {
        // A second back press before the task scheduled 2000 ms later runs exits the app. Each
        // first press schedules that task on the activity's one Timer, cancelled in onDestroy.
        if (!backPressed) {
            backPressed = true;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            // Created on the first press that finds it null, then reused by later first presses.
            if (backTimer == null) {
                backTimer = new Timer();
            }
            backTimer.schedule(new ResetFlagTask(this), 2000);
        } else {
            ActivityStack.getInstance().exitApp(this);

        }
    }

    @Override
    protected void onDestroy() {
        // removeCallbacksAndMessages(null) drops every pending message, so a late login result or
        // a queued verify-dialog message is not handled after destruction.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (backTimer != null) {
            backTimer.cancel();
            backTimer = null;
            // Timer.cancel discards the scheduled task, so the static flag is reset here directly
            // instead of by that task.
            backPressed = false;
        }
        super.onDestroy();
    }

}
