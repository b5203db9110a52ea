/*
 * Runs an investment calculator in one of two modes, chosen by a string extra on the launching
 * intent. onCreate reads the mode, binds the views, and then sets labels, preset options, input
 * limits and default inputs for that mode before a first calculation. The first three radio
 * buttons in each row write a preset into their input and recalculate, and the fourth opens its
 * input for typing. Submit checks amount, years and rate in that order, and only when all three
 * pass does it open the result screen with the inputs, the result and the mode. Share builds a
 * message from the mode's share fields.
 */
package com.ralratra.client.ui.community;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralratra.client.R;
import com.ralratra.client.entities.ShareMessage;
import com.ralratra.client.ui.BaseActivity;
import com.ralratra.common.util.ActivityNavigator;
import com.ralratra.common.util.EventTracker;
import com.ralratra.common.util.FormatUtils;
import com.ralratra.common.util.ShareHelper;
import com.ralratra.common.util.ToastUtil;

/***
 * <p>
 * 计算器Activity
 * </p>
 */
public class CalculatorActivity extends BaseActivity implements View.OnClickListener {

	/**教育计算器类型*/
	private static final String EDU_TYPE = "calculator.edu";
	/**房产计算器类型*/
	private static final String HOUSE_TYPE = "calculator.house";
	
	/**教育计算器分享内容 */
	public static final String EDU_TITLE = "孩子赢在起跑线，职场随时要充电";
	/**
	 * setupViews copies these education share values into the instance share fields, and share
	 * reads them from there.
	 */
	public static final String EDU_TEXT = "让孩子赢在起跑线，在职场随时要充电，怎么做？立刻查看教育投资秘籍";
	public static final String EDU_URL = "http://weixin.share.example/html/activity/education-cal.html";
	public static final String EDU_IMAGE_URL = "http://weixin.share.example/html/activity/images/shareIcon_44ccc13.jpg";
	/**房产计算器分享内容*/
	public static final String HOUSE_TITLE = "3年拿下百万房产";
	public static final String HOUSE_TEXT = "3年拿下百万房产，如何做好买房规划，立即查看秘籍";
	public static final String HOUSE_URL = "http://weixin.share.example/html/activity/house-cal.html";
	public static final String HOUSE_IMAGE_URL = "http://weixin.share.example/html/activity/images/shareIcon_44ccc13.jpg";

	/**
	 * setupViews gives this layout a background drawable chosen by mode.
	 */
	private RelativeLayout backgroundLayout;

	private TextView titleView;

	/**
	 * The header and the three subtitles are relabelled per mode in setupViews.
	 */
	private TextView headerTitle;
	private TextView subTitle0;
	private TextView subTitle1;
	private TextView subTitle2;

	/**
	 * Shows yuan in education mode and wanyuan in house mode, which is why calculate multiplies
	 * house amounts by 10000.
	 */
	private TextView unitView;

	/**
	 * These inputs are read by calculate and by the check methods, and the check methods may
	 * rewrite them when they clamp a value.
	 */
	private EditText amountInput;
	private EditText yearInput;
	private EditText rateInput;

	/**
	 * In each row of four options, the first three apply a preset value and the fourth makes the
	 * input focusable for manual entry.
	 */
	private RadioButton amountOption0;
	private RadioButton amountOption1;
	private RadioButton amountOption2;
	private RadioButton amountOption3;

	private RadioButton yearOption0;
	private RadioButton yearOption1;
	private RadioButton yearOption2;
	private RadioButton yearOption3;

	private RadioButton rateOption0;
	private RadioButton rateOption1;
	private RadioButton rateOption2;
	private RadioButton rateOption3;

	private TextView investmentTitle;
	private TextView investmentMoney;
	private Button submitButton;

	/** The calculator type. */
	private static String calculatorType = EDU_TYPE;

	/** 预设值 */
	private static final String[][] presetValues = { { "5000", "10000", "15000", "其他" },
			{ "100", "200", "500", "其他" }, { "3", "5", "10", "其他" },
			{ "6.5", "8", "9.3", "其他" } };

	private Button shareButton;

	/**
	 * These placeholders are replaced in setupViews only when the mode equals one of the two type
	 * constants.
	 */
	private String shareTitle = "title";
	private String shareText = "text";
	private String shareImageUrl = "imageUrl";
	private String shareUrl = "url";

	/**
	 * calculate sets these raw input strings, and the submit branch of onClick forwards them
	 * unchanged.
	 */
	private String investMoney = "";
	private String investYears = "";
	private String investRate = "";

	/**
	 * Holds 0 whenever calculate found an input empty or zero.
	 */
	private double investResult = 0;

	/** 文本框监听器 */
	private TextWatcher yearWatcher = new YearWatcher(this);
	/**
	 * setupViews attaches this watcher to the amount input and the next one to the rate input.
	 */
	private TextWatcher amountWatcher = new AmountWatcher(this);
	private TextWatcher rateWatcher = new CalculatorTextWatcher(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The mode must be loaded before setupViews, which branches on it, and bindViews must run
		// first so the view fields are not null.
		loadCalculatorType();
		setContentView(R.layout.community_calculator_layout);
		bindViews();
		setupViews();
	}

	/**
	 * 从intent中获取计算器类型
	 */
	private void loadCalculatorType() {
		// calculatorType is static, so when no extras arrive it keeps the value left by an earlier
		// instance, or EDU_TYPE if none ran.
		if (getIntent() == null || getIntent().getExtras() == null) {
			finish();
		} else {
			// Any value other than the two type constants leaves the labels, presets and share
			// fields at their defaults in setupViews.
			calculatorType = getIntent().getExtras().getString("key.calculator");
		}
	}

	/**
	 * 初始化布局控件
	 */
	private void bindViews() {
		titleView = (TextView) findViewById(R.id.tv_main_top_title);
		shareButton = (Button) findViewById(R.id.main_top_right);
		backgroundLayout = (RelativeLayout) findViewById(R.id.rl_cal_bag);
		submitButton = (Button) findViewById(R.id.bt_cal_submit);
		headerTitle = (TextView) findViewById(R.id.htitle);
		subTitle0 = (TextView) findViewById(R.id.tv_title_0);
		subTitle1 = (TextView) findViewById(R.id.tv_title_1);
		subTitle2 = (TextView) findViewById(R.id.tv_title_2);
		unitView = (TextView) findViewById(R.id.unit);
		amountInput = (EditText) findViewById(R.id.et_0);
		yearInput = (EditText) findViewById(R.id.et_1);
		rateInput = (EditText) findViewById(R.id.et_2);
		amountOption0 = (RadioButton) findViewById(R.id.rb_0_0);
		amountOption1 = (RadioButton) findViewById(R.id.rb_0_1);
		amountOption2 = (RadioButton) findViewById(R.id.rb_0_2);
		amountOption3 = (RadioButton) findViewById(R.id.rb_0_3);
		yearOption0 = (RadioButton) findViewById(R.id.rb_1_0);
		yearOption1 = (RadioButton) findViewById(R.id.rb_1_1);
		yearOption2 = (RadioButton) findViewById(R.id.rb_1_2);
		yearOption3 = (RadioButton) findViewById(R.id.rb_1_3);
		rateOption0 = (RadioButton) findViewById(R.id.rb_2_0);
		rateOption1 = (RadioButton) findViewById(R.id.rb_2_1);
		rateOption2 = (RadioButton) findViewById(R.id.rb_2_2);
		rateOption3 = (RadioButton) findViewById(R.id.rb_2_3);
		investmentTitle = (TextView) findViewById(R.id.tv_investment_title);
		investmentMoney = (TextView) findViewById(R.id.tv_investment_money);
	}

	/**
	 * 初始化布局视图
	 */
	private void setupViews() {
		submitButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		shareButton.setVisibility(View.VISIBLE);
		amountOption0.setOnClickListener(this);
		amountOption1.setOnClickListener(this);
		amountOption2.setOnClickListener(this);
		amountOption3.setOnClickListener(this);
		yearOption0.setOnClickListener(this);
		yearOption1.setOnClickListener(this);
		yearOption2.setOnClickListener(this);
		yearOption3.setOnClickListener(this);
		rateOption0.setOnClickListener(this);
		rateOption1.setOnClickListener(this);
		rateOption2.setOnClickListener(this);
		rateOption3.setOnClickListener(this);

		amountInput.addTextChangedListener(amountWatcher);
		yearInput.addTextChangedListener(yearWatcher);
		rateInput.addTextChangedListener(rateWatcher);
		shareButton.setBackgroundResource(R.drawable.home_share);

		// Each array needs at least four entries, one per radio button.
		final String[] years = getResources().getStringArray(R.array.year);
		final String[] rates = getResources().getStringArray(R.array.rates);
	
		yearOption0.setText(years[0]);
		yearOption1.setText(years[1]);
		yearOption2.setText(years[2]);
		yearOption3.setText(years[3]);
		rateOption0.setText(rates[0]);
		rateOption1.setText(rates[1]);
		rateOption2.setText(rates[2]);
		rateOption3.setText(rates[3]);
		// The defaults are 5 years (presetValues[2][1]) and a rate of 9.3 (presetValues[3][2]) in
		// both modes.
		yearInput.setText(presetValues[2][1]);
		rateInput.setText(presetValues[3][2]);

		if (EDU_TYPE.equals(calculatorType)) {
			shareTitle=EDU_TITLE;
			shareText=EDU_TEXT;
			shareUrl=EDU_URL;
			shareImageUrl=EDU_IMAGE_URL;
			backgroundLayout.setBackgroundResource(R.drawable.edu_bg);
			titleView.setText(R.string.edu_title);
			headerTitle.setText(R.string.edu_title_1);
			submitButton.setText(R.string.edu_btn_text);
			investmentTitle.setText(R.string.edu_resut_title);
			subTitle0.setText(R.string.edu_sub_title0);
			subTitle1.setText(R.string.edu_sub_title1);
			subTitle2.setText(R.string.edu_sub_title2);
			unitView.setText(R.string.yuan);
			
			final String[] money = getResources().getStringArray(
					R.array.edu_invest);
			amountOption0.setText(money[0]);
			amountOption1.setText(money[1]);
			amountOption2.setText(money[2]);
			amountOption3.setText(money[3]);
			// The six-character limit keeps education amounts at 999999 yuan or less.
			amountInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					6) });
			// 默认值
			amountInput.setText(presetValues[0][1]);
		} else if (HOUSE_TYPE.equals(calculatorType)) {
			shareTitle=HOUSE_TITLE;
			shareText=HOUSE_TEXT;
			shareUrl=HOUSE_URL;
			shareImageUrl=HOUSE_IMAGE_URL;
			backgroundLayout.setBackgroundResource(R.drawable.house_bg);
			titleView.setText(R.string.house_title);
			headerTitle.setText(R.string.house_title_1);
			submitButton.setText(R.string.house_btn_text);
			investmentTitle.setText(R.string.house_resut_title);
			subTitle0.setText(R.string.house_sub_title0);
			subTitle1.setText(R.string.house_sub_title1);
			subTitle2.setText(R.string.house_sub_title2);
			unitView.setText(R.string.wanyuan);
			final String[] money = getResources().getStringArray(
					R.array.house_invest);
			amountOption0.setText(money[0]);
			amountOption1.setText(money[1]);
			amountOption2.setText(money[2]);
			amountOption3.setText(money[3]);
			// The five-character limit applies to house amounts, which are entered in wanyuan.
			amountInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					5) });
			// 默认值
			amountInput.setText(presetValues[1][1]);
		}

		// The first calculation shows a result for the defaults, or "--" if an input is still
		// empty.
		calculate();
	}

	@Override
	public void onClick(View v) {

		final int id = v.getId();

		switch (id) {
		// 分享
		case R.id.main_top_right:
			// Each mode has its own tracking label and share-type code, and an unknown mode shares
			// nothing.
			if (EDU_TYPE.equals(calculatorType)) {
				EventTracker.trackEventById(this,
						301311,
						getString(R.string.community_dot_edu));
				share(this, 103);
			} else if (HOUSE_TYPE.equals(calculatorType)) {
				EventTracker.trackEventById(this,
						301311,
						getString(R.string.community_dot_house));
				share(this, 104);
			}
			break;
		// 提交按钮
		case R.id.bt_cal_submit:
			if (EDU_TYPE.equals(calculatorType)) {
				EventTracker.trackEventByName(
						CalculatorActivity.this,
						getString(R.string.community_edu_detail));
			} else if (HOUSE_TYPE.equals(calculatorType)) {
				EventTracker.trackEventByName(
						CalculatorActivity.this,
						getString(R.string.community_house_detail));
			}

			// Validation stops at the first failing field, moves focus there and skips navigation;
			// a clamped value still counts as passing.
			if(!checkAmount(amountInput.getText()
					.toString())){
				requestFocusView(amountInput);
				break;
			}
			if(!checkYears(yearInput.getText().toString())){
				requestFocusView(yearInput);
				break;
			}
			if(!checkRate(rateInput.getText().toString())){
				requestFocusView(rateInput);
				break;
			}
		
			// The bundle carries the strings and result saved by the most recent calculate call,
			// not the text just checked.
			Bundle bundle = new Bundle();
			bundle.putString("key.investMoney", investMoney);
			bundle.putString("key.year", investYears);
			bundle.putString("key.rate", investRate);
			// The double is turned into a string by concatenation, so it is unrounded, unlike the
			// on-screen value.
			bundle.putString("key.result", "" + investResult);
			bundle.putString("key.type", calculatorType);

			ActivityNavigator.startActivityWithBundle(this, bundle,
					CalculatorResultActivity.class, false);

			break;
		// Amount presets come from presetValues row 0 in education mode and row 1 in house mode.
		case R.id.rb_0_0:
			// 投资额：5000 / 100
			if (calculatorType.equals(EDU_TYPE)) {
				amountInput.setText(presetValues[0][0]);
			} else if (calculatorType.equals(HOUSE_TYPE)) {
				amountInput.setText(presetValues[1][0]);
			}
			// hideKeyboard also makes the input unfocusable, so only the fourth option, through
			// requestFocusView, makes it editable again.
			hideKeyboard(amountInput);
			calculate();
			break;
		case R.id.rb_0_1:
			// 投资额：10000 / 200
			if (calculatorType.equals(EDU_TYPE)) {
				amountInput.setText(presetValues[0][1]);
			} else if (calculatorType.equals(HOUSE_TYPE)) {
				amountInput.setText(presetValues[1][1]);
			}
			hideKeyboard(amountInput);
			calculate();
			break;
		case R.id.rb_0_2:
			// 投资额：15000 / 500
			if (calculatorType.equals(EDU_TYPE)) {
				amountInput.setText(presetValues[0][2]);
			} else if (calculatorType.equals(HOUSE_TYPE)) {
				amountInput.setText(presetValues[1][2]);
			}
			hideKeyboard(amountInput);
			calculate();
			break;
		case R.id.rb_0_3:
			// 投资额：手动输入
			requestFocusView(amountInput);
			showKeyboard(amountInput);
			break;
		// Year presets come from presetValues row 2 and are the same in both modes.
		case R.id.rb_1_0:
			// 年限：3
			yearInput.setText(presetValues[2][0]);
			hideKeyboard(yearInput);
			calculate();
			break;
		case R.id.rb_1_1:
			// 年限：5
			yearInput.setText(presetValues[2][1]);
			hideKeyboard(yearInput);
			calculate();
			break;
		case R.id.rb_1_2:
			// 年限：10
			yearInput.setText(presetValues[2][2]);
			hideKeyboard(yearInput);
			calculate();
			break;
		case R.id.rb_1_3:
			// 年限,手动输入
			requestFocusView(yearInput);
			showKeyboard(yearInput);
			break;
		// Rate presets come from presetValues row 3 and are the same in both modes.
		case R.id.rb_2_0:
			// 年化率：6.5
			rateInput.setText(presetValues[3][0]);
			hideKeyboard(rateInput);
			calculate();
			break;
		case R.id.rb_2_1:
			// 年化率：8
			rateInput.setText(presetValues[3][1]);
			hideKeyboard(rateInput);
			calculate();
			break;
		case R.id.rb_2_2:
			// 年化率：9.3
			rateInput.setText(presetValues[3][2]);
			hideKeyboard(rateInput);
			calculate();
			break;
		case R.id.rb_2_3:
			// 年化率，手动输入
			requestFocusView(rateInput);
			showKeyboard(rateInput);
			break;
		}
	}

	/**
	 * 计算收益
	 */
	final void calculate() {

		investMoney = amountInput.getText().toString();
		investYears = yearInput.getText().toString();
		investRate = rateInput.getText().toString();

		// Amount and years are parsed with Integer.valueOf here, so this path expects whole-number
		// text in those inputs.
		if (TextUtils.isEmpty(investMoney) || TextUtils.isEmpty(investYears)
				|| TextUtils.isEmpty(investRate)
				|| Integer.valueOf(investMoney) == 0
				|| Integer.valueOf(investYears) == 0
				|| Double.valueOf(investRate) == 0) {
			investResult = 0;
			investmentMoney.setText("--");
			return;
		}

		double amount = Double.valueOf(investMoney);
		int years = Integer.valueOf(investYears);
		// The rate is entered as a percentage, so for example 8 becomes 0.08.
		double rate = Double.valueOf(investRate) / 100;

		if (calculatorType.equals(EDU_TYPE)) {
			// Education mode gives the future value of equal payments made at the start of each
			// period. For example, amount 10000, rate 0.08 and 5 years: (1.4693 - 1) / 0.08 =
			// 5.8666, times 10000 gives 58666.01, times 1.08 gives about 63359.29.
			investResult = (Math.pow(1 + rate, years) - 1) / rate * amount
					* (1 + rate);
		} else if (calculatorType.equals(HOUSE_TYPE)) {
			// The house amount is in wanyuan, so 200 becomes 2000000.
			amount = amount * 10000;
			// House mode gives the payment per period that grows to the target amount, with
			// payments made at the start of each period. For 2000000, a rate of 0.08 and 5 years:
			// 0.08 / (1.08^6 - 1.08) = 0.08 / 0.50687, about 0.15783, times 2000000 is about
			// 315660.
			investResult = rate
					/ (Math.pow(1 + rate, years + 1) - (1 + rate))
					* amount;

		}

		// Only the displayed value is rounded, half-up to two decimals, while investResult keeps
		// full precision.
		investmentMoney.setText(FormatUtils
				.roundDoubleHalfUp(investResult, 2));
	}

	/** 分享 */
	public void share(Context mContext, int shareType) {
		// The share text and image URL are also written to the W_ fields, so both sets of fields
		// carry the same content.
		ShareMessage message = new ShareMessage(shareText);
		message.setTitle(shareTitle);
		message.setImageURL(shareImageUrl);
		message.setDownURL(shareUrl);
		message.setW_pic(shareImageUrl);
		message.setW_content(shareText);
		message.setIsDisplay(true);
		ShareHelper.share(mContext, message, shareType, "");
	}

	/**
	 * Besides hiding the keyboard, this clears focus and turns off both kinds of focusability, so
	 * tapping the input does nothing until requestFocusView runs.
	 */
	private void hideKeyboard(EditText editText) {
		editText.clearFocus();
		editText.setFocusable(false);
		editText.setFocusableInTouchMode(false);
		InputMethodManager imm = (InputMethodManager) editText.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

	/**
	 * The caret is moved to the end so typing adds to the current value.
	 */
	private void showKeyboard(EditText editText) {
		InputMethodManager imm = (InputMethodManager) editText.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(editText, 0);
		editText.setSelection(editText.getText().length());
	}

	/**
	 * 将EditText获取焦点
	 */
	private void requestFocusView(View view) {
		// Focusability must be turned back on first, because hideKeyboard may have turned it off
		// and requestFocus would otherwise fail.
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		view.requestFocus();
	}

	/**
	 * 判断源字符串中是否包含目标字符串
	 * 
	 * @param source
	 *            源字符串
	 * @param content
	 *            目标字符串
	 * @return 包含时返回1，否则返回0
	 */
	public static int containsSubstring(String source, String content) {
		int tongjiNo = 0;
		int index = source.indexOf(content);
		if (index != -1) {
			index = source.indexOf(content);
			if (index != -1) {
				tongjiNo = 1;
				String source2 = source.substring(index + content.length());
				containsSubstring(source2, content);

			}
		}
		return tongjiNo;

	}
	
	/**
	 * 投资金额的判断
	 */
	boolean checkAmount(String amount){
		// Empty or zero amounts fail with a toast for the mode. In house mode, an amount above
		// 10000 is reset to "10000" with a toast but still passes, so "12000" becomes "10000".
		if (calculatorType.equals(EDU_TYPE)) {
			if (TextUtils.isEmpty(amount)
					|| TextUtils.isEmpty(amount.toString())) {
				ToastUtil.showToastResId(this, R.string.cal_toast_money_edu,
						ToastUtil.durationMillis);
				return false;
			} else if (Double.valueOf(amount.toString()) == 0) {
				ToastUtil.showToastResId(this, R.string.cal_toast_money_edu_zero,
						ToastUtil.durationMillis);
				return false;
			}
		} else if (calculatorType.equals(HOUSE_TYPE)) {
			if (TextUtils.isEmpty(amount)
					|| TextUtils.isEmpty(amount.toString())) {
				ToastUtil.showToastResId(this, R.string.cal_toast_money_house,
						ToastUtil.durationMillis);
				return false;
			} else if (Double.valueOf(amount.toString()) == 0) {
				ToastUtil.showToastResId(this, R.string.cal_toast_money_house_zero,
						ToastUtil.durationMillis);
				return false;
			} else if (Integer.valueOf(amount.toString()) > 10000) {
				ToastUtil.showToastResId(this,
						R.string.cal_toast_money_house_area,
						ToastUtil.durationMillis);
				amountInput.setText("10000");
				amountInput.setSelection(amountInput.getText().length());
			} 
		}
		return true;
	}
	/**
	 * 年化率检查
	 */
	boolean checkRate(String rate){
		if (TextUtils.isEmpty(rate)
				|| TextUtils.isEmpty(rate.toString())) {
			ToastUtil.showToastResId(this, R.string.cal_toast_rate,
					ToastUtil.durationMillis);
			return false;
		} else {
			// A leading "." is replaced with "0." and the check fails, leaving the caret at the
			// end for the user to finish the number.
			if (rate.toString().startsWith(".")) {
				rateInput.setText("0.");
				rateInput.setSelection(rateInput.getText().length());
				return false;
			} else {
				String substring = rate.toString();
				int indexOf = substring.indexOf(".");
				if (-1 != indexOf) {
					// The decimal part is cut to one digit without rounding, so "8.25" becomes
					// "8.2".
					if (substring.length() - indexOf - 1 > 1) {
						rateInput.setText(substring.substring(0, indexOf + 2));
						rateInput.setSelection(rateInput
								.getText().length());
					}
				}
				try {
					// The value is read back from the input, so the parse sees the shortened text.
					double rates = Double.valueOf(rateInput
							.getText().toString());
					if (rates == 0) {
						ToastUtil.showToastResId(this,
								R.string.cal_toast_rate_zero,
								ToastUtil.durationMillis);
						return false;
					} else if (rates > 20) {
						ToastUtil.showToastResId(
								this,
								R.string.cal_toast_rate_area,
								ToastUtil.durationMillis);
						rateInput.setText("20");
					}
					rateInput.setSelection(rateInput
							.getText().length());
				} catch (Exception e) {
					// Text that cannot be parsed, such as "8.2.1", clears the input and fails.
					rateInput.setText("");
					return false;
				}

			}
		}
		return true;
	}
	
	/**
	 * 年限错误判断
	 */
	final boolean checkYears(String years) {

		// Empty or zero years fail. Values above the cap (50 for education, 99 for house) are
		// clamped with a toast and still pass, so "60" in education mode becomes "50".
		if (calculatorType.equals(EDU_TYPE)) {
			if (TextUtils.isEmpty(years)
					|| Double.valueOf(years.toString()) == 0) {
				ToastUtil.showToastResId(this, R.string.cal_toast_year_edu,
						ToastUtil.durationMillis);
				return false;
			} else if (Integer.valueOf(years.toString()) > 50) {
				ToastUtil.showToastResId(this, R.string.cal_toast_year_edu,
						ToastUtil.durationMillis);
				yearInput.setText("50");
				yearInput.setSelection(yearInput.getText().length());
			} 
		} else if (calculatorType.equals(HOUSE_TYPE)) {
			if (TextUtils.isEmpty(years)
					|| Double.valueOf(years.toString()) == 0) {
				ToastUtil.showToastResId(this, R.string.cal_toast_year_house,
						ToastUtil.durationMillis);
				return false;
			} else if (Integer.valueOf(years.toString()) > 99) {
				ToastUtil.showToastResId(this, R.string.cal_toast_year_house,
						ToastUtil.durationMillis);
				yearInput.setText("99");
				yearInput.setSelection(yearInput.getText().length());
			} 
		}
		return true;
	}

	


}
