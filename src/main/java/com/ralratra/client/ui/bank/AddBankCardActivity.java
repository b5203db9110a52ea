/*
 * Screen for adding a bank card. It shows the account holder's name, pre-fills the phone number
 * from stored account data and watches card and phone input. Below the card field it slides a bank
 * info row open or closed. Tapping next checks network, card and phone, then stores card and phone
 * in the shared data store and starts a background pay task behind a progress dialog. Later steps
 * read and write that store under keys such as add.userCard, rechargeOrderNo and rechargeInfo. The
 * showonly extra changes the result codes sent back.
 */
package com.ralratra.client.ui.bank;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralratra.client.R;
import com.ralratra.client.core.ActivityStack;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.entities.Card;
import com.ralratra.client.entities.CardBin;
import com.ralratra.client.entities.LoginData;
import com.ralratra.client.entities.PayNewInfo;
import com.ralratra.client.entities.User;
import com.ralratra.client.entities.UserCard;
import com.ralratra.client.ui.BaseActivity;
import com.ralratra.client.ui.dialog.PayDialog;
import com.ralratra.client.ui.pay.PayActivity;
import com.ralratra.common.net.NetworkUtil;
import com.ralratra.common.util.ActivityNavigator;
import com.ralratra.common.util.AmountChecker;
import com.ralratra.common.util.EventTracker;
import com.ralratra.common.util.FormatUtils;
import com.ralratra.common.util.Logger;
import com.ralratra.common.util.ProgressDialogUtil;
import com.ralratra.common.util.ToastUtil;

public class AddBankCardActivity extends BaseActivity implements View.OnClickListener {
	public static final int SMS_CODE_LENGTH = 6;
	/**
	 * Also used as the handler message code when no network is available.
	 */
	public static final int NO_VALUE = -1;
	private EditText nameText;
	EditText bankCardEdit;
	EditText phoneEdit;
	Button nextButton;
	private TextView supportListText;
	private TextView errorMessageText;
	private ImageView arrowImage;
	LinearLayout errorLayout;
	private LinearLayout phoneLayout;
	TextView lineText;
	TextView lineDownText;
	/**
	 * Its data store holds, by string key, every value this screen reads or writes.
	 */
	AppFlowController dataStore;

	private InputMethodManager inputMethodManager;

	/**
	 * Window y baseline, starting at 0, that both slide methods subtract from the lower line's
	 * position to size their animation duration.
	 */
	int topOffset = 0;
	/**
	 * Read from the showonly extra. It selects the back result code and makes submitRecharge set
	 * RESULT_ADD_CARD_OK.
	 */
	boolean showOnly = false;
	/**
	 * Result code sent on back in show-only mode; 100 is sent otherwise.
	 */
	int backResultCode = 1022;
	/**
	 * Built when the activity is constructed, so it runs on the thread that creates the activity.
	 */
	Handler handler = new AddBankCardHandler(this);
	/**
	 * Number of pixels the phone row moves when the bank info row opens or closes.
	 */
	static int slideOffset = 90;
	public static final int REQUEST_CODE_BANK = 303;
	public static final int ANIMATION_DURATION = 500;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bankcard_add_layout);
		// The new Bundle is overwritten at once. Extras are null when none were passed, and
		// showOnly then stays false.
		Bundle data = new Bundle();
		data = getIntent().getExtras();
		if (data != null) {
			showOnly = data.getBoolean("showonly");
		}
		dataStore = AppFlowController.getInstance(this);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Must run before initListeners, which dereferences the fields found here, as
		// fillAccountInfo does.
		initViews();
		initListeners();
	}

	private void initViews() {
		nameText = (EditText) findViewById(R.id.et_add_hostname);
		bankCardEdit = (EditText) findViewById(R.id.et_add_bankcard);
		phoneEdit = (EditText) findViewById(R.id.et_add_phone);
		nextButton = (Button) findViewById(R.id.bt_add_next);
		supportListText = (TextView) findViewById(R.id.tv_support_list);
		lineText = (TextView) findViewById(R.id.bank_card_tv_line);
		lineDownText = (TextView) findViewById(R.id.bank_card_tv_line_down);
		errorMessageText = (TextView) findViewById(R.id.bank_card_tv_err_message);
		arrowImage = (ImageView) findViewById(R.id.bank_card_iv_arrow);
		errorLayout = (LinearLayout) findViewById(R.id.bank_card_ll_err_message);
		phoneLayout = (LinearLayout) findViewById(R.id.bank_card_ll_phone);

	}

	@SuppressLint("NewApi")
	private void initListeners() {
		nextButton.setOnClickListener(this);
		supportListText.setOnClickListener(this);
		errorLayout.animate().setDuration(ANIMATION_DURATION);

		TextView topTitleText = (TextView) findViewById(R.id.tv_main_top_title);
		topTitleText.setText(R.string.pay_add_message3);

		// Runs before the text watchers are added, so the pre-filled phone number does not reach
		// PhoneTextWatcher.
		fillAccountInfo();
		FormatUtils.addGroupingWatcher(bankCardEdit);
		bankCardEdit.setOnTouchListener(new AddBankCardTouchListener(this));

		phoneEdit.setOnTouchListener(new AddBankCardInputTouchListener(this));

		bankCardEdit.addTextChangedListener(new BankCardNumberWatcher(this));

		phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
		phoneLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				new AddBankCardLocationListener(this));

		errorLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				new AddBankCardHeightListener(this));
	}

	@SuppressLint("NewApi")
	final void hideBankInfo() {
		// Slides the phone row up by slideOffset over (lower line y minus topOffset) ms. For
		// example, y 400 with topOffset 350 gives 50 ms. It then swaps the two lines and clears
		// the message.
		int[] location = new int[2];
		int y;
		lineDownText.getLocationInWindow(location);
		y = location[1];
		Logger.logDebug("mTvLineDown Close", y + "        ");
		arrowImage.setVisibility(View.INVISIBLE);
		phoneLayout.animate().setDuration(y - topOffset);
		phoneLayout.animate().yBy(-slideOffset);
		phoneLayout.animate().start();
		lineText.setVisibility(View.VISIBLE);
		lineDownText.setVisibility(View.GONE);
		errorMessageText.setText("");
	}

	@SuppressLint("NewApi")
	void showBankInfo(CardBin bin) {

		// An INVISIBLE upper line means the row is already open, so only the message text changes
		// and no slide runs.
		if (lineText.getVisibility() == View.INVISIBLE) {

			errorMessageText.setText(bin.getNoSupportPayMsg());
		} else {
			int y;
			int[] location = new int[2];
			lineDownText.getLocationInWindow(location);
			y = location[1];
			Logger.logDebug("mTvLineDown Start", y + "        ");
			arrowImage.setVisibility(View.VISIBLE);
			// The literal string "false" marks an unsupported card and shows its no-support
			// message; any other value shows the bank's short name.
			if ("false".equals(bin.getIsSupportPay())) {
				errorMessageText.setText(bin.getNoSupportPayMsg());
			} else {
				errorMessageText.setText(bin.getBankShortName());
			}
			// The duration is slideOffset minus (y - topOffset). For example, y 400 and topOffset
			// 350 give 90 - 50 = 40 ms.
			phoneLayout.animate().setDuration(slideOffset - (y - topOffset));
			phoneLayout.animate().yBy(slideOffset);
			phoneLayout.animate().start();
			lineText.setVisibility(View.INVISIBLE);
			lineDownText.setVisibility(View.VISIBLE);
		}
	}

	final void startBinQuery() {
		// Each call starts a new thread.
		new AddBankCardLoadThread(this).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_add_next:
			EventTracker.trackEventById(this, 300712, "");
			// Without network, the handler gets message NO_VALUE (-1) and nothing is validated or
			// stored.
			if (!NetworkUtil.isNetworkAvailable(this)) {
				handler.sendEmptyMessage(NO_VALUE);
				break;
			}
			// The card is stored and submitted only when both card and phone pass validation.
			if (validateInputs()) {
				saveCardInfo();
			}
			break;
		case R.id.tv_support_list:
			EventTracker.trackEventById(this, 300713, "");
			if (PayActivity.isPurchaseMode()) {
			}
			ActivityNavigator.startActivity(this, SupportBankActivity.class, false);
			break;
		default:
			break;
		}
	}

	final void saveCardInfo() {
		// The card number is stored with spaces removed and the phone number as typed. Both are in
		// the store before submitNewCard starts the pay task.
		dataStore.getDataStore().put(
				"add.bankCardNo",
				FormatUtils.removeSpaces(bankCardEdit.getText().toString()));
		dataStore.getDataStore().put("add.phoneNo",
				phoneEdit.getText().toString());
		submitNewCard();
	}

	final void submitRecharge() {
		if (showOnly) {
			// RESULT_ADD_CARD_OK is set only in show-only mode, and a later back action replaces it.
			setResult(BankCardActivity.RESULT_ADD_CARD_OK);
		}
		// Expects a UserCard under add.userCard. If that entry is missing, getOrderNo throws a
		// NullPointerException before any dialog or thread starts.
		dataStore
				.getDataStore()
				.put("rechargeOrderNo",
						((UserCard) dataStore.getDataStore().get(
								"add.userCard"))
								.getOrderNo());

		// The progress dialog is shown before the submit thread starts, so the screen is covered
		// while the task runs.
		ProgressDialogUtil.showProgressDialog(this, getResources()
				.getString(R.string.submiting), false);
		new Thread(new AddBankCardSubmitTask(this)).start();
	}

	private void submitNewCard() {
		ProgressDialogUtil.showProgressDialog(this, getResources()
				.getString(R.string.submiting), false);
		new Thread(new AddBankCardPayTask(this)).start();
	}

	/**
	 * Checks the card first, then the phone. The first non-empty message from FormatUtils is
	 * toasted and returns false, so only one error shows at a time. On success it hides the soft
	 * keyboard for both fields.
	 */
	final boolean validateInputs() {
		String bankCardNumber = bankCardEdit.getText().toString();
		String errInfo = FormatUtils.validateBankCard(bankCardNumber);
		if (!TextUtils.isEmpty(errInfo)) {
			ToastUtil.showToast(AddBankCardActivity.this, errInfo,
					ToastUtil.durationMillis);
			return false;
		}

		String phoneNumber = phoneEdit.getText().toString();
		errInfo = FormatUtils.validatePhone(phoneNumber);
		if (!TextUtils.isEmpty(errInfo)) {
			ToastUtil.showToast(AddBankCardActivity.this, errInfo,
					ToastUtil.durationMillis);
			return false;
		} else {
			inputMethodManager.hideSoftInputFromWindow(
					bankCardEdit.getWindowToken(), 0);
			inputMethodManager.hideSoftInputFromWindow(
					phoneEdit.getWindowToken(), 0);
			return true;
		}
	}

	/**
	 * Does nothing when loginData is absent.
	 */
	private void fillAccountInfo() {
		String name;
		LoginData loginData;
		User user;
		Card card;
		loginData = (LoginData) dataStore.getDataStore().get(
				"loginData");
		if (loginData != null) {
			// Status "1" uses the login name and takes the phone from AccountInfo when that entry
			// exists, even if its account number fails the check, and from idcard only when
			// AccountInfo is absent. Any other status shows 未开户 as the name.
			if ("1".equals(loginData.getAccountStatus())) {
				name = loginData.getName();
				user = (User) dataStore.getDataStore().get(
						"AccountInfo");
				card = (Card) dataStore.getDataStore().get("idcard");
				if (user != null) {
					if (AmountChecker.isValidNumber(user.getAccount())) {
						String phoneNo = user.getAccount();
						phoneEdit.setText(phoneNo);
					}
				} else if (card != null && AmountChecker.isValidNumber(card.getMobileNo())) {
					String phoneNo = card.getMobileNo();
					phoneEdit.setText(phoneNo);
				}
			} else {
				name = "未开户";
			}
			nameText.setText(name);
		}
	}


	/**
	 * Builds a PayDialog and wires its code button and OK button to listeners that receive both
	 * this activity and the dialog.
	 */
	final void showConfirmDialog() {
		EventTracker.trackEventById(this, 300806, "");
		PayDialog dialog = new PayDialog(this, true,
				false);
		dialog.setCodeClickListener(new AddBankCardClickListener(this, dialog));
		dialog.setOkClickListener(new AddBankCardPayClickListener(this, dialog));
	}

	@Override
	public void goBack(View view) {
		// Show-only mode sends backResultCode (1022 unless changed), otherwise 100, and then the
		// base class performs the back action.
		if (showOnly) {
			setResult(backResultCode);
		} else {
			setResult(100);
		}
		super.goBack(view);
	}

	/**
	 * Builds a PayNewInfo from add.userCard with the stored passportId and orderNo plus the given
	 * code, and stores it under rechargeInfo.
	 */
	void saveSmsCode(String smsCode) {
		UserCard uCard = (UserCard) dataStore.getDataStore().get(
				"add.userCard");
		PayNewInfo payInfo = new PayNewInfo(uCard);
		payInfo.setPassportId((String) dataStore.getDataStore().get(
				"passportId"));
		payInfo.setOrderNo((String) dataStore.getDataStore().get(
				"orderNo"));
		payInfo.setSmsCode(smsCode);
		dataStore.getDataStore().put("rechargeInfo", payInfo);
	}

	/**
	 * Built like saveSmsCode but with a total amount and no order number, and stored under
	 * SMSRechargeInfo.
	 */
	private void saveTotalAmount(String amount) {
		UserCard uCard = (UserCard) dataStore.getDataStore().get(
				"add.userCard");

		PayNewInfo payInfo = new PayNewInfo(uCard);
		payInfo.setPassportId((String) dataStore.getDataStore().get(
				"passportId"));
		payInfo.setTotalPayAmt(amount);
		dataStore.getDataStore().put("SMSRechargeInfo", payInfo);
	}

	@Override
	public void onBackPressed() {
		// Sets the same result codes as goBack, but instead of calling super it finishes through
		// ActivityStack and applies the slide-right transition.
		if (showOnly) {
			setResult(backResultCode);
		} else {
			setResult(100);
		}
		ActivityStack.getInstance().finishActivity(this);
		ActivityNavigator.applySlideRightTransition(this);
	}

	@Override
	public void onDestroy() {
		// Removes every message and callback still queued on the handler, so none of them runs
		// against the destroyed activity.
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
	}
}
