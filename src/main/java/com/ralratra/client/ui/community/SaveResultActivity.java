/*
 * Shows the retirement plan passed in through SaveActivity's extras: a header sentence, the yearly
 * contribution at both rates, and two tables. One table covers accumulation until age 60 and the
 * other drawdown over the payout years. Both lists start empty and are bound to SaveResultAdapters
 * in initView. A MSG_REFRESH message is then sent to a SaveResultHandler after 100 ms. The two
 * radio buttons rebuild both lists for the platform or bank rate through buildResults, which
 * changes the adapters' own list instances in place, and then notify both adapters.
 */
package com.ralratra.client.ui.community;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ralratra.client.R;
import com.ralratra.client.core.ActivityStack;
import com.ralratra.client.entities.SaveResult;
import com.ralratra.client.ui.BaseActivity;
import com.ralratra.client.ui.MainFragmentActivity;
import com.ralratra.client.ui.adapter.SaveResultAdapter;
import com.ralratra.common.util.ActivityNavigator;
import com.ralratra.common.util.EventTracker;
import com.ralratra.common.util.FormatUtils;

import java.util.ArrayList;
import java.util.List;

public class SaveResultActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Message code sent to refreshHandler for the delayed first fill of the lists.
     */
    private static final int MSG_REFRESH = 0;
    
	ListView saveList,withdrawList;
    private Button topRightButton,goWealthButton;
    
	TextView resultInfo;
	private TextView platformMoneyText,bankMoneyText;
	private RadioButton platformRadio,bankRadio;
	SaveResultAdapter saveAdapter,withdrawAdapter;
	/**
	 * The adapters hold these same instances. buildResults clears and refills them rather than
	 * replacing them, so notifyDataSetChanged is enough to update the lists.
	 */
	private List<SaveResult> saveResults = new ArrayList<SaveResult>();
	private List<SaveResult> withdrawResults = new ArrayList<SaveResult>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.community_save_result_layout);
		
		bindViews();
		initView();
	}
	
	private void bindViews(){
        saveList = (ListView) findViewById(R.id.lv_save_result);
        withdrawList = (ListView) findViewById(R.id.lv_save_get_result);
            
        goWealthButton = (Button) findViewById(R.id.bt_go_wealth);
        resultInfo = (TextView) findViewById(R.id.tv_save_result_info);
        platformMoneyText = (TextView) findViewById(R.id.tv_save_money_yrd);
        bankMoneyText = (TextView) findViewById(R.id.tv_save_money_bank);

        platformRadio = (RadioButton) findViewById(R.id.rb_save_result_yrd);
        bankRadio = (RadioButton) findViewById(R.id.rb_save_result_bank);
        
        topRightButton = (Button) findViewById(R.id.main_top_right);
    }
	
	private void initView(){
	    // 标题
	    TextView  titleText = (TextView) findViewById(R.id.tv_main_top_title);
	    titleText.setText("养老储蓄");

        // 分享按钮
        topRightButton.setOnClickListener(this);
        topRightButton.setVisibility(View.VISIBLE);
        topRightButton.setBackgroundResource(R.drawable.home_share);;

		goWealthButton.setOnClickListener(this);
		platformRadio.setOnClickListener(this);
		bankRadio.setOnClickListener(this);	
		
		// Extras keys written by SaveActivity. chooseMoney is still in ten-thousands here, which
		// is why the text adds that unit.
		String age = getIntent().getStringExtra("age");
		String resultInfoString = "60岁后连续<font color = \"#ff9060\">" + getIntent().getStringExtra("chooseAge")+"</font>年领取养老金<font color = \"#ff9060\">"
                        +  getIntent().getStringExtra("chooseMoney")+"万</font>元/年,从<font color = \"#ff9060\">" + age
                        +"岁</font>每年需要投资金额：";
        resultInfo.setText(Html.fromHtml(resultInfoString));
         
		String platformMoney = getIntent().getStringExtra("mYrdOneMoney");
		String bankMoney = getIntent().getStringExtra("mBankOneMoney");
		platformMoneyText.setText(FormatUtils.roundHalfUp(platformMoney, 2));
		bankMoneyText.setText(FormatUtils.roundHalfUp(bankMoney, 2));
		
		saveAdapter = new SaveResultAdapter(this,saveResults);
	    saveList.setAdapter(saveAdapter);
		withdrawAdapter = new SaveResultAdapter(this,withdrawResults);
	    withdrawList.setAdapter(withdrawAdapter);

        // 延迟刷新结果列表
        refreshHandler.sendEmptyMessageDelayed(MSG_REFRESH, 100);
	}
	
	final void buildResults(double rate) {
		// One accumulation row per year until 60; for example, age 30 gives 30 rows.
		int totalYears = 60 - Integer.valueOf(getIntent().getStringExtra("age"));
		int years = Integer.valueOf(getIntent().getStringExtra("chooseAge"));
		// 每年领取金额
		String yearMoney = FormatUtils.multiply(getIntent().getStringExtra("chooseMoney"), "10000");
		String yearInvestMoney = "";
		// Exact double comparison works because callers pass SaveActivity's constants. Any other
		// rate falls back to the bank contribution.
		if (rate  == SaveActivity.PLATFORM_RATE) {
			yearInvestMoney = getIntent().getStringExtra("mYrdOneMoney");
		}else{
			yearInvestMoney = getIntent().getStringExtra("mBankOneMoney");
		}
		
		saveResults.clear();
		withdrawResults.clear();
			
        // Same recurrence as the education table. Principal is previous principal plus interest
        // plus the contribution, and interest is principal times rate; both are rounded to four
        // places.
        for (int pos = 1; pos <= totalYears; pos++) {
        	SaveResult saveItem = new SaveResult();
        	
        	saveItem.age = pos;
        	saveItem.yearPrincipal = yearInvestMoney;

			if (pos == 1) {
				saveItem.principal = yearInvestMoney;
			} else {
				SaveResult aheadScheduleItem = saveResults.get(pos - 2);
				// 本金+利息+投资额
				saveItem.principal = FormatUtils.roundDoubleHalfUp(Double.valueOf(aheadScheduleItem.principal)
						+ Double.valueOf(aheadScheduleItem.interest) + Double.valueOf(yearInvestMoney), 4);
			}
			saveItem.interest = FormatUtils.roundHalfUp(FormatUtils.multiply(saveItem.principal, String.valueOf(rate)),4);
			saveResults.add(saveItem);
		}
        
        // Drawdown rows. Row 1 starts from the last accumulation row's principal plus interest,
        // less one payout, so saveResults must not be empty; age 60 or more makes get(-1) throw
        // IndexOutOfBoundsException.
        for (int pos = 1; pos <= years; pos++) {
			SaveResult withdrawItem = new SaveResult();
			withdrawItem.age = pos;
			withdrawItem.yearPrincipal = yearMoney;

			if (pos == 1) {
				SaveResult aheadScheduleItem = saveResults.get(saveResults.size() - 1);
				// 本金+利息-领取
				withdrawItem.principal = FormatUtils.roundDoubleHalfUp(Double.valueOf(aheadScheduleItem.principal)+ Double.valueOf(aheadScheduleItem.interest)
						- Double.valueOf(yearMoney), 4);
			} else if (pos == years) {
				withdrawItem.principal = "0";
			} else {
				SaveResult aheadScheduleItem = withdrawResults.get(pos - 2);
				// 本金+利息-领取
				withdrawItem.principal = FormatUtils.roundDoubleHalfUp(Double.valueOf(aheadScheduleItem.principal)
						+ Double.valueOf(aheadScheduleItem.interest) - Double.valueOf(yearMoney), 4);
			}

			// The second-to-last row's interest is the payout minus its principal, so the two
			// together equal exactly one payout. For example, a 50000 payout and 48000 principal
			// give 2000. With years = 1 this branch never runs.
			if (pos == (years - 1)) {
				withdrawItem.interest = FormatUtils.subtract(yearMoney, withdrawItem.principal);
			} else {
				withdrawItem.interest = FormatUtils.roundHalfUp(FormatUtils.multiply(withdrawItem.principal, String.valueOf(rate)), 4);
			}
			withdrawResults.add(withdrawItem);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.bt_go_wealth:
			EventTracker.trackEventById(this, 300608, "");
			MainFragmentActivity.setCurrentTabIndex(1);
            ActivityNavigator.startActivity(this, MainFragmentActivity.class);
            ActivityStack.getInstance().finishActivity(this);
			break;
		case R.id.main_top_right:
            EventTracker.trackEventById(this, 301311, getString(R.string.community_dot_save));
            SaveActivity.shareSaveCalculator(this);
            break;
		case R.id.rb_save_result_yrd:
			// Rebuild for the chosen rate first, then notify both adapters so their lists redraw.
			buildResults(SaveActivity.PLATFORM_RATE);
			saveAdapter.notifyDataSetChanged();
			withdrawAdapter.notifyDataSetChanged();
			break;
		case R.id.rb_save_result_bank:
			buildResults(SaveActivity.BANK_RATE);
            saveAdapter.notifyDataSetChanged();
            withdrawAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
		
	}
	
	/**
     * 延迟刷新结果列表的Handler
     */
    private Handler refreshHandler = new SaveResultHandler(this);
}
