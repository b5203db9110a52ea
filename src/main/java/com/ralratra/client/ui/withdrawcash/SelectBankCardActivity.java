package com.ralratra.client.ui.withdrawcash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralratra.client.R;
import com.ralratra.client.core.ActivityStack;
import com.ralratra.client.session.AppSession;
import com.ralratra.client.entities.WithdrawBankInfo;
import com.ralratra.client.ui.BaseActivity;
import com.ralratra.client.ui.adapter.BankCardAdapter;
import com.ralratra.client.ui.bank.AddWithDrawBankActivity;
import com.ralratra.client.ui.dialog.BankCardDeleteHelper;
import com.ralratra.client.ui.view.ScrollListviewDelete;
import com.ralratra.common.util.ActivityNavigator;
import com.ralratra.common.util.ProgressDialogUtil;
import com.ralratra.common.util.UiHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SelectBankCardActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener
{
	public static final int CODE_ZERO = 0;
	public static final int CODE_ONE = 1;
	public static final int CODE_TWO = 2;
	public static final int MSG_CARD_DELETED = 3;
	public static final int MSG_DELETE_CONFIRMED = 4;
	public static final int CODE_FIVE = 5;
	AppSession cacheManager;
	// 标题控件
	private TextView titleText;
	private ScrollListviewDelete listView;
	private LinearLayout addLayout;
	private TextView supportText;
	String cardNumber;
	private WithdrawBankInfo defaultBankInfo;
	private ImageButton backButton;
	private List<WithdrawBankInfo> bankCardList = new ArrayList();
	private BankCardAdapter cardAdapter = null;
	Handler handler = new CardHandler(this);
	/**
	 * Replaces the field with the session-cached list under "withdraw.UserCardList". That entry
	 * must be present, because showBankCards iterates it without a null check.
	 */
	final void loadBankCards()  {this.bankCardList.clear();this.bankCardList = ((List)this.cacheManager.getCache().get("withdraw.UserCardList"));
	showBankCards(this.bankCardList);}

	// Shows only cards of type "1" and marks the passed-in default card as the default one
	private void showBankCards(List<WithdrawBankInfo> paramList)
	{
		List localList = new ArrayList();
		Iterator localIterator = paramList.iterator();
		WithdrawBankInfo localWithdrawBankInfo;
		while (true) {
			if (!localIterator.hasNext()) {
				// The adapter is built after the loop, so it only ever holds type "1" cards. It
				// gets the handler so it can post messages back to this activity.
				this.cardAdapter = new BankCardAdapter(this, localList, this.handler);
				this.listView.setAdapter(this.cardAdapter);
				UiHelper.setListViewHeight(this.listView, this.cardAdapter);
				return;
			}
			localWithdrawBankInfo = (WithdrawBankInfo)localIterator.next();
			if (localWithdrawBankInfo.getType().equals("1"))
			{
				// Flags are reconciled only when the intent's default card is still among the
				// loaded cards of any type; otherwise each card keeps the flag it had.
				// defaultBankInfo must be non-null here.
				if (containsBankCard(this.defaultBankInfo))
				{
					// These edits change the cached card objects themselves, so one card at most
					// ends up flagged "1" wherever they are shared.
					if (localWithdrawBankInfo.getIsDefault().equals("1")
							&& !localWithdrawBankInfo.getBankCardId().equals(this.defaultBankInfo.getBankCardId()))
					{
						localWithdrawBankInfo.setIsDefault("0");
					}
					if (localWithdrawBankInfo.getBankCardId().equals(this.defaultBankInfo.getBankCardId()))
					{
						localWithdrawBankInfo.setIsDefault("1");
					}
				}
				localList.add(localWithdrawBankInfo);
			}
		}
	}

	// Whether a card with the same id is in the loaded card list
	private boolean containsBankCard(WithdrawBankInfo paramWithdrawBankInfo) {
		boolean found = false;
		for (int i = 0; i < this.bankCardList.size(); i++)
		{
			if (this.bankCardList.get(i).getBankCardId().equals(paramWithdrawBankInfo.getBankCardId()))
			{
				found = true;
				break;
			}
		}
		return found;
	}

	private void initViews()
	{
		this.titleText = ((TextView)findViewById(R.id.tv_main_top_title));
		this.backButton = ((ImageButton)findViewById(R.id.main_top_left));
		this.backButton.setOnClickListener(this);
		this.titleText.setText("选择提现银行卡");
		this.listView = ((ScrollListviewDelete)findViewById(R.id.listview));
		this.listView.setOnItemClickListener(this);
		this.listView.setOnItemLongClickListener(this);
		this.addLayout = ((LinearLayout)findViewById(R.id.ll_add_layout));
		this.addLayout.setOnClickListener(this);
		this.supportText = ((TextView)findViewById(R.id.tv_support));
		this.supportText.setText("添加提现银行卡");
	}

	/**
	 * The dialog is shown before the thread starts, and the thread is handed this activity.
	 */
	final void loadCardsAsync(){ProgressDialogUtil.showProgressDialog(this, "加载中…", false);new LoadCardsThread(this).start();}

	@Override
	public void onBackPressed()
	{
		// Result 20 is set only when the default card passed in is no longer in the loaded list.
		if (!containsBankCard(this.defaultBankInfo)) {
			setResult(20);}
		ActivityStack.getInstance().removeActivity(this);
		ActivityStack.getInstance().finishActivity(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId())
		{
		case R.id.ll_add_layout:
			ActivityNavigator.startActivity(this, AddWithDrawBankActivity.class, false);
			break;
		case R.id.main_top_left:
			onBackPressed();
			break;
		}
	}

	@Override	protected void onCreate(Bundle paramBundle)
	{
		super.onCreate(paramBundle);
		setContentView(R.layout.select_withdraw_cash_bankcard_layout);
		this.cacheManager = AppSession.getInstance(this);
		initViews();
		// This must be read before loadBankCards, which compares every card against it.
		this.defaultBankInfo = ((WithdrawBankInfo)getIntent().getSerializableExtra("defaultBankInfo"));
		loadBankCards();
	}

	  @Override
	  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
	  {
	    // A null item finishes the activity without setting a result. Otherwise the chosen card
	    // goes back as RESULT_OK under "bankInfo".
	    WithdrawBankInfo localWithdrawBankInfo = (WithdrawBankInfo)((Adapter)paramAdapterView.getAdapter()).getItem(paramInt);
	    if (localWithdrawBankInfo != null)
	    {
	      Intent localIntent = new Intent();
	      localIntent.putExtra("bankInfo", localWithdrawBankInfo);
	      setResult(-1, localIntent);
	    }
	    ActivityStack.getInstance().removeActivity(this);
	    ActivityStack.getInstance().finishActivity(this);
	  }

	  @Override
	  public boolean onItemLongClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
	  {
	    // Returning true consumes the long press, so onItemClick does not fire as well.
	    BankCardDeleteHelper.showDeleteDialog(this, ((WithdrawBankInfo)((Adapter)paramAdapterView.getAdapter()).getItem(paramInt)).getBankCardId(), this.handler);
	    return true;
	  }

	@Override
	protected void onResume() { super.onResume();}
}
