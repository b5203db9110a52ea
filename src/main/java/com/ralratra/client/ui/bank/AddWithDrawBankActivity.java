/*
 * Lets the user add a withdrawal bank card or edit an existing one. It collects the card number,
 * holder name, bank and province/city, and submits the record on background threads. State is
 * shared through the AppFlowController cache under string keys: the supported bank list, the
 * card-bin response and the built WithdrawBankInfo. Helper task, listener and handler classes call
 * back into the package-private methods. A "payCard" extra switches to edit mode, where that
 * card's bank is preselected from the supported list; without it a load task starts, and
 * applyCardBinResult later sets or clears the bank from the cached card-bin data.
 */
package com.ralratra.client.ui.bank;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralratra.client.R;
import com.ralratra.client.core.ActivityStack;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.entities.CardBin;
import com.ralratra.client.entities.LoginData;
import com.ralratra.client.entities.WithdrawBankInfo;
import com.ralratra.client.entities.json.CardBinResp;
import com.ralratra.client.ui.BaseActivity;
import com.ralratra.client.ui.CityActivity;
import com.ralratra.client.ui.dialog.MessageDialog;
import com.ralratra.common.net.NetworkUtil;
import com.ralratra.common.util.ActivityNavigator;
import com.ralratra.common.util.AmountChecker;
import com.ralratra.common.util.EventTracker;
import com.ralratra.common.util.FormatUtils;
import com.ralratra.common.util.Logger;
import com.ralratra.common.util.ProgressDialogUtil;
import com.ralratra.common.util.ToastUtil;

import java.util.List;

/**
 * Handles clicks on the back button, the bank row, the address row and the OK button; card-number
 * touches and edits go to separate listener classes.
 */
public class AddWithDrawBankActivity extends BaseActivity implements android.view.View.OnClickListener {

	TextView bankNameView;
	EditText cardNumEdit;

	private LinearLayout addressLayout;
	private LinearLayout bankLayout;
	private Button okButton;
	private ImageButton backButton;
	private TextView addressView;

	/**
	 * Request codes: REQUEST_CITY is used by openCityPicker and REQUEST_CHOOSE_BANK by chooseBank,
	 * and onActivityResult tells the two results apart by them.
	 */
	public static final int REQUEST_CITY = 1100;
	public static final int REQUEST_UNUSED_1101 = 1101;
	public static final int REQUEST_CHOOSE_BANK = 1102;

	/**
	 * False while an existing card's bank still has to be preselected; chooseBank flips it to true
	 * on its first call, so every later call opens the bank picker.
	 */
	private boolean bankPicked;
	/**
	 * Set by the bank picker result or a name or id match, reset to null by clearBank;
	 * buildBankInfo leaves the record's bank id unset when this is blank.
	 */
	String bankId = null;
	private String cityId;
	private String provinceId;
	/**
	 * Id of the edited card, sent only while its number is unchanged; stays empty when adding a
	 * card.
	 */
	private String payBankId = "";
	private EditText holderNameEdit;
	/**
	 * The card passed in as "payCard", null when adding a new card; choosedBankInfo is set only by
	 * the bank picker result and is read by showConfirmDialog.
	 */
	private WithdrawBankInfo bankInfo = null;
	private WithdrawBankInfo choosedBankInfo = null;
	AppFlowController dataCache;

	/**
	 * Codes sent to handler: MSG_NETWORK_ERROR when offline with no cached banks, MSG_LOAD_BANKS
	 * passed on to the bank-list query task, MSG_NO_BANKS when the cached list is empty.
	 */
	public static final int MSG_NETWORK_ERROR = 1000;
	public static final int MSG_LOAD_BANKS = 1001;
	public static final int MSG_NO_BANKS = 1002;
	public static final int MSG_UNUSED_1003 = 1003;
	public static final int MSG_UNUSED_1004 = 1004;
	public static final int MSG_UNUSED_1005 = 1005;

	ImageView arrowImage;
	TextView promptView;
	InputMethodManager inputMethodManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ActivityNavigator.applySlideLeftTransition(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acc_addbank_layout);
		// Must be assigned before initData, which reads the cached login data and bank list
		// through it.
		dataCache = AppFlowController.getInstance(this);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		initViews();
		initData();
	}

	private void initViews() {
		okButton = (Button) findViewById(R.id.bt_addbank_ok);
		bankLayout = (LinearLayout) findViewById(R.id.rl_add_bank);
		bankNameView = (TextView) findViewById(R.id.tv_add_bank);
		addressLayout = (LinearLayout) findViewById(R.id.rl_add_bank_address);
		addressView = (TextView) findViewById(R.id.tv_add_bank_address);
		cardNumEdit = (EditText) findViewById(R.id.et_acc_add_bankcard_num);
		holderNameEdit = (EditText) findViewById(R.id.et_acc_add_hostname);
		backButton = (ImageButton) findViewById(R.id.main_top_left);
		backButton.setOnClickListener(this);
		arrowImage = (ImageView) findViewById(R.id.bank_card_iv_arrow);
		promptView = (TextView) findViewById(R.id.bank_card_tv_prompt);
	}

	private void initData() {
		((TextView) findViewById(R.id.tv_main_top_title)).setText(getString(R.string.acc_withdraw_add_title));

		// The holder name is prefilled from the cached login data and left blank when none is
		// cached.
		LoginData loginData = (LoginData)dataCache.getCache().get("loginData");
		if (loginData != null) {
			holderNameEdit.setText(loginData.getName());
		}

		// Later code strips spaces with FormatUtils.removeSpaces before comparing or storing the
		// number.
		FormatUtils.addGroupingWatcher(cardNumEdit);

		// An existing card is being edited: preselect its bank; otherwise look up the card bin
		bankInfo = (WithdrawBankInfo) getIntent().getSerializableExtra("payCard");
		if(bankInfo != null){
			payBankId = bankInfo.getBankCardId();
			cardNumEdit.setText(bankInfo.getBankCardNo());
			// Keeping this false makes the first chooseBank call, after the bank list is ready,
			// preselect the card's bank instead of opening the picker.
			bankPicked = false;
			loadSupportBanks();
		} else{
			queryCardBin();
			bankPicked = true;
		}

        // Listeners are attached after the card number is prefilled, so the card watcher does not
        // see that initial setText.
        okButton.setOnClickListener(this);
        bankLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        cardNumEdit.setOnTouchListener(new AddWithDrawBankTouchListener(this));
        cardNumEdit.addTextChangedListener(new AddWithDrawBankCardWatcher(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_add_bank: {
			// The tracked event id depends only on whether a bank name is already shown; both
			// paths then load the bank list.
			if(TextUtils.isEmpty(bankNameView.getText())){
				EventTracker.trackEventById(this, 301223, "");
			}else{
				EventTracker.trackEventById(this, 301222, "");
			}
			loadSupportBanks();
			break;
		}
		case R.id.rl_add_bank_address: {
			EventTracker.trackEventById(this, 301224, "");
			openCityPicker();
			break;
		}
		case R.id.bt_addbank_ok: {
			EventTracker.trackEventById(this, 301225, "");
			// validateInput can start a new-card submission itself and return false. Only true
			// leads here, and buildBankInfo must store the record in the cache before submitBank
			// starts its worker.
			if (validateInput()){
				inputMethodManager.hideSoftInputFromWindow(cardNumEdit.getWindowToken(), 0);
				buildBankInfo();
				submitBank();
			}
			break;
		}
		case R.id.main_top_left: {
			onBackPressed();
			break;
		}
		}
	}

	/**
	 * Writes the current bank, city and province ids under the withdraw.bank.* cache keys, nulls
	 * included.
	 */
	private void saveBankSelection() {
		dataCache.getCache().put("withdraw.bank.bankId", bankId);
		dataCache.getCache().put("withdraw.bank.bankCityId", cityId);
		dataCache.getCache().put("withdraw.bank.bankProvinceId", provinceId);
	}

	/**
	 * Checks the bank name first and then the address, showing a toast only for the first empty
	 * one; returns true when both have text.
	 */
	private boolean hasRequiredFields() {
		if (TextUtils.isEmpty(bankNameView.getText().toString())) {
			ToastUtil.showToast(this, getString(R.string.bank_toast_msg_hint2), ToastUtil.durationMillis);
		} else if (TextUtils.isEmpty(addressView.getText().toString())) {
			ToastUtil.showToast(this, getString(R.string.bank_toast_msg_hint), ToastUtil.durationMillis);
		} else {
			return true;
		}
		return false;
	}

	/**
	 * Returns true only when the unchanged existing card can be submitted directly;
	 * a new or changed card number starts a separate submission instead.
	 */
	private boolean validateInput(){
		// A non-empty message means the number failed the check. The checks run in order: number,
		// bank name, address.
		String message = FormatUtils.validateBankCard(cardNumEdit.getText().toString());
		if (!TextUtils.isEmpty(message)) {
			ToastUtil.showToast(this, message, ToastUtil.durationMillis);
		} else if (TextUtils.isEmpty(bankNameView.getText().toString())) {
			ToastUtil.showToast(this, getString(R.string.bank_toast_msg_hint2), ToastUtil.durationMillis);
		} else if (TextUtils.isEmpty(addressView.getText().toString())) {
			ToastUtil.showToast(this, getString(R.string.bank_toast_msg_hint), ToastUtil.durationMillis);
		} else if (bankInfo != null){
			String cardNum = FormatUtils.removeSpaces(cardNumEdit.getText().toString());
			if (!cardNum.equals(bankInfo.getBankCardNo()) && !AmountChecker.check(cardNum)){
				ToastUtil.showToast(this, getString(R.string.bank_toast_msg_invald), ToastUtil.durationMillis);
			} else if (!cardNum.equals(bankInfo.getBankCardNo()) && AmountChecker.check(cardNum)){
				submitNewCard();
			} else {
				return true;
			}
		} else {
			submitNewCard();
		}
		return false;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {

		case REQUEST_CITY: {

			if (resultCode == RESULT_OK && data != null) {
				String provinceName = data.getStringExtra("provinceName");
				String cityName = data.getStringExtra("cityName");
				cityId = data.getStringExtra("areaOrCountryCode");
				provinceId = data.getStringExtra("provinceCode");
				// Shown as "province-city"; the area code becomes cityId and the province code
				// becomes provinceId for buildBankInfo.
				addressView.setText(provinceName + "-" + cityName);
			}
			break;

		}
		case REQUEST_CHOOSE_BANK:
			if (resultCode == RESULT_OK && data != null) {
				// Each pick replaces the chosen bank, and its id is what buildBankInfo sends.
				choosedBankInfo = (WithdrawBankInfo) data.getSerializableExtra("choose.bank");
				bankNameView.setText(choosedBankInfo.getBankName());
				bankId = choosedBankInfo.getBankId();
			}
			break;

		default:
			break;
		}
	}

	private void openCityPicker() {
		// Skips the launch when the controller's current activity is already a CityActivity, so a
		// second picker is not stacked.
		if (!(dataCache.getActivity() instanceof CityActivity)) {
			Intent intent = new Intent(AddWithDrawBankActivity.this,
					CityActivity.class);
			intent.putExtra("onlyProvinceCity", true);
			AddWithDrawBankActivity.this.startActivityForResult(intent, REQUEST_CITY);
			ActivityNavigator.applySlideLeftTransition(this);
		}
	}

	final void submitBank() {
		// The progress dialog cannot be cancelled by the user while the refresh task runs on its
		// own thread.
		ProgressDialogUtil.showProgressDialog(this, getString(R.string.submiting), false);
		new Thread(new AddWithDrawBankRefreshTask(this)).start();
	}

	final void buildBankInfo() {
		// Collects the names of blank ids into one logged line; blank ids are left unset on the
		// record rather than sent empty.
		StringBuilder sb = new StringBuilder();
		WithdrawBankInfo addBankInfo = new WithdrawBankInfo();
		String cardNo = FormatUtils.removeSpaces(cardNumEdit.getText().toString());
		addBankInfo.setBankCardNo(cardNo);
		if(!FormatUtils.isBlank(bankId)){
			addBankInfo.setBankId(bankId);
		} else{
			sb.append("bankId未赋值\t");
		}
		if(!FormatUtils.isBlank(cityId)){
			addBankInfo.setBankCityId(cityId);
		} else{
			sb.append("bankCityId未赋值\t");
		}
		if(!FormatUtils.isBlank(provinceId)){
			addBankInfo.setBankProvinceId(provinceId);
		} else{
			sb.append("bankProvinceId未赋值\t");
		}
		Logger.logError("提现请求赋值：", sb.toString());
		// The stored pay bank id only applies while the original card number is unchanged
		if (bankInfo != null && cardNo.equals(bankInfo.getBankCardNo())){
			addBankInfo.setPayBankId(payBankId);
		}else{
			addBankInfo.setPayBankId("");
		}
		// The holder name is taken exactly as typed, without trimming.
		addBankInfo.setBankUserName(holderNameEdit.getText().toString());
		// Replaces any earlier record under add.WithdrawBankInfo.
		dataCache.getCache().put("add.WithdrawBankInfo", addBankInfo);
	}

	private void loadSupportBanks() {
		// A cached non-empty list goes straight to chooseBank. Otherwise the list is fetched when
		// online, or a network error message is posted when offline.
		List<WithdrawBankInfo> bankList = (List<WithdrawBankInfo>) dataCache.getCache().get("withdraw.supportBankList");
		if (bankList != null && !bankList.isEmpty()) {
			chooseBank();
		} else {
			if (!NetworkUtil.isNetworkAvailable(this)) {
				handler.sendEmptyMessage(MSG_NETWORK_ERROR);
			} else {
				fetchBankList(MSG_LOAD_BANKS);
			}
		}
	}

	/**
	 * Linear scan. The first entry with an equal id sets bankId and the shown name; with no match
	 * the previous values stay.
	 */
	private void selectBankById(String bankId) {
		List<WithdrawBankInfo> bankList = (List<WithdrawBankInfo>) dataCache.getCache().get("withdraw.supportBankList");
		if(bankList != null && bankList.size() > 0){
			for (int i = 0; i < bankList.size(); i++) {
				if (bankId.equals(bankList.get(i).getBankId())) {
					this.bankId = bankId;
					bankNameView.setText((bankList.get(i).getBankName()));
					break;
				}
			}
		}
	}

	private void selectCurrentBank() {
		List<WithdrawBankInfo> bankList = (List<WithdrawBankInfo>) dataCache.getCache().get("withdraw.supportBankList");
		// Matches the edited card's bank by name, since only the name is used to find its entry
		// here.
		selectBankByName(bankList, bankInfo.getBankName());
	}

	@SuppressLint("NewApi")
	final void chooseBank() {
		List<WithdrawBankInfo> bankList = (List<WithdrawBankInfo>) dataCache.getCache().get("withdraw.supportBankList");
		// An empty list posts MSG_NO_BANKS instead of opening the picker or preselecting.
		if (bankList.size() > 0) {
			// The first call for an existing card only preselects its bank
			if(bankPicked){
				ActivityNavigator.startActivityForResult(this, SupportWithdrawBankActivity.class, REQUEST_CHOOSE_BANK);
			} else{
				bankPicked = true;
				selectCurrentBank();
			}
		} else {
			handler.sendEmptyMessage(MSG_NO_BANKS);
		}
	}

	private void selectBankByName(List<WithdrawBankInfo> bankList, String bankName) {
		for (int i = 0; i < bankList.size(); i++) {
			// Exact, case-sensitive name comparison; the first match wins and no match changes
			// nothing.
			if (bankList.get(i).getBankName().equals(bankName)) {
				this.bankId = bankList.get(i).getBankId();
				bankNameView.setText(bankName);
				Logger.log("bankId=" + bankId);
				break;
			}
		}
	}

	private void fetchBankList(int msgId) {
		// The progress dialog cannot be cancelled; msgId is handed to the query task unchanged.
		ProgressDialogUtil.showProgressDialog(this, getString(R.string.progressdialog_loading), false);
		new Thread(new AddWithDrawBankQueryTask(this, msgId)).start();
	}

	private void queryCardBin() {
		// Unlike the other background steps, this load shows no progress dialog.
		new Thread(new AddWithDrawBankLoadTask(this)).start();
	}

	@Override
	public void onBackPressed() {
		// Result code 100 is set on every back exit, whether or not anything changed.
		setResult(100);
		inputMethodManager.hideSoftInputFromWindow(cardNumEdit.getWindowToken(), 0);
		ActivityStack.getInstance().finishActivity(this);
		ActivityNavigator.applySlideRightTransition(this);
	}

	final void startQueryTask() {
		new AddWithDrawBankLoadThread(this).start();
	}

	private void submitNewCard() {
		// The new-card path shows a progress dialog and runs the card-bin thread, not the refresh
		// task.
		ProgressDialogUtil.showProgressDialog(this, getString(R.string.submiting), false);
		new AddWithDrawBankCardBinThread(this).start();
	}

	final void applyCardBinResult() {
		// Reads the card-bin response from the cache, where it must already be stored.
		CardBinResp resp = (CardBinResp)dataCache.getCache().get("CardBinResp");
		CardBin cardBin = resp.getData();

		// Three outcomes. A supported card with a bank id selects that bank, or clears it if the
		// id is empty. An unsupported card clears the bank and shows the server message. No card
		// data clears the bank and hides the prompt.
		if(cardBin != null){
			promptView.setVisibility(View.VISIBLE);
			arrowImage.setVisibility(View.INVISIBLE);
			// A null message is shown as empty text.
			String noSupportMsg = cardBin.getNoSupportWithdrawMsg() == null ? "" : cardBin.getNoSupportWithdrawMsg();
			if("true".equals(cardBin.getIsSupportWithdraw())){
				promptView.setText("");
				String bankId = cardBin.getBankId();
				if(!TextUtils.isEmpty(bankId)){
					selectBankById(bankId);
				} else{
					clearBank();
				}
			} else{
				clearBank();
				promptView.setText(noSupportMsg);
				// The arrow was made invisible just above, so for unsupported cards it always
				// becomes visible here.
				if(arrowImage.getVisibility() == View.INVISIBLE){
					arrowImage.setVisibility(View.VISIBLE);
				}
			}
		} else{
			clearBank();
			promptView.setVisibility(View.GONE);
			arrowImage.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * After this, validateInput and hasRequiredFields reject the form until another bank is
	 * chosen.
	 */
	final void clearBank() {
		bankId = null;
		bankNameView.setText("");
	}

	private DialogInterface.OnClickListener dialogClickListener = new AddWithDrawBankChoiceListener(this);

	final void showConfirmDialog(AddWithDrawBankActivity activity) {
		// Builds a two-button dialog that cannot be cancelled. It formats the picked bank's name
		// into the message, so a bank must have come from the picker first.
		EventTracker.trackEventById(this, 301226, "");
		MessageDialog messageDialog = new MessageDialog(activity, MessageDialog.TYPE_TWO_BUTTON);

		messageDialog.setCancelable(false);
		messageDialog.setMessage(String.format(getResources().getString(R.string.bank_dialog_msg), choosedBankInfo.getBankName()));
		messageDialog.setLeftButton(R.string.cancel, new AddWithDrawBankCancelListener(this, messageDialog));
		messageDialog.setRightButton(R.string.queding, new AddWithDrawBankConfirmListener(this, messageDialog));
	}

	/**
	 * Receives the MSG_ codes posted by loadSupportBanks and chooseBank.
	 */
	Handler handler = new AddWithDrawBankHandler(this);
}
