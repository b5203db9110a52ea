/*
 * Lets the user pick a pay card from the list stored under "UserCardListResp", or add a new one.
 * On create it either loads cards on a worker thread or, when offline, posts MSG_NETWORK_ERROR and
 * draws the cached list. A tap outside delete mode puts the card in the store under "add.userCard"
 * and calls openBankSelection; in delete mode the adapter deletes it. Leaving through goBack or
 * onBackPressed makes AppFlowController refresh when the adapter holds no cards and open bank
 * selection otherwise.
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
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.entities.UserCard;
import com.ralratra.client.entities.UserCardList;
import com.ralratra.client.entities.json.InitDataResp;
import com.ralratra.client.ui.BaseActivity;
import com.ralratra.client.ui.adapter.UserCardAdapter;
import com.ralratra.common.net.NetworkUtil;
import com.ralratra.common.util.ActivityNavigator;
import com.ralratra.common.util.EventTracker;
import com.ralratra.common.util.FormatUtils;
import com.ralratra.common.util.Logger;
import com.ralratra.common.util.ProgressDialogUtil;
import com.ralratra.common.util.UiHelper;

import java.util.List;

/**
 * 选择支付银行卡界面
 */
public class ChooseBankActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener {


    /**
     * Message codes for handler. Only MSG_NETWORK_ERROR is posted from this class.
     */
    public static final int CODE_PAY_CARD_ADD = 101;
    public static final int MSG_CARDS_LOADED = 102;
    public static final int MSG_NETWORK_ERROR = 103;
    public static final int MSG_CARDS_RELOADED = 104;
    public static final int MSG_CARDS_EMPTY = 105;

    private LinearLayout addLayout;
    private LinearLayout bankLayout;
    private ListView cardList;

    private TextView supportText;

    AppFlowController dataStore;

    private UserCardAdapter cardAdapter;


    Button topRightButton;



    /**
     * Built with this activity. onDestroy clears its queue.
     */
    Handler handler = new ChooseBankHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bankcard_choose_layout);
        dataStore = AppFlowController.getInstance(this);
        bindViews();
        initCardList();
    }


    /**
     * Draws the stored card list, and the delete button shows only when there is at least one
     * card. The adapter is created on the first call and reused later with delete mode off. The
     * store entry must be present, because getCardlist is called on it directly.
     */
    protected void refreshCards() {
        UserCardList cardlistResp = (UserCardList) dataStore.getDataStore().get("UserCardListResp");
        List<UserCard> cardlist = cardlistResp.getCardlist();
        if (cardlist != null && cardlist.size() > 0) {
            // 初始化右上角按钮
            topRightButton.setVisibility(View.VISIBLE);

        } else {
            // 初始化右上角按钮
            topRightButton.setVisibility(View.GONE);
            Logger.logError("userCardlist", "没有银行卡！");
        }
        if (cardAdapter == null) {
            cardAdapter = new UserCardAdapter(this, cardlist, handler, false);
            cardList.setAdapter(cardAdapter);
        } else {
            cardAdapter.setDeleteMode(false);
            cardAdapter.setCards(cardlist);
        }
        UiHelper.setListViewHeight(cardList, cardAdapter);
    }

    @Override
    public void goBack(View v) {
        // The whole exit is skipped when FormatUtils.isRepeatedClick reports a repeat.
        if (!FormatUtils.isRepeatedClick()) {
            // An empty adapter asks the controller to refresh; otherwise it returns to bank
            // selection. A null adapter takes the bank selection path.
            if (cardAdapter != null && cardAdapter.getCount() == 0) {
                dataStore.notifyRefresh();
            } else {
                dataStore.openBankSelection();
            }
            finish();
            ActivityNavigator.applySlideRightTransition(this);
        }
    }


    /**
     * Shows a loading dialog and runs ChooseBankLoadRunnable on a new thread.
     */
    private void loadCards() {
        ProgressDialogUtil.showProgressDialog(ChooseBankActivity.this, "加载中...", false);
        Thread thread = new Thread(new ChooseBankLoadRunnable(this));
        thread.start();
    }
    private void initCardList() {

        // The delete button starts hidden, and refreshCards shows it once cards exist.
        topRightButton.setVisibility(View.GONE);
        topRightButton.setText("删除");

        addLayout.setVisibility(View.VISIBLE);
        addLayout.setOnClickListener(this);
        bankLayout.setVisibility(View.GONE);
        topRightButton.setOnClickListener(this);
        cardList.setOnItemClickListener(this);
        cardList.setOnItemLongClickListener(this);
        // 初始化数据

        UserCardList cardlistResp = (UserCardList) dataStore.getDataStore().get("UserCardListResp");
        // Offline: queue the error message and draw cached data. Online: load from the network and
        // fill the supported pay banks text from the app init response. The support text is set
        // only on the online branch.
        if (!NetworkUtil.isNetworkConnected(this)) {
            handler.sendEmptyMessage(MSG_NETWORK_ERROR);
            refreshCards();
        } else {
            loadCards();
            RalraTraApplication app = RalraTraApplication.getInstance();
            InitDataResp resp = app.getInitDataResp();
            if (resp != null) {
                String payBanks = resp.getData().getPayBanks();
                if (!TextUtils.isEmpty(payBanks)) {
                    supportText.setText(getString(R.string.bank_support_text) + payBanks);
                }
            }
        }
    }

    private void bindViews() {
        // 标题
        TextView titleText = (TextView) findViewById(R.id.tv_main_top_title);
        titleText.setText("选择支付银行卡");

        addLayout = (LinearLayout) findViewById(R.id.ll_add_layout);
        bankLayout = (LinearLayout) findViewById(R.id.ll_bank_layout);
        cardList = (ListView) findViewById(R.id.list_bankcard_choose);
        topRightButton = (Button) findViewById(R.id.main_top_right);
        supportText = (TextView) findViewById(R.id.bank_card_tv_support);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_top_right:
                // Toggles delete mode only when the adapter holds cards. The label follows the
                // state before the toggle.
                if (cardAdapter != null && cardAdapter.getCount() > 0) {
                    if (cardAdapter.isDeleteMode()) {
                        EventTracker.trackEventById(this, 300705, "");
                        topRightButton.setText("删除");
                    } else {
                        EventTracker.trackEventById(this, 300701, "");
                        topRightButton.setText("完成");
                    }
                    cardAdapter.setShowDeleteAll(!cardAdapter
                            .isDeleteMode());
                }

                break;

            case R.id.ll_add_layout:
                EventTracker.trackEventById(this, 300704, "");
                // Request code 100 matches the case handled in onActivityResult.
                ActivityNavigator.startActivityForResult(this, AddBankCardActivity.class, 100);
                break;
            default:
                break;
        }
    }


    @Override
    public void onBackPressed() {
        if (cardAdapter != null && cardAdapter.isDeleteMode()) {
            cardAdapter.setShowDeleteAll(!cardAdapter.isDeleteMode());
            topRightButton.setText("删除");
        } else {
            if (cardAdapter != null && cardAdapter.getCount() == 0) {
                dataStore.notifyRefresh();
            } else {
                dataStore.openBankSelection();
            }
            finish();
            ActivityNavigator.applySlideRightTransition(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case 100: {
                // A result of 100 from the add screen leaves delete mode, so the list returns to
                // normal selection.
                if (100 == resultCode) {
                    if (cardAdapter != null && cardAdapter.isDeleteMode()) {
                        cardAdapter.setShowDeleteAll(!cardAdapter.isDeleteMode());
                        topRightButton.setText("删除");
                    }
                }
            }
            break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Closes any loading dialog still open and drops queued handler messages before the
        // activity goes away.
        if (ProgressDialogUtil.isProgressDialogShowing()) {
            ProgressDialogUtil.dismissProgressDialog();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        UserCard card = (UserCard) cardList.getAdapter()
                .getItem(position);
        if (card == null || cardAdapter == null) {
            return;
        }

        EventTracker.trackEventById(this, 300703, card.getIssuer());
        // The same tap deletes in delete mode and selects otherwise.
        if (cardAdapter.isDeleteMode()) {
            cardAdapter.deleteCard(card);
        } else {
            dataStore.getDataStore().put("add.userCard", card);

            dataStore.openBankSelection();

            ActivityNavigator.applySlideRightTransition(this);
        }
    }


    @Override
    public boolean onItemLongClick
            (AdapterView<?> parent, View view, int position, long id) {

        // Returns true, consuming the long press, whenever an adapter exists. It flips delete mode
        // with the label rule used by the top-right button.
        boolean flag = false;
        EventTracker.trackEventById(this, 300702, "");
        if (cardAdapter != null) {
            if (cardAdapter.isDeleteMode()) {
                topRightButton.setText("删除");
            } else {
                topRightButton.setText("完成");
            }
            cardAdapter.setShowDeleteAll(
                    !cardAdapter.isDeleteMode());
            flag = true;
        }

        return flag;
    }


    /**
     * Starts ChooseBankSyncThread with this activity behind a loading dialog.
     */
    final void loadCardsWithProgress() {
        ProgressDialogUtil.showProgressDialog(ChooseBankActivity.this, "加载中…", false);
        ChooseBankSyncThread syncTask = new ChooseBankSyncThread(this);
        syncTask.start();
    }

}
