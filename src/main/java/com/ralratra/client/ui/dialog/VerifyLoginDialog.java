/*
 * Login verification dialog with one password field, an OK button and a close image, which shows
 * itself from the public constructor and requests the soft keyboard. The caller supplies the OK
 * action through setOkClickListener and then uses validateInput and getInputText, which read the
 * same trimmed text. VerifyTextWatcher enables the OK button only while the field is not blank.
 * VerifyTouchListener records a tracking event on each touch-down, and VerifyOkClickListener
 * closes the dialog from the close image.
 */
package com.ralratra.client.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.ralratra.client.R;
import com.ralratra.common.util.FormatUtils;
import com.ralratra.common.util.ToastUtil;

public class VerifyLoginDialog extends BaseDialog {
	
	EditText inputEdit;
	Button okButton;
	Context context;
	private InputMethodManager imm;
	
	private ImageView closeBtn;

	private TextWatcher textWatcher = new VerifyTextWatcher(this);
	

	private VerifyLoginDialog(Context context, int width, int height, int style) {
		super(context, width, height, style);
		this.context = context;		
		
	}

	public VerifyLoginDialog(Context context) {
		this(context, 280, 150, R.style.add_dialog);
		
		// Set before show() so it applies when the window appears. Pan mode shifts the window
		// rather than resizing it, which keeps the focused field above the keyboard.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		
		setContentView(R.layout.dialog_verify_login);
		
		imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		
		findViews();
		bindListeners();
		show();
	}
	
	private void bindListeners() {
		inputEdit.addTextChangedListener(textWatcher);
		closeBtn.setOnClickListener(new VerifyOkClickListener(this));
	}
	
	private void findViews() {
		inputEdit = (EditText) findViewById(R.id.et_dialog_login_verify);
		okButton = (Button) findViewById(R.id.bt_login_verify_ok);
		closeBtn = (ImageView) findViewById(R.id.iv_dialog_exit);

		inputEdit.setOnTouchListener(new VerifyTouchListener(this));

	}
	
	public void setOkClickListener(View.OnClickListener listener) {
		okButton.setOnClickListener(listener);
	}
	
	public void close(){
		imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
		if (this!= null && isShowing()) {
			dismiss();
		}
	}
	
	public boolean validateInput() {
		boolean result = false;

		// validateRegPassword returns an error text, or a null or empty value when the input
		// passes. An error is shown as a toast and the keyboard stays open. Otherwise the keyboard
		// is hidden and true is returned.
		String errorMessage = FormatUtils.validateRegPassword(inputEdit.getText().toString().trim(), context);
		if (!TextUtils.isEmpty(errorMessage)) {
			ToastUtil.showToast(context, errorMessage, ToastUtil.duration);
		} else {
			imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
			result = true;
		}
		
		return result;
	}

	public String getInputText() {
		return inputEdit.getText().toString().trim();
	}

}
