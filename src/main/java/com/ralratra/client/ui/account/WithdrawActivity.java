/*
 * Drives the withdrawal screen. It reads the balance string stored under "withdraw.money" and the
 * card list under "withdraw.UserCardList" from the shared AppFlowController data store, shows the
 * default withdrawal card, and takes an amount typed through a CustomKeyboard. onCreate registers
 * the handler with the controller, then runs bindView before initView, because initView and
 * everything it calls use the bound views. showMoney fills realMoney, which checkMoneyInput and
 * validateWithdraw later compare the amount against, along with the 50.00 minimum. Tapping the
 * withdraw button validates the amount, then shows a progress dialog and runs ReloadWithdrawTask
 * on a new thread.
 */
package com.ralratra.client.ui.account;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralratra.client.R;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.entities.WithdrawBankInfo;
import com.ralratra.client.ui.BaseActivity;
import com.ralratra.client.ui.bank.AddWithDrawBankActivity;
import com.ralratra.client.ui.bank.ChooseWithdrawBankActivity;
import com.ralratra.client.ui.dialog.PayDialog;
import com.ralratra.client.ui.more.QuestionActivity;
import com.ralratra.client.ui.view.CustomKeyboard;
import com.ralratra.common.net.NetworkUtil;
import com.ralratra.common.util.ActivityNavigator;
import com.ralratra.common.util.AmountChecker;
import com.ralratra.common.util.EventTracker;
import com.ralratra.common.util.FormatUtils;
import com.ralratra.common.util.ProgressDialogUtil;
import com.ralratra.common.util.ToastUtil;
import com.ralratra.common.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

public class WithdrawActivity extends BaseActivity implements
        View.OnClickListener {
    /**
     * Hides the soft keyboard before the card screens open, and is handed to the CustomKeyboard
     * built in initView.
     */
    private InputMethodManager imm;
    @SuppressLint("HandlerLeak")
    Handler handler = new WithdrawHandler(this);
    AppFlowController dataManager;

    private Button mTopRightBtn;
    private LinearLayout layoutAdd;
    private RelativeLayout layoutPay;
    private LinearLayout layoutParent;
    private LinearLayout layoutBank;

    private TextView tvSupport;
    private Button btnWithDraw;
    private TextView tvOnHand;
    private EditText etMoney;

    private ImageView ivIcon;
    private TextView tvBankDName;
    private TextView tvBankDCardNo;
    private TextView tvPhone;

    /**
     * The card shown as selected, set only through showDefaultBank. validateWithdraw rejects a
     * submit while it is null, and saveWithdrawData reads its card id.
     */
    private WithdrawBankInfo currentWithdrawBankInfo;
    /**
     * Holds the last card in the stored list whose type is not "1". It stays null unless
     * showBankCards has run, and it is handed to the add-card screen under "payCard".
     */
    WithdrawBankInfo payCard = null;
    private LinearLayout withdraw_keybordlayout;

    /**
     * Balance text taken from the data store, which may contain commas; every amount comparison
     * strips them first with removeCommas.
     */
    private String realMoney;

    /**
     * Kept as a string so it can go straight into FormatUtils.subtract.
     */
    private static final String MIN_WITHDRAW_MONEY = "50.00";
    public static final int MSG_INPUT_DONE = 200;
    public static final int CODE_201 = 201;
    public static final int MSG_CARD_ADDED = 10;
    public static final int MSG_SMS_SENT = 11;
    /**
     * RESULT_OK has the same value as the platform's Activity.RESULT_OK, and RESULT_CARDS_CHANGED
     * makes onActivityResult rebuild the card view from the data store.
     */
    public static final int RESULT_OK = -1;
    public static final int RESULT_CARDS_CHANGED = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acc_withdraw_layout);
        dataManager = AppFlowController.getInstance();
        // Registered before any view is bound, so the controller can reach this screen's handler
        // from the start.
        dataManager.setWithdrawHandler(handler);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Being offline only raises a toast; the screen is still built from whatever the data
        // store holds.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtil.showToastResId(this,
                    R.string.toast_message_net,
                    Toast.LENGTH_SHORT);
        }
        bindView();
        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 添加银行卡的时候，把新的银行卡信息存到我的银行卡列表里面
     *
     * @param bankInfo 新添加的银行卡
     */
    void addBankCard(WithdrawBankInfo bankInfo) {
        // Clears the "1" default flag on every stored card, inserts the new card at index 0 and
        // puts the list back under the same key. For example, [A default, B] becomes [new, A, B]
        // with A now flagged "0"; the new card's own flag is not set here. If the store has no
        // list, a new one holding just this card is stored.
        List<WithdrawBankInfo> cardList = (List<WithdrawBankInfo>) dataManager
                .getDataStore().get("withdraw.UserCardList");
        if (cardList == null) {
            cardList = new ArrayList<>();
        }
        for (WithdrawBankInfo bankItem : cardList) {
            if ("1".equals(bankItem.getIsDefault())) {
                bankItem.setIsDefault("0");
            }
        }
        cardList.add(0, bankInfo);
        dataManager.getDataStore().put(
                "withdraw.UserCardList", cardList);

    }

    /**
     * Only looks up views; no listener or text is set here, so it must run before initView.
     */
    @SuppressWarnings("unchecked")
    private void bindView() {
        layoutAdd = (LinearLayout) findViewById(R.id.ll_add_layout);
        layoutPay = (RelativeLayout) findViewById(R.id.rl_pay_layout);
        layoutParent = (LinearLayout) findViewById(R.id.ll_withdraw_parent_layout);
        layoutBank = (LinearLayout) findViewById(R.id.ll_withdraw_bank_layout);
        tvSupport = (TextView) findViewById(R.id.tv_support);
        btnWithDraw = (Button) findViewById(R.id.bt_withdraw_next);
        tvOnHand = (TextView) findViewById(R.id.tv_withdraw_onhand_money);
        etMoney = (EditText) findViewById(R.id.et_withdraw_money);
        mTopRightBtn = (Button) findViewById(R.id.main_top_right);
        ivIcon = (ImageView) findViewById(R.id.iv_withdraw_bank_icon);
        tvBankDName = (TextView) findViewById(R.id.tv_withdraw_bank_default_name);
        tvBankDCardNo = (TextView) findViewById(R.id.tv_withdraw_bank_default_lastnum);
        withdraw_keybordlayout = (LinearLayout) findViewById(R.id.withdraw_keybordlayout);
        tvPhone = (TextView) findViewById(R.id.tv_withdraw_phone);

    }

    /**
     * showMoney runs before bindMoneyWatcher, so the balance it pre-fills into etMoney is written
     * before AmountTextWatcher is attached.
     */
    private void initView() {
        tvSupport.setText(R.string.acc_withdraw_add_title);

        mTopRightBtn.setVisibility(View.VISIBLE);
        mTopRightBtn.setText(getString(R.string.acc_withdraw_feedback));
        mTopRightBtn.setOnClickListener(this);

        layoutAdd.setOnClickListener(this);
        layoutBank.setOnClickListener(this);
        tvPhone.setOnClickListener(this);
        btnWithDraw.setOnClickListener(this);

        TextView title = (TextView) findViewById(R.id.tv_main_top_title);
        title.setText(getString(R.string.acc_withdraw));
        showMoney();
        loadBankCards();
        bindMoneyWatcher(etMoney);
        etMoney.setOnTouchListener(new WithdrawTouchListener(this));

        // The keyboard object is not kept in a field; typed input reaches this screen only through
        // WithdrawInputCallback.
        new CustomKeyboard(withdraw_keybordlayout, imm).setInputCallback(new WithdrawInputCallback(this));
    }

    /**
     * A missing or empty list shows the add-card layout and hides the card layout. Runs from
     * initView and again when a chooser returns RESULT_CARDS_CHANGED.
     */
    private void loadBankCards() {
        List<WithdrawBankInfo> userCardList = (List<WithdrawBankInfo>) dataManager
                .getDataStore().get("withdraw.UserCardList");
        if (userCardList == null || userCardList.size() == 0) {
            layoutPay.setVisibility(View.VISIBLE);
            layoutParent.setVisibility(View.GONE);
        } else {
            showBankCards(userCardList);
        }
    }

    /**
     * Splits cards by type: "1" entries are withdrawal candidates, and any other entry becomes
     * payCard, the last one winning. If several withdrawal cards are flagged default, each is
     * shown in turn and the last one stays. If withdrawal cards exist but none is default, layout
     * visibility is left as it was.
     */
    private void showBankCards(List<WithdrawBankInfo> userCardList) {
        List<WithdrawBankInfo> list = new ArrayList<>();
        for (WithdrawBankInfo bankItem : userCardList) {
            if (bankItem.getType().equals("1")) {// 用途标识 1：提现 2：支付
                list.add(bankItem);
            } else {
                payCard = bankItem;
            }

        }
        if (list.size() > 0) {
            for (WithdrawBankInfo bankItem : list) {
                if (bankItem.getIsDefault().equals("1")) {// 是否是默认银行卡
                    // 0：非默认 1：默认
                    showDefaultBank(bankItem);
                }
            }
        } else {
            layoutPay.setVisibility(View.VISIBLE);
            layoutParent.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the balance with its fractional part highlighted: "1,234.56" is split into "1,234."
     * and "56", while "300" becomes "300." and "00". A balance starting with "--" replaces that
     * text with "--". Input and the withdraw button are enabled only for a numeric balance of at
     * least 50.00, so "49.99" leaves both disabled.
     */
    private void showMoney() {
        realMoney = (String) dataManager.getDataStore().get("withdraw.money");
        if (realMoney.contains(".")) {
            String[] split = realMoney.split("[.]");
            FormatUtils.setHtmlHighlight(split[0] + ".", split[1],
                    tvOnHand);
        } else {
            FormatUtils.setHtmlHighlight(realMoney + ".", "00",
                    tvOnHand);
        }
        if(realMoney.startsWith("--")){
            tvOnHand.setText("--");
        }
        String money = FormatUtils.removeCommas(realMoney);
        // Replacing "." with "0" lets isNumeric accept a decimal balance, e.g. "1,234.56" is
        // checked as "1234056". The && keeps subtract from running on a non-numeric balance.
        if (AmountChecker.isNumeric(FormatUtils
                .removeCommas(realMoney).replace(".", "0"))
                && Double.parseDouble(FormatUtils.subtract(money,
                MIN_WITHDRAW_MONEY)) >= 0) {
            // Pre-fills the comma-free balance as the amount and passes its length as the third
            // argument.
            FormatUtils.setTextSimple(etMoney, money, money.length());
            etMoney.setEnabled(true);
            btnWithDraw.setEnabled(true);
        } else {
            etMoney.setEnabled(false);
            btnWithDraw.setEnabled(false);
        }

    }

    /**
     * Corrects the typed amount in place instead of rejecting it. With a balance of 120.00, a
     * blank entry or "30" becomes "50.00" with the minimum hint, "200" becomes "120.00" with the
     * over-limit hint, and "80" is kept. The withdraw button ends up enabled on every path.
     */
    @SuppressWarnings("unchecked")
    final void checkMoneyInput() {
        String money = etMoney.getText().toString();
        if (money == null || FormatUtils.isBlank(money)) {
            etMoney.setText(MIN_WITHDRAW_MONEY);
            ToastUtil.showToast(
                    this,
                    this.getString(R.string.acc_withdraw_hint),
                    ToastUtil.durationMillis);
            btnWithDraw.setEnabled(true);
            FormatUtils.setTextSimple(etMoney, etMoney.getText().toString(),
                    etMoney.getText().toString().length());
            return;
        }
        // subtract works on strings, and only the sign of the parsed result is used.
        if (Double.parseDouble((FormatUtils.subtract(money,
                MIN_WITHDRAW_MONEY))) >= 0) {
            // is ok
            if (Double.parseDouble((FormatUtils.subtract(money, FormatUtils.removeCommas(realMoney)))) > 0) {
                ToastUtil.showToast(
                        this,
                        this.getString(R.string.acc_withdraw_money_outnumber_hint),
                        ToastUtil.durationMillis);
                // Caps the amount at the comma-free balance.
                etMoney.setText(FormatUtils.removeCommas(realMoney));
            }
            btnWithDraw.setEnabled(true);
        } else {
            etMoney.setText(MIN_WITHDRAW_MONEY);
            ToastUtil.showToast(
                    this,
                    this.getString(R.string.acc_withdraw_hint),
                    ToastUtil.durationMillis);
            btnWithDraw.setEnabled(true);
        }

        // Re-applies the final text through setTextSimple, passing its length, after whichever
        // branch ran.
        FormatUtils.setTextSimple(etMoney, etMoney
                .getText().toString(), etMoney.getText().toString().length());
    }

    /**
     * Switches from the add-card layout to the card layout and records the card as current. The
     * label is bank_endfour followed by the last four characters of the card number, so
     * "6222000011112222" ends in "2222". The logo is looked up by the bank's English name.
     */
    final void showDefaultBank(WithdrawBankInfo bankInfo) {
        currentWithdrawBankInfo = bankInfo;
        layoutPay.setVisibility(View.GONE);
        layoutParent.setVisibility(View.VISIBLE);
        ivIcon.setBackgroundResource(UiHelper.getBankLogo(this,
                bankInfo.getBankEnName()));

        tvBankDName.setText(bankInfo.getBankName());
        String bankCardNo = bankInfo.getBankCardNo();
        tvBankDCardNo.setText(getString(R.string.bank_endfour)
                + bankCardNo.substring(bankCardNo.length() - 4));
    }

    /**
     * Each branch first logs its own tracking event id. The two card branches hide the soft
     * keyboard before leaving. The withdraw button submits only after validateWithdraw passes.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_withdraw_next:
                EventTracker.trackEventById(this, 301204, "");

                if (validateWithdraw(etMoney.getText().toString())) {
                    PayDialog.markRestartTimer(5);
                    submitWithdraw();
                }
                break;

            case R.id.tv_withdraw_phone:

                startActivity(new Intent(Intent.ACTION_DIAL, Uri
                        .parse("tel:" + getString(R.string.dianhuahaoma))));

                break;

            case R.id.main_top_right:
                EventTracker.trackEventById(this, 301205, "");
                ActivityNavigator.startActivity(WithdrawActivity.this,
                        QuestionActivity.class);

                break;

            case R.id.ll_add_layout:
                imm.hideSoftInputFromWindow(etMoney.getWindowToken(), 0);
                EventTracker.trackEventById(this, 301203, "");
                Bundle bundle3 = new Bundle();
                // payCard may still be null here when showBankCards never ran.
                bundle3.putSerializable("payCard",payCard);
                ActivityNavigator.startActivityWithBundle(this, bundle3,
                        AddWithDrawBankActivity.class, false);
                break;

            case R.id.ll_withdraw_bank_layout:
                EventTracker.trackEventById(this, 301202, "");
                imm.hideSoftInputFromWindow(etMoney.getWindowToken(), 0);
                Bundle bundle = new Bundle();
                bundle.putSerializable("defaultBankInfo",
                        currentWithdrawBankInfo);

                // Request code 0 is sent, but onActivityResult branches on resultCode alone.
                ActivityNavigator.startActivityForResult(this,
                        ChooseWithdrawBankActivity.class, bundle, 0);

                break;
        }

    }

    /**
     * A RESULT_OK without a "bankInfo" extra leaves the current card unchanged. Other result codes
     * go to the base class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case RESULT_OK:
                WithdrawBankInfo bankInfo = (WithdrawBankInfo) data
                        .getSerializableExtra("bankInfo");
                if (bankInfo != null) {
                    showDefaultBank(bankInfo);
                }
                break;
            case RESULT_CARDS_CHANGED:
                loadBankCards();
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Checks run in this order and stop at the first failure, each with its own toast: a card must
     * be shown, the amount must be non-blank, at least 50.00, and no more than the balance. Unlike
     * checkMoneyInput, nothing is corrected, so with a balance of 120.00 an amount of "130" is
     * just refused.
     */
    @SuppressWarnings("unchecked")
    private boolean validateWithdraw(String money) {
        if (layoutPay.getVisibility() == View.VISIBLE
                || currentWithdrawBankInfo == null) {
            ToastUtil.showToast(this,
                    getString(R.string.acc_withdraw_add_card_hint),
                    ToastUtil.durationMillis);
            return false;
        }
        if (money == null || FormatUtils.isBlank(money)) {
            ToastUtil.showToast(this,
                    getString(R.string.acc_withdraw_money_hint),
                    ToastUtil.durationMillis);
            return false;
        }

        if (Double.parseDouble((FormatUtils.subtract(money,
                MIN_WITHDRAW_MONEY))) < 0) {
            ToastUtil.showToast(this,
                    getString(R.string.acc_withdraw_hint),
                    ToastUtil.durationMillis);
            return false;
        }

        String tomoney = FormatUtils.removeCommas(realMoney);
        if (Double.parseDouble((FormatUtils.subtract(money, tomoney))) > 0) {
            ToastUtil.showToast(this,
                    getString(R.string.acc_withdraw_money_change_hint),
                    ToastUtil.durationMillis);
            return false;
        }
        return true;
    }

    /**
     * Both listeners receive this activity and the dialog, so the SMS-code and confirm buttons act
     * on the same PayDialog instance.
     */
    final void showConfirmDialog() {
        EventTracker.trackEventById(this, 301206, "");
        PayDialog mPayDialog = new PayDialog(this, false, false);
        mPayDialog.setTitle(getString(R.string.code_SMS_fillin));
        mPayDialog.setOkText(getString(R.string.acc_withdraw_confirm));

        // set the listener for codeClick event
        mPayDialog.setCodeClickListener(new WithdrawSubmitListener(this,
                mPayDialog));

        // set the listener for okClick event
        mPayDialog.setOkClickListener(new WithdrawConfirmListener(this,
                mPayDialog));

    }

    /**
     * Stores the amount as typed, the current card's id and the SMS code under their data-store
     * keys. currentWithdrawBankInfo must be set by then.
     */
    void saveWithdrawData(String code) {
        dataManager.getDataStore().put("withdraw.chooseMoney",
                etMoney.getText().toString());
        dataManager
                .getDataStore()
                .put("bankCardId", currentWithdrawBankInfo.getBankCardId());
        dataManager.getDataStore().put("withdraw.smsCode", code);
    }

    /**
     * The progress dialog is shown on the controller's current activity, and the task then runs on
     * a new thread. Nothing here dismisses the dialog.
     */
    final void fetchData() {
        ProgressDialogUtil.showProgressDialog(
                dataManager.getActivity(),
                getString(R.string.progressdialog_loading),
                false);
        Thread thread = new Thread(new RefreshWithdrawTask(this));
        thread.start();
    }

    /**
     * Same pattern as fetchData, but runs ReloadWithdrawTask. onClick calls it only after
     * validateWithdraw passes.
     */
    final void submitWithdraw() {
        ProgressDialogUtil.showProgressDialog(
                dataManager.getActivity(),
                getString(R.string.progressdialog_loading),
                false);
        Thread thread = new Thread(new ReloadWithdrawTask(this));
        thread.start();
    }

    /**
     * Attaches the text watcher and the click listener to the same field, each also given this
     * activity.
     */
    private void bindMoneyWatcher(EditText tvMoney) {
        tvMoney.addTextChangedListener(new AmountTextWatcher(this,tvMoney));
        tvMoney.setOnClickListener(new ClearTextListener(this,tvMoney));
    }

}
