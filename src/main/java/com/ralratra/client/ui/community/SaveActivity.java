/*
 * Retirement savings calculator input screen. The user picks a yearly payout in units of ten
 * thousand (5, 10, 15 or typed), a payout length in years (20, 25, 30 or typed) and a current age.
 * Radio clicks write the preset into the edit field, hide the keyboard and call refreshResult; the
 * "other" options re-enable focus and show the keyboard instead. refreshResult runs the annuity
 * maths at a platform rate and a bank rate, stores four rounded strings in fields and shows the
 * platform yearly contribution. The next button checks the three fields and passes them, with the
 * two stored contributions, to SaveResultActivity.
 */
package com.ralratra.client.ui.community;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ralratra.client.R;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.entities.ShareMessage;
import com.ralratra.client.ui.BaseActivity;
import com.ralratra.common.util.ActivityNavigator;
import com.ralratra.common.util.EventTracker;
import com.ralratra.common.util.FormatUtils;
import com.ralratra.common.util.Logger;
import com.ralratra.common.util.ShareHelper;
import com.ralratra.common.util.ToastUtil;

import java.math.BigDecimal;

public class SaveActivity extends BaseActivity implements View.OnClickListener  {
    public static final String TAG = "SaveActivity";

	/**
	 * Annual rates as fractions: 9.3% and 1.5%. SaveResultActivity compares its rate argument to
	 * PLATFORM_RATE with ==, so callers must pass these exact constants.
	 */
	public static final double PLATFORM_RATE = 0.093;     //理财年化收益率
	public static final double BANK_RATE = 0.015;     //银行基准理财利率

	private EditText moneyInput;
	EditText chooseAgeInput,ageInput;
    private Button topRightButton,nextButton;
	private RadioButton money5Radio,money10Radio,money15Radio,moneyOtherRadio,
	                    age20Radio,age25Radio,age30Radio,ageOtherRadio;
	private TextView investmentMoneyText;
	private AppFlowController appFlowController ;
	
	/**
	 * Decimal strings rounded to four places: Payment is the lump sum needed at 60, OneMoney the
	 * yearly contribution until then. They are written only by calculatePlatformOneMoney. They are
	 * null before the first valid input and keep their last values when fields later become empty.
	 */
	private String platformPayment,platformOneMoney,bankPayment,bankOneMoney;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.community_save_layout);
		
		appFlowController = AppFlowController.getInstance(this);
		bindViews();
		setupListeners();
	}
	
	private void bindViews(){
	    nextButton = (Button) findViewById(R.id.bt_save_next);
		money5Radio = (RadioButton) findViewById(R.id.rb_save_money_5);
		money10Radio = (RadioButton) findViewById(R.id.rb_save_money_10);
		money15Radio = (RadioButton) findViewById(R.id.rb_save_money_15);
		moneyOtherRadio = (RadioButton) findViewById(R.id.rb_save_money_other);
		age20Radio = (RadioButton) findViewById(R.id.rb_save_age_20);
		age25Radio = (RadioButton) findViewById(R.id.rb_save_age_25);
		age30Radio = (RadioButton) findViewById(R.id.rb_save_age_30);
		ageOtherRadio = (RadioButton) findViewById(R.id.rb_save_age_other);
		moneyInput = (EditText) findViewById(R.id.et_save_choose_money);
		chooseAgeInput = (EditText) findViewById(R.id.et_save_choose_age);
		investmentMoneyText = (TextView) findViewById(R.id.tv_save_investment_money);
		ageInput = (EditText) findViewById(R.id.et_save_age);
		topRightButton = (Button) findViewById(R.id.main_top_right);
	}
	
	private void setupListeners(){
	    // 标题
        TextView  titleText = (TextView) findViewById(R.id.tv_main_top_title);
        titleText.setText("养老储蓄");
		nextButton.setOnClickListener(this);
		money5Radio.setOnClickListener(this);
		money10Radio.setOnClickListener(this);
		money15Radio.setOnClickListener(this);
		moneyOtherRadio.setOnClickListener(this);
		age20Radio.setOnClickListener(this);
		age25Radio.setOnClickListener(this);
		age30Radio.setOnClickListener(this);
		ageOtherRadio.setOnClickListener(this);
        topRightButton.setOnClickListener(this);
        topRightButton.setVisibility(View.VISIBLE);
        topRightButton.setBackgroundResource(R.drawable.home_share);
        
		// The watchers are field initializers, so they already exist here even though they are
		// declared at the end of the class.
		ageInput.addTextChangedListener(ageWatcher);
        // Puts the cursor after any preset age text.
        ageInput.setSelection(ageInput.getText().length());
		chooseAgeInput.addTextChangedListener(chooseAgeWatcher);
		chooseAgeInput.setOnClickListener(this);
		moneyInput.addTextChangedListener(moneyWatcher);
		
		// Computes from the layout's initial field values. If any of them is empty or zero, "--"
		// is shown.
		refreshResult();
		
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.main_top_right:
            EventTracker.trackEventById(this, 301311, getString(R.string.community_dot_save));
            shareSaveCalculator(this);
			break;
		case R.id.rb_save_money_5:
		    // 切换为固定输入，收起键盘
			hideKeyboard(moneyInput);
			// The value is in ten-thousands; refreshResult multiplies it by 10000.
			moneyInput.setText("5");
			refreshResult();
			break;
		case R.id.rb_save_money_10:
		    // 切换为固定输入，收起键盘
		    hideKeyboard(moneyInput);
			moneyInput.setText("10");
			refreshResult();
			break;
		case R.id.rb_save_money_15:
		    // 切换为固定输入，收起键盘
		    hideKeyboard(moneyInput);
			moneyInput.setText("15");
			refreshResult();
			break;
		case R.id.rb_save_money_other:
			focusView(moneyInput);
			showKeyboard(moneyInput);
			break;
		case R.id.bt_save_next:
			EventTracker.trackEventById(this, 300601, "");
			String chooseAge = chooseAgeInput.getText().toString();
			String age = ageInput.getText().toString();
			String chooseMoney = moneyInput.getText().toString();
			// Checks run in the order age, amount, years. The first empty or zero field gets focus
			// and a toast, and the click stops there.
			if (TextUtils.isEmpty(age) || (Double.valueOf(age) == 0d)) {
			    focusView(ageInput);
			    ToastUtil.showToast(this, "年龄应大于等于1小于60", ToastUtil.durationMillis);
			    return;
            }
			if (TextUtils.isEmpty(chooseMoney) || (Double.valueOf(chooseMoney) == 0d)) {
                focusView(moneyInput);
                ToastUtil.showToast(this, "领取金额为1-9999", ToastUtil.durationMillis);
                return;
            }
			if (TextUtils.isEmpty(chooseAge) || (Double.valueOf(chooseAge) == 0d)) {
			    focusView(chooseAgeInput);
			    ToastUtil.showToast(this, "领取年数为1到60", ToastUtil.durationMillis);
			    return;
            }
			Bundle bundle = new Bundle();
			bundle.putString("age", age);
			bundle.putString("chooseAge", chooseAge);
			bundle.putString("chooseMoney", chooseMoney);
			// These key names must match what SaveResultActivity reads. The values are whatever
			// the last refreshResult stored.
			bundle.putString("mYrdOneMoney", platformOneMoney);
			bundle.putString("mBankOneMoney", bankOneMoney);
			ActivityNavigator.startActivityWithBundle(this, bundle, SaveResultActivity.class, false);
			break;
		case R.id.rb_save_age_20:
		    chooseAgeInput.setText("20");
		    hideKeyboard(chooseAgeInput);
			refreshResult();
			break;
		case R.id.rb_save_age_25:
            chooseAgeInput.setText("25");
            hideKeyboard(chooseAgeInput);
			refreshResult();
			break;
		case R.id.rb_save_age_30:
            hideKeyboard(chooseAgeInput);
            chooseAgeInput.setText("30");
			refreshResult();
			break;
		case R.id.rb_save_age_other:
			focusView(chooseAgeInput);
			showKeyboard(chooseAgeInput);
			break;
		default:
			break;
		}
		
	}
    
	/**
	 * 隐藏键盘，输入框失去焦点
	 */
    private void hideKeyboard(EditText editText){
        // Clearing focus and turning off touch focus keeps a tap from reopening the keyboard until
        // focusView runs.
        editText.clearFocus();
        editText.setFocusableInTouchMode(false);
        // INPUT_METHOD_SERVICE is the static Context constant, here reached through the instance.
        InputMethodManager manager = (InputMethodManager) editText.getContext().getSystemService(this.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(editText.getWindowToken(),0);
    }
    
    /**
     * 展示键盘
     */
    private void showKeyboard(EditText editText){
	    InputMethodManager manager = (InputMethodManager) editText.getContext().getSystemService(this.INPUT_METHOD_SERVICE);
        manager.showSoftInput(editText, 0);
        // Moves the cursor to the end so typing appends to the existing text.
        editText.setSelection(editText.getText().length());
    }
    
    /**
     * 编辑框获得焦点
     */
    private void focusView(View v){
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        v.requestFocus();
    }

    /**
     * Static, so SaveResultActivity can share the same message. The longer string becomes the body
     * and W content, and the shorter one the title.
     */
    public static void shareSaveCalculator(Context context){
        int dottype = 102;
        String content="title",pic="imageUrl", downUrl="url";
        String title ="如何在60岁后每年领5万？立即查看  养老储蓄秘籍~";
        content ="每年领5万养老秘籍";
        downUrl="http://weixin.app.example/html/activity/calculator.html";
        pic="http://weixin.app.example/html/activity/images/shareIcon_44ccc13.jpg";
        
        ShareMessage msg = new ShareMessage(title);
        msg.setTitle(content);
        msg.setImageURL(pic);
        msg.setDownURL(downUrl);
        msg.setW_pic(pic);
        msg.setW_content(title);
        msg.setIsDisplay(true);
        ShareHelper.share(context, msg,dottype ,"");
    }
    
    private String calculatePlatformOneMoney(int age,int chooseAge,int chooseMoney){
        Logger.logDebug(TAG, age +"   "+chooseAge+"    "+chooseMoney);

		// Present value of an ordinary annuity, M × (1 − (1+r)^−n) / r: the sum needed at 60 to
		// pay M for n years. At the bank rate, M = 50000 and n = 20 give about 858,000.
		double a =chooseMoney * ((1  - Math.pow((1 + PLATFORM_RATE ), - chooseAge) ) / PLATFORM_RATE);
		// The value is rounded to four places, and the next step re-parses this rounded string
		// rather than using a.
		platformPayment = new BigDecimal(a).setScale(4,BigDecimal.ROUND_HALF_UP).toString();
		Logger.logDebug(TAG, a +"   "+platformPayment);

		// Sinking-fund payment, PV × r / ((1+r)^(60−age) − 1): the yearly deposit that grows to PV
		// by 60. At the bank rate, age 30 turns about 858,000 into about 22,900. Age must be under
		// 60, because at 60 the denominator is zero and new BigDecimal of an infinite double
		// throws NumberFormatException.
		double b = Double.valueOf(platformPayment) * (PLATFORM_RATE / (Math.pow((1+PLATFORM_RATE), (60-age)) - 1));
		platformOneMoney = new BigDecimal(b).setScale(4,BigDecimal.ROUND_HALF_UP).toString();
		Logger.logDebug(TAG, b +"   "+platformOneMoney);

		// The same two steps repeated at the bank rate, stored only in the bank fields.
		double c =chooseMoney * ((1  - Math.pow((1 + BANK_RATE), - chooseAge) ) / BANK_RATE);
		bankPayment = new BigDecimal(c).setScale(4,BigDecimal.ROUND_HALF_UP).toString();
		Logger.logDebug(TAG, c +"   "+bankPayment);

		double d = Double.valueOf(bankPayment) * (BANK_RATE / (Math.pow((1+BANK_RATE), (60-age)) - 1));
		bankOneMoney = new BigDecimal(d).setScale(4,BigDecimal.ROUND_HALF_UP).toString();
		Logger.logDebug(TAG, d +"  "+bankOneMoney);
		
		// Only the platform figure is returned; the bank figures reach the next screen through the
		// fields.
		return platformOneMoney;
    }
    
    /**
     * 刷新计算结果展示
     */
    final void refreshResult() {
		String ageNum = ageInput.getText().toString();
		String chooseAge = chooseAgeInput.getText().toString();
		String chooseMoney = moneyInput.getText().toString();
		// Any empty or zero field shows "--" and leaves the stored figures untouched.
		if(TextUtils.isEmpty(ageNum) || TextUtils.isEmpty(chooseAge) || TextUtils.isEmpty(chooseMoney)
				|| (Double.valueOf(ageNum) == 0d) || (Double.valueOf(chooseAge) == 0d)
				|| (Double.valueOf(chooseMoney) == 0d)){
			investmentMoneyText.setText("--");
		}else{
		    // The fields are parsed as integers here, so they must hold whole numbers. The amount
		    // is converted from ten-thousands to units before the calculation.
		    String data = calculatePlatformOneMoney(Integer.valueOf(ageNum), Integer.valueOf(chooseAge), Integer.valueOf(chooseMoney) * 10000);
			investmentMoneyText.setText(FormatUtils.roundHalfUp(data, 2));	
		}
		
	}
	
    /**
     * 设置领取金额watcher
     */
    private TextWatcher moneyWatcher = new MoneyTextWatcher(this);
    
	/**
	 * 设置领取年数watcher
	 */
	private TextWatcher chooseAgeWatcher = new YearsTextWatcher(this);

	/**
	 * 设置年龄watcher
	 */
	private TextWatcher ageWatcher = new AgeTextWatcher(this);
}
