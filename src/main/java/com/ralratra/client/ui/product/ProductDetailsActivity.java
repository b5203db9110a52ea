/*
 * Shows one investment product, lets the user pick an amount and starts the purchase flow. The
 * product comes first from the launching intent's "serviceInfo" extra and later from
 * pull-to-refresh through ProductDetailLoadTask. bindProduct writes it into the shared data store,
 * fills the views and sets min, max, increment and sale status. Plus, minus and purchase pass
 * amounts through clampAmount and validateAmount before setInvestAmount writes them back and
 * recomputes the expected income. A SaleCountDownTimer drives the purchase button while a product
 * is about to go on sale, and purchase stores the amount and product in the data store before
 * routing to login, ID5Activity or a background submit.
 */
package com.ralratra.client.ui.product;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralratra.client.RalraTraApplication;
import com.ralratra.client.R;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.entities.ServiceInfo;
import com.ralratra.client.entities.ShareMessage;
import com.ralratra.client.entities.SubVerify;
import com.ralratra.client.ui.BaseActivity;
import com.ralratra.client.ui.fragment.ProductListFragment;
import com.ralratra.client.ui.login.ID5Activity;
import com.ralratra.client.ui.login.LoginActivity;
import com.ralratra.client.ui.more.SecurityActivity;
import com.ralratra.client.ui.view.AutoCompleteClearEditText;
import com.ralratra.client.ui.view.CountDownFinishListener;
import com.ralratra.client.ui.view.CountDownListener;
import com.ralratra.client.ui.view.SaleCountDownTimer;
import com.ralratra.client.ui.view.KeyboardLayout;
import com.ralratra.client.ui.view.ObservableScrollView;
import com.ralratra.client.ui.view.OnHeaderRefreshListener;
import com.ralratra.client.ui.view.PullToRefreshView;
import com.ralratra.client.ui.view.ScrollViewListener;
import com.ralratra.client.ui.webview.WebActivity;
import com.ralratra.common.net.NetworkUtil;
import com.ralratra.common.util.ActivityNavigator;
import com.ralratra.common.util.AmountChecker;
import com.ralratra.common.util.EventTracker;
import com.ralratra.common.util.FormatUtils;
import com.ralratra.common.util.Logger;
import com.ralratra.common.util.ProgressDialogUtil;
import com.ralratra.common.util.ShareHelper;
import com.ralratra.common.util.ToastUtil;
import com.ralratra.common.util.UiHelper;

/**
 * The activity is its own click, countdown tick and finish, pull-to-refresh and scroll listener,
 * so every callback updates the same fields; several fields and methods are package-visible, and
 * the helper objects built here are handed this instance.
 */
@SuppressLint("ResourceAsColor")
public class ProductDetailsActivity extends BaseActivity implements View.OnClickListener, CountDownListener, CountDownFinishListener,
		OnHeaderRefreshListener, ScrollViewListener {

	/**
	 * Key under which the whole product is passed to IntroNewActivity when the detail row is
	 * tapped.
	 */
	public static final String EXTRA_PRODUCT_DETAIL = "product.detail";
	/**
	 * 详情页 显示的是否是街获够页面的标识
	 */
	public static final String EXTRA_IS_JIEJIEGAO = "isJiejiegao";
	/**
	 * Amount string that getInputAmount parses in place of input longer than nine characters; on
	 * the plus, minus and purchase paths validateAmount then clamps it to maxAmount.
	 */
	private static final String DEFAULT_MAX_AMOUNT = "900000";

	/**
	 * Keys of the bundle that the income button sends to IncomeActivity.
	 */
	public static final String EXTRA_CAPITAL = "capital";
	public static final String EXTRA_MAX_INCOME = "maxincome";
	public static final String EXTRA_FROZEN_TIME = "frozentime";
	public static final String EXTRA_INCOME_RATE = "incomerate";
	public static final String EXTRA_PRODUCT = "product";

	public static final int REQUEST_CODE_H = 100;
	public static final int REQUEST_CODE_I = 11;
	public static final int REQUEST_CODE_J = 12;
	public static final int RESULT_OK_FLAG = 1;
	public static final int FLAG_LOGIN = 2;
	public static final int FLAG_NEW_USER = 4;

	public static final int REQUEST_LOGIN = 1001;
	public static final int REQUEST_VERIFY = 1002;

	private Button shareButton;
	private TextView expectedIncomeText;

	private TextView frozenTimeText;
	private TextView existAmountText;
	private TextView investMinAmountText;
	private TextView expectedIncomeAmountText;
	private TextView expectedIncomeDecimalsText;
	private TextView incomeTitleText;

	private KeyboardLayout keyboardLayout;
	AutoCompleteClearEditText moneyEditText;
	private ImageView plusButton;
	private ImageView minusButton;
	private Button purchaseButton;

	private TextView titleText;
	private RelativeLayout actionBar;
	private ImageButton backButton;
	private RelativeLayout riskFundLayout;
	private RelativeLayout productDetailLayout;
	private TextView frozenTimePostfixText;
	private TextView rebetaText;
	private TextView detailContentText;
	private RelativeLayout rebetaLayout;
	private View rebetaLine;
	TextView yhjText;
	private TextView activityText;

	public static final int ACTION_PURCHASE_STAT = 2607;
	public static final int ACTION_SHARE_STAT = 2608;
	public static final int ACTION_DETAIL_STAT = 2106;
	public static final int STAT_CODE_S = 2500;
	public static final int STAT_CODE_T = 2501;
	public static final int STAT_CODE_U = 2502;
	public static final int STAT_CODE_V = 2106;

	private ImageButton frozenTimeButton;
	private ImageButton incomeButton;

	AppFlowController appFlowController;
	private String incomeRate;
	private String frozenTime;
	private ServiceInfo productInfo;
	private String saleStatus;

	/**
	 * Amount rules from the product, converted by FormatUtils.toUnitInt in bindProduct. A zero in
	 * any of them makes isAmountValid reject every amount, and a zero increment makes
	 * validateAmount return minAmount.
	 */
	private int increment;
	private int maxAmount;
	private int minAmount;

	/**
	 * At most one timer is kept: startCountDown replaces this reference and cancelCountDown clears
	 * it.
	 */
	private SaleCountDownTimer countDownTimer;

	// 内容滑动部分
	PullToRefreshView refreshView;
	private LinearLayout fillArea;
	LinearLayout purchaseArea;

	InputMethodManager inputMethodManager;
	private boolean newUser = false;
	boolean forNewUser = false;
	private boolean jiejiegao = false;
	/**
	 * Set by startCountDown, cleared by cancelCountDown and onCountDownFinish, and lowered on late
	 * ticks for logged-out users; while it is set, the purchase click shows a toast instead of
	 * calling purchase.
	 */
	private boolean countingDown = false;

	/**
	 * Starts true and is set to false before programmatic setText calls on the amount field; it is
	 * package-visible, so code outside this class can read or change it.
	 */
	boolean skipTextWatch = true;

	/**
	 * 输入框TextWatcher类
	 */
	private TextWatcher amountWatcher = new ProductDetailsTextWatcher(this);

	/**
	 * Package-visible layout flag; bindListeners resets it to false just before attaching the
	 * global layout listener.
	 */
	boolean layoutPending = false;

	int pendingCount = 0;

	/**
	 * Handler tied to this activity; it is given to ProductDetailLoadTask, and onDestroy drops all
	 * its pending callbacks and messages.
	 */
	Handler handler = new ProductDetailsHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.product_details_layout_new);
		// The flow controller must exist before bindListeners runs, because bindProduct writes the
		// product into its data store.
		appFlowController = AppFlowController.getInstance(this);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		// Views have to be looked up before bindListeners attaches listeners and binds the first
		// product.
		initViews();
		bindListeners();
	}

	private void initViews() {
		shareButton = (Button) findViewById(R.id.main_top_right);
		expectedIncomeText = (TextView) findViewById(R.id.tv_product_detail_expectedIncome);
		frozenTimePostfixText = (TextView) findViewById(R.id.tv_product_detail_frozenTime_postfix);
		frozenTimeText = (TextView) findViewById(R.id.tv_product_detail_frozenTime);
		existAmountText = (TextView) findViewById(R.id.tv_product_detail_existAmount);
		investMinAmountText = (TextView) findViewById(R.id.tv_product_detail_investMinAmount);
		expectedIncomeAmountText = (TextView) findViewById(R.id.tv_product_detail_expectedIncomeAmount);
		expectedIncomeDecimalsText = (TextView) findViewById(R.id.tv_product_detail_expectedIncomeDecimals);
		incomeTitleText = (TextView) findViewById(R.id.tv_product_income);
		keyboardLayout = (KeyboardLayout) findViewById(R.id.product_keybordlayout);
		moneyEditText = (AutoCompleteClearEditText) findViewById(R.id.product_money);
		plusButton = (ImageView) findViewById(R.id.bt_product_details_plus);
		minusButton = (ImageView) findViewById(R.id.bt_product_details_minus);
		purchaseButton = (Button) findViewById(R.id.product_detail_purchase);
		titleText = (TextView) findViewById(R.id.tv_main_top_title);
		actionBar = (RelativeLayout) findViewById(R.id.main_action_bar);
		backButton = (ImageButton) findViewById(R.id.main_top_left);
		riskFundLayout = (RelativeLayout) findViewById(R.id.ll_pro_riskfund);
		productDetailLayout = (RelativeLayout) findViewById(R.id.ll_pro_del);
		rebetaText = (TextView) findViewById(R.id.tv_pro_del_rebeta);
		detailContentText = (TextView) findViewById(R.id.tv_pro_del_content);
		rebetaLayout = (RelativeLayout) findViewById(R.id.ll_pro_del_rebeta);
		rebetaLine = findViewById(R.id.pro_rebeta_line);
		yhjText = (TextView) findViewById(R.id.tv_pro_yhj_text);
		activityText = (TextView) findViewById(R.id.tv_pro_del_activity);
		frozenTimeButton = (ImageButton) findViewById(R.id.lb_product_details_frozenTime);
		incomeButton = (ImageButton) findViewById(R.id.lb_product_details_income);

		refreshView = (PullToRefreshView) findViewById(R.id.vw_refresh);
		fillArea = (LinearLayout) findViewById(R.id.lly_fillarea);
		purchaseArea = (LinearLayout) findViewById(R.id.lly_product_detail_purchase);
	}

	private void bindListeners() {
		shareButton.setBackgroundResource(R.drawable.btn_home_share);
		shareButton.setVisibility(View.VISIBLE);
		shareButton.setOnClickListener(this);

		plusButton.setOnClickListener(this);
		minusButton.setOnClickListener(this);
		purchaseButton.setOnClickListener(this);
		riskFundLayout.setOnClickListener(this);
		productDetailLayout.setOnClickListener(this);
		rebetaLayout.setOnClickListener(this);
		frozenTimePostfixText.setOnClickListener(this);
		frozenTimeButton.setOnClickListener(this);
		incomeButton.setOnClickListener(this);
		incomeTitleText.setOnClickListener(this);

		// The clear-mark click and the keyboard state changes are handled by helper objects that
		// receive this activity.
		moneyEditText.setOnRightXMarkClickListener(new SoftInputListener(this));
		moneyEditText.addTextChangedListener(amountWatcher);

		keyboardLayout.setOnkbdStateListener(new DialogActionListener(this));
		// Binds the product from the intent extra first, so min, max, increment and saleStatus are
		// already set when updateAmountButtons reads them.
		bindProduct(null);
		updateAmountButtons();
		layoutPending = false;
		// Layout changes of the purchase area go to ViewHeightListener; setContentHeight below is
		// the package-visible method that resizes fillArea.
		purchaseArea.getViewTreeObserver().addOnGlobalLayoutListener(new ViewHeightListener(this));

		// Only pull-down refresh is enabled; footer refresh is switched off.
		refreshView.setIsFooterRefresh(false);
		refreshView.setOnHeaderRefreshListener(this);
		((ObservableScrollView) findViewById(R.id.product_scroll)).setScrollViewListener(this);
	}

	void setContentHeight(int height) {
		// Changes only the height in fillArea's params and reapplies them so the layout is redone;
		// the cast requires fillArea to sit in a RelativeLayout.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fillArea.getLayoutParams();
		layoutParams.height = height;
		fillArea.setLayoutParams(layoutParams);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// A pull on the header reloads the product from the server.
		loadProductDetail();
	}

	/**
	 * 获取服务数据
	 */
	private void loadProductDetail() {
		// With no network the refresh ends at once with null, so the header stops and the bound
		// product stays as it was.
		if (!NetworkUtil.isConnected(this)) {
			ToastUtil.showToastResId(this, R.string.toast_message_net, Toast.LENGTH_SHORT);
			onRefreshFinished(null);
		} else {
			// The load runs in a task given this activity, the flow controller and the handler.
			new ProductDetailLoadTask(this, appFlowController, handler).execute();
		}
	}

	void onRefreshFinished(ServiceInfo info) {
		// A null info, as on no network, skips rebinding; the header refresh is completed either
		// way.
		if (info != null) {
			saveServiceInfo(info);
		}
		refreshView.onHeaderRefreshComplete();
	}

	/**
	 * 保存服务信息
	 */
	private void saveServiceInfo(ServiceInfo info) {
		// 清除
		appFlowController.getDataStore().remove("serviceInfo");
		// 保存
		appFlowController.getDataStore().put("serviceInfo", info);

		// The stored entry is replaced, then bindProduct rebinds with isServerCall true, which
		// leaves the amount the user typed in place.
		bindProduct(info);
	}

	/**
	 * 保存产品ID
	 */
	final void saveProductId() {
		// Stores the id under "product.id" only when a product is bound; otherwise nothing is
		// written.
		if (productInfo != null) {
			appFlowController.getDataStore().put("product.id", productInfo.getId());
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// For a logged-in user and a product whose status is not "1" (sold out, as
		// updatePurchaseButton treats it), the status is refetched on a background thread;
		// otherwise yhjText is hidden. productInfo must already be bound here.
		if (RalraTraApplication.getInstance().isLoggedIn() && !"1".equalsIgnoreCase(productInfo.getSaleStatus())) {
			refreshSaleStatus();
		} else {
			yhjText.setVisibility(View.GONE);
		}

		// The guide flag is consumed: it is reset before the shake plays on incomeButton, so the
		// animation runs on a single resume.
		if (RalraTraApplication.getInstance().isGuideShown()) {
			RalraTraApplication.getInstance().setGuideShown(false);
			Animation shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
			incomeButton.startAnimation(shakeAnimation);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pending handler messages and the timer are dropped so neither reaches the views of a
		// destroyed activity.
		handler.removeCallbacksAndMessages(null);
		cancelCountDown();
	}

	private void startCountDown(long millisInFuture) {
		// Any running timer is stopped first, so only one timer drives purchaseButton.
		cancelCountDown();
		countingDown = true;

		// Countdowns of 48 hours (172800000 ms) or more tick once a day, shorter ones every
		// second; e.g. 3 days, 259200000 ms, gets 86400000 ms ticks, while 5 hours gets 1000 ms
		// ticks.
		if (millisInFuture >= 172800000) { // 48hours
			countDownTimer = new SaleCountDownTimer(this, purchaseButton, millisInFuture, 86400000); // 24*60*60*1000
		} else {
			countDownTimer = new SaleCountDownTimer(this, purchaseButton, millisInFuture, 1000);
		}

		countDownTimer.setOnTickListener(this);
		countDownTimer.setOnFinishListener(this);
		countDownTimer.startTimer();
	}

	private void cancelCountDown() {
		// With no timer, only countingDown is cleared.
		if (countDownTimer != null) {
			countDownTimer.stopTimer();
			countDownTimer = null;
		}
		countingDown = false;
	}

	@Override
	public void goBack(View v) {
		// Records the back event and sets the static forceRefresh flag of ProductListFragment;
		// onBackPressed does the same for the system back key.
		super.goBack(v);
		// 埋点统计[返回]
		EventTracker.trackEventById(this, 280611, "");
		// 产品列表界面重新刷新
		ProductListFragment.forceRefresh = true;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// 埋点统计[返回]
		EventTracker.trackEventById(this, 280611, "");
		// 产品列表界面重新刷新
		ProductListFragment.forceRefresh = true;
	}

	/**
	 * 预期收益格式
	 */
	private void setExpectedIncomeText(String text) {
		// Splits at the first dot: "1234.56" becomes "1234" and ".56", while "800" becomes "800"
		// with ".00". The text must not be null.
		if (-1 != text.indexOf(".")) {
			String amount = text.substring(0, text.indexOf("."));
			String decimal = text.substring(text.indexOf("."));
			expectedIncomeAmountText.setText(amount);
			expectedIncomeDecimalsText.setText(decimal);
		} else {
			expectedIncomeAmountText.setText(text);
			expectedIncomeDecimalsText.setText(".00");
		}
	}

	/**
	 * 绑定服务信息
	 */
	private void bindProduct(ServiceInfo info) {
		// 加载服务信息
		boolean isServerCall = ((info != null));

		// 服务信息
		if (isServerCall) {
			productInfo = info;
		} else {
			// Without server data the product comes from the intent's "serviceInfo" extra; if that
			// is null, nothing below is bound.
			productInfo = (ServiceInfo) getIntent().getSerializableExtra("serviceInfo");
		}

		if (productInfo != null) {
			// 保存服务信息
			appFlowController.getDataStore().put("serviceInfo", productInfo);

			// The default title is set first, so only product type "1" switches to the max-income
			// title and the jiejiegao postfix.
			incomeTitleText.setText(getResources().getString(R.string.product_details_expected_income_title));
			if (productInfo.getProductType() != null && "1".equals(productInfo.getProductType())) {
				// Within this class jiejiegao is only ever set to true, here.
				jiejiegao = true;
				incomeTitleText.setText(getResources().getString(R.string.product_details_expected_max_income_title));
				frozenTimePostfixText.setText(getResources().getString(
						R.string.product_details_text_frozen_time_postfix_jiejiegao));
			} else {
				frozenTimePostfixText.setText(getResources().getString(R.string.product_details_text_frozen_time_postfix));
			}
			// 新用户标
			if ("2".equals(productInfo.getForNewUser())) {
				// A forNewUser value of "2" selects the new-bid share message built in onClick.
				forNewUser = true;
			}
			// 活动
			if (productInfo.getKeyword() != null && !TextUtils.isEmpty(productInfo.getKeyword().trim())) {
				// A null or blank keyword hides activityText.
				activityText.setText(productInfo.getKeyword().trim());
			} else {
				activityText.setVisibility(View.GONE);
			}
			// 特别优惠
			if (productInfo.getSpecialComment() != null && !TextUtils.isEmpty(productInfo.getSpecialComment().trim())) {
				// Three cases: a special comment fills rebetaText; no comment but a keyword hides
				// only rebetaText and keeps the row; neither hides the row and its divider line.
				rebetaText.setText(productInfo.getSpecialComment().trim());
			} else {
				// 如果有优惠活动,但特别优惠为空，应直接显示活动
				if (productInfo.getKeyword() != null && !TextUtils.isEmpty(productInfo.getKeyword().trim())) {
					rebetaText.setVisibility(View.GONE);
				} else {
					rebetaLine.setVisibility(View.GONE);
					rebetaLayout.setVisibility(View.GONE);
				}
			}

			// The row takes clicks only when the activity url is non-blank; a url of only spaces
			// counts as blank.
			if (TextUtils.isEmpty(productInfo.getActivityUrl()) || "".equals(productInfo.getActivityUrl().trim())) {
				rebetaLayout.setClickable(false);
			} else {
				rebetaLayout.setClickable(true);
			}

			// Only jiejiegao products set the detail row's clickability from the detail url; for
			// other products it stays as it was.
			if (jiejiegao) { // 街获够的详情url
				if (TextUtils.isEmpty(productInfo.getProductDetailUrl())
						|| "".equals(productInfo.getProductDetailUrl().trim())) {
					productDetailLayout.setClickable(false);
				} else {
					productDetailLayout.setClickable(true);
				}
			}

			// 产品名称
			titleText.setText((productInfo.getP2pserviceName() == null || TextUtils.isEmpty(productInfo
					.getP2pserviceName())) ? productInfo.getFrozenTime()
					+ getResources().getString(R.string.product_details_text_for_yidingying)
					: productInfo.getP2pserviceName());

			purchaseButton.setText(R.string.purchase_now);
			moneyEditText.setEnabled(true);
			// skipTextWatch is cleared before the field is filled; only the first bind from the
			// intent writes minAmount into the field, while a server refresh keeps the user's
			// input.
			skipTextWatch = false;
			if (!isServerCall) {
				moneyEditText.setText("" + FormatUtils.toUnitInt(productInfo.getInvestMinAmount()));
			}

			// 收益率
			incomeRate = productInfo.getIncomeRate();
			// 递增金额
			increment = FormatUtils.toUnitInt(productInfo.getIncrement());
			// 最大投资额
			maxAmount = FormatUtils.toUnitInt(productInfo.getInvestMaxAmount());
			// 最小投资额
			minAmount = FormatUtils.toUnitInt(productInfo.getInvestMinAmount());
			// 资产总量
			if (productInfo.getExistAmount() != null && !FormatUtils.isBlank(productInfo.getExistAmount())) {
				// A null or blank exist amount shows a placeholder instead of a number.
				existAmountText.setText(FormatUtils.formatInt(FormatUtils.toUnitInt(productInfo.getExistAmount())));
			} else {
				existAmountText.setText("--- ---");
			}

			// 锁定期
			frozenTime = productInfo.getFrozenTime();
			// 预期收益
			expectedIncomeText.setText(productInfo.getExpectedIncome());
			// 锁定期
			frozenTimeText.setText(frozenTime);
			// 最小投资额
			investMinAmountText.setText(FormatUtils.formatInt(minAmount));
			skipTextWatch = false;

			if (!isServerCall) {
				moneyEditText.setText("" + FormatUtils.toUnitInt(productInfo.getInvestMinAmount()));
			}

			// 详情描述
			if (productInfo.getProductDetailComment() != null
					&& !TextUtils.isEmpty(productInfo.getProductDetailComment().trim())) {
				// A blank comment leaves the previous detail text unchanged.
				detailContentText.setText(productInfo.getProductDetailComment().trim());
			}

			// 按钮状态
			updatePurchaseButton(isServerCall);
		}
	}

	/**
	 * 更新Button状态
	 */
	private void updatePurchaseButton(boolean isServerCall) {
		// saleStatus is read from the bound product: "1" sold out, "0" coming soon, any other
		// value on sale. It must not be null.
		saleStatus = productInfo.getSaleStatus();
		// An earlier countdown is cancelled so a refresh restarts it from the new server data.
		cancelCountDown();
		purchaseButton.setBackgroundResource(R.drawable.btn_custom);

		if (saleStatus.equals("1")) {
			purchaseButton.setText(getResources().getString(R.string.product_details_text_sold_out));
			purchaseButton.setEnabled(false);
			// On the first bind the plus and minus buttons follow the status; on a refresh they
			// are left as they are.
			if (!isServerCall) {
				plusButton.setEnabled(false);
				minusButton.setEnabled(false);
			}
		} else if (saleStatus.equals("0")) {
			// 即将出售
			String countDownForSale = productInfo.getCountDownForSale();
			// No timer starts when the seconds value is empty, rejected by AmountChecker or "0";
			// the button just shows the on-sale text.
			if (TextUtils.isEmpty(countDownForSale) || !AmountChecker.isValidAmount(countDownForSale)
					|| "0".equals(countDownForSale.trim())) {
				purchaseButton.setText(getResources().getString(R.string.product_details_text_on_sale));
			} else {
				cancelCountDown();// 取消之前的定时器
				// The server value is in seconds; e.g. "600" becomes 600000 ms.
				long millisInFuture = Long.parseLong(countDownForSale) * 1000;
				long localTime = 0;
				if (productInfo.getLocalTime() != null) {
					localTime = productInfo.getLocalTime();
				}
				long phonLocalTime = System.currentTimeMillis();
				// When a localTime stamp exists and the phone clock is past it, the elapsed time
				// is subtracted: with localTime 1000000, now 1120000 and 600000 ms left, 120000 ms
				// have passed and the timer starts at 480000 ms. If more time has passed than
				// remained, the finish handler runs at once.
				if (0 != localTime && phonLocalTime > localTime) {
					if (millisInFuture < phonLocalTime - localTime) {
						onCountDownFinish();
					} else {
						long restTime = millisInFuture - (phonLocalTime - localTime);
						startCountDown(restTime);
					}
				} else {
					// With no stamp, or a phone clock not past it, the full server duration is
					// used.
					startCountDown(Long.parseLong(countDownForSale) * 1000);
				}

			}
		} else {
			// Any other status counts as on sale and enables purchasing.
			purchaseButton.setText(newUser ? R.string.purchase_newuser_now : R.string.purchase_now);
			purchaseButton.setEnabled(true);
			if (!isServerCall) {
				plusButton.setEnabled(true);
				minusButton.setEnabled(true);
			}
		}
	}

	/**
	 * 设置投标金额
	 * 
	 * @param amount
	 *            投标金额
	 */
	void setInvestAmount(int amount) {
		// 设置投标金额
		skipTextWatch = false;
		// Writes the amount, puts the cursor after it and, unless newUser is set, recomputes the
		// income shown.
		moneyEditText.setText("" + amount);
		moneyEditText.setSelection(moneyEditText.getText().toString().trim().length());
		if (!newUser) {
			// 计算预期收益
			setExpectedIncomeText(calculateIncome(moneyEditText.getText().toString().trim(), incomeRate));
		}
	}

	/**
	 * 校验以及生成投资金额
	 * 
	 * @param invalidAmount
	 *            无效的投资金额
	 * @return 正确的投资金额
	 */
	int validateAmount(int invalidAmount) {
		// 最小以及最大校验
		int validAmount = clampAmount(invalidAmount);

		// 递增校验
		if (increment == 0) {
			// A zero increment forces minAmount, whatever amount was asked for.
			validAmount = minAmount;
		} else if (validAmount % increment != 0) {
			// Amounts off the increment grid are kept when they equal minAmount or maxAmount;
			// others are cut down to the grid with a toast. E.g. min 100, max 5000, increment 100:
			// 250 becomes 200, and 30 is first clamped to 100 and then kept.
			if (validAmount == minAmount) {
				// 最小投资额不需要校验
			} else if (validAmount == maxAmount) {
				// 最大投资额不需要校验
			} else {
				// 提示并补齐
				showToast(getResources().getString(R.string.product_details_toast_input_amount_prefix)
						+ FormatUtils.formatInt(increment)
						+ getResources().getString(R.string.product_details_toast_input_amount_postfix));
				validAmount -= validAmount % increment;
			}
		}

		return validAmount;
	}

	/**
	 * 金额是否有效
	 */
	private boolean isAmountValid(String amount) {
		// Checked in order: blank, more than 7 characters, range, zero limits, zero increment,
		// grid. E.g. min 100, max 5000, increment 100: "300" passes, "250" fails on the grid and
		// "6000" on the max. The length check keeps parseInt within int range.
		if (amount == null || FormatUtils.isBlank(amount)) {
			return false;
		}
		if (amount.length() > 7) {
			return false;
		}
		int amountInt = Integer.parseInt(amount);
		if (amountInt > maxAmount) {
			return false;
		} else if (minAmount > amountInt) {
			return false;
		} else if (minAmount == 0) {
			return false;
		} else if (maxAmount == 0) {
			return false;
		} else if (increment == 0) {
			return false;
		} else if (amountInt % increment != 0) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 获取输入的投资金额
	 */
	final int getInputAmount() {
		// A blank field counts as minAmount, and more than nine characters counts as 900000, so
		// the parse cannot overflow int.
		return FormatUtils.isBlank(moneyEditText.getText().toString().trim()) ? minAmount : Integer
				.parseInt(moneyEditText.getText().toString().trim().length() > 9 ? DEFAULT_MAX_AMOUNT : moneyEditText
						.getText().toString().trim());
	}

	/**
	 * 校验范围部分金额
	 */
	private int clampAmount(int amount) {
		// Out-of-range amounts become the nearest limit and a toast names that limit; in-range
		// amounts pass unchanged. The min check runs first, so if min were above max the result
		// would be minAmount.
		if (amount < minAmount) {
			// 小于最小投资金额
			showToast(getResources().getString(R.string.product_details_text_min_invest_amount)
					+ FormatUtils.formatInt(minAmount)
					+ getResources().getString(R.string.product_details_text_min_invest_unit));
			amount = minAmount;
		} else if (amount > maxAmount) {
			// 大于最大投资金额
			showToast(getResources().getString(R.string.product_details_text_max_invest_amount_one_order)
					+ FormatUtils.formatInt(maxAmount)
					+ getResources().getString(R.string.product_details_text_max_invest_unit_one_order));
			amount = maxAmount;
		}

		return amount;
	}

	/**
	 * 提示信息
	 */
	private void showToast(String message) {
		ToastUtil.showToast(this, message, Toast.LENGTH_SHORT);
	}

	/**
	 * 根据投标金额更新预期收益
	 */
	private void updateIncome() {
		if (!newUser) {
			// 计算预期收益
			setExpectedIncomeText(calculateIncome(moneyEditText.getText().toString().trim(), incomeRate));
		}
	}

	/**
	 * 更新+-按钮可用状态
	 */
	final void updateAmountButtons() {
		// 更新可投资状态(投标框)
		if (FormatUtils.isBlank(moneyEditText.getText().toString().trim())) {
			// 不处于可用状态
			minusButton.setEnabled(false);
			// A blank field disables minus, shows 0.00 income and sets a hint naming the increment
			// in a custom text size.
			plusButton.setEnabled(true);
			setExpectedIncomeText("0.00");

			// 自定义hint文字大小
			FormatUtils.setHintWithSize(moneyEditText, increment
					+ getResources().getString(R.string.product_details_text_input_amount_hint_postfix),
					(int) getResources().getDimension(R.dimen.new_size_3));

		} else {
			// The checks run in sequence and later ones override earlier ones: with min = max =
			// 100 and amount 100, the equality check disables both buttons, and status "1"
			// disables both in every case.
			updateIncome();
			int amount = getInputAmount();
			if (amount <= minAmount) {
				minusButton.setEnabled(false);
				plusButton.setEnabled(true);
			}
			if (amount >= maxAmount) {
				minusButton.setEnabled(true);
				plusButton.setEnabled(false);
			}
			if (amount > minAmount && amount < maxAmount) {
				minusButton.setEnabled(true);
				plusButton.setEnabled(true);
			}
			if (amount == maxAmount && amount == minAmount) {
				minusButton.setEnabled(false);
				plusButton.setEnabled(false);
			}
			if (saleStatus.equals("1")) {
				minusButton.setEnabled(false);
				plusButton.setEnabled(false);
			}

		}
	}

	/**
	 * 增加投标金额
	 */
	private int increaseAmount() {
		// A blank field counts as 0 here, not minAmount, so plus gives the increment alone;
		// validateAmount then lifts it to minAmount if needed.
		int amountNew = 0;
		if (!FormatUtils.isBlank(moneyEditText.getText().toString().trim())) {
			amountNew = getInputAmount();
		}
		return amountNew + increment;
	}

	/**
	 * 减少投标金额
	 */
	private int decreaseAmount() {
		// From a blank field minus gives a negative value, which validateAmount clamps back up to
		// minAmount.
		int amountNew = 0;
		if (!FormatUtils.isBlank(moneyEditText.getText().toString().trim())) {
			amountNew = getInputAmount();
		}
		return amountNew - increment;
	}

	/**
	 * 购买
	 */
	private void purchase() {
		// 自动检查输入合法性并且提示
		String inputAmount = moneyEditText.getText().toString().trim();
		// An invalid amount is not submitted: the corrected value is written back and the user
		// must tap again.
		boolean amountValid = isAmountValid(inputAmount);

		if (!amountValid) {
			// 校验并且设定金额
			setInvestAmount(validateAmount(getInputAmount()));
		} else {
			// The keyboard is hidden and the product and amount go into the data store before any
			// navigation; buildSubVerify reads "purchaseService" back, so this store must come
			// first.
			inputMethodManager.hideSoftInputFromWindow(moneyEditText.getWindowToken(), 0);

			// 保存服务信息
			appFlowController.getDataStore().put("purchaseService", productInfo);

			// 保存投资金额
			appFlowController.getDataStore().put("purchaseMoney",
					moneyEditText.getText().toString().trim());

			// 登录判断
			if (RalraTraApplication.getInstance().isLoggedIn()) {
				// accountStatus "0" opens ID5Activity with a "from" extra, "1" submits, and any
				// other value does nothing.
				String accountStatus = (String) appFlowController.getDataStore().get("accountStatus");
				if ("0".equals(accountStatus)) {
					Bundle bundle = new Bundle();
					bundle.putString("from", "购买");
					ActivityNavigator.startActivityWithBundle(this, bundle, ID5Activity.class, false);
				} else if ("1".equals(accountStatus)) {
					// 埋点统计[立即购买]
					EventTracker.trackEventCodeWithLabel(this, 6, (String) appFlowController.getDataStore().get(
							"purchaseMoney"));
					// With newUser the request goes straight to ReloadProductRunnable; otherwise a
					// SubVerify is built first and then RefreshInfoRunnable runs.
					if (newUser) {
						submitSubVerify();
					} else {
						buildSubVerify();
						submitInvestment();
					}
				}
			} else {
				// 标识登陆type
				if (newUser) {
					// Logged-out users go to LoginActivity with state 7 for newUser or 1
					// otherwise, set before the activity starts.
					LoginActivity.setLoginState(7);
				} else {
					LoginActivity.setLoginState(1);
				}

				ActivityNavigator.startActivity(this, LoginActivity.class);
				UiHelper.pushActivityFromTop(this);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// Share message priority: the newUser text, then the forNewUser bid text with expected
		// income, then the jiejiegao text, then a text built from frozen time, expected income and
		// min amount times 10000.
		case R.id.main_top_right:
			EventTracker.trackEventById(this, 301311,
					this.getString(R.string.product_details_product_details_title));
			String message;
			if (newUser) {
				message = getResources().getString(R.string.product_details_share_message_new_user);
			} else {
				if (forNewUser) {
					message = getResources().getString(R.string.product_details_share_message_new_bid_prefix)
							+ productInfo.getExpectedIncome()
							+ getResources().getString(R.string.product_details_share_message_new_bid_postfix);
				} else {
					if (jiejiegao) {
						// 街获够
						message = getResources().getString(R.string.product_details_share_message_jiejiegao);
					} else {
						message = productInfo.getFrozenTime()
								+ getResources().getString(R.string.product_details_share_message_other_1)
								+ productInfo.getExpectedIncome()
								+ getResources().getString(R.string.product_details_share_message_other_2)
								+ FormatUtils.multiply(productInfo.getInvestMinAmount(), "10000")
								+ getResources().getString(R.string.product_details_share_message_other_3);
					}
				}
			}
			ShareHelper.share(this, new ShareMessage(message), 101, "");
			break;
		case R.id.product_detail_purchase:

			// Repeated taps are filtered out; while counting down, a tap only shows a toast.
			if (!FormatUtils.isRepeatedClick()) {
				// 埋点统计[立即购买]
				EventTracker.trackEventById(this, 280609, "");
				// 倒计时中直接拦截并提示
				if (countingDown) {
					ToastUtil
							.showToast(this, getResources().getString(R.string.product_details_for_sale), Toast.LENGTH_SHORT);
				} else {
					purchase();
				}
			}
			break;
		// Minus and plus step by one increment from the current field, then validateAmount clamps
		// and snaps the result before it is written back.
		case R.id.bt_product_details_minus:
			// 埋点统计[减少投资金额]
			EventTracker.trackEventById(this, 280607, "");
			// 减少投标金额
			int amountDecrease = decreaseAmount();
			// 校验并且设定金额
			setInvestAmount(validateAmount(amountDecrease));
			break;
		case R.id.bt_product_details_plus:
			// 埋点统计[增加投资金额]
			EventTracker.trackEventById(this, 280606, "");
			// 增加投标金额
			int amountIncrease = increaseAmount();
			// 校验并且设定金额
			setInvestAmount(validateAmount(amountIncrease));
			break;
		case R.id.lb_product_details_income:
		case R.id.tv_product_income:
			// 埋点统计[收益计算器]
			EventTracker.trackEventById(this, 280605, "");

			// Passes the amount ("0" if blank), the shown income joined from its integer and
			// decimal parts (e.g. "1234" + ".56"), frozen time, expected income under the rate
			// key, the title and the jiejiegao flag.
			Bundle bundle = new Bundle();
			// 投标金额
			bundle.putString(
					ProductDetailsActivity.EXTRA_CAPITAL,
					!TextUtils.isEmpty(moneyEditText.getText().toString().trim()) ? moneyEditText.getText().toString()
							.trim() : "0");
			// 最大回报
			bundle.putString(ProductDetailsActivity.EXTRA_MAX_INCOME,
					expectedIncomeAmountText.getText().toString().trim()
							+ expectedIncomeDecimalsText.getText().toString().trim());
			// 锁定期
			bundle.putString(ProductDetailsActivity.EXTRA_FROZEN_TIME, productInfo.getFrozenTime().trim());
			// 收益率
			bundle.putString(ProductDetailsActivity.EXTRA_INCOME_RATE, productInfo.getExpectedIncome());
			// 产品名称
			bundle.putString(ProductDetailsActivity.EXTRA_PRODUCT, titleText.getText().toString().trim());
			// 是否是街获够产品
			bundle.putBoolean(ProductDetailsActivity.EXTRA_IS_JIEJIEGAO, jiejiegao);
			ActivityNavigator.startActivityWithTransition(this, bundle, IncomeActivity.class, false, ActivityNavigator.TRANSITION_FROM_TOP);
			break;
		case R.id.ll_pro_riskfund:
			// 埋点统计[查看风险保证金详情]
			EventTracker.trackEventById(this, 280604, "");
			ActivityNavigator.startActivity(this, SecurityActivity.class, false);
			break;
		case R.id.ll_pro_del:
			// 埋点统计[产品详情]
			EventTracker.trackEventById(this, 280603, "");
			// For jiejiegao a blank detail url ends the click without navigating; other products
			// open IntroNewActivity with the whole product.
			if (jiejiegao) {
				if (TextUtils.isEmpty(productInfo.getProductDetailUrl())
						|| "".equals(productInfo.getProductDetailUrl().trim())) {
					return;
				}
				Bundle bundle1 = new Bundle();
				bundle1.putString("title",
						getResources().getString(R.string.product_details_web_title));
				bundle1.putString("share", "0");
				bundle1.putString("url", productInfo.getProductDetailUrl().trim());
				ActivityNavigator.startActivityWithBundle(this, bundle1, WebActivity.class, false);
			} else {
				Bundle bundle2 = new Bundle();
				bundle2.putInt("src.type", IntroNewActivity.SRC_TYPE_DETAIL);
				bundle2.putSerializable(ProductDetailsActivity.EXTRA_PRODUCT_DETAIL, productInfo);

				IntroNewActivity.startIntroNew(this, bundle2);
			}
			break;
		case R.id.tv_product_detail_frozenTime_postfix:
		case R.id.lb_product_details_frozenTime:
			// 埋点统计[锁定期详情]
			EventTracker.trackEventById(this, 280602, "");
			ActivityNavigator.startActivityWithTransition(this, null, FrozenTimeActivity.class, false, ActivityNavigator.TRANSITION_FROM_TOP);
			break;
		case R.id.ll_pro_del_rebeta:
			// 埋点统计[查看优惠活动详情]
			EventTracker.trackEventById(this, 280610, "");
			// WebActivity's reload flag follows the login state before the page opens; a null
			// activity url is passed as an empty string.
			if (RalraTraApplication.getInstance().isLoggedIn()) {
				WebActivity.setReloadPending(true);
			} else {
				WebActivity.setReloadPending(false);
			}
			Bundle bundle3 = new Bundle();
			bundle3.putString("title", getResources().getString(R.string.product_details_activity_web_title));
			bundle3.putString("share", "0");
			bundle3.putString("url", productInfo.getActivityUrl() != null ? productInfo.getActivityUrl() : "");
			ActivityNavigator.startActivityWithBundle(this, bundle3, WebActivity.class, false);
			break;

		}
	}

	@Override
	public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
		// The white bar's alpha follows the scroll offset capped at 255: y 100 gives alpha 100, y
		// 400 gives 255, and 0 or less gives 0.
		actionBar.setBackgroundColor(Color.rgb(255, 255, 255));
		if (y > 0) {
			if (y > 255) {
				y = 255;
			}
			actionBar.getBackground().setAlpha(y);
		} else {
			actionBar.getBackground().setAlpha(0);
		}

		// Above 120 px the back, title and share switch to their dark variants; at 120 or less the
		// light ones come back.
		if (y > 120) {
			backButton.setBackgroundResource(R.drawable.houtui_normal_black);
			titleText.setTextColor(Color.rgb(109, 109, 109));
			shareButton.setBackgroundResource(R.drawable.home_share_black);
		} else if (y > 240) {
			backButton.setBackgroundResource(R.drawable.houtui_normal_black);
			titleText.setTextColor(Color.rgb(109, 109, 109));
			shareButton.setBackgroundResource(R.drawable.home_share_black);
		} else {
			backButton.setBackgroundResource(R.drawable.houtui_xml);
			titleText.setTextColor(Color.rgb(255, 255, 255));
			shareButton.setBackgroundResource(R.drawable.home_share);
		}
	}

	/**
	 * 根据投资金额以及收益率计算预期收益
	 * 
	 * @param amount
	 *            投资金额
	 * @param rate
	 *            收益率
	 * @return 预期收益
	 */
	private String calculateIncome(String amount, String rate) {
		// An exception from multiplySafe is logged and the income falls back to "0.00"; either
		// value then goes through truncateToTwoDecimals.
		String income = "0.00";
		try {
			income = FormatUtils.multiplySafe(amount, rate);
		} catch (Exception e) {
			Logger.logError("Exception", e.toString());
		}

		return FormatUtils.truncateToTwoDecimals(income);
	}

	/**
	 * 提交投资
	 */
	private void submitInvestment() {

		// 显示等待对话框
		ProgressDialogUtil.showProgressDialog(this,
				getResources().getString(R.string.product_details_text_dialog_loading), false);

		// 提交投资
		new Thread(new RefreshInfoRunnable(this)).start();
	}
	
	/**
	 * Runs RefreshYrbRunnable on a new thread, off the main thread; onResume calls this only for
	 * logged-in users whose product is not sold out.
	 */
	private void refreshSaleStatus() {
		// 实时刷新销售状态
		new Thread(new RefreshYrbRunnable(this)).start();
	}
	
	/**
	 * 生成SubVerify
	 */
	private void buildSubVerify() {

		// passportID
		SubVerify subVerify = new SubVerify();
		// The passport id comes from the data store; product ids come from the "purchaseService"
		// entry, which purchase must store first.
		subVerify.setPassportId((String) appFlowController.getDataStore().get("passportId"));

		// 投资金额
		subVerify.setInvestAmount(moneyEditText.getText().toString().trim());

		// serviceInfo
		ServiceInfo serviceInfo = (ServiceInfo) appFlowController.getDataStore().get("purchaseService");
		subVerify.setProductId(serviceInfo.getProductId());
		subVerify.setProductSubId(serviceInfo.getProductSubId());
		// The service sub id is the product's own id.
		subVerify.setServiceSubId(serviceInfo.getId());

		// 保存
		appFlowController.getDataStore().put("SubVerify", subVerify);
	}

	/**
	 * 提交身份验证
	 */
	private void submitSubVerify() {

		// 显示等待对话框
		ProgressDialogUtil.showProgressDialog(this,
				getResources().getString(R.string.product_details_text_dialog_loading), false);

		// 提交投资
		new Thread(new ReloadProductRunnable(this)).start();
	}

	@Override
	public void onCountDownTick(long millisUntilFinished) {
		// Only the last five minutes (300000 ms) change the button: it is enabled and shows the
		// remaining time. Logged-in users keep countingDown set, so a tap shows a toast;
		// logged-out users get a login hint and countingDown is cleared, so a tap reaches
		// purchase, which opens login.
		if (millisUntilFinished <= 300000) {
			// 设置按钮状态
			purchaseButton.setEnabled(true);
			if (RalraTraApplication.getInstance().isLoggedIn()) {
				countingDown = true;
				purchaseButton.setText(SaleCountDownTimer.formatCountDown(this, millisUntilFinished));
			} else {
				countingDown = false;
				purchaseButton.setText(Html.fromHtml(SaleCountDownTimer.formatCountDown(this, millisUntilFinished)
						+ "<br><small><small>" + getResources().getString(R.string.product_details_text_login_and_purchase)
						+ "</small></small>"));
			}
		}
	}

	@Override
	public void onCountDownFinish() {
		// The generic purchase text comes first; status "2" then switches to invest and enables
		// the button, "1" switches to sold out and disables it, and any other status keeps the
		// generic text with the enabled state unchanged.
		purchaseButton.setText(getResources().getString(R.string.product_details_btn_text_purchase));
		countingDown = false;

		if ("2".equals(productInfo.getSaleStatus())) { // 在售状态
			purchaseButton.setText(getResources().getString(R.string.product_details_btn_text_invest));
			purchaseButton.setEnabled(true);
		} else if ("1".equals(productInfo.getSaleStatus())) { // 售罄状态
			purchaseButton.setText(getResources().getString(R.string.product_details_btn_text_sold_out));
			purchaseButton.setEnabled(false);
		}
	}

}
