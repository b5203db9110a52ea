/*
 * Collects an account name and password to start an identity change, and offers a tap-to-dial
 * phone number. The submit button starts disabled, and listener helper classes built with this
 * activity are attached to both inputs. On submit, the code checks the network and validates the
 * input. It then puts a User into the AppFlowController data store under "ChangeUser", shows a
 * progress dialog and runs IdentityTokenRunnable on a new thread. IdentityChangeHandler is the
 * field the activity clears in onDestroy.
 */
package com.ralratra.client.ui.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralratra.client.R;
import com.ralratra.client.entities.User;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.ui.BaseActivity;
import com.ralratra.common.net.NetworkUtil;
import com.ralratra.common.util.EventTracker;
import com.ralratra.common.util.FormatUtils;
import com.ralratra.common.util.ProgressDialogUtil;
import com.ralratra.common.util.ToastUtil;

/**
 * Request and result code constants are public so other screens can refer to them.
 */
public class IdentityChangeActivity extends BaseActivity implements View.OnClickListener {
    Button submitButton;
    AutoCompleteTextView accountInput;
    EditText passwordInput;
    private TextView telNumberView;

    AppFlowController dataStore;
    public static final int CHANGE_REQUEST_CODE = 10086;
    public static final int CHANGE_RESULT_CODE = 10087;

    /**
     * Created during construction, before onCreate runs, so the handler holds the activity from
     * the start.
     */
    Handler handler = new IdentityChangeHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.id_change_layout);

        // Must come before the click listeners are attached, because the submit path writes
        // through dataStore.
        dataStore = AppFlowController.getInstance(this);
        findViews();
        setListeners();
    }

    private void findViews() {
        accountInput = (AutoCompleteTextView) findViewById(R.id.et_change_username);
        passwordInput = (EditText) findViewById(R.id.et_change_password);
        submitButton = (Button) findViewById(R.id.bt_change);
        // Submit stays disabled at start; this code never enables it, so that must happen
        // elsewhere.
        submitButton.setEnabled(false);
        telNumberView = (TextView) findViewById(R.id.tv_tel_number);
    }

    private void setListeners() {
        ((TextView) findViewById(R.id.tv_main_top_title)).setText(R.string.id_change);
        telNumberView.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        accountInput.setOnTouchListener(new IdentityChangeTouchListener(this));
        passwordInput.setOnTouchListener(new IdentityChangeSecondTouchListener(this));

        accountInput.addTextChangedListener(new IdentityChangeAccountWatcher(this));
        passwordInput.addTextChangedListener(new PasswordTextWatcher(this));
        accountInput.setOnFocusChangeListener(new IdentityChangeFocusListener(this));
        passwordInput.setOnFocusChangeListener(new IdentityFocusListener(this));
    }

    /**
     * The account is checked before the password, and only the first error is shown as a toast.
     * Both values are trimmed here, so "  abc  " is validated as "abc".
     */
    private boolean validateInput() {
        boolean isValid = false;
        String accountText = accountInput.getText().toString().trim();
        String passwordText = passwordInput.getText().toString().trim();
        String message;
        // An empty or null message from FormatUtils means the field passed; any other text is the
        // error to show.
        if (!TextUtils.isEmpty(message = FormatUtils.validateAccount(accountText, this))) {
            ToastUtil.showToast(this, message, ToastUtil.durationMillis);
        } else if (!TextUtils.isEmpty(message = FormatUtils.validateLoginPassword(passwordText, this))) {
            ToastUtil.showToast(this, message, ToastUtil.durationMillis);
        } else {
            isValid = true;
        }

        return isValid;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_change:
                EventTracker.trackEventById(this, 300420, "");
                // The network check runs before validation, so with no connection the user sees
                // only the network toast, even if the fields are also invalid.
                if (!NetworkUtil.isNetworkAvailable(this)) {
                    ToastUtil.showToastResId(this, R.string.toast_message_net, ToastUtil.duration);
                } else if (validateInput()) {
                    User user = new User();
                    // The raw text is stored, not the trimmed text that was validated, so
                    // surrounding spaces reach the stored User.
                    user.setAccount(accountInput.getText().toString());
                    user.setPassword(passwordInput.getText().toString());
                    // Must be stored before the thread starts, because the runnable has no other
                    // channel for the credentials.
                    dataStore.getDataStore().put("ChangeUser", user);
                    ProgressDialogUtil.showProgressDialog(this, "申请中", false);
                    new Thread(new IdentityTokenRunnable(this)).start();
                }
                break;
            case R.id.tv_tel_number:
                EventTracker.trackEventById(this, 300421, "");

                // ACTION_DIAL only opens the dialer with the number filled in; it does not place
                // the call.
                Intent cal = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + telNumberView.getText().toString()));
                startActivity(cal);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Drops any pending messages so a reply from the background thread is not delivered after
        // the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
