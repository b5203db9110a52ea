/*
 * Drives a checkout screen that splits an order amount among a selected coupon, yrb coins, the
 * account balance and a bank card, then starts the SMS-code payment or recharge flow. onCreate
 * registers payHandler with the AppFlowController singleton, binds the views and runs setupViews,
 * which shows the default card, computes the first split with refreshAmounts and starts a coupon
 * load on a worker thread. Each tap on a payment source goes through onClick, which adjusts the
 * three checkboxes and calls updateCheckedViews to recompute every share and the payWithoutCard
 * flag. The code button then makes buildPayInfo read those displayed shares back into a PayNewInfo
 * under SMSPayInfo, and confirmPay or startSmsPay picks balance-only payment, card SMS payment or
 * the recharge path. State travels through static fields such as isPurchase, selectedBankId and
 * balanceRequestFailed, and through keys in the controller's data store rather than through
 * parameters.
 */
package com.ralratra.client.ui.pay;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralratra.client.R;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.entities.Coupons;
import com.ralratra.client.entities.PayNewInfo;
import com.ralratra.client.entities.ServiceInfo;
import com.ralratra.client.entities.UserCard;
import com.ralratra.client.entities.UserCardList;
import com.ralratra.client.entities.YrbInfo;
import com.ralratra.client.ui.BaseActivity;
import com.ralratra.client.ui.account.CouponsActivity;
import com.ralratra.client.ui.bank.AddBankCardActivity;
import com.ralratra.client.ui.bank.ChooseBankActivity;
import com.ralratra.client.ui.bank.SupportBankActivity;
import com.ralratra.client.ui.dialog.DialogHelper2;
import com.ralratra.client.ui.dialog.MessageDialog;
import com.ralratra.client.ui.dialog.PayDialog;
import com.ralratra.common.exception.BusinessException;
import com.ralratra.common.net.NetworkUtil;
import com.ralratra.common.util.ActivityNavigator;
import com.ralratra.common.util.EventTracker;
import com.ralratra.common.util.FormatUtils;
import com.ralratra.common.util.Logger;
import com.ralratra.common.util.ProgressDialogUtil;
import com.ralratra.common.util.ToastUtil;
import com.ralratra.common.util.UiHelper;

import java.util.List;

/**
 * Lint's ResourceAsColor check is switched off for the whole class; colors are read through
 * getResources().getColor inside the view updates.
 */
@SuppressLint("ResourceAsColor")
public class PayActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tapping this row saves the current split with buildPayInfo and opens AddBankCardActivity,
     * the same as the add-card row.
     */
    private RelativeLayout payLayout;

    public static final int MSG_NONE = -1;
    /**
     * addCardLayout and bankLayout are shown one at a time: showAddCardView shows the first and
     * showCard the second. validatePayAmount treats a visible addCardLayout as having no card.
     */
    private LinearLayout addCardLayout, bankLayout;
    private RelativeLayout protocolLayout;
    /**
     * 卡前面的图标
     */
    private ImageView bankIcon;
    /**
     * 卡前面的显示文字
     */
    private TextView bankNameView;

    /**
     * The per-source share views yrbPayView, balancePayView and bankPayView are read back as text
     * by buildPayInfo and by the card-row visibility check, so what they display is what the order
     * carries.
     */
    private TextView bankTailView, couponValueView, couponYuanView, yrbYuanView, couponUnusedView, payMessageView,
            balanceAmountView, yrbPayView, totalAmountView, balancePayView, payMoneyView, balanceTitleView,
            balanceYuanView, yrbAmountView;

    private ImageButton backButton;

    /**
     * These boxes are only checked or unchecked from code. setupViews disables them after the
     * first refresh, and onClick toggles them when their surrounding rows are tapped.
     */
    private CheckBox balanceCheckBox, yrbCheckBox;
    CheckBox couponCheckBox;
    /**
     * Starts as "0" and takes the checked coupon's amount in applyCoupons. updateCheckedViews
     * subtracts this field, not selectedCoupon's amount, from payAmount when the coupon is in use.
     */
    String couponAmount = "0";

    /**
     * 验证码按钮
     */
    Button codeButton;

    /**
     * 优惠券加载进度
     */
    private ProgressBar couponProgress;
    private RelativeLayout yrbLayout;
    private RelativeLayout balanceLayout;
    LinearLayout couponLayout;
    private LinearLayout couponCheckLayout;
    LinearLayout couponSelectLayout;
    private RelativeLayout payMoneyLayout;
    private FrameLayout bankPayLayout;

    /**
     * 协议
     */
    private TextView protocolView;

    private CheckBox protocolCheckBox;

    private TextView bankPayView, balanceRetryView;

    private ProgressBar balanceProgress;

    private LinearLayout balanceInfoLayout;

    /**
     * Set only by showCard. validatePayAmount will not continue while it is null.
     */
    private UserCard selectedCard;

    private YrbInfo yrbInfo;

    /**
     * Message "what" codes. submitPayInfo posts MSG_SHOW_SMS_DIALOG to payHandler, and
     * processPayment posts MSG_PAY_SUCCESS or MSG_PAY_FAILED to whatever handler it is given.
     */
    public static final int MSG_SMS_SENT = 0;
    public static final int MSG_SHOW_SMS_DIALOG = 1;
    public static final int MSG_PAY_SUCCESS = 2;
    public static final int MSG_PAY_FAILED = 3;
    public static final int MSG_QUERY_SUCCESS = 5;
    public static final int MSG_QUERY_FAILED = 6;
    public static final int MSG_RECHARGE_SUCCESS = 4;
    public static final int MSG_NETWORK_ERROR = 7;
    public static final int MSG_LIST_LOADED = 8;
    public static final int MSG_COUPONS_LOADED = 11;
    public static final int MSG_BALANCE_LOADED = 12;
    /**
     * true 为购买，false 为充值
     */
    static boolean isPurchase = true;

    private LinearLayout accountLayout;

    /**
     * Static, so it outlives this activity instance. showCard writes the shown card's bank id
     * here; it stays "-1" while no card has been shown.
     */
    public static String selectedBankId = "-1";

    private TextView payMoneyLabel;

    // 是否为节节高
    private boolean isJieJieGao = false;

    /**
     * Holds the stored balance truncated to two decimals by refreshAccountBalance. The balance
     * click branch parses it directly, and the zero test compares it only against the strings "0"
     * and "0.00".
     */
    private String accountBalance = "0";
    /**
     * Reloaded from the data store on every refreshAmounts, under purchaseMoney when buying and
     * PayRechargeMoney when recharging. It may contain thousands commas, which is why most
     * comparisons strip them first.
     */
    private String payAmount = "0";

    /**
     * Copied into every PayNewInfo built here (buildPayInfo, saveSmsPayInfo, saveRechargeInfo), so
     * the default "-1" is what goes out when no card was shown.
     */
    private String bankId = "-1";

    /**
     * The coin balance converted to money, with scale 2, by FormatUtils.divideHalfUp on the valid
     * coin count and the ratio in refreshAmounts. It keeps its previous value, initially "0",
     * whenever the coin row is hidden.
     */
    private String yrbAmount = "0";

    /**
     * Written only by updateCheckedViews: it is true when coupon, coins and balance together leave
     * a card share of zero. confirmPay and buildPayInfo both branch on it.
     */
    private boolean payWithoutCard = false;

    /**
     * 已点击获取验证码后不再更新优惠券
     */
    boolean couponsLocked = false;

    /**
     * Becomes true the first time applyCoupons runs with a non-null list while coupons are
     * unlocked. The code-button path resets the coupon row to its unused look only while this is
     * still false.
     */
    boolean couponsLoaded = false;
    /**
     * Set when the code button is pressed. showSmsCodeDialog records its tracking event only when
     * this is set.
     */
    boolean codeClicked = false;
    /**
     * Set by the code button and cleared by the balance retry tap. Neither path reads it back.
     */
    boolean payClicked = false;

    private static final String RISK_FUND_PROTOCOL = "宜人贷风险备用金服务协议";
    private static final String LOAN_PROTOCOL = "宜定盈出借咨询与服务协议";
    private static final String AUTH_PROTOCOL = "宜定盈服务计划授权委托书";
    private static final String JJG_LOAN_PROTOCOL = "节节高出借咨询与服务协议";
    private static final String JJG_AUTH_PROTOCOL = "节节高服务计划授权委托书";
    public static final int REQUEST_CODE_FIRST = 1234, REQUEST_CODE_SECOND = 1235;
    // 余额加载失败时为true
    public static boolean balanceRequestFailed = false;

    /**
     * Built with this activity and handed to the controller as its main handler in onCreate.
     */
    Handler payHandler = new PayActivityHandler(this);

    List<Coupons> couponsList;

    /**
     * Set by applyCoupons to the last checked coupon in the loaded list. It is never cleared here,
     * so each branch that reads its amount null-checks it first.
     */
    Coupons selectedCoupon;

    /**
     * Read once in setupViews. A product type of "1" turns on isJieJieGao, and its id is passed to
     * CouponsActivity as subId.
     */
    private ServiceInfo serviceInfo;

    private CompoundButton.OnCheckedChangeListener emptyCheckedListener = new PayEmptyCheckedListener(this);

    private CompoundButton.OnCheckedChangeListener emptyCheckedListener2 = new PayEmptyCheckedListener2(this);

    /**
     * The controller singleton. Its getDataStore() map carries order data, card lists, balances
     * and built orders between this screen, its worker tasks and other screens.
     */
    AppFlowController dataStore;

    /**
     * 显示选中的优惠券
     */
    void applyCoupons(List<Coupons> list) {
        // Walks the loaded coupons and shows the checked one. With the coupons unlocked it records
        // that coupon as selectedCoupon, checks the coupon box and copies the amount into
        // couponAmount, then recomputes the split.
        boolean hasChecked = false;
        // couponsLocked is set once a code has been requested, so results that arrive later cannot
        // change the coupon part of an order already sent.
        if (list != null && !couponsLocked) {
            couponsLoaded = true;
            // Every checked coupon overwrites selectedCoupon, so if several are flagged the last
            // one in list order wins.
            for (Coupons coupons : list) {
                if (coupons.getChecked()) {
                    Logger.logInfo(coupons.getCardNum());
                    selectedCoupon = coupons;
                    couponProgress.setVisibility(View.GONE);
                    couponUnusedView.setVisibility(View.GONE);
                    couponValueView.setVisibility(View.VISIBLE);
                    couponYuanView.setVisibility(View.VISIBLE);
                    if (!couponsLocked) {
                        couponCheckBox.setChecked(true);
                        couponAmount = selectedCoupon.getAmount();
                    }
                    // hasChecked tells the fallback below whether any checked coupon was found and
                    // shown.
                    hasChecked = true;
                }
            }
        }
        // This also runs for a null list and while coupons are locked. In those cases the coupon
        // row is reset to its unused look and the box unchecked, even though selectedCoupon keeps
        // its old value.
        if (!hasChecked) {
            couponProgress.setVisibility(View.GONE);
            couponUnusedView.setVisibility(View.VISIBLE);
            couponValueView.setVisibility(View.GONE);
            couponCheckBox.setChecked(false);
            couponYuanView.setVisibility(View.GONE);
        }
        // refreshAmounts re-applies the auto-check rules with the new coupon. It is skipped while
        // locked so the shares already displayed stay put.
        if (!couponsLocked) {
            refreshAmounts();
        }
    }

    /**
     * 加载页面数据和优惠券
     */
    private void requestPayData() {
        // setupViews calls refreshAmounts before this, so payAmount already holds the stored order
        // amount when it is written under orderAmount. bizType is fixed at "1", and the coupon
        // task runs on its own plain thread.
        dataStore.getDataStore().put("orderAmount", payAmount);
        dataStore.getDataStore().put("bizType", "1");
        new Thread(new PayCouponsLoadTask(this)).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_new_layout);
        // The controller is fetched and payHandler registered before the views are set up, because
        // setupViews reads serviceInfo, cards and amounts from the controller's data store.
        dataStore = AppFlowController.getInstance(this);
        dataStore.setMainHandler(payHandler);
        // Coupons are unlocked on every new instance, so a lock from an earlier payment attempt
        // does not carry over.
        couponsLocked = false;
        bindViews();
        setupViews();
    }

    @Override
    protected void onResume() {
        // Unlocks coupons each time the screen comes back to the front, so a result that arrives
        // after returning from another screen is applied again.
        couponsLocked = false;
        super.onResume();
    }

    /**
     * 绑定相关
     */
    private void bindViews() {
        // Every view field is looked up here, before setupViews and the refresh methods run; those
        // methods would otherwise dereference null fields.
        addCardLayout = (LinearLayout) findViewById(R.id.ll_add_layout);
        bankLayout = (LinearLayout) findViewById(R.id.ll_bank_layout);
        protocolLayout = (RelativeLayout) findViewById(R.id.ll_procotol);
        codeButton = (Button) findViewById(R.id.bt_pay_code);
        bankIcon = (ImageView) findViewById(R.id.iv_pay_bank_icon);
        bankNameView = (TextView) findViewById(R.id.tv_bank_default_name);
        bankTailView = (TextView) findViewById(R.id.tv_bank_default_lastnum);
        payMessageView = (TextView) findViewById(R.id.tv_pay_message);
        balanceAmountView = (TextView) findViewById(R.id.tv_pay_amount);
        couponCheckBox = (CheckBox) findViewById(R.id.cb_pay_yhj_accountBalance);
        couponLayout = (LinearLayout) findViewById(R.id.tv_pay_yhj_money_bg);
        couponSelectLayout = (LinearLayout) findViewById(R.id.tv_pay_yhj_accountBalance_bg);
        couponCheckLayout = (LinearLayout) findViewById(R.id.cb_pay_yhj_accountBalance_bg);
        couponValueView = (TextView) findViewById(R.id.tv_pay_yhj_accountBalance);
        couponYuanView = (TextView) findViewById(R.id.yuan_yhj);
        yrbYuanView = (TextView) findViewById(R.id.yuan_yrb);
        couponUnusedView = (TextView) findViewById(R.id.tv_pay_yhj_no_use);
        couponProgress = (ProgressBar) findViewById(R.id.tv_pay_yhj_pg);
        yrbPayView = (TextView) findViewById(R.id.tv_pay_yrb_accountBalance);
        totalAmountView = (TextView) findViewById(R.id.tv_pay_wealth_money);
        balancePayView = (TextView) findViewById(R.id.tv_pay_accountBalance);
        payMoneyView = (TextView) findViewById(R.id.tv_pay_money);
        balanceTitleView = (TextView) findViewById(R.id.tv_pay_accountBalance_title);
        balanceYuanView = (TextView) findViewById(R.id.tv_pay_accountBalance_yuan);
        yrbLayout = (RelativeLayout) findViewById(R.id.tv_pay_yrb_money_bg);
        yrbCheckBox = (CheckBox) findViewById(R.id.cb_pay_yrb_accountBalance);
        yrbAmountView = (TextView) findViewById(R.id.tv_pay_yrb_amount);
        balanceCheckBox = (CheckBox) findViewById(R.id.cb_pay_accountBalance);
        balanceLayout = (RelativeLayout) findViewById(R.id.cb_pay_accountBalance_bg);
        payMoneyLayout = (RelativeLayout) findViewById(R.id.Rl_pay_money);
        bankPayLayout = (FrameLayout) findViewById(R.id.fl_pay_bank);
        bankPayView = (TextView) findViewById(R.id.rl_pay_accountBalance);
        accountLayout = (LinearLayout) findViewById(R.id.ll_pay_account);
        balanceInfoLayout = (LinearLayout) findViewById(R.id.ll_pay_accountBalance);

        payMoneyLabel = (TextView) findViewById(R.id.tv_pay_money_text);
        backButton = (ImageButton) findViewById(R.id.main_top_left);
        protocolView = (TextView) findViewById(R.id.tv_procotol);
        payLayout = (RelativeLayout) findViewById(R.id.rl_pay_layout);
        protocolCheckBox = (CheckBox) findViewById(R.id.checkBox_procotol);
        balanceProgress = (ProgressBar) findViewById(R.id.pb_pay_accountBalance);
        balanceRetryView = (TextView) findViewById(R.id.tv_pay_accountBalance_faile);
    }

    /**
     * 设置控件值，监听等
     */
    private void setupViews() {
        // Passes 2 to PayDialog.markRestartTimer at start-up; submitPayInfo passes 3 before it
        // makes a fresh request.
        PayDialog.markRestartTimer(2);
        serviceInfo = (ServiceInfo) dataStore.getDataStore().get(
                "serviceInfo");
        // A product type of exactly "1" marks the JieJieGao product. This must run before
        // buildProtocolText, which chooses its agreement titles from the flag.
        if (null != serviceInfo && serviceInfo.getProductType() != null && "1".equals(serviceInfo.getProductType())) {
            isJieJieGao = true;
        }

        backButton.setOnClickListener(this);
        protocolView.setHighlightColor(getResources().getColor(R.color.bank_info_bg));
        protocolView.setText(buildProtocolText());
        // LinkMovementMethod is what makes the clickable spans in the agreement text react to
        // taps. The highlight color set above is drawn while a span is pressed.
        protocolView.setMovementMethod(LinkMovementMethod.getInstance());
        // 初始化界面
        if (isPurchase) {
            // Only the purchase mode shows the agreement row. Recharge hides it, changes the title
            // and relabels the amount caption.
            protocolLayout.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_main_top_title)).setText("支付");
        } else {
            protocolLayout.setVisibility(View.GONE);
            ((TextView) findViewById(R.id.tv_main_top_title)).setText("充值");
            payMoneyLabel.setText("银行卡支付金额");
        }

        // All rows route to this activity's onClick, which tells them apart by view id.
        View.OnClickListener onclin = this;
        addCardLayout.setOnClickListener(onclin);// 添加银行卡
        bankLayout.setOnClickListener(onclin);// 已选中的银行卡信息
        codeButton.setOnClickListener(onclin);// 验证码
        yrbLayout.setOnClickListener(onclin);// 抵扣币点击
        balanceCheckBox.setOnClickListener(onclin);// 余额自身点击
        balanceLayout.setOnClickListener(onclin);// 余额的状态点击
        couponCheckLayout.setOnClickListener(onclin);// 优惠卷点击
        couponSelectLayout.setOnClickListener(onclin);// 优惠卷点击
        balanceRetryView.setOnClickListener(onclin);// 余额重试
        payLayout.setOnClickListener(this);
        // The agreement checkbox gets its own listener object rather than going through onClick.
        protocolCheckBox.setOnCheckedChangeListener(new PayAgreementCheckedListener(this));

        // 加入银行卡列表显示
        loadUserCards();
        // 金额刷新
        refreshAmounts();
        // 加载页面数据，并且加载优惠券。
        requestPayData();
        // The order above matters: the cards load first, then refreshAmounts sets payAmount, then
        // requestPayData sends it. Only after the first refresh are the three boxes disabled, so
        // later state changes come from the row taps in onClick.
        couponCheckBox.setEnabled(false);
        yrbCheckBox.setEnabled(false);
        balanceCheckBox.setEnabled(false);
        couponSelectLayout.setClickable(true);

    }

    final void onEmptyHook() {
    }

    /**
     * 金额刷新
     */
    final void refreshAmounts() {
        // The total is re-read from the data store on each call, so a changed purchaseMoney or
        // PayRechargeMoney shows up on the next refresh. Both modes draw it in the same red.
        if (isPurchase) {
            payAmount = (String) dataStore.getDataStore().get("purchaseMoney");
            setAmountText(totalAmountView, payAmount, "#E95847");
        } else {
            payAmount = (String) dataStore.getDataStore().get("PayRechargeMoney");
            setAmountText(totalAmountView, payAmount, "#E95847");
        }
        // The coupon row is always visible. Only the value and unit views follow whether a coupon
        // is selected.
        if (selectedCoupon == null) {
            couponLayout.setVisibility(View.VISIBLE);
            couponValueView.setVisibility(View.GONE);
            couponYuanView.setVisibility(View.GONE);
            // 加入优惠劵的是否显示
        } else {
            couponLayout.setVisibility(View.VISIBLE);
            couponValueView.setVisibility(View.VISIBLE);
            setAmountText(couponValueView, selectedCoupon.getAmount(), "#222222");
            couponUnusedView.setVisibility(View.GONE);
            couponYuanView.setVisibility(View.VISIBLE);
        }
        // The coin row is hidden when there is no YrbInfo, when validYrb is null, or when it is ""
        // or "0". In those cases yrbAmount is not reset, so it keeps its earlier value.
        YrbInfo info = (YrbInfo) dataStore.getDataStore().get("YrbInfo");
        if (null != info) {
            String validYrb = info.getValidYrb();// 用户可用的币数量
            String exchangeRate = info.getYrbRatio();// 兑换的比例
            if (null != validYrb) {
                if ("".equals(validYrb) || "0".equals(validYrb)) {
                    yrbLayout.setVisibility(View.GONE);
                } else {

                    yrbLayout.setVisibility(View.VISIBLE);
                    // Converts the coin count to money through divideHalfUp with the ratio and
                    // scale 2, and shows it formatted to two decimals.
                    yrbAmount = FormatUtils.divideHalfUp(validYrb, exchangeRate, 2);
                    yrbAmountView.setText(FormatUtils.formatAmount(yrbAmount, 2));
                }
            } else {
                yrbLayout.setVisibility(View.GONE);
            }

        } else {
            yrbLayout.setVisibility(View.GONE);
        }

        // Auto-check rules. If the coupon alone covers the total, coins and balance are unchecked.
        // Otherwise the balance is left unchecked only if the coins cover what remains. For
        // example, total 1,000.00 with coupon 50 leaves 950.00; with coins worth 20.00 that is not
        // covered, so balance is checked.
        if (selectedCoupon != null) {// 有优惠券的情况
            String couponValue = FormatUtils.removeCommas(selectedCoupon.getAmount());
            String payLeftOver = FormatUtils
                    .subtract(
                            FormatUtils.removeCommas(payAmount),
                            FormatUtils.removeCommas(couponValue));
            // Commas are stripped before parsing because Double.parseDouble rejects grouped
            // numbers such as "1,000.00".
            if (Double.parseDouble(couponValue) >= Double
                    .parseDouble(FormatUtils.removeCommas(payAmount))) {
                yrbCheckBox.setChecked(false);
                balanceCheckBox.setChecked(false);
            } else {
                if (Double.parseDouble(FormatUtils
                        .removeCommas(yrbAmount)) >= Double
                        .parseDouble(FormatUtils
                                .removeCommas(payLeftOver))) {// 剩余的钱不超过可抵扣的金额
                    balanceCheckBox.setChecked(false);
                } else {
                    balanceCheckBox.setChecked(true);
                }
            }

        } else {
            // Without a coupon the same rule compares the coins against the whole total. With
            // total 300 and coins worth 300, the balance stays unchecked.
            if (Double.parseDouble(FormatUtils
                    .removeCommas(yrbAmount)) >= Double
                    .parseDouble(FormatUtils
                            .removeCommas(payAmount))) {
                balanceCheckBox.setChecked(false);
            } else {
                balanceCheckBox.setChecked(true);
            }

        }

        // Runs after the auto-check because it may uncheck and disable the balance again when the
        // balance is missing or zero. updateCheckedViews then sees the final box states.
        refreshAccountBalance();

        updateCheckedViews(balanceCheckBox.isChecked(), yrbCheckBox.isChecked(), couponCheckBox.isChecked());

    }

    /**
     * 刷新余额显示内容
     */
    private void refreshAccountBalance() {
        // An empty stored balance means it has not arrived yet. balanceRequestFailed then decides
        // whether the spinner or the retry text is shown, and the balance box is unchecked and
        // disabled either way.
        String storedBalance = dataStore.getDataStore().getString("accountBalance");
        accountBalance = FormatUtils.truncateToTwoDecimals(storedBalance);
        if (TextUtils.isEmpty(storedBalance)) {
            if (!balanceRequestFailed) {
                balanceRetryView.setVisibility(View.GONE);
                balanceProgress.setVisibility(View.VISIBLE);
            } else {
                balanceRetryView.setVisibility(View.VISIBLE);
                balanceProgress.setVisibility(View.GONE);
            }
            balanceInfoLayout.setVisibility(View.GONE);

            balanceCheckBox.setEnabled(false);
            balanceCheckBox.setChecked(false);
            balanceLayout.setEnabled(false);
            balanceTitleView.setEnabled(false);
        } else {
            // Zero is recognised only as the strings "0" or "0.00" after truncation. Any other
            // value enables the balance box and its row.
            balanceProgress.setVisibility(View.GONE);
            balanceRetryView.setVisibility(View.GONE);
            balanceInfoLayout.setVisibility(View.VISIBLE);

            // 判断钱大于0
            if ("0".equals(accountBalance) || "0.00".equals(accountBalance)) {
                balanceCheckBox.setClickable(false);
                balanceCheckBox.setChecked(false);
                balanceCheckBox.setEnabled(false);
                balanceTitleView.setEnabled(false);
                balanceLayout.setEnabled(false);
            } else {
                balanceLayout.setEnabled(true);
                balanceTitleView.setEnabled(true);
                balanceCheckBox.setEnabled(true);
                balanceCheckBox.setClickable(true);
            }
            // The full available balance is shown in grey; its share in the split is drawn
            // separately by updateCheckedViews.
            setAmountText(balanceAmountView, accountBalance, "#CCCCCC");
        }
    }

    /**
     * 显示该用户绑定的银行卡列表
     */
    final void loadUserCards() {
        // A null response, a null card list or an empty one all lead to the add-card view;
        // otherwise the default card is picked.
        UserCardList rs = (UserCardList) dataStore.getDataStore()
                .get("UserCardListResp");
        if ((null == rs) || (null == rs.getCardlist())
                || rs.getCardlist().size() == 0) {
            // 没有银行卡时显示添加，隐藏银行卡的信息
            showAddCardView();
        } else {// 有银行卡信息

            selectDefaultCard(rs);

        }

    }

    /**
     * 没有银行卡信息显示
     */
    final void showAddCardView() {
        addCardLayout.setVisibility(View.VISIBLE);
        bankLayout.setVisibility(View.GONE);
        payMessageView.setVisibility(View.GONE);
    }

    /***
     * 加载选中的卡
     *
     */
    private void selectDefaultCard(UserCardList cardList) {

        // Every card whose isDefault is "1" is shown in turn, so the last such card wins. If none
        // is flagged, the card and add-card rows are left as they were.
        for (UserCard c : cardList.getCardlist()) {
            if ("1".equals(c.getIsDefault())) {
                showCard(c);
            }
        }
    }

    void showCard(UserCard c) {
        // A null card is ignored.
        if (c != null) {
            selectedCard = c;
            // Writes the bank id into both the static selectedBankId and the instance bankId; the
            // second is what the built orders carry.
            selectedBankId = c.getBankId();
            addCardLayout.setVisibility(View.GONE);
            bankLayout.setVisibility(View.VISIBLE);
            payMessageView.setVisibility(View.VISIBLE);
            bankId = c.getBankId();
            bankNameView.setText(c.getIssuer() + "支付");
            String tailnumber = c.getCardEndFour();
            bankTailView.setText("尾号" + tailnumber);
            bankIcon.setBackgroundResource(UiHelper.getBankLogo(this,
                    c.getBankEnShortName()));

            // The card's phone number is kept under pay.phone in the data store.
            dataStore.getDataStore().put("pay.phone", c.getCellphone());

            String singlePay;

            // An authenticated card's limit shown to the user is its largePay. Any other card
            // shows its singlePay, which is the lower limit checked in validatePayAmount.
            if (c.isAuthen()) {
                singlePay = c.getLargePay();
            } else {
                singlePay = c.getSinglePay();
            }
            payMessageView.setText(Html
                    .fromHtml("该卡本次最多可支付<b><font color=\"#E95847\">"
                            + FormatUtils.formatAmount(singlePay, 2)
                            + "</font></b>元."));
        }

    }

    @Override
    public void onClick(View v) {
        // Each branch identifies its source by view id. The payment-source branches all end by
        // calling updateCheckedViews with the new box states.
        switch (v.getId()) {
            case R.id.main_top_left:
                onBackPressed();
                break;
            // The bottom layout and the add-card row behave alike. buildPayInfo saves the current
            // split under SMSPayInfo before AddBankCardActivity opens.
            case R.id.rl_pay_layout:
                EventTracker.trackEventById(this, 280706, "");
                buildPayInfo();// 保存支付信息
                ActivityNavigator.startActivity(this, AddBankCardActivity.class, false);
                break;
            case R.id.ll_add_layout:
                // 点击添加银行卡的时候初始化数据
                EventTracker.trackEventById(this, 280706, "");
                buildPayInfo();// 保存支付信息
                ActivityNavigator.startActivity(this, AddBankCardActivity.class, false);
                break;
            // Saves the split, then opens ChooseBankActivity so a different card can be picked.
            case R.id.ll_bank_layout:
                EventTracker.trackEventById(this, 280705, "");
                buildPayInfo();// 保存支付信息
                ActivityNavigator.startActivity(this, ChooseBankActivity.class, false);
                break;

            case R.id.tv_support_list:
                ActivityNavigator.startActivity(this, SupportBankActivity.class, false);
                break;

            // Only reacts once a coupon is selected. Checking it when the coupon is at least the
            // total clears coins and balance; for example, coupon 100 against total 80 leaves both
            // unchecked.
            case R.id.cb_pay_yhj_accountBalance_bg:
                if (null != selectedCoupon) {
                    if (couponCheckBox.isChecked()) {
                        EventTracker.trackEventById(this, 280716, "");
                        couponCheckBox.setChecked(false);
                    } else {
                        EventTracker.trackEventById(this, 280701, "");
                        couponCheckBox.setChecked(true);
                        if (selectedCoupon != null) {
                            if (Double.parseDouble(FormatUtils
                                    .removeCommas(selectedCoupon.getAmount())) >= Double
                                    .parseDouble(FormatUtils.removeCommas(payAmount))) {
                                yrbCheckBox.setChecked(false);
                                balanceCheckBox.setChecked(false);
                            }
                        }
                    }
                    updateCheckedViews(balanceCheckBox.isChecked(), yrbCheckBox.isChecked(),
                            couponCheckBox.isChecked());
                }

                break;
            // The coupon list opens only after the coupon spinner is gone; while loading, the row
            // is made non-clickable. The current coupon is marked selected and stored under
            // selectCoupons, together with buyAmount and subId in the bundle.
            case R.id.tv_pay_yhj_accountBalance_bg:
                // 点击优惠卷进入
                if (couponProgress.getVisibility() == View.GONE) {
                    EventTracker.trackEventById(this, 280702, "");
                    couponSelectLayout.setClickable(true);
                    CouponsActivity.setBizType("1");
                    Bundle mBundle = new Bundle();
                    mBundle.putString("buyAmount", payAmount);
                    mBundle.putString("subId", serviceInfo.getId());
                    if (selectedCoupon != null) {
                        selectedCoupon.setSelect(true);
                        dataStore.getDataStore().put("selectCoupons", selectedCoupon);
                    }
                    ActivityNavigator.startActivityWithBundle(this, mBundle, CouponsActivity.class, false);
                } else {
                    couponSelectLayout.setClickable(false);
                }

                break;
            // Checking coins clears the coupon if the coupon alone covers the total, and clears
            // the balance if the coins overshoot. For example, total 100, coins worth 30 and
            // coupon 80 give 100 − 30 − 80 = −10, so the balance is unchecked.
            case R.id.tv_pay_yrb_money_bg:// 用户点击抵扣币的时候
                if (yrbCheckBox.isChecked()) {
                    EventTracker.trackEventById(this, 280717, "");
                    yrbCheckBox.setChecked(false);
                } else {
                    EventTracker.trackEventById(this, 280703, "");
                    yrbCheckBox.setChecked(true);
                    // couponValue stays "0" without a coupon, so the combined check below then tests the
                    // coins alone.
                    String couponValue = "0";
                    if (selectedCoupon != null) {// 有优惠券的情况

                        couponValue = FormatUtils
                                .removeCommas(
                                        selectedCoupon.getAmount());
                        // 优惠券大于支付的钱
                        if (Double.parseDouble(couponValue) >= Double
                                .parseDouble(FormatUtils.removeCommas(payAmount))) {
                            couponCheckBox.setChecked(false);
                        }
                        String payLeftOver0 = FormatUtils.subtract(
                                payAmount,
                                FormatUtils.removeCommas(yrbAmount));
                        if (Double.parseDouble(payLeftOver0) < 0) {
                            balanceCheckBox.setChecked(false);
                        }
                    }
                    // With no coupon, couponValue stays "0", so this only checks whether the coins
                    // exceed the total on their own.
                    String payLeftOver0 = FormatUtils.subtract(FormatUtils
                            .subtract(
                                    payAmount,
                                    FormatUtils.removeCommas(yrbAmount)),
                            couponValue);
                    if (Double.parseDouble(payLeftOver0) < 0) {
                        balanceCheckBox.setChecked(false);
                    }
                }
                updateCheckedViews(balanceCheckBox.isChecked(), yrbCheckBox.isChecked(), couponCheckBox.isChecked());
                break;
            // Both the balance row and the box itself land here. Checking the balance clears the
            // coins when they reach the total, and clears the coupon when it reaches the total.
            // Both sub-branches apply the same two checks in different order.
            case R.id.cb_pay_accountBalance_bg:
            case R.id.cb_pay_accountBalance:// 用户点击余额的时候
                if (balanceCheckBox.isChecked()) {
                    EventTracker.trackEventById(this, 280718, "");
                    balanceCheckBox.setChecked(false);
                } else {
                    EventTracker.trackEventById(this, 280704, "");
                    balanceCheckBox.setChecked(true);

                    // accountBalance and payAmount are parsed here without stripping commas.
                    if (Double.parseDouble(accountBalance) >= Double.parseDouble(payAmount)) {
                        // 用户点击余额时，有优惠券的情况
                        if (selectedCoupon != null) {// 有优惠券的情况
                            // 优惠券大于支付的钱
                            if (Double.parseDouble(FormatUtils
                                    .removeCommas(selectedCoupon.getAmount())) >= Double
                                    .parseDouble(FormatUtils.removeCommas(payAmount))) {
                                couponCheckBox.setChecked(false);
                            }
                        }
                        // 用户点击余额时，有抵扣币的情况
                        if (Double.parseDouble(yrbAmount) >= Double
                                .parseDouble(payAmount)) {
                            if (yrbCheckBox.isChecked()) {
                                yrbCheckBox.setChecked(false);
                            }
                        }
                    } else {
                        // 用户点击余额时，有抵扣币的情况
                        if (Double.parseDouble(yrbAmount) >= Double
                                .parseDouble(payAmount)) {
                            if (yrbCheckBox.isChecked()) {
                                yrbCheckBox.setChecked(false);
                            }
                        }
                        // 用户点击余额时，有优惠券的情况
                        if (selectedCoupon != null) {// 有优惠券的情况
                            // 优惠券大于支付的钱
                            if (Double.parseDouble(FormatUtils
                                    .removeCommas(selectedCoupon.getAmount())) >= Double
                                    .parseDouble(FormatUtils.removeCommas(payAmount))) {
                                couponCheckBox.setChecked(false);
                            }
                        }
                    }

                }
                updateCheckedViews(balanceCheckBox.isChecked(), yrbCheckBox.isChecked(), couponCheckBox.isChecked());
                break;
            // Retry works only when NetworkUtil reports a connection for the controller's current
            // activity. It swaps the retry text for the spinner and reloads the balance on a
            // worker thread.
            case R.id.tv_pay_accountBalance_faile:// 余额点击重试时候需要重新发送请求
                payClicked = false;
                if (NetworkUtil.isConnected(AppFlowController.getInstance()
                        .getActivity())) {
                    balanceRetryView.setVisibility(View.GONE);
                    balanceProgress.setVisibility(View.VISIBLE);
                    checkAccountBalance();
                } else {
                    ToastUtil.showToast(this, "网络无法连接，请稍后再试",
                            ToastUtil.durationMillis);
                }
                break;
            case R.id.bt_pay_code:// 获取验证码
                // payClicked is set before the repeat-click guard, so it is set even on a tap that
                // gets dropped.
                payClicked = true;
                if (FormatUtils.isRepeatedClick()) {
                    return;
                }
                // 余额仍在加载时，改为显示重试
                if (balanceProgress.getVisibility() == View.VISIBLE) {
                    balanceProgress.setVisibility(View.GONE);
                    balanceRetryView.setVisibility(View.VISIBLE);
                }
                EventTracker.trackEventById(this, 280710, "");
                {
                    codeClicked = true;
                    // In purchase mode coupons are locked right after confirmPay, so coupon
                    // results that arrive later no longer change the split. If coupons never
                    // loaded, the coupon row is reset to its unused look.
                    if (isPurchase) {
                        confirmPay();
                        couponsLocked = true;
                        // 当优惠券没有的时候，点击获取验证码后要恢复成原来的状态。有的时候，就不用恢复了。
                        if (!couponsLoaded) {
                            couponProgress.setVisibility(View.GONE);
                            couponUnusedView.setVisibility(View.VISIBLE);
                            couponValueView.setVisibility(View.GONE);
                            couponCheckBox.setChecked(false);
                            couponYuanView.setVisibility(View.GONE);
                        }
                    } else {
                        // Recharge skips the coupon, coin and balance split and goes straight to
                        // the card SMS code.
                        startSmsPay();
                    }
                }
                break;
            default:
                break;
        }

    }

    private void startSmsPay() {
        // Runs only if validatePayAmount finds a card within limits. The card amount is then saved
        // under SMSRechargeInfo before the code request starts.
        if (validatePayAmount()) {
            saveSmsPayInfo(getPayAmount());
            sendSmsCode();
        }
    }


    /**
     * When coupon, coins and balance cover everything, payment goes straight to BalancePaySmsTask,
     * which sends the payment SMS code, with no card limit checks; otherwise the card limits are
     * checked first.
     */
    private void confirmPay() {
        if (payWithoutCard) {
            // 直接支付
            buildPayInfo();
            payNow();
        } else {
            // validatePayAmount can return false after starting the over-limit SMS flow itself, so
            // nothing more happens here in that case.
            if (validatePayAmount()) {
                submitPayInfo();
            }
        }

    }

    private void submitPayInfo() {
        // A fresh order is built and stored under SMSPayInfo on every call. PayNewInfoSuccess is
        // the stored copy of the last order that succeeded.
        PayNewInfo payNewInfo = buildPayInfo();
        PayNewInfo payNewInfo_ = (PayNewInfo) dataStore.getDataStore().get(
                "PayNewInfoSuccess");
        // When PayDialog.canResend is set, a new code is requested whether or not the order
        // changed.
        if (PayDialog.canResend) {
            startPayRequest();
        } else {
            // The comparison is on toString output. When the new order matches the last successful
            // request and resend is not allowed, no request is made;
            // MSG_SHOW_SMS_DIALOG only reopens the code dialog.
            if (null != payNewInfo_
                    && payNewInfo.toString().equals(payNewInfo_.toString())) {
                payHandler.obtainMessage(MSG_SHOW_SMS_DIALOG).sendToTarget();
            } else {
                // A changed order first passes 3 to PayDialog.markRestartTimer, then requests a
                // new code.
                PayDialog.markRestartTimer(3);
                startPayRequest();
            }
        }
    }

    /**
     * Has three outcomes. With no card it builds a dialog offering to add one and returns false.
     * Over the card's largePay it shows a limit dialog and returns false. An unauthenticated card
     * over its singlePay starts the over-limit SMS path and returns false. Only otherwise does it
     * return true.
     */
    private boolean validatePayAmount() {
        boolean isValid = false;
        // A visible add-card row counts as "no card" even if selectedCard is set.
        if (addCardLayout.getVisibility() == View.VISIBLE || selectedCard == null) {
            MessageDialog mMessageDialog = new MessageDialog(this, MessageDialog.TYPE_TWO_BUTTON);
            mMessageDialog.setMessageResId(R.string.plaese_add_bank_card_first);
            mMessageDialog.setLeftButton(R.string.cancel,
                    new PayDialogCloseClickListener(this, mMessageDialog));// 取消
            mMessageDialog.setRightButton(R.string.add_back_card,
                    new PayAddCardClickListener(this, mMessageDialog));
        } else {
            String payAmount = getPayAmount();
            // Tests largePay − amount < 0. For example, largePay 50000 and amount 60000 give
            // −10000, so the limit dialog is shown.
            if (Double.parseDouble(FormatUtils.subtract(selectedCard.getLargePay(),
                    payAmount)) < 0) {
                DialogHelper2.showConfirmDialog(this, "支付金额超限，请更换其他银行卡支付或调整购买金额");
            } else if (!selectedCard.isAuthen()
                    && Double.parseDouble(FormatUtils.subtract(
                    selectedCard.getSinglePay(), payAmount)) < 0) {
                // Reached by an unauthenticated card that is within largePay but over singlePay,
                // for example singlePay 5000, largePay 50000 and amount 8000. The total stored
                // under SMSRechargeInfo is the literal "1", not the amount.
                saveSmsPayInfo("1");
                sendRechargeSmsCode();
            } else {
                isValid = true;
            }
        }
        return isValid;
    }


    private String getPayAmount() {
        // Purchase reads the amount from payMoneyView and recharge from totalAmountView, in both
        // cases with commas removed, so the result depends on those views' current text.
        return isPurchase ? FormatUtils.removeCommas(payMoneyView.getText()
                .toString()) : FormatUtils.removeCommas(totalAmountView
                .getText().toString());
    }

    /**
     * 发送验证码。
     */
    private void sendSmsCode() {
        // The progress dialog is attached to the controller's current activity. RechargeSmsTask
        // gets this activity and runs on a plain thread.
        ProgressDialogUtil.showProgressDialog(
                dataStore.getActivity(), "正在发送验证码,请稍等......", false);
        new Thread(new RechargeSmsTask(this)).start();
    }

    /**
     * 超出单笔限额时发送验证码。
     */
    private void sendRechargeSmsCode() {
        // Same as sendSmsCode but with OverLimitRechargeSmsTask, used when the card is over its
        // single-payment limit.
        ProgressDialogUtil.showProgressDialog(
                dataStore.getActivity(), "正在发送验证码,请稍等...", false);
        new Thread(new OverLimitRechargeSmsTask(this)).start();

    }

    /**
     * 保存信息
     */
    void saveSmsPayInfo(String apayAmount) {
        // Only passport id, bank id and total are filled. Both the recharge path and the
        // over-limit path store it under SMSRechargeInfo.
        PayNewInfo payNewInfo = new PayNewInfo();
        payNewInfo.setPassportId((String) dataStore
                .getDataStore().get("passportId"));
        payNewInfo.setBankId(bankId);
        payNewInfo.setTotalPayAmt(apayAmount);
        dataStore.getDataStore().put("SMSRechargeInfo", payNewInfo);
    }

    /**
     * Colors are hex strings; some, such as "#55E95847", carry an alpha prefix.
     * FormatUtils.setAmountColored does the formatting and coloring.
     */
    private void setAmountText(TextView textView, String amount, String color) {
        FormatUtils.setAmountColored(amount, textView, color);
    }


    /**
     * Deducts in a fixed order: coupon, then coins, then balance, with the card taking the rest.
     * Each used source shows at most what is still owed; unused sources are greyed and end up
     * showing "0.00". For example, total 1000 with coupon 100, coins 50 and balance 300 all used:
     * 900, 850, then 550 on the card, so payWithoutCard becomes false.
     */
    private void updateCheckedViews(boolean useBalance, boolean useYrb, boolean useCoupon) {
        // 使用优惠券
        if (useCoupon) {
            couponValueView.setTextColor(getResources()
                    .getColor(R.color.new_color_1));
            couponYuanView.setTextColor(getResources().getColor(
                    R.color.new_color_1));

            if (selectedCoupon != null) {
                setAmountText(couponValueView, selectedCoupon.getAmount(), "#222222");
            }
            // The coupon share is taken from couponAmount, which applyCoupons fills, not from
            // selectedCoupon.
            String payLeftOver2 = FormatUtils.subtract(payAmount,
                    FormatUtils.removeCommas(couponAmount));
            // A positive remainder means other sources are still needed. Zero or less falls to the
            // branch where the coupon alone pays.
            if (Double.parseDouble(payLeftOver2) > 0) {
                if (useYrb) {
                    String payLeftOver3 = FormatUtils.subtract(payLeftOver2,
                            FormatUtils
                                    .removeCommas(yrbAmount));
                    // The coins fit inside what the coupon left, so they show their full value.
                    if (Double.parseDouble(payLeftOver3) >= 0) {
                        setAmountText(yrbPayView, yrbAmount, "#222222");
                        if (useBalance) {
                            String payLeftOver4 = FormatUtils.subtract(
                                    payLeftOver3, FormatUtils.removeCommas(accountBalance));
                            // Balance shortfall: the whole balance is shown and the rest goes to
                            // the card. For example, 300 left with balance 100 puts 200 on the
                            // card.
                            if (Double.parseDouble(payLeftOver4) > 0) {
                                payWithoutCard = false;
                                setAmountText(balancePayView, accountBalance, "#222222");
                                setAmountText(bankPayView, payLeftOver4, "#55E95847");
                            } else {
                                payWithoutCard = true;
                                setAmountText(balancePayView, payLeftOver3, "#222222");
                                setAmountText(bankPayView, "0.00", "#55E95847");
                            }
                            balancePayView.setTextColor(getResources()
                                    .getColor(R.color.new_color_1));
                            balanceYuanView.setTextColor(getResources()
                                    .getColor(R.color.new_color_1));
                        } else {
                            payWithoutCard = false;
                            if (Double.parseDouble(FormatUtils
                                    .removeCommas(accountBalance)) > Double
                                    .parseDouble(FormatUtils
                                            .removeCommas(payAmount))) {
                                setAmountText(balancePayView, payAmount, "#CCCCCC");
                            } else {
                                setAmountText(balancePayView, accountBalance, "#CCCCCC");
                            }
                            // The grey amount drawn just above is replaced by "0.00", which is
                            // what buildPayInfo later reads back for an unused balance.
                            balancePayView.setText("0.00");
                            balancePayView.setTextColor(getResources().getColor(
                                    R.color.new_color_4));
                            setAmountText(bankPayView, payLeftOver3,
                                    "#55E95847");
                            balanceYuanView.setTextColor(getResources().getColor(
                                    R.color.new_color_4));
                        }

                    } else {
                        // The coins exceed what the coupon left, so they show only that remainder
                        // and nothing goes to card or balance.
                        payWithoutCard = true;
                        setAmountText(yrbPayView, payLeftOver2, "#222222");
                        if (Double.parseDouble(FormatUtils
                                .removeCommas(accountBalance)) > Double
                                .parseDouble(FormatUtils
                                        .removeCommas(payAmount))) {
                            setAmountText(balancePayView, payAmount, "#CCCCCC");
                        } else {
                            setAmountText(balancePayView, accountBalance, "#CCCCCC");
                        }
                        balancePayView.setTextColor(getResources().getColor(
                                R.color.new_color_4));
                        balanceYuanView.setTextColor(getResources().getColor(
                                R.color.new_color_4));
                        setAmountText(bankPayView, "0.00", "#55E95847");
                    }

                    yrbPayView.setTextColor(getResources().getColor(
                            R.color.new_color_1));
                    yrbYuanView.setTextColor(getResources().getColor(
                            R.color.new_color_1));
                } else {
                    String payLeftOver3 = FormatUtils.subtract(payLeftOver2,
                            FormatUtils
                                    .removeCommas(yrbAmount));
                    if (Double.parseDouble(FormatUtils
                            .removeCommas(yrbAmount)) >= Double
                            .parseDouble(FormatUtils
                                    .removeCommas(payAmount))) {
                        setAmountText(yrbPayView, payAmount, "#CCCCCC");
                    } else {
                        setAmountText(yrbPayView, yrbAmount, "#CCCCCC");
                    }
                    // Unused coins are drawn grey and then set to "0.00".
                    yrbPayView.setText("0.00");
                    yrbPayView.setTextColor(getResources().getColor(
                            R.color.new_color_4));
                    yrbYuanView.setTextColor(getResources().getColor(
                            R.color.new_color_4));
                    // Coupon plus balance, no coins: the balance is subtracted from what the
                    // coupon left.
                    if (useBalance) {
                        String payLeftOver4 = FormatUtils.subtract(
                                payLeftOver2, FormatUtils
                                        .removeCommas(accountBalance));
                        if (Double.parseDouble(payLeftOver4) > 0) {
                            payWithoutCard = false;
                            setAmountText(balancePayView, FormatUtils
                                            .removeCommas(accountBalance),
                                    "#222222");
                            setAmountText(bankPayView, payLeftOver4,
                                    "#55E95847");
                        } else {
                            payWithoutCard = true;
                            setAmountText(balancePayView, payLeftOver2,
                                    "#222222");
                            setAmountText(bankPayView, "0.00", "#55E95847");
                        }
                        balancePayView.setTextColor(getResources()
                                .getColor(R.color.new_color_1));
                        balanceYuanView.setTextColor(getResources()
                                .getColor(R.color.new_color_1));
                    } else {
                        // Coupon only: the card takes everything the coupon did not cover.
                        payWithoutCard = false;
                        FormatUtils
                                .subtract(
                                        payLeftOver3,
                                        FormatUtils
                                                .removeCommas(accountBalance));
                        if (Double.parseDouble(FormatUtils
                                .removeCommas(accountBalance)) > Double
                                .parseDouble(FormatUtils
                                        .removeCommas(payAmount))) {
                            setAmountText(balancePayView, payAmount, "#CCCCCC");
                        } else {
                            setAmountText(balancePayView, accountBalance, "#CCCCCC");
                        }
                        balancePayView.setText("0.00");
                        balancePayView.setTextColor(getResources().getColor(
                                R.color.new_color_4));
                        balanceYuanView.setTextColor(getResources().getColor(
                                R.color.new_color_4));
                        setAmountText(bankPayView, payLeftOver2,
                                "#55E95847");
                    }
                }
            } else {

                // The coupon alone covers the total, so coins, balance and card all show 0.00 and
                // no card is needed.
                payWithoutCard = true;
                if (Double.parseDouble(yrbAmount) > Double
                        .parseDouble(payAmount)) {
                    setAmountText(yrbPayView, payAmount, "#CCCCCC");
                } else {
                    setAmountText(yrbPayView, yrbAmount, "#CCCCCC");
                }
                yrbPayView.setText("0.00");
                yrbPayView.setTextColor(getResources().getColor(
                        R.color.new_color_4));
                yrbYuanView.setTextColor(getResources().getColor(
                        R.color.new_color_4));

                // 优惠券，用户自己余额文本的颜色变化
                String balanceValue = FormatUtils.removeCommas(accountBalance);
                if (Double.parseDouble(balanceValue) > Double
                        .parseDouble(payAmount)) {
                    setAmountText(balancePayView, payAmount, "#CCCCCC");
                } else {
                    setAmountText(balancePayView, balanceValue, "#CCCCCC");
                }
                balancePayView.setText("0.00");
                balancePayView.setTextColor(getResources().getColor(
                        R.color.new_color_4));
                balanceYuanView.setTextColor(getResources().getColor(
                        R.color.new_color_4));
                setAmountText(bankPayView, "0.00", "#CCCCCC");
            }

        } else {
            couponValueView.setTextColor(getResources()
                    .getColor(R.color.new_color_4));
            couponYuanView.setTextColor(getResources().getColor(
                    R.color.new_color_4));

            if (selectedCoupon != null) {
                setAmountText(couponValueView, selectedCoupon.getAmount(), "#CCCCCC");
            }
            // No coupon: the coins are subtracted from the full total first.
            if (useYrb) {
                String payLeftOver2 = FormatUtils.subtract(payAmount,
                        FormatUtils.removeCommas(yrbAmount
                                + ""));
                if (Double.parseDouble(payLeftOver2) > 0) {
                    setAmountText(yrbPayView, yrbAmount, "#222222");
                    // Coins plus balance; the card takes whatever is still positive. For example,
                    // total 500, coins 100 and balance 300 leave 100 for the card.
                    if (useBalance) {
                        String payLeftOver4 = FormatUtils.subtract(
                                payLeftOver2, FormatUtils
                                        .removeCommas(accountBalance));
                        if (Double.parseDouble(payLeftOver4) > 0) {
                            payWithoutCard = false;
                            setAmountText(balancePayView, FormatUtils
                                            .removeCommas(accountBalance),
                                    "#222222");
                            setAmountText(bankPayView, payLeftOver4,
                                    "#55E95847");
                        } else {
                            payWithoutCard = true;
                            setAmountText(balancePayView, payLeftOver2,
                                    "#222222");
                            setAmountText(bankPayView, "0.00", "#55E95847");
                        }
                        balancePayView.setTextColor(getResources()
                                .getColor(R.color.new_color_1));
                        balanceYuanView.setTextColor(getResources()
                                .getColor(R.color.new_color_1));
                    } else {
                        // Coins only: the card pays the full remainder after the coins.
                        payWithoutCard = false;
                        if (Double.parseDouble(FormatUtils
                                .removeCommas(accountBalance)) > Double
                                .parseDouble(FormatUtils
                                        .removeCommas(payAmount))) {
                            setAmountText(balancePayView, payAmount, "#CCCCCC");
                        } else {
                            setAmountText(balancePayView, accountBalance, "#CCCCCC");
                        }
                        balancePayView.setText("0.00");
                        balancePayView.setTextColor(getResources().getColor(
                                R.color.new_color_4));
                        balanceYuanView.setTextColor(getResources().getColor(
                                R.color.new_color_4));
                        setAmountText(bankPayView, payLeftOver2,
                                "#55E95847");
                    }

                } else {
                    // The coins cover the whole total, so they show the total itself and the card
                    // share is zero.
                    payWithoutCard = true;
                    setAmountText(yrbPayView, payAmount, "#222222");

                    if (Double.parseDouble(FormatUtils
                            .removeCommas(accountBalance)) > Double
                            .parseDouble(FormatUtils
                                    .removeCommas(payAmount))) {
                        setAmountText(balancePayView, payAmount, "#CCCCCC");
                    } else {
                        setAmountText(balancePayView, accountBalance, "#CCCCCC");
                    }
                    balancePayView.setText("0.00");
                    balancePayView.setTextColor(getResources().getColor(
                            R.color.new_color_4));
                    balanceYuanView.setTextColor(getResources().getColor(
                            R.color.new_color_4));
                    setAmountText(bankPayView, "0.00", "#55E95847");
                }

                yrbPayView.setTextColor(getResources().getColor(
                        R.color.new_color_1));
                yrbYuanView.setTextColor(getResources().getColor(
                        R.color.new_color_1));
            } else {
                // Neither coupon nor coins: both are drawn grey, and their shown value ends up as
                // "0.00".
                if (Double.parseDouble(FormatUtils.subtract(payAmount,
                        FormatUtils.removeCommas(yrbAmount
                                + ""))) >= 0) {
                    setAmountText(yrbPayView, yrbAmount, "#CCCCCC");
                } else {
                    setAmountText(yrbPayView, payAmount, "#CCCCCC");
                }
                yrbPayView.setText("0.00");
                yrbPayView.setTextColor(getResources().getColor(
                        R.color.new_color_4));
                yrbYuanView.setTextColor(getResources().getColor(
                        R.color.new_color_4));
                // Balance only: for example, total 500 and balance 200 leave 300 on the card; a
                // balance of 600 would show 500 and put 0.00 on the card.
                if (useBalance) {
                    String payLeftOver2 = FormatUtils.subtract(payAmount,
                            FormatUtils.removeCommas(accountBalance));// 减去余额
                    if (Double.parseDouble(payLeftOver2) > 0) {
                        payWithoutCard = false;
                        setAmountText(balancePayView, FormatUtils
                                .removeCommas(accountBalance), "#222222");
                        setAmountText(bankPayView, payLeftOver2,
                                "#55E95847");
                    } else {
                        payWithoutCard = true;
                        setAmountText(balancePayView, payAmount, "#222222");
                        setAmountText(bankPayView, "0.00", "#55E95847");
                    }
                    balancePayView.setTextColor(getResources().getColor(
                            R.color.new_color_1));
                    balanceYuanView.setTextColor(getResources().getColor(
                            R.color.new_color_1));
                } else {
                    // No source is used, so the card takes the whole total.
                    payWithoutCard = false;
                    if (Double.parseDouble(FormatUtils
                            .removeCommas(accountBalance)) > Double
                            .parseDouble(FormatUtils
                                    .removeCommas(payAmount))) {
                        setAmountText(balancePayView, payAmount, "#CCCCCC");
                    } else {
                        setAmountText(balancePayView, accountBalance, "#CCCCCC");
                    }
                    balancePayView.setText("0.00");
                    balancePayView.setTextColor(getResources().getColor(
                            R.color.new_color_4));
                    balanceYuanView.setTextColor(getResources().getColor(
                            R.color.new_color_4));
                    setAmountText(bankPayView, payAmount, "#55E95847");
                }
            }
        }
        // The card row and its limit message are shown only when the card share, read back from
        // bankPayView's text, is above zero.
        if (Double.parseDouble(FormatUtils.removeCommas(bankPayView.getText()
                .toString())) > 0) {
            bankPayLayout.setVisibility(View.VISIBLE);
            payMessageView.setVisibility(View.VISIBLE);
        } else {
            bankPayLayout.setVisibility(View.GONE);
            payMessageView.setVisibility(View.GONE);
        }
        // Recharge hides the coupon, coin and balance section and always shows the card row. The
        // limit message follows the bank row's visibility.
        if (!isPurchase) {
            // 充值
            accountLayout.setVisibility(View.GONE);
            bankPayLayout.setVisibility(View.VISIBLE);
            payMessageView.setVisibility(bankLayout.getVisibility());
        }
    }

    /**
     * 构造支付信息并保存。
     */
    final PayNewInfo buildPayInfo() {
        // Builds the order by reading back the amounts that updateCheckedViews displayed, plus
        // passport id, order number and bank id from the data store. It is therefore only as
        // current as the last refresh.
        PayNewInfo payNewInfo = new PayNewInfo();
        payNewInfo.setPassportId((String) dataStore
                .getDataStore().get("passportId"));
        payNewInfo.setFinOrderNo((String) dataStore
                .getDataStore().get("finOrderNo"));

        payNewInfo.setBankId(bankId);

        // With no card share, toPayAmt is "0" in each branch that sets amounts, and the split
        // among coupon, coins and balance comes from the view text.
        if (payWithoutCard) {
            String totalPayText = FormatUtils.removeCommas(totalAmountView.getText().toString());// 本次需要支付的钱
            String yhjPayAmtText = couponValueView.getText()// 优惠劵的钱
                    .toString();
            String yrbAccountText = yrbPayView.getText().toString();
            String accountBalanceText = balancePayView.getText().toString();
            // 有优惠券
            if (couponLayout.getVisibility() == View.VISIBLE && couponCheckBox
                    .isChecked()) {
                // The coupon is identified to the order by its card number.
                payNewInfo.setCardNum(selectedCoupon.getCardNum());
                if (yrbLayout.getVisibility() == View.VISIBLE && yrbCheckBox
                        .isChecked()) {// 用户勾选了抵扣币和优惠券
                    String payYYSum = FormatUtils.add(FormatUtils.removeCommas(yhjPayAmtText), FormatUtils
                            .removeCommas(yrbAccountText));

                    Logger.logDebug("payYYSum", payYYSum);
                    // Coupon plus coins cover the total. For example, coupon 80 plus the coin
                    // share of 20 reaches a total of 100, so balance and card get "0" and the
                    // coins pay 20.
                    if (Double.parseDouble(FormatUtils.removeCommas(payYYSum)) >= Double.parseDouble(FormatUtils.removeCommas(totalPayText))) {
                        payNewInfo.setUseAccountAmt("0");
                        payNewInfo.setToPayAmt("0");
                        payNewInfo.setYrbPayAmt(
                                FormatUtils
                                        .removeCommas(yrbAccountText));// 抵扣币支付的钱
                        Logger.logDebug("yhq+yrb", payYYSum);
                    } else {
                        // If the balance box is not checked here, the order's amount fields are
                        // left unset.
                        if (balanceLayout.getVisibility() == View.VISIBLE && balanceCheckBox
                                .isChecked()) {
                            // 余额支付的钱
                            payNewInfo.setUseAccountAmt(
                                    FormatUtils
                                            .removeCommas(accountBalanceText));
                            payNewInfo.setToPayAmt("0");
                            payNewInfo.setYrbPayAmt(
                                    FormatUtils
                                            .removeCommas(yrbAccountText));
                            Logger.logDebug(
                                    "yhq + yrb + acc", yrbAccountText
                                            + " payYrbAccount");
                            Logger.logDebug(
                                    "yhq + yrb + acc", accountBalanceText
                                            + " payAccBalance");
                        }
                    }
                } else {
                    // Records tracking event 12 labelled with the total.
                    EventTracker.trackEventCodeWithLabel(this, 12, totalPayText);// 支付
                    if (balanceLayout.getVisibility() == View.VISIBLE && balanceCheckBox.isChecked()) {
                        // 余额支付的钱
                        payNewInfo.setUseAccountAmt(
                                FormatUtils.removeCommas(accountBalanceText));
                        payNewInfo.setToPayAmt("0");
                        payNewInfo.setYrbPayAmt("0");
                        Logger.logDebug(
                                "yhq + acc", accountBalanceText
                                        + " payAccBalance");
                    } else {
                        // The coupon alone covers the total, so every other amount is "0".
                        if (Double.parseDouble(FormatUtils.removeCommas(yhjPayAmtText)) >= Double
                                .parseDouble(totalPayText)) {
                            payNewInfo.setUseAccountAmt("0");
                            payNewInfo.setToPayAmt("0");
                            payNewInfo.setYrbPayAmt("0");
                        }
                    }
                }
            } else {
                // 没有优惠券的时候。
                payNewInfo.setCardNum("");
                // With no coupon in use, the card number is sent as an empty string.
                if (yrbLayout.getVisibility() == View.VISIBLE && yrbCheckBox
                        .isChecked()) {// 用户勾选了抵扣币
                    // The coins alone cover the total, so balance and card amounts are "0".
                    if (Double.parseDouble(FormatUtils.removeCommas(yrbAccountText)) >= Double
                            .parseDouble(FormatUtils
                                    .removeCommas(totalPayText))) {
                        payNewInfo.setUseAccountAmt("0");
                        payNewInfo.setToPayAmt("0");
                        payNewInfo.setYrbPayAmt(
                                FormatUtils
                                        .removeCommas(yrbAccountText));// 抵扣币支付的钱
                        Logger.logDebug("yrb", yrbAccountText
                                + " payYrbAccount");

                    } else {
                        if (balanceLayout.getVisibility() == View.VISIBLE && balanceCheckBox
                                .isChecked()) {
                            // 余额支付的钱
                            payNewInfo.setUseAccountAmt(
                                    FormatUtils
                                            .removeCommas(accountBalanceText));
                            payNewInfo.setToPayAmt("0");
                            payNewInfo.setYrbPayAmt(
                                    FormatUtils
                                            .removeCommas(yrbAccountText));
                            Logger.logDebug(
                                    "yhq + yrb + acc", yrbAccountText
                                            + " payYrbAccount");
                            Logger.logDebug(
                                    "yhq + yrb + acc", accountBalanceText
                                            + " payAccBalance");
                        }
                    }
                } else {
                    EventTracker.trackEventCodeWithLabel(this, 12, totalPayText);// 支付
                    if (balanceLayout.getVisibility() == View.VISIBLE && balanceCheckBox.isChecked()) {
                        // 余额支付的钱
                        payNewInfo.setUseAccountAmt(
                                FormatUtils.removeCommas(accountBalanceText));
                        payNewInfo.setToPayAmt("0");
                        payNewInfo.setYrbPayAmt("0");
                        Logger.logDebug(
                                "yhq + acc", accountBalanceText
                                        + " payAccBalance");
                    }
                }
            }
        } else {
            // Card branch: the coin, balance and card shares are all taken from the displayed
            // text.
            String yrbPayAmount = yrbPayView.getText().toString();// 抵扣币
            String accountBalanceText = balancePayView.getText().toString();// 余额
            payNewInfo.setCardNum("");
            String payLeftOverText = bankPayView.getText()
                    .toString();
            // 使用优惠券的情况
            if (couponCheckBox.isChecked()) {
                // As in the no-card branch, the coupon goes into the order as its card number.
                payNewInfo.setCardNum(selectedCoupon.getCardNum());
                if (yrbCheckBox.isChecked()) {
                    payNewInfo.setYrbPayAmt(
                            FormatUtils
                                    .removeCommas(yrbPayAmount));
                    if (balanceCheckBox.isChecked()) {
                        payNewInfo.setUseAccountAmt(
                                FormatUtils
                                        .removeCommas(accountBalanceText));
                    } else {
                        payNewInfo.setUseAccountAmt("0");
                    }
                    payNewInfo.setToPayAmt(
                            FormatUtils.removeCommas(payLeftOverText));
                } else {
                    payNewInfo.setYrbPayAmt("0");
                    if (balanceCheckBox.isChecked()) {
                        payNewInfo.setUseAccountAmt(
                                FormatUtils
                                        .removeCommas(accountBalanceText));
                    } else {
                        payNewInfo.setUseAccountAmt("0");
                    }

                }
            } else {
                if (yrbCheckBox.isChecked()) {
                    payNewInfo.setYrbPayAmt(
                            FormatUtils
                                    .removeCommas(yrbPayAmount));
                    if (balanceCheckBox.isChecked()) {
                        payNewInfo.setUseAccountAmt(
                                FormatUtils
                                        .removeCommas(accountBalanceText));
                    } else {
                        payNewInfo.setUseAccountAmt("0");
                    }
                } else {
                    payNewInfo.setYrbPayAmt("0");
                    if (balanceCheckBox.isChecked()) {
                        payNewInfo.setUseAccountAmt(
                                FormatUtils
                                        .removeCommas(accountBalanceText));
                    } else {
                        payNewInfo.setUseAccountAmt("0");
                    }
                }
            }
            // Every card-branch order carries the card share shown in bankPayView, including the
            // branches that did not set it above.
            payNewInfo.setToPayAmt(FormatUtils.removeCommas(payLeftOverText));
        }
        // 用户该需要支付的总额
        payNewInfo.setTotalPayAmt(FormatUtils.removeCommas(totalAmountView.getText()
                .toString()));

        // Stored as SMSPayInfo, where submitPayInfo compares it with the last success and
        // saveSmsCodeToPayInfo later adds the order number and code.
        dataStore.getDataStore().put("SMSPayInfo", payNewInfo);
        return payNewInfo;

    }


    /**
     * 用户优惠券加上余额全额支付。
     */
    private void payNow() {
        // Balance-only payment, started when no card share is left; BalancePaySmsTask runs on a
        // plain thread behind a blocking progress dialog.
        ProgressDialogUtil.showProgressDialog(this, "正在支付中,请稍等...", false);
        new Thread(new BalancePaySmsTask(this)).start();
    }

    /**
     * 开始请求支付。
     */
    private void startPayRequest() {
        // Card payment: PaySmsTask requests the SMS code on a worker thread.
        ProgressDialogUtil.showProgressDialog(this, "正在发送验证码,请稍等...", false);
        new Thread(new PaySmsTask(this)).start();
    }


    /**
     * 保存短信验证码到支付信息。
     *
     * @param smsCode 验证码
     */
    final void saveSmsCodeToPayInfo(String smsCode) {
        // Needs SMSPayInfo to have been stored by buildPayInfo first. The fetched object gets
        // orderNo and the code and is stored again under PayInfo.
        PayNewInfo payNewInfo = (PayNewInfo) dataStore.getDataStore().get(
                "SMSPayInfo");
        payNewInfo.setOrderNo((String) dataStore.getDataStore().get("orderNo"));
        payNewInfo.setSmsCode(smsCode);
        dataStore.getDataStore().put("PayInfo", payNewInfo);

    }

    /**
     * 保存信息，用于用户主动充值。
     *
     * @param smsCode 验证码
     */
    final void saveRechargeInfo(String smsCode) {
        // Builds a fresh object instead of reusing SMSPayInfo. Only bank id, passport id, order
        // number and code are set, under rechargeInfo.
        PayNewInfo mark = new PayNewInfo();
        String orderNo = (String) dataStore.getDataStore().get("orderNo");
        String passportId = (String) dataStore.getDataStore().get("passportId");
        mark.setBankId(bankId);
        mark.setPassportId(passportId);
        mark.setOrderNo(orderNo);
        mark.setSmsCode(smsCode);
        dataStore.getDataStore().put("rechargeInfo", mark);
    }


    /**
     * 加载支付数据
     */
    final void loadPayDetail() {
        // Shows a blocking loading dialog and runs UserCardLoadTask on a plain thread.
        ProgressDialogUtil.showProgressDialog(this, "加载中...", false);
        new Thread(new UserCardLoadTask(this)).start();
    }

    /**
     * 确认购买
     */
    final void confirmPurchase() {
        // In recharge mode PayQueryTask asks for the recharge result instead.
        if (isPurchase) {
            // The two branches differ only in the progress text; both start PayQueryTask.
            ProgressDialogUtil.showProgressDialog(this, "购买结果确认中...", false);
            new Thread(new PayQueryTask(this)).start();
        } else {
            ProgressDialogUtil.showProgressDialog(this, "充值结果确认中...", false);
            new Thread(new PayQueryTask(this)).start();
        }
    }

    /**
     * 刷新账户余额。
     */
    private void checkAccountBalance() {
        // No progress dialog here. The balance row's spinner, set by the retry tap, is the only
        // loading indicator.
        new Thread(new BalanceLoadTask(this)).start();
    }

    /**
     * 显示短信验证码
     */
    final void showSmsCodeDialog() {
        // The tracking event is recorded only after the code button has been pressed at least once
        // in this instance.
        if (codeClicked) {
            EventTracker.trackEventById(this, 280711, "");
        }

        // The code and confirm listeners are given the dialog itself, so they can act on the same
        // dialog instance.
        PayDialog dialog = new PayDialog(this, false, true);
        dialog.setTitle("填写短信验证码");
        dialog.setCodeClickListener(new PayGetCodeClickListener(this, dialog));
        dialog.setOkClickListener(new PayConfirmClickListener(this, dialog));
    }


    /**
     * 支付
     */
    void processPayment(Handler handler) {
        // Success posts MSG_PAY_SUCCESS and a BusinessException posts MSG_PAY_FAILED with its
        // message; any other exception is printed and posts MSG_PAY_FAILED with no error message.
        try {
            // payOrder runs on the calling thread, and the outcome is reported only through the
            // given handler.
            dataStore.client.payOrder();
            handler.obtainMessage(MSG_PAY_SUCCESS).sendToTarget();
        } catch (BusinessException e) {
            handler.obtainMessage(MSG_PAY_FAILED, e.getErrorMessage()).sendToTarget();
        } catch (Exception e0) {
            // Any other exception is printed, and the failure message carries no text.
            e0.printStackTrace();
            handler.obtainMessage(MSG_PAY_FAILED).sendToTarget();
        }
    }


    /**
     * 显示银行卡验证
     */
    final void showBankVerifyDialog() {
        // Same pattern as the code dialog, but built with true as the second argument and wired to
        // the resend and new-user pay listeners.
        PayDialog dialog = new PayDialog(this, true, true);
        EventTracker.trackEventById(this, 300806, "");
        dialog.setTitle("验证银行卡信息");
        dialog.setCodeClickListener(new PayResendClickListener(this, dialog));
        dialog.setOkClickListener(new PayNewUserPayClickListener(this, dialog));
    }


    /**
     * Static, so it must be set before the activity starts. setupViews, refreshAmounts and the
     * click paths all read it, and it stays set for later instances.
     */
    public static void setPurchaseMode(boolean isPurchase) {
        PayActivity.isPurchase = isPurchase;
    }

    public static boolean isPurchaseMode() {
        return isPurchase;
    }

    /**
     * Back does not call the superclass; it records an event and asks through the abandon dialog
     * instead.
     */
    @Override
    public void onBackPressed() {
        EventTracker.trackEventById(this, 280707, "");
        DialogHelper2.showAbandonPayDialog(this);
    }


    /**
     * 协议
     */
    private SpannableString buildProtocolText() {
        // Finds each agreement title in the string resource with indexOf and puts a clickable
        // PayProtocolSpan (ids 0 to 4) plus a color span over it. The resource text must contain
        // each title; if a title starts at 5 and is 12 characters long, the span covers 5 up to
        // 17, exclusive.
        SpannableString s;
        String protocolText;
        // 节节高
        if (isJieJieGao) {
            protocolText = getResources().getString(R.string.procotol_jiejiegao_buy);
            s = new SpannableString(protocolText);
            String loanTitle = JJG_LOAN_PROTOCOL;
            // indexOf returns −1 when the title is missing, and setSpan rejects a negative start.
            int loanStart = protocolText.indexOf(loanTitle);
            int loanEnd = loanStart + loanTitle.length();
            s.setSpan(new PayProtocolSpan(this, 3), loanStart, loanEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 颜色
            s.setSpan(new ForegroundColorSpan(getResources().getColor(
                            R.color.new_color_2)), loanStart, loanEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            String authTitle = JJG_AUTH_PROTOCOL;
            int authStart = protocolText.indexOf(authTitle);
            int authEnd = authStart + authTitle.length();
            s.setSpan(new PayProtocolSpan(this, 4), authStart, authEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 颜色
            s.setSpan(new ForegroundColorSpan(getResources().getColor(
                            R.color.new_color_2)), authStart, authEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        } else {
            protocolText = getResources().getString(R.string.procotol_buy);
            s = new SpannableString(protocolText);
            String loanTitle = LOAN_PROTOCOL;
            int loanStart = protocolText.indexOf(loanTitle);
            int loanEnd = loanStart + loanTitle.length();
            s.setSpan(new PayProtocolSpan(this, 0), loanStart, loanEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 颜色
            s.setSpan(new ForegroundColorSpan(getResources().getColor(
                            R.color.new_color_2)), loanStart, loanEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            String authTitle = AUTH_PROTOCOL;
            int authStart = protocolText.indexOf(authTitle);
            int authEnd = authStart + authTitle.length();
            s.setSpan(new PayProtocolSpan(this, 1), authStart, authEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 颜色
            s.setSpan(new ForegroundColorSpan(getResources().getColor(
                            R.color.new_color_2)), authStart, authEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The risk-fund agreement gets span id 2 in both product variants, after the two
        // variant-specific links.
        String riskFundTitle = RISK_FUND_PROTOCOL;
        int riskFundStart = protocolText.indexOf(riskFundTitle);
        int riskFundEnd = riskFundStart + riskFundTitle.length();
        s.setSpan(new PayProtocolSpan(this, 2), riskFundStart, riskFundEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 颜色
        s.setSpan(new ForegroundColorSpan(getResources().getColor(
                R.color.new_color_2)), riskFundStart, riskFundEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

}
