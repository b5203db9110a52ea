/*
 * Shows the detail screen for one investment order, read from the intent extra "P2pService", and
 * lets the user view its status, open the earnings rules or apply to exit or renew. onCreate finds
 * the views. bindOrder then fills amounts, dates, the status icon, a circular income bar and the
 * exit or renew buttons from the order's Chinese status strings and its canApply code. Flags in
 * the application's secure value store make one-time effects fire once and then switch them off:
 * the scroll shift on window focus, the status tip and the per-order coin animation. Network
 * actions show a progress dialog and run a task on a new thread, and isBusy blocks clicks and back
 * presses while it is true.
 */
package com.ralratra.client.ui.account;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralratra.client.RalraTraApplication;
import com.ralratra.client.R;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.entities.P2pService;
import com.ralratra.client.ui.BaseActivity;
import com.ralratra.client.ui.dialog.MessageDialog;
import com.ralratra.client.ui.view.CircleProgressBar;
import com.ralratra.common.util.ActivityNavigator;
import com.ralratra.common.util.AmountChecker;
import com.ralratra.common.util.EventTracker;
import com.ralratra.common.util.FormatUtils;
import com.ralratra.common.util.Logger;
import com.ralratra.common.util.ProgressDialogUtil;
import com.ralratra.common.util.UiHelper;
import com.ralratra.common.util.ViewHelper;

/**
 * 投资详情
 */
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_detail_layout);
		sessionManager = AppFlowController.getInstance(this);// 下面用这个调用函数，是全局变量
		// The pool holds at most one stream at a time. onStop and onDestroy release it.
		soundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);// SoundPool 播放音效
		// The receiver must exist before onStart, which registers it. onStop unregisters it.
		closeReceiver = new HomeKeyReceiver(this);
		// The order matters: initData sets listeners on, and bindOrder writes into, the views that
		// initViews finds.
		initViews();// 初始化控件
		initData();// 设置控件监听，初始化内容
	}

	// 初始化控件
	private void initViews() {
		progressBar = (CircleProgressBar) findViewById(R.id.circle_order);
		orderButton = (Button) findViewById(R.id.bt_order);
		statusImage = (ImageView) findViewById(R.id.iv_order_status);
		incomeText = (TextView) findViewById(R.id.tv_order_in);
		investAmountText = (TextView) findViewById(R.id.tv_order_amount);
		incomeAmountText = (TextView) findViewById(R.id.tv_order_income);
		dayOneText = (TextView) findViewById(R.id.tv_order_day1);
		dayTwoText = (TextView) findViewById(R.id.tv_order_day2);
		dayThreeText = (TextView) findViewById(R.id.tv_order_day3);
		buyDateText = (TextView) findViewById(R.id.tv_order_buy_date);
		monthText = (TextView) findViewById(R.id.tv_order_month);
		dateRangeText = (TextView) findViewById(R.id.tv_order_date);
		manageInText = (TextView) findViewById(R.id.tv_order_manage_in);
		overText = (TextView) findViewById(R.id.tv_order_over);
		dayNumLayout = (LinearLayout) findViewById(R.id.ll_order_day_num);
		section6Layout = (RelativeLayout) findViewById(R.id.rl_order_6);
		infoText = (TextView) findViewById(R.id.tv_order_info);
		maxIncomeText = (TextView) findViewById(R.id.tv_order_income_max);
		backButton = (ImageButton) findViewById(R.id.main_top_left);
		jixiLayout = (RelativeLayout) findViewById(R.id.rl_jixi);
		tipText = (TextView) findViewById(R.id.tv_order_tip);
		jiejiegaoLayout = (LinearLayout) findViewById(R.id.ll_order_jiejiegao);
		levelText = (TextView) findViewById(R.id.tv_order_lv);
		nextLayout = (RelativeLayout) findViewById(R.id.rl_order_next);
		nextText = (TextView) findViewById(R.id.tv_order_next);
		ruleLayout = (RelativeLayout) findViewById(R.id.rl_order_rule);
		scrollView = (ScrollView) findViewById(R.id.scrollView_order);
		animImage = (ImageView) findViewById(R.id.iv_order_anim);

		applyInfoButton = (Button) findViewById(R.id.order_detail_bt_apply_info);
		applyButton = (Button) findViewById(R.id.order_detail_bt_apply);
		applyLayout = (RelativeLayout) findViewById(R.id.order_detail_rl_apply);

		statusTipImage = (ImageView) findViewById(R.id.iv_order_status_tip);
	}

	// 设置控件监听，初始化内容
	private void initData() {
		backButton.setOnClickListener(this);
		orderButton.setOnClickListener(this);
		ruleLayout.setOnClickListener(this);

		applyInfoButton.setOnClickListener(this);
		applyButton.setOnClickListener(this);
		statusImage.setOnClickListener(this);
		statusTipImage.setOnClickListener(this);

		// bindOrder dereferences this order at once, so the extra is required for the screen to
		// open.
		p2pOrder = (P2pService) this.getIntent().getSerializableExtra("P2pService");
		// This is the default title. bindOrder replaces it with acc_order_title when productType
		// is "1".
		TextView titleText = (TextView) findViewById(R.id.tv_main_top_title);
		titleText.setText(R.string.order_title);
		bindOrder(p2pOrder);
	}

	@SuppressLint("NewApi")
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if ("购买成功".equals(p2pOrder.getFinOrderStatus().trim())) {
			if (successFlagPending) {
				animateProgress();
				successFlagPending = false;
				RalraTraApplication.getInstance().setSecureValue(FLAG_SUCCESS_KEY, FLAG_OFF);
			} else {
				setScrollMargin(0);
			}
		} else if ("理财中".equals(p2pOrder.getFinOrderStatus().trim())) {
			if (financingFlagPending) {
				animateProgress();
				financingFlagPending = false;
				RalraTraApplication.getInstance().setSecureValue(FLAG_FINANCING_KEY, FLAG_OFF);
			} else {
				setScrollMargin(0);
			}
		} else if ("退出中".equals(p2pOrder.getFinOrderStatus().trim())) {
			if (exitingFlagPending) {
				animateProgress();
				exitingFlagPending = false;
				RalraTraApplication.getInstance().setSecureValue(FLAG_EXITING_KEY, FLAG_OFF);
			} else {
				setScrollMargin(0);
			}
		} else {
			setScrollMargin(0);
		}
	}

	// 先按计息布局的高度下移滚动区域，再由后台任务复位
	private void animateProgress() {
		// The height is read here, not in bindOrder, because a view has no measured height until
		// it has been laid out, and by the time the window has focus layout has run.
		jixiHeight = jixiLayout.getHeight();
		setScrollMargin(jixiHeight);
		new Thread(new ScrollResetTask(this)).start();
	}

	/**
	 * set the top margin of the scroll view
	 * 
	 * @param scrollMargin
	 *            the top margin
	 */
	private void setScrollMargin(int scrollMargin) {
		// New params replace the scroll view's layout each call. Both dimensions fill the parent
		// and the third argument is the gravity. Only the top margin varies.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT, 1);
		params.setMargins(0, scrollMargin, 0, 0);
		scrollView.setLayoutParams(params);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// RESULT_OK comes from ChooseDateActivity once a renewal term is chosen, and opens the
		// renewal confirmation. On RESULT_CANCELED the apply state left under "canApply" in the
		// data store is applied. An empty value means nothing was stored and the screen is left as
		// it is.
		if (resultCode == RESULT_OK) {// 选好续约期限后，加载续约确认页面
			ProgressDialogUtil.showProgressDialog(this, R.string.progressdialog_loading, false);
			// The loading dialog stays up while DismissDetailTask runs off the UI thread.
			new Thread(new DismissDetailTask(this)).start();
		} else if (resultCode == RESULT_CANCELED) {// 取回模型层保存的申请状态
			String tempStr = sessionManager.getDataStore().getString("canApply");
			if (!(TextUtils.isEmpty(tempStr))) {
				ProductListActivity.forceReload = true;
				// The stored value is applied with the order's own exitNextOpt. For example,
				// exitNextOpt "0" with "1" shows applyButton with order_check text, disabled. The
				// icon below switches to order_apply whatever the value is.
				updateActionButtons(p2pOrder.getExitNextOpt(), tempStr);
				statusImage.setImageResource(R.drawable.order_apply);
				// 最后将模型层的信息清空
				sessionManager.getDataStore().put("canApply", "");
			}
		}
	}

	@Override
	protected void onDestroy() {
		// onStop has also released the pool by the time this runs.
		if (soundPool != null) {
			soundPool.release();
		}
		if (handler != null) {
			// A null token removes every pending callback and message, so none reaches this
			// activity after it is destroyed.
			handler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back presses are ignored entirely while isBusy is true.
		if (!isBusy) {
			super.onBackPressed();
			isBusy = false;
			if (p2pOrder != null && p2pOrder.getFinOrderStatus() != null) {
				// For an ended order, the per-order flag keyed by its number is set to FLAG_OFF.
				// playCoinAnimation plays only when that value is empty or "1", so the coin
				// animation is not replayed on later visits.
				if ("已结束".equals(p2pOrder.getFinOrderStatus())) {
					RalraTraApplication.getInstance().setSecureValue(p2pOrder.getFinOrderNo(),
														FLAG_OFF);
				}
			}
			this.finish();
		}
	}

	private void bindOrder(P2pService order) {
		// The order number is also put under "orderID" in the shared data store, where it can be
		// read through sessionManager.
		orderId = order.getFinOrderNo();
		sessionManager.getDataStore().put("orderID", orderId);
		// show balance progress and done income
		progressBar.setOnCircleBarLoadCompleteListerner(new IncomeCheckListener(this, order));

		updateStatusIcon(order);

		// 动画更新进度条
		Logger.logDebug("CircleProgress00", "");
		updateIncomeProgress(order);
		updateStatusPanel(order);
		// onActivityResult reuses this call with a stored apply state in place of the order's
		// canApply.
		updateActionButtons(order.getExitNextOpt(), order.getCanApply());

		if ("购买成功".equals(order.getFinOrderStatus().trim())) {
			jixiLayout.setVisibility(View.VISIBLE);
			tipText.setText(R.string.jiejiegao_shuoming);
			// If the stored value is "1", it is rewritten as FLAG_ON (also "1") and the pending
			// flag is set. onWindowFocusChanged then shifts the scroll area and writes "0". Any
			// other stored value, including empty, leaves the flag false, so the shift happens
			// only while the store still says "1". The other two statuses below follow the same
			// pattern.
			if ("1".equals(RalraTraApplication.getInstance().getSecureValue(FLAG_SUCCESS_KEY))) {
				RalraTraApplication.getInstance().setSecureValue(FLAG_SUCCESS_KEY, FLAG_ON);
				successFlagPending = true;
			} else {
				successFlagPending = false;
			}
		} else if ("理财中".equals(order.getFinOrderStatus().trim())) {
			jixiLayout.setVisibility(View.VISIBLE);
			tipText.setText(R.string.acc_in);
			if ("1".equals(RalraTraApplication.getInstance().getSecureValue(FLAG_FINANCING_KEY))) {
				RalraTraApplication.getInstance().setSecureValue(FLAG_FINANCING_KEY, FLAG_ON);
				financingFlagPending = true;
			} else {
				financingFlagPending = false;
			}
		} else if ("退出中".equals(order.getFinOrderStatus().trim())) {
			jixiLayout.setVisibility(View.VISIBLE);
			tipText.setText(R.string.acc_return);
			if ("1".equals(RalraTraApplication.getInstance().getSecureValue(FLAG_EXITING_KEY))) {
				RalraTraApplication.getInstance().setSecureValue(FLAG_EXITING_KEY, FLAG_ON);
				exitingFlagPending = true;
			} else {
				exitingFlagPending = false;
			}
		} else {
			jixiLayout.setVisibility(View.GONE);
		}

		/*
		 * ======判断p2pservice里面的ProductType是否为1，是的话为节节高
		 */
		if (order.getProductType() != null && "1".equals(order.getProductType())) {
			isAccountProduct = true;
			// 判断为节节高
			TextView titleText = (TextView) findViewById(R.id.tv_main_top_title);
			titleText.setText(R.string.acc_order_title);
			jiejiegaoLayout.setVisibility(View.VISIBLE);
			maxIncomeText.setText(R.string.acc_jiejiegao_income_order);

			// 对收益率进行分类显示
			if (order.getExpectedIncome() == null) {
				incomeText.setText("---");
			} else {
				// For this product type the rate string is "current,next". For example, "5.5,6.0"
				// shows 5.5 in incomeText and 6.0 in nextText. With only "5.5", the next-rate row
				// is hidden.
				String[] temp = order.getExpectedIncome().split(",");
				// Dots are replaced with zeros so that a decimal rate passes the numeric check;
				// for example, "5.5" is tested as "505".
				if(temp[0] != null && AmountChecker.isNumeric(temp[0].replace(".", "0"))) {
					FormatUtils.setHtmlHighlight(temp[0], "%", incomeText);// 对包含%字段进行加工
				} else {
					incomeText.setText("---");
				}
				if (temp.length >= 2 && AmountChecker.isNumeric(temp[1].replace(".", "0"))) {
					FormatUtils.setHtmlHighlight(temp[1], "%", nextText);// 对包含%字段进行加工
				} else {
					nextLayout.setVisibility(View.GONE);
				}
			}
			levelText.setText(R.string.order_cur_income);
		} else {
			levelText.setText(R.string.yuqinianhua);
			jiejiegaoLayout.setVisibility(View.GONE);
			// Other products carry a single rate, and "--" is shown when it is null or empty.
			if (TextUtils.isEmpty(order.getExpectedIncome())) {
				incomeText.setText("--");
			} else {
				FormatUtils.setHtmlHighlight(order.getExpectedIncome(), "%", incomeText);// 对包含%字段进行加工
			}
		}
		// The tag keeps the maturity date for showExitConfirm, which reads it back with
		// toString().
		orderButton.setTag(order.getFrozenDate());// 设置order按钮的到期日的值。

		// 对总金额进行分类显示
		if (order.getInvestAmount().contains(".")) {
			String[] temp = order.getInvestAmount().split("[.]");
			FormatUtils.setHtmlHighlight(temp[0] + ".", temp[1], investAmountText);
		} else {
			FormatUtils.setHtmlHighlight(order.getInvestAmount() + ".", "00", investAmountText);
		}
		// 最大收益
		if(order.getExpectedIncomeAmount().contains(".")) {
			String[] temp = order.getExpectedIncomeAmount().split("[.]");
			FormatUtils.setHtmlHighlight(temp[0] + ".", temp[1], incomeAmountText);
		} else {
			FormatUtils.setHtmlHighlight(order.getExpectedIncomeAmount() + ".", "00", incomeAmountText);
		}

		// 购买日期
		buyDateText.setText(FormatUtils.reformatDate(order.getInvestDate(),"yyyy-MM-dd","yyyy.MM.dd"));

		// 产品ID为0时期限按天显示，其他按月显示
		if ("0".equals(order.getProductId())) {
			infoText.setVisibility(View.GONE);
			orderButton.setVisibility(View.GONE);
			monthText.setText(order.getFrozenTime() + getString(R.string.order_day));
		} else {
			monthText
					.setText(order.getFrozenTime() + getString(R.string.geyue));
		}

		// The range runs from the interest start date to the maturity date. When there is no start
		// date, "---" replaces both dates.
		if (TextUtils.isEmpty(order.getStartCalcDate())) {
			dateRangeText.setText("---");
		} else {
			dateRangeText.setText(FormatUtils.reformatDate(order.getStartCalcDate(), "yyyy-MM-dd","yyyy.MM.dd")
					+ " - " + FormatUtils.reformatDate(order.getFrozenDate(), "yyyy-MM-dd","yyyy.MM.dd"));
		}

		/* 当悬浮窗赋值提示指示图片使之可见 */
		if ("1".equals(RalraTraApplication.getInstance().getSecureValue("status.tip"))
				&& !("已结束".equals(order.getFinOrderStatus()))) {
			showStatusTip(statusImage);
		}
		RalraTraApplication.getInstance().setSecureValue("status.tip", FLAG_OFF);
	}

	/**
	 * 金币动画
	 * */
	final void playCoinAnimation(P2pService order) {
		// The total duration is the sum of every frame's duration; for example, 10 frames of 100
		// ms give 1000.
		int duration = 0;// 动画的播放时长
		String status = RalraTraApplication.getInstance().getSecureValue(order.getFinOrderNo());// 判断是否需要播放动画
		// An empty or "1" per-order flag means the animation has not yet played for this order.
		// The flag is set to FLAG_OFF right after the listener is attached, so it plays once.
		if(TextUtils.isEmpty(status) || "1".equals(status)) {
			int soud = soundPool.load(this, R.raw.money, 0);
			animImage.setVisibility(View.VISIBLE);
			AnimationDrawable coinAnimation = (AnimationDrawable) animImage.getBackground();
			for (int i = 0; i < coinAnimation.getNumberOfFrames(); i++) {
				duration += coinAnimation.getDuration(i);
			}
			// load()之后，监听就会起作用
			soundPool.setOnLoadCompleteListener(new SoundLoadListener(this, soud, coinAnimation, duration));
			RalraTraApplication.getInstance().setSecureValue(order.getFinOrderNo(), FLAG_OFF);
		}
	}

	/**
	 * 设置订单详情内容显示 
	 * 功能：设置申请的结果，改变button的状态。
	 */
	final void updateActionButtons(String exitNextOpt, String applyStatus) {
		// These values are kept so that onClick can choose the review message passed to the status
		// screen.
		orderType = exitNextOpt;
		applyState = applyStatus;

		 // exitNextOpt "1" uses orderButton for exit, and "0" uses applyLayout for renewal. Any
		 // other value changes nothing. An applyStatus outside 0 to 3 leaves the button text and
		 // enabled state as they were.
		 if ("1".equals(exitNextOpt)) {
			orderButton.setVisibility(View.VISIBLE);
			applyLayout.setVisibility(View.GONE);
			maxIncomeText.setText(R.string.order_total_income);// 预期收益
			infoText.setVisibility(View.VISIBLE);
			infoText.setText(R.string.order_exit_tip);

			if ("1".equals(applyStatus)) {// 申请退出审核中
				orderButton.setText(R.string.order_exiting);
				orderButton.setEnabled(false);
			} else if ("3".equals(applyStatus)) {// 无申请退出操作
				orderButton.setVisibility(View.GONE);
			} else if ("2".equals(applyStatus)) {// 申请退出审核不通过
				orderButton.setText(R.string.order_apply_exit);
				orderButton.setEnabled(false);
			} else if ("0".equals(applyStatus)) {// 可申请退出
				orderButton.setText(R.string.order_apply_exit);
				orderButton.setEnabled(true);
			}
		} else if ("0".equals(exitNextOpt)) {
			orderButton.setVisibility(View.GONE);
			applyLayout.setVisibility(View.VISIBLE);
			maxIncomeText.setText(R.string.acc_income_order);// 预期收益
			// The hidden orderButton's text is set here. onClick compares that text with
			// APPLY_RENEW_TEXT to choose between renewing and the exit confirmation.
			orderButton.setText(R.string.order_apply_renew);

			infoText.setVisibility(View.GONE);
			infoText.setText(R.string.order_renew_tip);

			if ("1".equals(applyStatus)) {// 申请续约审核中
				applyButton.setText(R.string.order_check);
				applyButton.setEnabled(false);
			} else if ("3".equals(applyStatus)) {// 无申请续约操作
				orderButton.setVisibility(View.GONE);
			} else if ("2".equals(applyStatus)) {// 申请续约审核不通过
				applyButton.setText(R.string.order_renew_refuse);
				applyButton.setEnabled(false);
			} else if ("0".equals(applyStatus)) {// 可申请续约
				applyButton.setText(R.string.order_renew_now);
				applyButton.setEnabled(true);
			}
		}
	}

	private void updateStatusPanel(P2pService order) {
		if ("购买成功".equals(order.getFinOrderStatus())) {
			manageInText.setVisibility(View.VISIBLE);
			overText.setVisibility(View.GONE);
			dayNumLayout.setVisibility(View.GONE);
			section6Layout.setVisibility(View.GONE);
		} else {
			manageInText.setVisibility(View.GONE);
			overText.setVisibility(View.VISIBLE);
			dayNumLayout.setVisibility(View.VISIBLE);
			section6Layout.setVisibility(View.VISIBLE);

			// "%3s" left-pads with spaces, and the spaces become zeros. "7" becomes "007", so the
			// three boxes show 0, 0, 7. A four-digit value such as "1234" fills only the first
			// three boxes. Negative or empty input leaves the boxes as they are, and non-numeric
			// input throws from Integer.valueOf.
			String day = order.getDays();
			if (day != null && !TextUtils.isEmpty(day)
					&& Integer.valueOf(day) >= 0) {
				char[] dayFormatNum = String.format("%3s", day)
						.replaceAll("\\s", "0").toCharArray();// 替换空格为0
				dayOneText.setText(String.valueOf(dayFormatNum[0]));
				dayTwoText.setText(String.valueOf(dayFormatNum[1]));
				dayThreeText.setText(String.valueOf(dayFormatNum[2]));
			}
		}
	}

	/**
	 * 控制进度条递进效果 功能：设置订单详情进度条的显示 进度条显示的值 由订单已获得收益（整数部分，小数部分）进行更新。
	 * */
	private void updateIncomeProgress(P2pService order) {
		String tempIncomeAmount;
		Logger.logDebug("CircleProgress0", "");
		// Earned income defaults to "0" when missing. For ended orders it is replaced by the final
		// income amount and the label changes.
		if (TextUtils.isEmpty(order.getExpectedIncomeAmountNow())) { // 已获得收益(元)
			tempIncomeAmount = "0";
		} else {
			tempIncomeAmount = order.getExpectedIncomeAmountNow();
		}
		String tempStatus;
		if (order.getFinOrderStatus() == null) { // 是否已结束
			tempStatus = "--";
		} else if ("已结束".equals(order.getFinOrderStatus().trim())) {
			tempIncomeAmount = order.getIncomeAmount();
			tempStatus = getString(R.string.order_got_income);
		} else {
			tempStatus = getString(R.string.order_detail_income_title);
		}

		// 整数部分和小数部分
		String integralPart = "";// 整数部分
		String decimalPart = "00";// 小数部分
		// "12.34" splits into "12" and "34", while "12" keeps the default decimals "00".
		if (tempIncomeAmount.contains(".")) {
			String[] temp = tempIncomeAmount.split("[.]");
			integralPart = temp[0];
			decimalPart = temp[1];
		} else {
			integralPart = tempIncomeAmount;
		}

		StringBuilder sb = new StringBuilder();
		// A just-bought order shows the label and an income-pending text instead of an amount.
		if ("购买成功".equals(order.getFinOrderStatus().trim())) {
			sb.append("<small><small>").append(tempStatus).append("<small>(元)</small><br></small></small>");// 显示lable
			Resources res = getResources();
			String accountIn = res.getString(R.string.account_adapter_order_success_income);
			sb.append("  <small>").append(accountIn).append("</small>");// 显示入账中
		} else {
			sb.append("<small><small>").append(tempStatus).append("<small>(元)</small><br></small></small>");// 显示lable
			// The integer part is bold and the decimals are shown smaller in a pink tint.
			sb.append("  <B>").append(integralPart).append(".</B><font color = \"#FEBAB4\"><small><small>").append(
														decimalPart).append("</small></small></font>");// 显示整数部分，小数部分
		}
		progressBar.setText(Html.fromHtml(sb.toString()));

		// show balance and progress
		if ("已结束".equals(order.getFinOrderStatus().trim())) {
			// The final income is divided by itself, which gives "1.00" and so a full bar of 100.
			String value = FormatUtils.divideHalfUp(tempIncomeAmount, tempIncomeAmount, 2);
			// 传入当前已获得利息 与 总利息，相除得到收益比例值
			int processNum = parseProgress(value);
			progressBar.setProgress(processNum);
		} else {
			// The bar shows earned divided by expected, rounded half up to two places. For
			// example, 3.21 / 10.00 gives "0.32", which becomes 32. When the expected amount is
			// null or not positive, the progress is left untouched.
			if (order.getExpectedIncomeAmount() != null
					&& Double.parseDouble(order.getExpectedIncomeAmount()) > 0) {
				// 传入当前已获得利息 与 预期总利息，相除得到收益比例值
				String value = FormatUtils.divideHalfUp(tempIncomeAmount,
														order.getExpectedIncomeAmount(), 2);
				int processNum = parseProgress(value);
				Logger.logDebug("CircleProgress", "" + processNum);
				progressBar.setProgress(processNum);
			}
		}
	}

	/**
	 * A value of 1 or more gives 100. Otherwise the digits after the point are parsed, so "0.32"
	 * gives 32 and "0.05" gives 5. This relies on callers passing exactly two decimal places. A
	 * value with no point, such as "0", gives 0.
	 */
	private int parseProgress(String value) {

		int processNum;
		// double计算的值进步显示
		if (Double.valueOf(value)>=1) {
			processNum = 100;
		} else {
			String[] valueSplit = value.split("[.]");
			if (valueSplit.length == 2) {
				processNum = Integer.valueOf(valueSplit[1]);
			} else {
				processNum = 0;
			}
		}
		return processNum;
	}

	/**
	 * 设置订单详情图标显示 功能：设置订单详情图标的显示 由 订单的状态变量进行更新
	 * */
	private void updateStatusIcon(P2pService order) {
		// "购买成功" takes precedence. After it, canApply "1" overrides the remaining statuses. An
		// unmatched status leaves the layout's default icon.
		String tempStatus = order.getFinOrderStatus();
		if ("购买成功".equals(tempStatus)) {
			statusImage.setImageResource(R.drawable.order_success);
		} else if ("1".equals(order.getCanApply())) {// 审核状态值为1
			statusImage.setImageResource(R.drawable.order_apply);
		} else if ("理财中".equals(tempStatus)) {
			statusImage.setImageResource(R.drawable.order_go);
		} else if ("退出中".equals(tempStatus)) {
			statusImage.setImageResource(R.drawable.order_exit);
		} else if ("已结束".equals(tempStatus)) {
			statusImage.setImageResource(R.drawable.order_exit_ok);
		}
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		// Every click is ignored while isBusy is true.
		if (!isBusy) {
			switch (viewId) {
			case R.id.main_top_left:
				this.onBackPressed();
				break;
			case R.id.iv_order_status: // 点击图标进行查看message
				reportEvent(301101);
				Bundle bundle = new Bundle();
				String status = p2pOrder.getFinOrderStatus().trim();
				bundle.putString("order.status", status);
				// Exit mode under review and renew mode under review each add their own
				// "order.shenhe" text. Any other combination sends the status alone.
				if ("1".equals(orderType) && "1".equals(applyState)) {
					bundle.putString("order.shenhe", getString(R.string.order_status_exiting));
				} else if ("0".equals(orderType) && "1".equals(applyState)) {
					bundle.putString("order.shenhe", getString(R.string.order_status_renewing));
				}
				ActivityNavigator.startActivityWithBundle(this,
														  bundle,
														  OrderStatusActivity.class,
														  false);
				UiHelper.pushActivityFromTop(this);
				break;

			case R.id.iv_order_status_tip: // 点击悬浮窗进行隐藏
				reportEvent(301103);
				ViewHelper.hideView(statusTipImage);
				break;
			case R.id.rl_order_rule: {
				reportEvent(301105);
				// A missing value is stored as an empty string, so these three keys never hold
				// null.
				sessionManager.getDataStore().put("earningsRule.investDate",TextUtils.isEmpty(p2pOrder.getInvestDate()) ? "": p2pOrder.getInvestDate());
				sessionManager.getDataStore().put("earningsRule.productId",TextUtils.isEmpty(p2pOrder.getProductId()) ? "": p2pOrder.getProductId());
				sessionManager.getDataStore().put("earningsRule.productSubId",TextUtils.isEmpty(p2pOrder.getProductSubId()) ? "": p2pOrder.getProductSubId());
				bundle = new Bundle();
				bundle.putString("rule.money", p2pOrder.getInvestAmount());
				ActivityNavigator.startActivityWithBundle(this,
														  bundle,
														  EarningsRuleActivity.class,
														  false);
				}
				break;
			case R.id.bt_order:// 退出申请或申请续约
				EventTracker.trackEventById(this, 301106, "理财中");
				String buttonText = orderButton.getText().toString();
				// This compares the button's displayed text, so the exact text of the renewal
				// string resource decides which path runs.
				if (APPLY_RENEW_TEXT.equals(buttonText)) {
					doRenew(); // 申请续约
				} else {
					showExitConfirm();
				}
				break;
			case R.id.order_detail_bt_apply_info:// 申请资料
				reportEvent(301104);
				startActivity(new Intent(this, ApplyInfoActivity.class));
				UiHelper.pushActivityFromTop(this);
				break;
			case R.id.order_detail_bt_apply:// 申请续约
				EventTracker.trackEventById(this, 301107, "理财中");
				// The service name is put into the data store before ReloadOrderTask starts on its
				// own thread.
				sessionManager.getDataStore().put("DetailP2pserviceName",
											  p2pOrder.getP2pserviceName());
				ProgressDialogUtil.showProgressDialog(this,	R.string.progressdialog_loading,false);
				new Thread(new ReloadOrderTask(this)).start();
				break;
			}
		}
	}

	/**
	 * 根据订单状态进行相关行为上报
	 * */
	private void reportEvent(int eventPoint) {
		// This uses the same precedence as updateStatusIcon. An unmatched status reports nothing.
		String status = p2pOrder.getFinOrderStatus();
		if("购买成功".equals(status)) {
			EventTracker.trackEventById(this,eventPoint,"购买成功");
		} else if("1".equals(p2pOrder.getCanApply())) {
			EventTracker.trackEventById(this,eventPoint,"审核中");
		} else if("理财中".equals(status)) {
			EventTracker.trackEventById(this,eventPoint,"理财中");
		} else if("退出中".equals(status)) {
			EventTracker.trackEventById(this,eventPoint,"退出中");
		} else if("已结束".equals(status)) {
			EventTracker.trackEventById(this,eventPoint,"已结束");
		}
	}

	/**
	 * doRenew and doExit run the same steps: a modal loading dialog, then RetryOrderTask on a new
	 * thread.
	 */
	private void doRenew() {
		ProgressDialogUtil.showProgressDialog(this,
				R.string.progressdialog_loading, false);
		new Thread(new RetryOrderTask(this)).start();
	}

	private void showExitConfirm() {
		MessageDialog exitConfirm = new MessageDialog(this,
				DIALOG_TYPE_CONFIRM);
		// The maturity date comes from the tag that bindOrder set on orderButton.
		exitConfirm.setMessage(Html.fromHtml("理财单当前到期日为:<font color =  \"#F46E4E\">"
				+ orderButton.getTag().toString()
				+ " </font>是否申请退出?"));

		// The left button gets the cancel listener and the right button the confirm listener, each
		// given the dialog itself.
		exitConfirm.setLeftButton(R.string.cancel,
				new ConfirmDialogListener(this, exitConfirm));

		exitConfirm.setRightButton(R.string.queding,
				new ConfirmAndFinishListener(this, exitConfirm));
	}

	final void doExit() {
		ProgressDialogUtil.showProgressDialog(this,
				R.string.progressdialog_loading, false);
		new Thread(new RetryOrderTask(this)).start();
	}

	/**
	 * 刷新订单
	 */
	private void refreshOrder() {
		// This shows a modal loading dialog, then runs OrderDetailLoadTask on a new thread.
		ProgressDialogUtil.showProgressDialog(this,
				R.string.progressdialog_loading, false);
		new Thread(new OrderDetailLoadTask(this)).start();
	}

	private HomeKeyReceiver closeReceiver;

	@Override
	protected void onStart() {
		super.onStart();
		// Registering here and unregistering in onStop pairs them once per visible period.
		// ACTION_CLOSE_SYSTEM_DIALOGS is broadcast when the system closes its dialogs, as on a
		// home key press.
		IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		registerReceiver(closeReceiver, intentFilter);
	}

	@Override
	protected void onStop() {
		super.onStop();
		unregisterReceiver(closeReceiver);
		// If the screen is left while busy, the coin sound stream is stopped, the per-order flag
		// is set to FLAG_OFF so the animation won't replay, and the image is hidden.
		if (soundPool != null) {//在金币动画播放期间退出到了后台则停止金币音效
			if (isBusy) {
				soundPool.stop(soundStreamId);
				RalraTraApplication.getInstance().setSecureValue(p2pOrder.getFinOrderNo(), FLAG_OFF);
				animImage.setVisibility(View.GONE);
			}
			soundPool.release();
		}

		// 隐藏状态提示框
		if (statusTipImage.isShown()) {
			statusTipImage.setVisibility(View.GONE);
		}
		// isBusy is cleared so that clicks and back presses work again when the screen returns.
		isBusy = false;
	}

	// for circle bar
	private CircleProgressBar progressBar;
	private Button orderButton;

	ImageView statusImage;
	private TextView incomeText;// 年华收益率
	private TextView investAmountText;// 购买金额
	private TextView incomeAmountText;// 预计收益

	private TextView dayOneText;
	private TextView dayTwoText;
	private TextView dayThreeText;

	private TextView buyDateText;
	private TextView monthText;// 期限
	private TextView dateRangeText;// 计息日期
	private TextView manageInText;// 管理方已入款的字眼
	private TextView overText;// 已预计还款

	private LinearLayout dayNumLayout;
	private RelativeLayout section6Layout;
	/** 用于判断是否进入节节高 true值为进入节节高 */
	boolean isAccountProduct = false;
	private RelativeLayout ruleLayout;

	/**
	 * These flags are set by bindOrder from the store and consumed once each by
	 * onWindowFocusChanged.
	 */
	private boolean financingFlagPending = false;
	private boolean exitingFlagPending = false;
	private boolean successFlagPending = false;

	P2pService p2pOrder;
	private TextView infoText;// 离你赎回时间&你正在赎回
	private TextView maxIncomeText;// 文字标示"预期年化收益率"

	private LinearLayout jiejiegaoLayout;// 当进入节节高的时候显示出来
	private TextView levelText;// 文字标示"当前年华收益率:"
	private RelativeLayout nextLayout;// 来判断是否显示当前年华收益率与下一年华收益率
	private TextView nextText;// 使用来标示显示文字下一年华收益率
	private RelativeLayout jixiLayout;//报活期利率,节节高收益率都显示这个布局。
	private TextView tipText;// 报活期利率:或者节节高收益率：
	private ImageButton backButton;
	ScrollView scrollView;

	private Button applyInfoButton;
	private Button applyButton;
	private RelativeLayout applyLayout;

	ImageView animImage;
	SoundPool soundPool;
	/**
	 * This is the stream id that onStop stops when it leaves during the animation.
	 */
	int soundStreamId;

	/**
	 * These are the last arguments passed to updateActionButtons, read by onClick.
	 */
	String orderType;
	String applyState;

	private String orderId;
	/**
	 * These are keys in the application's secure value store, one per active status.
	 */
	private static final String FLAG_SUCCESS_KEY = "order.flag.success";
	private static final String FLAG_FINANCING_KEY = "order.flag.financing";
	private static final String FLAG_EXITING_KEY = "order.flag.exiting";
	/** 0为false */
	public static final int ZERO_CODE = 0;
	/**
	 * This type code is passed to MessageDialog for the exit confirmation.
	 */
	private static final int DIALOG_TYPE_CONFIRM = 2;
	private static final int ORDER_CODE_1590 = 1590;
	private static final String APPLY_RENEW_TEXT = "申请续约";
	/** 1为true */
	public static final int ONE_CODE = 1;
	/** 3为操作方式为无 */
	public static final int THREE_CODE = 3;
	/** 当前订单的状态 */
	public static final String STATUS_BOUGHT = "购买成功";
	public static final String STATUS_FINANCING = "理财中";
	public static final String STATUS_ENDED = "已结束";
	public static final String STATUS_EXITING = "退出中";

	/**
	 * bindOrder compares stored flags with the literal "1", which equals FLAG_ON.
	 */
	public static final String FLAG_OFF = "0";
	public static final String FLAG_ON = "1";
	/** 申请状态 canApply 的取值 */
	public static final String STATE_OFF = "0";// canApply为0时能申请退出或者续约
	public static final String STATE_ON = "1";// canApply为1时正在审核
	public static final String STATE_TWO = "2";// canApply为2时审核未通过
	public static final String STATE_THREE = "3";// canApply为3时无申请退出操作或无申请续约操作

	private ImageView statusTipImage;
	private int jixiHeight = 0;
	/**
	 * While true, clicks and back presses do nothing, and onStop stops the coin sound.
	 */
	boolean isBusy = false;
	AppFlowController sessionManager;

	/**
	 * The handler is created with the activity, and onDestroy removes everything queued on it.
	 */
	Handler handler = new OrderDetailHandler(this);

	/**
	 * Event 301102 is reported with the order's status before the tip is shown. A tap on the tip
	 * or onStop hides it again.
	 */
	private void showStatusTip(View v) {
		reportEvent(301102);
		statusTipImage.setVisibility(View.VISIBLE);
	}
}
