/*
 * Shows the user's bank cards on two swipeable pages: pay cards at index 0 and withdrawal cards at
 * index 1, with a tab row, underline cursors and a shared top-right delete button. Loading starts
 * a worker thread with this activity. showPayCards and showWithdrawCards then draw whatever
 * AppFlowController's key-value store holds under "UserCardListResp" or "withdraw.UserCardList".
 * Each load first checks connectivity, and when offline the page falls back to a no-network layout
 * that retries on tap. Add-card screens return through onActivityResult, which redraws the current
 * page, and back presses leave delete mode before leaving the page.
 */
package com.ralratra.client.ui.bank;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.ralratra.client.entities.UserCard;
import com.ralratra.client.entities.UserCardList;
import com.ralratra.client.entities.WithdrawBankInfo;
import com.ralratra.client.entities.json.InitDataResp;
import com.ralratra.client.ui.BaseActivity;
import com.ralratra.client.ui.adapter.PagerViewAdapter;
import com.ralratra.client.ui.adapter.UserCardAdapter;
import com.ralratra.client.ui.adapter.WithdrawCardAdapter;
import com.ralratra.client.ui.login.ID5Activity;
import com.ralratra.common.net.NetworkUtil;
import com.ralratra.common.util.ActivityNavigator;
import com.ralratra.common.util.EventTracker;
import com.ralratra.common.util.ProgressDialogUtil;
import com.ralratra.common.util.ToastUtil;
import com.ralratra.common.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定银行卡主界面
 */
public class BankCardActivity extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemLongClickListener {

    /**
     * Request code used for both add-card screens. onActivityResult picks the page to redraw from
     * the pager's current item, not from which screen was launched.
     */
    private static final int REQUEST_ADD_CARD = 1024;
    /**
     * A card whose type equals "1" goes to the withdrawal list in showWithdrawCards, and every
     * other type is taken as the pay card.
     */
    private static final String CARD_TYPE_WITHDRAW = "1";
    private static final String CARD_TYPE_OTHER = "2";
    /**
     * Result code an add-card screen must return for onActivityResult to reload from the network
     * and, on the pay page, show the success toast. Any other code only redraws the cached state.
     */
    public static final int RESULT_ADD_CARD_OK = 1026;
    /**
     * Message codes for handler. Within this class only MSG_NETWORK_ERROR is posted, each time
     * just before a no-network layout is shown.
     */
    public static final int MSG_PAY_CARDS_LOADED = 101;
    public static final int MSG_WITHDRAW_CARDS_LOADED = 102;
    public static final int MSG_NETWORK_ERROR = 103;
    public static final int MSG_PAY_LIST_REFRESH = 201;
    public static final int MSG_WITHDRAW_LIST_REFRESH = 202;
    public static final int MSG_DELETE_DONE = 303;
    public static final int MSG_DELETE_FAILED = 304;

    // 无网络提示
    private LinearLayout payNoNetLayout;
    private LinearLayout withdrawNoNetLayout;
    /**
     * Wraps a page's normal content. Every branch of showPayCards and showWithdrawCards shows
     * exactly one of it and the matching no-network layout.
     */
    private LinearLayout payNetWorkLayout;
    private LinearLayout withdrawNetWorkLayout;
    private Button topRightButton;


    // 添加
    private TextView payAddBankText;
    private TextView withdrawAddBankText;
    private LinearLayout payAddBankLayout;
    private LinearLayout withdrawAddBankLayout;

    private LinearLayout supportLayout;
    private TextView paySupportListText;
    private TextView withdrawSupportText;

    /**
     * Full withdrawal-card list as read from the store. withdrawDisplayCards holds only its type
     * "1" entries.
     */
    private List<WithdrawBankInfo> withdrawCards = new ArrayList<WithdrawBankInfo>();
    /**
     * Last non-withdrawal card found in withdrawCards, passed to AddWithDrawBankActivity as
     * "payCard". It is null when no such card exists.
     */
    private WithdrawBankInfo payCard = null;

    private TextView payTabText;
    private TextView withdrawTabText;
    // 下划线标签
    private TextView payCursor;
    private TextView withdrawCursor;

    /**
     * Pages in pager order: payPage at index 0, withdrawPage at index 1. Every getCurrentItem
     * check in this class relies on that order.
     */
    private List<View> pages;
    private View payPage;
    private View withdrawPage;

    private ViewPager viewPager;
    private LayoutInflater inflater;
    private PagerViewAdapter pageAdapter;


    private ListView payCardList;
    private UserCardAdapter payCardAdapter;

    private ListView withdrawCardList;
    private WithdrawCardAdapter withdrawCardAdapter = null;
    private List<WithdrawBankInfo> withdrawDisplayCards = new ArrayList<WithdrawBankInfo>();

    /**
     * Both start true and are cleared once a page shows at least one card. The top-right toggle
     * and the long-press handler do nothing for a page while its flag is true.
     */
    private boolean payListEmpty = true;
    private boolean withdrawListEmpty = true;

    /**
     * Controller whose getDataStore map supplies the card lists and "accountStatus".
     */
    com.ralratra.client.core.AppFlowController dataStore;

    boolean payDataReady = true;


    /**
     * Read by switchToPay and switchToWithdraw to decide whether cached cards can be redrawn. Code
     * in this class only sets them false, on the no-data path.
     */
    boolean payHasCards = false;
    boolean withdrawHasCards = false;


    /**
     * Built with this activity. onDestroy clears its queue.
     */
    Handler handler = new BankCardActivityHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bankcard_layout);

        // 获取 AppFlowController 的实例
        dataStore = AppFlowController.getInstance(this);
        // Views must be bound before initViews attaches listeners and adapters to them.
        bindViews();
        initViews();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the add-card request is handled here; other request codes are left to the
        // superclass call above.
        if (REQUEST_ADD_CARD == requestCode) {
            if (viewPager.getCurrentItem() == 0) {
                if (RESULT_ADD_CARD_OK == resultCode) {
                    // true forces a fresh network load of the pay cards, and false redraws the
                    // cached state.
                    switchToPay(true);

                    ToastUtil.showSuccessToast(this, getString(R.string.acc_withdraw_add_success), R.drawable.ic_toast_img_duigou);
                } else {
                    switchToPay(false);
                }
            } else if (viewPager.getCurrentItem() == 1) {
                if (RESULT_ADD_CARD_OK == resultCode) {
                    switchToWithdraw(true);
                } else {
                    switchToWithdraw(false);
                }
            }
        }
    }

    private void bindViews() {
        withdrawTabText = (TextView) findViewById(R.id.getmoney);
        payTabText = (TextView) findViewById(R.id.coastmoney);
        withdrawCursor = (TextView) findViewById(R.id.tv_get_cursor);
        payCursor = (TextView) findViewById(R.id.tv_pay_cursor);

        viewPager = (ViewPager) findViewById(R.id.bank_card_view);
        inflater = getLayoutInflater();
        // Both pages are inflated from the same layout, so ids such as bank_card_list repeat. Each
        // lookup below therefore goes through the page view that owns it.
        withdrawPage = inflater.inflate(R.layout.bank_list_layout, null);
        payPage = inflater.inflate(R.layout.bank_list_layout, null);

        withdrawCardList = (ListView) withdrawPage
                .findViewById(R.id.bank_card_list);
        payCardList = (ListView) payPage.findViewById(R.id.bank_card_list);
        payNoNetLayout = (LinearLayout) payPage.findViewById(R.id.ll_nonet);
        withdrawNoNetLayout = (LinearLayout) withdrawPage
                .findViewById(R.id.ll_nonet);
        payNetWorkLayout = (LinearLayout) payPage.findViewById(R.id.ll_net_work);
        withdrawNetWorkLayout = (LinearLayout) withdrawPage
                .findViewById(R.id.ll_net_work);

        topRightButton = (Button) findViewById(R.id.main_top_right);

        // 添加
        payAddBankText = (TextView) payPage
                .findViewById(R.id.tv_add_bank_text);
        withdrawAddBankText = (TextView) withdrawPage
                .findViewById(R.id.tv_add_bank_text);
        payAddBankLayout = (LinearLayout) payPage.findViewById(R.id.ll_add_bank);
        withdrawAddBankLayout = (LinearLayout) withdrawPage
                .findViewById(R.id.ll_add_bank);

        supportLayout = (LinearLayout) withdrawPage
                .findViewById(R.id.ll_bankcard_support);
        paySupportListText = (TextView) payPage.findViewById(R.id.tv_support_list);
        withdrawSupportText = (TextView) withdrawPage
                .findViewById(R.id.bank_card_tv_support);

    }

    private void initViews() {

        // 初始化标题
        TextView titleText = (TextView) findViewById(R.id.tv_main_top_title);
        titleText.setText("我的银行卡");

        // 无网络界面点击刷新
        payNoNetLayout.setOnClickListener(this);
        withdrawNoNetLayout.setOnClickListener(this);

        // The add order sets the page indices used everywhere else: 0 for pay, 1 for withdrawal.
        pages = new ArrayList<View>();
        pages.add(payPage);
        pages.add(withdrawPage);


        pageAdapter = new PagerViewAdapter(pages);
        viewPager.setAdapter(pageAdapter);
        viewPager.setOnPageChangeListener(new BankCardPageListener(this));

        withdrawTabText.setOnClickListener(this);
        payTabText.setOnClickListener(this);

        topRightButton.setOnClickListener(this);
        payCardList.setOnItemLongClickListener(this);
        withdrawCardList.setOnItemLongClickListener(this);
        withdrawAddBankText.setText(R.string.add_bankcard_for_get);

        payAddBankLayout.setOnClickListener(this);
        withdrawAddBankLayout.setOnClickListener(this);
        paySupportListText.setOnClickListener(this);

        // Prefixes the support label onto the withdrawal bank names from the app's init response.
        // The layout's own text stays when the response is null or the names are empty.
        RalraTraApplication app = RalraTraApplication
                .getInstance();
        InitDataResp resp = app.getInitDataResp();
        if (resp != null) {
            String strWithdrawalBanks = resp.getData().getWithdrawalBanks();
            if (!TextUtils.isEmpty(strWithdrawalBanks)) {
                withdrawSupportText.setText(getString(R.string.bank_support_text)
                        + strWithdrawalBanks);
            }
        }
        // Offline start queues the error message and shows the pay page's no-network layout.
        // Online start loads only the pay cards here.
        if (!NetworkUtil.isNetworkConnected(this)) {
            handler.sendEmptyMessage(MSG_NETWORK_ERROR);
            showPayCards(false);
        } else {
            loadPayCards();
        }
    }

    /**
     * Shows a loading dialog and runs BankCardRefreshTask on a new thread so the work stays off
     * the UI thread. Nothing here dismisses the dialog.
     */
    private void loadPayCards() {
        ProgressDialogUtil.showProgressDialog(BankCardActivity.this, "加载中...", true);
        Thread thread = new Thread(new BankCardRefreshTask(BankCardActivity.this));
        thread.start();
    }


    protected void showPayCards(boolean hasCardListData) {
        // The store entry may be absent, leaving cardlist null. With hasCardListData true that
        // falls to the no-cards branch.
        UserCardList userCardList = (UserCardList) dataStore.getDataStore().get("UserCardListResp");
        List<UserCard> cardlist = null;
        if (userCardList != null) {
            cardlist = userCardList.getCardlist();
        }
        // false means the data is unavailable. The page switches to its no-network layout, and
        // payHasCards is cleared so a later switchToPay(false) keeps showing it.
        if (!hasCardListData) {
            payNetWorkLayout.setVisibility(View.GONE);
            payNoNetLayout.setVisibility(View.VISIBLE);

            payHasCards = false;
        } else if (cardlist != null && cardlist.size() > 0) {
            payListEmpty = false;

            topRightButton.setVisibility(View.VISIBLE);
            topRightButton.setText(R.string.delete);

            payNetWorkLayout.setVisibility(View.VISIBLE);
            payCardList.setVisibility(View.VISIBLE);
            payNoNetLayout.setVisibility(View.GONE);

            // 初始化适配器
            if (payCardAdapter == null) {
                // The adapter is created once. Later calls reuse it with delete mode off and the
                // new list, and the ListView height is recomputed from the adapter after every
                // change.
                payCardAdapter = new UserCardAdapter(this, cardlist, handler, true);
                payCardList.setAdapter(payCardAdapter);
            } else {
                payCardAdapter.setDeleteMode(false);
                payCardAdapter.setCards(cardlist);
            }
            payCardAdapter.setShowDeleteAll(false);
            UiHelper.setListViewHeight(payCardList, payCardAdapter);
        } else {
            // Data is present but holds no cards: the list is hidden and so is the delete button.
            payNetWorkLayout.setVisibility(View.VISIBLE);
            payCardList.setVisibility(View.GONE);
            payNoNetLayout.setVisibility(View.GONE);

            topRightButton.setVisibility(View.GONE);
        }
    }

    /**
     * needUpdate rebuilds the lists from the store before drawing. Calls in this class pass false,
     * so they only redraw the lists already held.
     */
    final void showWithdrawCards(boolean hasCardListData, boolean needUpdate) {

        if (hasCardListData && needUpdate) {
            if (withdrawCards != null) {
                withdrawCards.clear();
            }
            if (withdrawDisplayCards != null) {
                withdrawDisplayCards.clear();
            }
            withdrawCards = (List<WithdrawBankInfo>) dataStore.getDataStore().get("withdraw.UserCardList");
            payCard = null;
            // 类型为 1 的进入提现卡列表，其余的作为支付卡
            for (WithdrawBankInfo temp : withdrawCards) {
                // Example: stored types ["2", "1", "2"] put only the middle card in
                // withdrawDisplayCards and leave payCard as the third card, because each non-"1"
                // card overwrites the previous one.
                if (CARD_TYPE_WITHDRAW.equals(temp.getType())) {
                    withdrawDisplayCards.add(temp);
                } else {
                    payCard = temp;
                }
            }
        }

        if (!hasCardListData) {
            withdrawNetWorkLayout.setVisibility(View.GONE);
            withdrawNoNetLayout.setVisibility(View.VISIBLE);
            withdrawHasCards = false;
        } else if (withdrawDisplayCards != null && withdrawDisplayCards.size() > 0) {
            withdrawListEmpty = false;

            topRightButton.setVisibility(View.VISIBLE);
            topRightButton.setText(R.string.delete);
            withdrawNetWorkLayout.setVisibility(View.VISIBLE);
            withdrawCardList.setVisibility(View.VISIBLE);
            withdrawNoNetLayout.setVisibility(View.GONE);

            setupWithdrawAdapter();
        } else {
            withdrawNetWorkLayout.setVisibility(View.VISIBLE);
            withdrawCardList.setVisibility(View.GONE);
            withdrawNoNetLayout.setVisibility(View.GONE);

            topRightButton.setVisibility(View.GONE);
            // The adapter is rebuilt even with no cards, so it matches the now-empty display list.
            setupWithdrawAdapter();
        }
    }

    private void setupWithdrawAdapter() {
        // A fresh adapter over withdrawDisplayCards means any open edit mode is dropped. The
        // ListView height is then recomputed from it.
        withdrawCardAdapter = new WithdrawCardAdapter(this, withdrawDisplayCards, handler, true);
        withdrawCardList.setAdapter(withdrawCardAdapter);
        withdrawCardAdapter.setEditMode(false);
        UiHelper.setListViewHeight(withdrawCardList, withdrawCardAdapter);
    }

    // 加载提现银行卡
    private void loadWithdrawCards() {
        ProgressDialogUtil.showProgressDialog(BankCardActivity.this, "加载中...", true);
        // Same pattern as loadPayCards, with BankCardRefreshRunnable as the worker.
        Thread thread = new Thread(new BankCardRefreshRunnable(this));
        thread.start();
    }

    @Override
    public void onClick(View v) {
        // 获取开户状态
        String accountStatus = (String) dataStore.getDataStore().get("accountStatus");

        switch (v.getId()) {
            case R.id.main_top_right:
                // Toggles delete mode on the current page. The label follows the state before the
                // toggle: leaving delete mode restores "delete", entering it shows the finish
                // label. Nothing happens until that page has an adapter and has shown cards.
                if (viewPager.getCurrentItem() == 0) {
                    if (payCardAdapter != null && !payListEmpty) {
                        if (payCardAdapter.isDeleteMode()) {
                            EventTracker.trackEventById(this, 301019, "");

                            topRightButton.setText(R.string.delete);
                        } else {
                            EventTracker.trackEventById(this, 301012, "");

                            topRightButton.setText(R.string.wancheng);
                        }
                        payCardAdapter.setShowDeleteAll(!payCardAdapter.isDeleteMode());
                    }
                } else if (viewPager.getCurrentItem() == 1) {
                    if (withdrawCardAdapter != null
                            && !withdrawListEmpty) {
                        if (withdrawCardAdapter.isEditMode()) {
                            EventTracker.trackEventById(this, 301028, "");

                            topRightButton.setText(R.string.delete);
                        } else {
                            EventTracker.trackEventById(this, 301022, "");

                            topRightButton.setText(R.string.wancheng);
                        }
                        withdrawCardAdapter
                                .setEditMode(!withdrawCardAdapter.isEditMode());
                    }
                }

                break;

            // Tapping a no-network layout retries the load for the visible page, or redraws the
            // no-network state if the device is still offline.
            case R.id.ll_nonet:
                if (viewPager.getCurrentItem() == 0) {
                    if (!NetworkUtil.isNetworkConnected(this)) {
                        handler.sendEmptyMessage(MSG_NETWORK_ERROR);
                        showPayCards(false);
                    } else {
                        loadPayCards();
                    }
                } else if (viewPager.getCurrentItem() == 1) {
                    if (!NetworkUtil.isNetworkConnected(this)) {
                        handler.sendEmptyMessage(MSG_NETWORK_ERROR);
                        showWithdrawCards(false, false);
                    } else {
                        loadWithdrawCards();
                    }
                }
                break;
            case R.id.ll_add_bank:
                // 检测是否有网络
                if (!NetworkUtil.isNetworkConnected(this)) {
                    handler.sendEmptyMessage(MSG_NETWORK_ERROR);
                    break;
                }
                // Account status "0" opens ID5Activity with a "from" extra naming the pay or
                // withdrawal binding flow. The break then skips launching the add-card screen.
                if ("0".equals(accountStatus)) {

                    Bundle bundle = new Bundle();
                    if (viewPager.getCurrentItem() == 0) {
                        bundle.putString("from", "绑定支付");
                    } else {
                        bundle.putString("from", "绑定提现");
                    }
                    ActivityNavigator.startActivityWithBundle(BankCardActivity.this, bundle, ID5Activity.class, false);
                    break;
                }
                // Both add screens get "showonly" set true and share REQUEST_ADD_CARD. The
                // withdrawal screen also receives payCard, which may be null.
                if (viewPager.getCurrentItem() == 0) {
                    EventTracker.trackEventById(this, 301016, "");
                    Bundle bundle = new Bundle();    //创建Bundle对象
                    bundle.putBoolean("showonly", true);
                    ActivityNavigator.startActivityForResult(this, AddBankCardActivity.class,
                            bundle, REQUEST_ADD_CARD);
                } else if (viewPager.getCurrentItem() == 1) {
                    EventTracker.trackEventById(this, 301026, "");

                    Bundle bundle = new Bundle();    //创建Bundle对象
                    bundle.putBoolean("showonly", true);
                    bundle.putSerializable("payCard", payCard);
                    ActivityNavigator.startActivityForResult(this, AddWithDrawBankActivity.class,
                            bundle, REQUEST_ADD_CARD);
                }
                break;
            case R.id.coastmoney:
                // Tab taps only move the pager, and BankCardPageListener receives the page change.
                viewPager.setCurrentItem(0);
                break;
            case R.id.getmoney:
                viewPager.setCurrentItem(1);
                break;

            case R.id.tv_support_list:
                EventTracker.trackEventById(this, 301017, "");

                ActivityNavigator.startActivity(this, SupportBankActivity.class, false);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {
        // Returns true, consuming the long press, only for a list whose page has shown cards. It
        // then flips delete or edit mode with the same label rule as the top-right button.
        boolean flag = false;
        if (parent == payCardList) {
            EventTracker.trackEventById(this, 301015, "");
            if (!payListEmpty) {
                if (payCardAdapter != null) {
                    if (payCardAdapter.isDeleteMode()) {
                        topRightButton.setText(R.string.delete);
                    } else {
                        topRightButton.setText(R.string.wancheng);
                    }
                }

                payCardAdapter.setShowDeleteAll(!payCardAdapter
                        .isDeleteMode());
                flag = true;
            }
        } else if (parent == withdrawCardList) {
            EventTracker.trackEventById(this, 301025, "");
            if (!withdrawListEmpty) {
                if (withdrawCardAdapter != null) {
                    if (withdrawCardAdapter.isEditMode()) {
                        topRightButton.setText(R.string.delete);
                    } else {
                        topRightButton.setText(R.string.wancheng);
                    }
                }

                withdrawCardAdapter
                        .setEditMode(!withdrawCardAdapter.isEditMode());
                flag = true;
            }
        }
        return flag;
    }

    /**
     * With true, reloads from the network, or shows the no-network layout when offline. With
     * false, redraws cards if payHasCards is set and the no-network layout otherwise. The delete
     * button is hidden first, and only showPayCards makes it visible again. The pay tab is then
     * drawn red with its cursor shown.
     */
    final void switchToPay(boolean hasCardListData) {
        topRightButton.setVisibility(View.GONE);
        supportLayout.setVisibility(View.VISIBLE);

        if (hasCardListData) {
            if (!NetworkUtil.isNetworkConnected(this)) {
                handler.sendEmptyMessage(MSG_NETWORK_ERROR);
                showPayCards(false);
            } else {
                loadPayCards();
            }
        } else if (payHasCards) {
            showPayCards(true);
        } else {
            showPayCards(false);
        }

        payTabText.setTextColor(getResources().getColor(R.color.red));
        payCursor.setVisibility(View.VISIBLE);
        withdrawTabText.setTextColor(getResources().getColor(R.color.color_7));
        withdrawCursor.setVisibility(View.INVISIBLE);
    }

    /**
     * Mirror of switchToPay for the withdrawal page. It also hides the support block that
     * switchToPay shows.
     */
    final void switchToWithdraw(boolean hasCardListData) {
        topRightButton.setVisibility(View.GONE);
        supportLayout.setVisibility(View.GONE);

        if (hasCardListData) {
            if (!NetworkUtil.isNetworkConnected(this)) {
                handler.sendEmptyMessage(MSG_NETWORK_ERROR);
                showWithdrawCards(false, false);
            } else {
                loadWithdrawCards();
            }
        } else if (withdrawHasCards) {
            showWithdrawCards(true, false);
        } else {
            showWithdrawCards(false, false);
        }
        payTabText.setTextColor(getResources().getColor(R.color.color_7));
        payCursor.setVisibility(View.INVISIBLE);
        withdrawTabText.setTextColor(getResources().getColor(R.color.red));
        withdrawCursor.setVisibility(View.VISIBLE);
    }

    /**
     * Starts BankCardSyncThread with this activity behind a loading dialog. reloadWithdrawCards
     * does the same with BankCardRefreshThread and a string-resource message.
     */
    final void refreshWithdrawCards() {
        ProgressDialogUtil.showProgressDialog(BankCardActivity.this, "加载中…", false);
        BankCardSyncThread syncTask = new BankCardSyncThread(this);
        syncTask.start();
    }

    final void reloadWithdrawCards() {
        ProgressDialogUtil.showProgressDialog(BankCardActivity.this, getString(R.string.progressdialog_loading), false);
        BankCardRefreshThread syncTask = new BankCardRefreshThread(this);
        syncTask.start();
    }


    /**
     * Removes this activity from ActivityStack and applies the slide-right transition. Both goBack
     * and onBackPressed end here.
     */
    private void exitPage() {
        ActivityStack.getInstance().removeActivity(this);
        ActivityNavigator.applySlideRightTransition(this);
    }

    @Override
    public void goBack(View v) {
        exitPage();
    }

    @Override
    public void onBackPressed() {
        // Back first leaves delete or edit mode on the current page and resets the label. Only a
        // back press with that mode off exits.
        if (viewPager.getCurrentItem() == 0) {
            if (payCardAdapter != null && payCardAdapter.isDeleteMode()) {
                payCardAdapter.setShowDeleteAll(!payCardAdapter.isDeleteMode());
                topRightButton.setText(R.string.delete);
            } else {
                exitPage();
            }
        } else if (viewPager.getCurrentItem() == 1) {
            if (withdrawCardAdapter != null
                    && withdrawCardAdapter.isEditMode()) {
                withdrawCardAdapter
                        .setEditMode(!withdrawCardAdapter.isEditMode());
                topRightButton.setText(R.string.delete);
            } else {
                exitPage();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping queued messages keeps anything still posted to handler from being handled after
        // this activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }


}
