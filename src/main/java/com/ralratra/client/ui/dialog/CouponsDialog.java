/*
 * Coupon entry dialog: the user types a code, the left button closes the dialog, and the right
 * button validates the code, stores it in the app-wide data store and then calls
 * AppFlowController.bindCoupon on a worker thread behind a non-cancelable progress dialog. Button
 * handling runs in onClick. Closing and message display go through handler, a CouponsHandler
 * created on the thread that builds the dialog. bindCoupon receives that handler together with the
 * caller's callbackHandler. A Timer opens the soft keyboard shortly after construction, and
 * CouponTextWatcher hides stale messages when the field is emptied.
 */
package com.ralratra.client.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralratra.client.R;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.common.util.EventTracker;
import com.ralratra.common.util.FormatUtils;
import com.ralratra.common.util.ProgressDialogUtil;

import java.util.Timer;

/**
 * @ClassName: CouponsDialog
 * @Description: 优惠券对话框
 */
public class CouponsDialog extends Dialog implements View.OnClickListener {
	
	InputMethodManager inputMethodManager;
	private TextWatcher textWatcher = new CouponTextWatcher(this);
	private Context context;
	EditText couponEdit;
	TextView messageView;
	private Button leftButton, rightButton;
	
	Handler callbackHandler;
	/**
	 * Created during field initialization on the constructing thread, so its messages are handled
	 * on that thread's Looper: what 0 hides the keyboard and closes the dialog, and what 1 shows
	 * msg.obj.
	 */
	Handler handler = new CouponsHandler(this);

	public CouponsDialog(Context context, int theme) {
		super(context, theme);
	}
	
	public CouponsDialog(Context context, Handler handler) {
		super(context, R.style.add_dialog);
		setContentView(R.layout.dialog_coupons);
		
		callbackHandler = handler;
		this.context = context;
		couponEdit = (EditText) findViewById(R.id.et_dialog_coupons);
		messageView = (TextView) findViewById(R.id.tv_dialog_message);
		leftButton = (Button) findViewById(R.id.bt_dialog_left);
		rightButton = (Button) findViewById(R.id.bt_dialog_right);
		
		// init runs last because it needs context and the four views found above.
		init();
	}
	
	
	public CouponsDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}
	
	private void init() {
		inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		couponEdit.addTextChangedListener(textWatcher);
		FormatUtils.addGroupingWatcher(couponEdit);
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);		
		Timer timer = new Timer();
		// The delay is in milliseconds, so the keyboard request runs 500 ms after construction, on
		// the Timer's thread.
		timer.schedule(new ShowKeyboardTask(this, timer), 500);
	}
	
	
	public void close() {
		if (this != null && this.isShowing()) {
			this.dismiss();
		}
	}
	
	public void showMessage(String messageStr) {
		messageView.setVisibility(View.VISIBLE);
		messageView.setText(messageStr);
	}
	
	public void setCouponText(String couponStr) {
		couponEdit.setText(couponStr);
	}

	@Override
	public void onClick(View viewId) {
		switch (viewId.getId()) {
		case R.id.bt_dialog_left:
			EventTracker.trackEventById(context, 301310, "");
			// Closing goes through the handler rather than calling dismiss directly, so the
			// keyboard is hidden before the dialog closes.
			handler.obtainMessage(0).sendToTarget();
			break;

		case R.id.bt_dialog_right:
			EventTracker.trackEventById(context, 301309, "");
			if (!checkCoupon()) {
				return ;
			}
			
			submitCoupon();
		}
	}
	
	// 检查优惠券号码
	private boolean checkCoupon() {
		boolean result = false;

		// Input made only of spaces is trimmed to empty and rejected like a blank field, and the
		// data store is left untouched.
		String couponString = FormatUtils.removeSpaces(couponEdit.getText().toString().trim());
		if (TextUtils.isEmpty(couponString)) {
			messageView.setVisibility(View.VISIBLE);
			messageView.setText("优惠劵不能为空！");
		} else {
			AppFlowController.getInstance().getDataStore().put("cardNumCoupons", couponString);
			result = true;
		}
		
		return result;
	}
	
	// 提交优惠券 
	private void submitCoupon() {
		// The progress dialog cannot be cancelled. SubmitCouponRunnable dismisses it on the worker
		// thread after bindCoupon returns.
		ProgressDialogUtil.showProgressDialog(context, "请稍等…", false);
		new Thread(new SubmitCouponRunnable(this)).start();
	}
	
}
