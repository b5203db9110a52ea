/*
 * Shows the user's bound withdraw cards, returns the chosen one as the "bankInfo" extra with
 * RESULT_OK, and lets cards be added or deleted. Cards come from the data store key
 * "withdraw.UserCardList". Only entries of type "1" are listed, and the card passed in as
 * "defaultBankInfo" is flagged as the default. A long press or the top-right button toggles the
 * adapter's edit mode, in which tapping a row calls the adapter's deleteBank.
 * ChooseWithdrawBankHandler, which the adapter also gets, handles reload and delete messages. The
 * back button and the back key leave with RESULT_CARDS_CHANGED.
 */
package com.ralratra.client.ui.bank;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralratra.client.RalraTraApplication;
import com.ralratra.client.R;
import com.ralratra.client.core.ActivityStack;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.entities.WithdrawBankInfo;
import com.ralratra.client.entities.json.InitDataResp;
import com.ralratra.client.ui.BaseActivity;
import com.ralratra.client.ui.account.WithdrawActivity;
import com.ralratra.client.ui.adapter.WithdrawCardAdapter;
import com.ralratra.common.util.ActivityNavigator;
import com.ralratra.common.util.EventTracker;
import com.ralratra.common.util.Logger;
import com.ralratra.common.util.ProgressDialogUtil;
import com.ralratra.common.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择提现银行
 * 
 */
public class ChooseWithdrawBankActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener {
	/**
	 * Request code for AddWithDrawBankActivity; onActivityResult leaves edit mode when that screen
	 * returns result code 100.
	 */
	public static final int REQUEST_ADD_CARD = 100;

	/** 已绑卡列表消息 */
	public static final int MSG_RELOAD_CARDS = 3;
	/** 删除卡 */
	public static final int MSG_DELETE_CARD = 1000;

	/** 默认标志：不是默认 - 0 */
	public static final String DEFAULT_FLAG_OFF = "0";
	/** 银行卡 - 1 */
	public static final String TYPE_BANK_CARD = "1";
	/** 支持银行提示 */
	private TextView supportTextView;

	private LinearLayout addLayout;
	private ListView withdrawListView;
	/**
	 * Replaced in loadUserCards by the list from the data store, so it may hold null after that
	 * call.
	 */
	private List<WithdrawBankInfo> cardList = new ArrayList<WithdrawBankInfo>();
	private WithdrawCardAdapter cardAdapter = null;
	Button deleteButton;

	Handler handler = new ChooseWithdrawBankHandler(this);
	AppFlowController dataCache;

	/** 提现用，显示默认卡 */
	private WithdrawBankInfo defaultBankInfo;

	/**
	 * Id of the card being deleted, written by the handler from a MSG_DELETE_CARD message.
	 */
	String deletingCardId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bankcard_withdraw_choose_layout);
		dataCache = AppFlowController.getInstance(this);
		bindViews();
		initContent();
		// readDefaultBank loads the cards, so it runs after bindViews has set deleteButton and the
		// list view.
		readDefaultBank();
	}

	private void readDefaultBank() {
		defaultBankInfo = ((WithdrawBankInfo) getIntent().getSerializableExtra(
				"defaultBankInfo"));
		loadUserCards();
	}

	/**
	 * 加载列表数据
	 */
	final void loadUserCards() {
		cardList.clear();

		cardList = (List<WithdrawBankInfo>) dataCache.getDataStore()
				.get("withdraw.UserCardList");

		// The delete button shows only when at least one card is cached.
		if (cardList != null && cardList.size() > 0) {
			deleteButton.setVisibility(View.VISIBLE);
		} else {
			deleteButton.setVisibility(View.GONE);
			Logger.logError("userCardlist", "没有银行卡！");
		}

		showCardList(cardList);
	}

	private void showCardList(List<WithdrawBankInfo> cardList2) {
		List<WithdrawBankInfo> cards = new ArrayList<WithdrawBankInfo>();
		// Trace: if defaultBankInfo has id "B" and "B" is in cardList, a card "A" flagged "1"
		// becomes "0" and card "B" becomes "1". If "B" is absent, the flags stay as received.
		// Cards whose type is not "1" are dropped.
		for (WithdrawBankInfo bankInfo : cardList2) {
			if (bankInfo.getType().equals(TYPE_BANK_CARD)) {
				// containsCard compares defaultBankInfo's id against every cached card, so the
				// flag rewrite happens only while the default card is still in the list.
				if (containsCard(defaultBankInfo)) {
					if (bankInfo.getIsDefault().equals("1")
							&& !bankInfo.getBankCardId().equals(
									defaultBankInfo.getBankCardId())) {
						bankInfo.setIsDefault("0");
					}
					if (bankInfo.getBankCardId().equals(
							defaultBankInfo.getBankCardId())) {
						bankInfo.setIsDefault("1");
					}
				}
				cards.add(bankInfo);
			}
		}

		// The adapter is rebuilt on each load; it gets the handler so it can post messages back to
		// this screen.
		cardAdapter = new WithdrawCardAdapter(this, cards, handler, false);
		withdrawListView.setAdapter(cardAdapter);

		UiHelper.setListViewHeight(withdrawListView, cardAdapter);
	}

	private void initContent() {
		TextView topTextView = (TextView) findViewById(R.id.tv_main_top_title);
		topTextView.setText(getString(R.string.acc_withdraw_choose_title));

		TextView addTextView = (TextView) findViewById(R.id.tv_support);
		addTextView.setText(getString(R.string.acc_withdraw_add_title));

		addLayout.setOnClickListener(this);
		withdrawListView.setOnItemClickListener(this);
		withdrawListView.setOnItemLongClickListener(this);
		deleteButton.setOnClickListener(this);
		deleteButton.setText(getString(R.string.delete));

		// 支持银行信息
		InitDataResp initDataResp = RalraTraApplication.getInstance()
				.getInitDataResp();
		// With no init data or an empty withdrawal-bank string, the support text keeps its layout
		// value.
		if (null != initDataResp) {
			String banks = initDataResp.getData().getWithdrawalBanks();
			if (!TextUtils.isEmpty(banks)) {
				supportTextView.setText(getString(R.string.bank_support_text)
						+ banks);
			}
		}
	}

	/**
	 * Linear search by bank card id; an empty list returns false.
	 */
	private boolean containsCard(WithdrawBankInfo bankInfo) {
		boolean yes = false;
		for (int i = 0; i < cardList.size(); i++) {
			if (cardList.get(i).getBankCardId()
					.equals(bankInfo.getBankCardId())) {
				yes = true;
				break;
			}
		}
		return yes;
	}

	private void bindViews() {
		addLayout = (LinearLayout) findViewById(R.id.ll_add_layout);
		withdrawListView = (ListView) findViewById(R.id.withdraw_listview);
		// The top bar's right button; its label switches between delete and the confirm text as
		// edit mode toggles.
		deleteButton = (Button) findViewById(R.id.main_top_right);

		supportTextView = (TextView) findViewById(R.id.bank_card_tv_support);
	}

	/**
	 * The load thread runs deleteWithdrawCard for the id stored under "delBankCardId", then dismisses the
	 * dialog.
	 */
	final void fetchUserCards() {
		ProgressDialogUtil.showProgressDialog(this,
				getString(R.string.progressdialog_loading), false);
		new ChooseWithdrawBankLoadThread(this).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_add_layout:
			EventTracker.trackEventById(this, 301216, "");
			ActivityNavigator.startActivityForResult(this,
					AddWithDrawBankActivity.class, REQUEST_ADD_CARD);
			break;
		case R.id.main_top_right:
			// Edit mode toggles only when the list has rows, and this toggle logs its event.
			if (cardAdapter != null && cardAdapter.getCount() > 0) {
				toggleDeleteMode(false);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void goBack(View v) {
		finishWithCancel();
	};

	private void finishWithCancel() {
		// RESULT_CARDS_CHANGED marks a cancel; callers tell it apart from RESULT_OK.
		setResult(WithdrawActivity.RESULT_CARDS_CHANGED);
		ActivityStack.getInstance().finishActivity(this);
		ActivityNavigator.applySlideRightTransition(this);
	}

	@Override
	public void onBackPressed() {
		// Back first leaves edit mode and restores the delete label; only a press outside edit
		// mode closes the screen.
		if (cardAdapter != null && cardAdapter.isEditMode()) {
			// 退出编辑模式
			cardAdapter.setEditMode(!cardAdapter.isEditMode());
			deleteButton.setText(getString(R.string.delete));
		} else {
			finishWithCancel();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		WithdrawBankInfo clickItem = (WithdrawBankInfo) parent.getAdapter()
				.getItem(position);
		if (clickItem != null) {
			// In edit mode a tap deletes the row instead of selecting it.
			if (cardAdapter.isEditMode()) {
				cardAdapter.deleteBank(clickItem);
			} else {
				EventTracker.trackEventById(this, 301215,
						clickItem.getBankName());
				Intent data = new Intent();
				data.putExtra("bankInfo", clickItem);
				setResult(RESULT_OK, data);
				ActivityStack.getInstance().finishActivity(this);
				ActivityNavigator.applySlideRightTransition(this);
			}
		}
	}

	/**
	 * 切换删除银行卡状态
	 * 
	 * @param silent
	 *            静默，true：无日志
	 */
	private void toggleDeleteMode(boolean silent) {
		// The label is set from the old mode before the flag flips. Example: when not editing, the
		// label becomes the confirm text and the mode becomes true.
		if (cardAdapter.isEditMode()) {
			if (!silent) {
				EventTracker.trackEventById(this, 301217, "");
			}
			deleteButton.setText(getString(R.string.delete));
		} else {
			if (!silent) {
				EventTracker.trackEventById(this, 301213, "");
			}
			deleteButton.setText(getString(R.string.acc_withdraw_success_ok));
		}
		cardAdapter.setEditMode(!cardAdapter.isEditMode());
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// With an adapter present the long press is always consumed. It passes silent=true because
		// event 301214 is logged here, so a long press while editing leaves edit mode with no
		// second event.
		if (cardAdapter != null) {
			// 进入长按编辑删除模式
			EventTracker.trackEventById(this, 301214, "");
			toggleDeleteMode(true);
			return true;
		}
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case REQUEST_ADD_CARD:
			// Only result code 100 resets edit mode; the card list is not reloaded here.
			if (100 == resultCode) {
				if (cardAdapter != null && cardAdapter.isEditMode()) {
					cardAdapter.setEditMode(!cardAdapter.isEditMode());
					deleteButton.setText(getString(R.string.delete));
				}
			}
			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}
}
