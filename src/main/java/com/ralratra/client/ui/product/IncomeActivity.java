/*
 * Compares a product's expected return with a fixed fund rate and a bank current-account rate,
 * shown as three animated bars. onCreate reads the intent extras and finds the views in loadData,
 * then fills every text in bindData. onResume sizes each bar in proportion to its rate and
 * registers one global layout listener per bar. Each listener calls animateLine after layout,
 * which slides a rate label in, grows a bar from its left edge and posts a RateCountUpRunnable
 * that counts the label up to the rate. The fields are package-private because those helper
 * classes read them directly.
 */
package com.ralratra.client.ui.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralratra.client.R;
import com.ralratra.common.util.FormatUtils;
import com.ralratra.common.util.UiHelper;

public class IncomeActivity extends Activity{

	private static final float BASE_RATE = 0.03f; // 默认基金利率
	private static final float BANK_RATE = 0.0035f; // 默认活期银行利率


	ImageButton closeImageButton;
	Button closeButton;

	int capital; // 资本额

	float fundIncome; // 表格无变化下 与固定收益基金类比收益
	float bankIncome; // 表格无变化下 与银行活期存款类比收益
	String productName;
	String incomeRate; // 产品收益率
	String maxIncome;

	int frozenTime; // 冻结期
	/**
	 * Bar width in dp per percentage point of rate: a rate of 8 gives 8 × 19 = 152 dp.
	 */
	int barScale = 19; // 比例尺

	/**
	 * Besides the bar animations, this also sets the delay between count-up steps in
	 * RateCountUpRunnable.
	 */
	int animDuration = 2000; // 绘图动画时间

	TextView capitalText; // 本金

	TextView frozenTimeText; // 冻结期

	TextView maxIncomeText; // 预期收益额

	TextView maxIncomeRateText; // 预期收益率

	TextView fundIncomeText; // 基金收益额

	TextView fundIncomeRateText; // 基金收益率

	TextView bankIncomeText; // 银行收益额

	TextView bankIncomeRateText; // 银行收益率

	TextView productNameText;

	TextView fundNameText;

	TextView bankNameText;

	ImageView maxLine; // 预期收益额表格

	ImageView fundLine; // 基金收益表格

	ImageView bankLine; // 银行收益表格

	float bankRate; // 银行收益利率

	float rateValue; // 产品收益利率

	float fundRate; // 基金收益利率

	float countStep = 0.14f; // 利率递增参数

	/**
	 * Created on the thread that constructs the activity, so runnables posted to it run on the UI
	 * thread.
	 */
	Handler handler = new Handler(); // 利率递增器

	boolean isJiejiegao; // 是否是节节高产品
	
	/**
	 * 初始化Activity
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.income_layout);
		
		loadData();
		bindData();
	}
	
	private void loadData() {
		closeImageButton = (ImageButton) findViewById(R.id.lb_close);
		closeButton = (Button) findViewById(R.id.btn_close);
		Intent intent = getIntent();

		// These two extras have no null fallback, unlike the ones below, so callers must always
		// supply them.
		productName = intent.getStringExtra("product").trim();
		maxIncome = intent.getStringExtra("maxincome").trim();
		String ir = "0";
		if (intent.getStringExtra("incomerate") != null) {
			ir = intent.getStringExtra("incomerate").trim();
		}
		// Keeps the text after the first '-', so a range "5.5-8.0" yields "8.0"; without a dash
		// indexOf gives -1 and the whole string is kept.
		incomeRate = ir.substring(ir.indexOf("-") + 1, ir.length());
		String time = intent.getStringExtra("frozentime") != null ? intent.getStringExtra("frozentime").trim() : "0";
		// parseInt needs a whole number; a value such as "6.0" throws NumberFormatException.
		frozenTime = Integer.parseInt(time);
		String amount = intent.getStringExtra("capital") != null ? intent.getStringExtra("capital").trim() : "0";
		capital = Integer.parseInt(amount);
		isJiejiegao = intent.getBooleanExtra("isJiejiegao", false);

		capitalText = (TextView) findViewById(R.id.tv_capital);

		frozenTimeText = (TextView) findViewById(R.id.tv_frozenTime);

		maxIncomeText = (TextView) findViewById(R.id.tv_max_income);

		maxIncomeRateText = (TextView) findViewById(R.id.tv_max_income_rate);

		fundIncomeText = (TextView) findViewById(R.id.tv_fund_income);

		fundIncomeRateText = (TextView) findViewById(R.id.tv_fund_income_rate);

		bankIncomeText = (TextView) findViewById(R.id.tv_bank_income);

		bankIncomeRateText = (TextView) findViewById(R.id.tv_bank_income_rate);

		productNameText = (TextView) findViewById(R.id.iv_product_name);

		fundNameText = (TextView) findViewById(R.id.iv_fund_name);

		bankNameText = (TextView) findViewById(R.id.iv_bank_name);

		maxLine = (ImageView) findViewById(R.id.iv_max_line);

		fundLine = (ImageView) findViewById(R.id.iv_fund_line);

		bankLine = (ImageView) findViewById(R.id.iv_bank_line);
	}
	
	/**
	 * 界面数据显示绑定
	 */
	private void bindData() {
		closeImageButton.setOnClickListener(new IncomeLbCloseListener(this));
		closeButton.setOnClickListener(new IncomeBtnCloseListener(this));
		// Jiejiegao products compare over a fixed 24 months: capital 10000 gives fund income 10000
		// × 0.03 × 24 / 12 = 600 and bank income 70.
		if (isJiejiegao) {
			fundIncome = capital * BASE_RATE * 24 / 12;
			bankIncome = capital * BANK_RATE * 24 / 12;
			productNameText.setText(productName + getResources().getString(R.string.income_calculate_unit));
			String fundName = fundNameText.getText().toString().trim();
			fundNameText.setText(fundName + getResources().getString(R.string.income_calculate_unit));
			String backName = bankNameText.getText().toString().trim();
			bankNameText.setText(backName + getResources().getString(R.string.income_calculate_unit));
			frozenTimeText.setText(frozenTime + getResources().getString(R.string.income_frozen_time_postfix_jiejiegao));
		} else {
			// Other products compare over the frozen term: capital 10000 for 6 gives 150 for the
			// fund and 17.5 for the bank.
			fundIncome = capital * BASE_RATE * frozenTime / 12;
			bankIncome = capital * BANK_RATE * frozenTime / 12;
			productNameText.setText(productName);
			frozenTimeText.setText(frozenTime + getResources().getString(R.string.income_frozen_time_postfix));
		}
		// The rates are percent strings built from the float constants, truncated to two decimals
		// before formatting.
		fundIncomeRateText.setText(FormatUtils.formatAmount(FormatUtils.truncateToTwoDecimals(BASE_RATE * 100 + ""), 2) + "%");
		bankIncomeRateText.setText(FormatUtils.formatAmount(FormatUtils.truncateToTwoDecimals(BANK_RATE * 100 + ""), 2) + "%");
		capitalText.setText(FormatUtils.truncateToTwoDecimals(capital + ""));
		maxIncomeRateText.setText(FormatUtils.formatAmount(incomeRate + "", 2) + "%");
		maxIncomeText.setText(maxIncome + getResources().getString(R.string.income_income_unit));
		fundIncomeText.setText(FormatUtils.formatAmountTruncated(fundIncome + "", 2) + getResources().getString(R.string.income_income_unit));
		bankIncomeText.setText(FormatUtils.formatAmountTruncated(bankIncome + "", 2) + getResources().getString(R.string.income_income_unit));
	}
	
	/**
	 * 显示表格及刷新各部分内容
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// incomeRate must parse as a float here; it is the upper bound taken in loadData, or "0"
		// when the extra was missing.
		rateValue = Float.parseFloat(incomeRate);
		fundRate = BASE_RATE * 100;
		bankRate = BANK_RATE * 100;
		// Bar widths are rate × barScale in dp: with rates 8, 3 and 0.35 the bars get 152, 57 and
		// 6.65 dp.
		ViewGroup.LayoutParams maxLineWidth = maxLine.getLayoutParams();
		maxLineWidth.width = UiHelper.dpToPx(this, rateValue * barScale);
		maxLine.setLayoutParams(maxLineWidth);

		ViewGroup.LayoutParams fundLineWidth = fundLine.getLayoutParams();
		fundLineWidth.width = UiHelper.dpToPx(this, fundRate * barScale);
		fundLine.setLayoutParams(fundLineWidth);

		ViewGroup.LayoutParams bankLineWidth = bankLine.getLayoutParams();
		bankLineWidth.width = UiHelper.dpToPx(this, bankRate * barScale);
		bankLine.setLayoutParams(bankLineWidth);

		// Listeners are added on every resume and each removes itself after its first layout, so
		// each resume schedules one fresh run of the animations.
		bankLine.getViewTreeObserver().addOnGlobalLayoutListener(new BankLineLayoutListener(this));

		// The listener names follow the bar they watch, not the bar they animate: the fund
		// listener animates the max bar and the max listener animates the fund bar.
		fundLine.getViewTreeObserver().addOnGlobalLayoutListener(new FundLineLayoutListener(this));

		maxLine.getViewTreeObserver().addOnGlobalLayoutListener(new MaxLineLayoutListener(this));
	}

	/**
	 * 返回按钮监听事件
	 */
	@Override
	public void onBackPressed() {
		// The default back handling already finishes the screen; closeActivity is called after it
		// so the exit transition still runs.
		super.onBackPressed();
		closeActivity();
	}
	
	/**
	 * 关闭退出Activity
	 */
	final void closeActivity(){
		finish();
		//下拉动画
		UiHelper.pushActivityFromBottom(this);
	}
		
	/**
	 * 显示表格及刷新各部分内容
	 */
	final void animateLine(TextView rateText, View line, int duration, Handler handler, float rate) {
		// Starts all three effects together for one bar: the label slides in, the bar scales in
		// over the same duration, and the count-up starts on the handler.
		int[] pstn = new int[2];
		rateText.getLocationOnScreen(pstn);

		// The start offset is screen x minus twice the left position: screen x 300 with left 200
		// gives -100, so after the extra -10 the label begins 110 px left of its place and slides
		// to 0.
		float xValue = pstn[0] - rateText.getLeft() * 2;

		slideView(rateText, duration, xValue - 10, 0, 0, 0);
		scaleInView(line, duration);
		handler.post(new RateCountUpRunnable(this, handler, rate, rateText));
	}
	
	/**
	 * 滑动视图
	 */
	private void slideView(View view, int duration, float x1, float x2, float y1, float y2) {
		// TranslateAnimation deltas are relative to the view's laid-out position, so ending at 0
		// leaves the label where the layout put it.
		Animation anim = new TranslateAnimation(x1, x2, y1, y2);
		anim.setDuration(duration);
		view.startAnimation(anim);
	}

	/**
	 * 缩放视图
	 */
	private void scaleInView(View view, int duration) {
		// Only x scales, from 0 to full width, and the default pivot is the top-left corner, so
		// the bar grows rightward from its left edge.
		float fromSx = 0.0f;
		float toSx = 1.0f;
		float fromSy = 1.0f;
		float toSy = 1.0f;
		ScaleAnimation anim = new ScaleAnimation(fromSx, toSx, fromSy, toSy);
		anim.setDuration(duration);
		view.startAnimation(anim);
	}
}
