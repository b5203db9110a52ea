/*
 * Android screen that lists the user's withdrawal bank cards and lets them pick one, add one, or
 * long-press a card to delete it. onCreate reads the caller's default card from the intent and
 * then calls loadBankCards. That method takes the card list from the session cache, and
 * showBankCards filters it and binds it to the list view. The same handler is passed to the card
 * adapter and to the delete dialog. A tap returns the chosen card to the caller, while back or the
 * top-left button finishes with result code 20 only when the default card is no longer in the
 * list.
 */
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
	/**
	 * Card the caller passed in as default. It decides which loaded card gets isDefault "1" and
	 * which result code is sent on back.
	 */
	private WithdrawBankInfo defaultBankInfo;
	private ImageButton backButton;
	private List<WithdrawBankInfo> bankCardList = new ArrayList();
	private BankCardAdapter cardAdapter = null;
	Handler handler = new CardHandler(this);
	/**
	 * Replaces the field with the list cached under "withdraw.UserCardList", so the cache must
	 * hold a list under that key before this screen opens.
	 */
	final void loadBankCards()  {this.bankCardList.clear();this.bankCardList = ((List)this.cacheManager.getCache().get("withdraw.UserCardList"));
	showBankCards(this.bankCardList);}

	// Shows only cards of type "1" and marks the passed-in default card as the default one
	private void showBankCards(List<WithdrawBankInfo> cards)
	{
		List shownCards = new ArrayList();
		Iterator iterator = cards.iterator();
		WithdrawBankInfo card;
		while (true) {
			if (!iterator.hasNext()) {
				// Once every card has been checked, only the kept cards go to the adapter, and the
				// list view is then sized to fit them.
				this.cardAdapter = new BankCardAdapter(this, shownCards, this.handler);
				this.listView.setAdapter(this.cardAdapter);
				UiHelper.setListViewHeight(this.listView, this.cardAdapter);
				return;
			}
			card = (WithdrawBankInfo)iterator.next();
			if (card.getType().equals("1"))
			{
				// Default flags are rewritten only when the caller's default card is among the
				// loaded cards. For example, with cards A (isDefault "1") and B and a default of
				// B, A becomes "0" and B becomes "1".
				if (containsBankCard(this.defaultBankInfo))
				{
					if (card.getIsDefault().equals("1")
							&& !card.getBankCardId().equals(this.defaultBankInfo.getBankCardId()))
					{
						card.setIsDefault("0");
					}
					if (card.getBankCardId().equals(this.defaultBankInfo.getBankCardId()))
					{
						card.setIsDefault("1");
					}
				}
				shownCards.add(card);
			}
		}
	}

	// Whether a card with the same id is in the loaded card list
	private boolean containsBankCard(WithdrawBankInfo card) {
		boolean found = false;
		for (int i = 0; i < this.bankCardList.size(); i++)
		{
			// Cards match by bank card id alone, so two objects with the same id count as the same
			// card.
			if (this.bankCardList.get(i).getBankCardId().equals(card.getBankCardId()))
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
	 * Shows a loading dialog the user cannot cancel, then starts LoadCardsThread with this
	 * activity.
	 */
	final void loadCardsAsync(){ProgressDialogUtil.showProgressDialog(this, "加载中…", false);new LoadCardsThread(this).start();}

	@Override
	public void onBackPressed()
	{
		// Result code 20 is set only when the default card's id is missing from the loaded list.
		// Otherwise no result is set here, and the activity is closed through ActivityStack
		// instead of super.onBackPressed.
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

	@Override	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_withdraw_cash_bankcard_layout);
		this.cacheManager = AppSession.getInstance(this);
		initViews();
		// Must be read before loadBankCards, because showBankCards and containsBankCard use it.
		this.defaultBankInfo = ((WithdrawBankInfo)getIntent().getSerializableExtra("defaultBankInfo"));
		loadBankCards();
	}

	  @Override
	  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	  {
	    // The item comes from the adapter, so only cards of type "1" can be returned. A null item
	    // finishes the screen without setting a result.
	    WithdrawBankInfo card = (WithdrawBankInfo)((Adapter)parent.getAdapter()).getItem(position);
	    if (card != null)
	    {
	      Intent data = new Intent();
	      data.putExtra("bankInfo", card);
	      // Result code -1 is Activity.RESULT_OK, and the chosen card is sent under "bankInfo".
	      setResult(-1, data);
	    }
	    ActivityStack.getInstance().removeActivity(this);
	    ActivityStack.getInstance().finishActivity(this);
	  }

	  @Override
	  public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
	  {
	    BankCardDeleteHelper.showDeleteDialog(this, ((WithdrawBankInfo)((Adapter)parent.getAdapter()).getItem(position)).getBankCardId(), this.handler);
	    // Returning true consumes the long press, so onItemClick does not also fire and close the
	    // screen.
	    return true;
	  }

	@Override
	protected void onResume() { super.onResume();}
}
