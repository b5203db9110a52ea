/*
 * Feedback form where the user types content and, when not signed in, an optional phone number;
 * the submit button starts disabled. On submit the keyboard is hidden, the input is validated, and
 * a progress dialog plus a background QuestionSubmitRunnable carry the request. When the
 * application is logged in, the contact field is hidden and, if account info exists in the data
 * store, filled with the account and exempt from the phone check.
 */
package com.ralratra.client.ui.more;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralratra.client.RalraTraApplication;
import com.ralratra.client.R;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.entities.User;
import com.ralratra.client.ui.BaseActivity;
import com.ralratra.common.util.EventTracker;
import com.ralratra.common.util.FormatUtils;
import com.ralratra.common.util.ProgressDialogUtil;
import com.ralratra.common.util.ToastUtil;

/**
 * 意见反馈
 */
public class QuestionActivity extends BaseActivity implements View.OnClickListener {

    public static final int DISPLAY_LIMIT = 110;
    private final int maxLength = 200;
    /**
     * True only when the app is logged in and AccountInfo was found. A login without AccountInfo
     * leaves it false with a hidden, empty contact field.
     */
    private boolean isLoggedIn = false;
    AppFlowController dataManager;
    Button submitButton;
    EditText contentInput;
    private EditText contactInput;
    TextView sizeText;

    Handler handler = new QuestionHandler(this);

    private InputMethodManager inputMethodManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataManager = AppFlowController.getInstance(this);
        setContentView(R.layout.more_question);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        initViews();
    }

    private void initViews() {
        TextView topTitle = (TextView) findViewById(R.id.tv_main_top_title);
        topTitle.setText("意见反馈");
        submitButton = (Button) findViewById(R.id.bt_submit);
        submitButton.setOnClickListener(this);
        submitButton.setEnabled(false);
        contentInput = (EditText) findViewById(R.id.question_01);
        contentInput.setOnTouchListener(new QuestionTouchListener(this));
        contactInput = (EditText) findViewById(R.id.question_02);
        if (RalraTraApplication.getInstance().isLoggedIn()) {
            contactInput.setVisibility(View.GONE);
            User accountInfo = (User) dataManager.getDataStore().get("AccountInfo");
            if (accountInfo != null) {
                isLoggedIn = true;
                contactInput.setText(accountInfo.getAccount());
            } else {
                isLoggedIn = false;
            }
        }
        sizeText = (TextView) findViewById(R.id.question_size);
        TextWatcher textWatcher = new QuestionTextWatcher(this);
        contentInput.addTextChangedListener(textWatcher);

    }

    @Override
    public void goBack(View v) {
        // 隐藏输入法
        super.goBack(v);
        // The keyboard is hidden with the content field's window token after the parent's goBack
        // has run.
        inputMethodManager.hideSoftInputFromWindow(contentInput.getWindowToken(), 0);
    }

    /**
     * Both texts are read before validation and passed untrimmed, so for a logged-in user the
     * hidden contact still carries the account text.
     */
    private void submit() {

        final String content = contentInput.getText().toString();
        final String contact = contactInput.getText().toString();
        inputMethodManager.hideSoftInputFromWindow(contentInput.getWindowToken(), 0);

        // Invalid input has already shown a toast in validateInput, and nothing is sent.
        if (validateInput(content, contact) == true) {
            final ProgressDialog gridDialog = ProgressDialogUtil.showProgressDialog(QuestionActivity.this, "正在提交",
                    true);
            new Thread(new QuestionSubmitRunnable(this, content, contact, gridDialog)).start();
        }

    }

    /**
     * 检查mobile和reason输入是否合法
     */
    public boolean validateInput(String reason, String mobile) {
        // Content must contain a non-whitespace character. The phone check applies only when not
        // logged in and the contact is non-blank, and it receives the untrimmed value; an empty
        // contact returns true without calling isPhoneNumber.
        if (reason == null || reason.trim().length() == 0) {
            ToastUtil.showToast(this, "内容不能为空", android.widget.Toast.LENGTH_SHORT);
            return false;
        }
        if (isLoggedIn == false) {
            if (mobile != null && mobile.trim().length() != 0) {
                if (FormatUtils.isPhoneNumber(mobile) == false) {
                    ToastUtil.showToast(this, "手机号输入不正确", android.widget.Toast.LENGTH_SHORT);
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Counts UTF-16 chars and returns 0 for null or empty, so a surrogate pair counts as 2.
     */
    public int getTextLength(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        return text.length();
    }

    /**
     * Casting to byte keeps the low 8 bits and casting back sign-extends, so only chars 0x00–0x7F
     * and 0xFF80–0xFFFF come back unchanged; every other char is counted. For example, "ab中" gives
     * 1, since 0x4E2D becomes 0x2D. A null src throws NullPointerException.
     */
    public static int countMultiByteChars(String src) {
        char[] stringCharArray = src.toCharArray();
        int counter = 0;
        for (int i = 0; i < stringCharArray.length; i++) {
            if ((char) (byte) stringCharArray[i] != stringCharArray[i]) {
                counter++;
            }
        }
        return counter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_submit:
                EventTracker.trackEventById(this, 300912, "");
                submit();
                break;
            default:
                break;
        }

    }

}
