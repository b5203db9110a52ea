/*
 * Asks for an ID number through the app's own SecureKeyboard instead of the system keyboard. After
 * a non-empty entry, it stores the number and checks it on a background thread. Touching the field
 * reopens the custom keyboard, and Back closes that keyboard before it leaves the screen. The exit
 * button also closes any FindPasswordActivity on the ActivityStack, so it leaves the whole
 * find-password flow.
 */
package com.ralratra.client.ui.login;

import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralratra.client.R;
import com.ralratra.client.entities.UserIDCheckData;
import com.ralratra.client.core.ActivityStack;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.ui.BaseActivity;
import com.ralratra.client.ui.view.SecureKeyboard;
import com.ralratra.common.util.ActivityNavigator;
import com.ralratra.common.util.EventTracker;
import com.ralratra.common.util.ProgressDialogUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class IdentityNumberCheckActivity extends BaseActivity implements
		View.OnClickListener, View.OnTouchListener {

	Button nextButton;
	private EditText idNumberInput;
	private Button exitButton;
	private TextView titleView;
	UserIDCheckData userIdCheckData;

	String idNumber;
	AppFlowController dataStore;
	private SecureKeyboard keyboard;
	Bundle extras;
	private static final int VALUE_ONE = 1;
	private static final int VALUE_THREE = 3;
	/**
	 * Like textWatcher below, this is set from a field initializer, so it exists before onCreate.
	 */
	Handler handler = new IdentityCheckHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.identity);
		dataStore = AppFlowController.getInstance(this);
		extras = getIntent().getExtras();
		initViews();
		initListeners();
	}

	private void initViews() {
		nextButton = (Button) findViewById(R.id.identity_next);
		idNumberInput = (EditText) findViewById(R.id.id_number_et);
		exitButton = (Button) findViewById(R.id.find_pw_exit);
		titleView = (TextView) findViewById(R.id.find_pw_top_title);

	}

	private void initListeners() {
		titleView.setText(R.string.id_card_check);
		// The SecureKeyboard is bound to idNumberInput and shown right away, so the screen opens
		// with the custom keyboard up.
		keyboard = new SecureKeyboard(this, this, idNumberInput);
		idNumberInput.setOnTouchListener(this);
		nextButton.setOnClickListener(this);
		idNumberInput.addTextChangedListener(textWatcher);
		exitButton.setOnClickListener(this);
		keyboard.showKeyboard();
		// Calls setShowSoftInputOnFocus(false) through reflection, so the system keyboard does not
		// appear when the field gets focus. On platforms without the method, the empty catch
		// blocks let the screen go on without that step.
		try {
			Method m = EditText.class.getMethod("setShowSoftInputOnFocus",
					boolean.class);
			// The method is public, so invoke works whether or not the accessible flag is set.
			m.setAccessible(false);
			m.invoke(idNumberInput, false);
		} catch (NoSuchMethodException e) {

		} catch (IllegalAccessException e) {

		} catch (IllegalArgumentException e) {
		} catch (InvocationTargetException e) {
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (v == idNumberInput) {
			if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
				EventTracker.trackEventById(this, 300404, "");
			}
			// The input type is briefly set to TYPE_NULL while the custom keyboard opens, then
			// restored. The field keeps its normal type for display and cursor handling.
			int inType = idNumberInput.getInputType();
			idNumberInput.getText();

			idNumberInput.setInputType(InputType.TYPE_NULL);
			keyboard.showKeyboard();
			idNumberInput.setInputType(inType);
		}
		// Returning false lets the EditText still handle the touch, for example to place the
		// cursor.
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// Back first closes a visible custom keyboard and consumes the key. Only a second Back
		// reaches the normal handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && keyboard != null && keyboard.isShowing()) {
			keyboard.hideKeyboard();
			result = true;
		} else{
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	private TextWatcher textWatcher = new CheckTextWatcher(this);

	@Override
	public void onClick(View view) {
		if (view == exitButton) {
			EventTracker.trackEventById(this, 300406, "");
			ActivityStack.getInstance().finishActivityByClass(FindPasswordActivity.class);
			finish();
			ActivityNavigator.applySlideRightTransition(this);
		} else if (view == nextButton) {
			EventTracker.trackEventById(this, 300405, "");
			// A blank or all-space entry does nothing, with no message. Otherwise the untrimmed
			// text is stored under "UserIDNumber" for IdentityNumberCheckTask to read.
			if (!TextUtils.isEmpty(idNumberInput.getText().toString().trim())) {
				dataStore.getDataStore().put("UserIDNumber",
						idNumberInput.getText().toString());
				ProgressDialogUtil.showIndeterminateDialog(this);
				new Thread(new IdentityNumberCheckTask(this)).start();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pending handler messages are cleared so results from the check thread are dropped once
		// the screen is gone.
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onBackPressed() {
		EventTracker.trackEventById(this, 300407, "");
		super.onBackPressed();
	};

	/**
	 * The toolbar back path sends the same tracking event as the hardware Back key, 300407.
	 */
	@Override
	public void goBack(View view) {
		EventTracker.trackEventById(this, 300407, "");
		super.goBack(view);
	}
}
