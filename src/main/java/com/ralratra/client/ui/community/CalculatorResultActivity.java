/*
 * Shows the result of an education or house investment calculation that arrives as string extras,
 * and builds a year-by-year growth table for it. onCreate reads the extras first and stops before
 * touching any views if that step finished the activity. setupViews then fills the header and
 * amount, picks the title and description by type, and posts a CalculatorResultRunnable 50 ms
 * later. buildSchedule refills the shared results list, binds it to a SaveResultAdapter and
 * resizes the list; it is package-private and not called inside this class. Clicks log an event,
 * then either share a type-specific message or return to tab 1 of MainFragmentActivity.
 */
package com.ralratra.client.ui.community;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralratra.client.R;
import com.ralratra.client.core.ActivityStack;
import com.ralratra.client.entities.SaveResult;
import com.ralratra.client.entities.ShareMessage;
import com.ralratra.client.ui.BaseActivity;
import com.ralratra.client.ui.MainFragmentActivity;
import com.ralratra.client.ui.adapter.SaveResultAdapter;
import com.ralratra.common.util.ActivityNavigator;
import com.ralratra.common.util.EventTracker;
import com.ralratra.common.util.FormatUtils;
import com.ralratra.common.util.ShareHelper;
import com.ralratra.common.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 计算器结果页面
 */
public class CalculatorResultActivity extends BaseActivity implements View.OnClickListener {

	/** 投资金额 */
    public static final String KEY_INVEST_MONEY = "key.investMoney";
    /** 投资年数 */
    public static final String KEY_YEAR = "key.year";
    /** 年利率 */
    public static final String KEY_RATE = "key.rate";
    /** 投资计算结果 */
    public static final String KEY_RESULT = "key.result";
    /** 投资类型 */
    public static final String KEY_TYPE = "key.type";
    
	/**
	 * Bounds used by showEncouragement. Each bound is inclusive, so a result of exactly 60000
	 * still selects the first tier.
	 */
	private static final double LOW_LIMIT = 60000;	//提示语分档：六万
    private static final double MID_LIMIT = 100000;	//提示语分档：十万
    private static final double HIGH_LIMIT = 500000;//提示语分档：五十万
    
    private static final String TYPE_EDU = "calculator.edu";
    private static final String TYPE_HOUSE = "calculator.house";

    private ImageView topImage;
	private TextView resultInfo, calMoney,encourageText,titleText;
	private Button topRightButton,goWealthButton;
	private ListView resultList;
	
	/**
	 * type starts as TYPE_EDU, but loadArguments overwrites it with the extra. setupViews calls
	 * type.equals, so the type extra must be present.
	 */
	private String investMoney, year, rate, result, type = TYPE_EDU;
	/**
	 * Each buildSchedule call clears and refills this list before it is handed to a new adapter.
	 */
	private List<SaveResult> results = new ArrayList<SaveResult>();
	private SaveResultAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.community_calculator_result_layout);
		loadArguments();
		// finish() does not end onCreate. Without this check, the views would be set up from
		// arguments that were never read.
		if (isFinishing()) {
			return;
		}
		bindViews();
		setupViews();
	}

	/**
     * 获取计算结果相关参数
     */
    private void loadArguments(){
        // Without extras there is nothing to show, so the activity closes. onCreate checks
        // isFinishing right after this call.
        if (getIntent() == null || getIntent().getExtras() == null) {
            finish();
            return;
        }
        type = getIntent().getExtras().getString(KEY_TYPE);
        investMoney = getIntent().getExtras().getString(KEY_INVEST_MONEY);
        year = getIntent().getExtras().getString(KEY_YEAR);
        rate = getIntent().getExtras().getString(KEY_RATE);
        result = getIntent().getExtras().getString(KEY_RESULT);
    }
	
	private void bindViews(){
	    // 标题
		titleText = (TextView) findViewById(R.id.tv_main_top_title);
        topImage = (ImageView) findViewById(R.id.iv_top);
        resultInfo = (TextView) findViewById(R.id.tv_result_info);
        calMoney = (TextView) findViewById(R.id.tv_cal_money);
        encourageText = (TextView) findViewById(R.id.tv_cal_money_encourage);
        
        goWealthButton = (Button) findViewById(R.id.bt_go_wealth);
        resultList = (ListView) findViewById(R.id.lv_save_result);
        
        topRightButton = (Button) findViewById(R.id.main_top_right);

		
	}
	
	private void setupViews(){
		// 分享按钮
		topRightButton.setBackgroundResource(R.drawable.home_share);;	
		topRightButton.setVisibility(View.VISIBLE);
        topRightButton.setOnClickListener(this);
        
        goWealthButton.setOnClickListener(this);
		// 理财结果
        calMoney.setText(FormatUtils.roundHalfUp(result, 2)+getResources().getString(R.string.yuan));
        // A type other than the two constants leaves the title and description unset, but the
        // delayed runnable is still posted.
        if (type.equals(TYPE_EDU)) {
            titleText.setText(R.string.edu_title);
            // 投资明细
            String str = "从现在开始，每年投资<font color='#ff9060'>" + investMoney + "</font>元，按年利率<font color='#ff9060'>" 
                    + rate + "</font>%进行教育投资，<font color='#ff9060'>" + year + "</font>年后，我将获得：";
            resultInfo.setText(Html.fromHtml(str));
            // 结果说明
            showEncouragement();
        } else if (type.equals(TYPE_HOUSE)) {
        	titleText.setText(R.string.house_title);
            encourageText.setText(R.string.calculator_result_encourge_house);
            // 投资明细
            String str = "从现在开始，<font color='#ff9060'>" + year + "</font>年后购买<font color='#ff9060'>" + investMoney + "</font>万元的房产，按年利率<font color='#ff9060'>"
                                    + rate + "</font>%进行投资，每年需要投资金额：";
            resultInfo.setText(Html.fromHtml(str));
        }
		// 延迟构建结果列表
        new Handler().postDelayed(new CalculatorResultRunnable(this), 50);
	}
	
	/**
	 * 构建计算结果
	 */
    final void buildSchedule() {
		// year sets the row count. rate is a percentage turned into a fraction, so "5" becomes
		// 0.05, and it is applied once per row despite the local name.
		int age = Integer.valueOf(year);
		double monthlyrate = Double.valueOf(rate)/100;
		// In house mode investMoney is the property price, so each row's contribution is the
		// computed yearly amount instead.
		String tranAmount = investMoney;
		if (TYPE_HOUSE.equals(type)) {
			// 购房模式下结果即为每年应当投资的金额
			tranAmount = result;
		}
        results.clear();
		
        // Rows are 1-based. A row's principal is the previous principal plus the previous interest
        // plus the contribution, and its interest is principal times rate. With 10000 at 5: row 1
        // is 10000 and 500, row 2 is 20500 and 1025.
        for (int pos = 1; pos <= age; pos++) {
        	SaveResult saveResult = new SaveResult();
			saveResult.age = pos;
			saveResult.yearPrincipal = tranAmount;

			if (pos == 1) {
				saveResult.principal = tranAmount;
			} else {
				// pos - 2 is the list index of the previous row, because pos starts at 1 and the
				// list at 0.
				SaveResult aheadScheduleItem = results.get(pos - 2);
				// 本金+利息+投资额
				saveResult.principal = String.valueOf(
						Double.valueOf(aheadScheduleItem.principal)+Double.valueOf(aheadScheduleItem.interest)+ Double.valueOf(tranAmount));
			}
			saveResult.interest = String.valueOf(FormatUtils.multiply(saveResult.principal, String.valueOf(monthlyrate)));
			results.add(saveResult);
		}
        
        adapter = new SaveResultAdapter(this,results);
        resultList.setAdapter(adapter);
		UiHelper.setListViewHeight(resultList, adapter);
			
	}

    /**
     * 按结果金额选择提示语
     */
    private void showEncouragement(){
        // The array needs at least four entries. For example, a result of 80000 exceeds 60000 but
        // not 100000, so it gets s[1].
        String[] s = getResources().getStringArray(R.array.encourage);
        String string = s[0];
        double count = Double.valueOf(result);
        if(count <= LOW_LIMIT){
            string = s[0];
        } else if(count <= MID_LIMIT) {
            string = s[1];
        } else if(count <= HIGH_LIMIT){
            string = s[2];
        } else {
            string = s[3];
        }
        
        encourageText.setText(string);
    }
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		// Both types log the same event id with a type-specific label before sharing.
		case R.id.main_top_right:
            if (TYPE_EDU.equals(type)) {
                EventTracker.trackEventById(this, 301311, getString(R.string.community_dot_edu));    
            } else if (TYPE_HOUSE.equals(type)) {
                EventTracker.trackEventById(this, 301311, getString(R.string.community_dot_house));    
            }
			share();
			break;
		case R.id.bt_go_wealth:
		    if (type.equals(TYPE_EDU)) {
	            EventTracker.trackEventByName(this, getString(R.string.community_edu_buy));
            } else if (type.equals(TYPE_HOUSE)) {
                EventTracker.trackEventByName(this, getString(R.string.community_house_buy));    
            }
			// The tab index is set before MainFragmentActivity starts so that it opens on tab 1.
			// This screen is then finished through ActivityStack.
			MainFragmentActivity.setCurrentTabIndex(1);
			ActivityNavigator.startActivity(this, MainFragmentActivity.class);
			ActivityStack.getInstance().finishActivity(this);
		    break;
		}
		
	}

	public void share(){
		// If type matches neither constant, dottype 0 and the placeholder strings are passed to
		// ShareHelper unchanged.
		int dottype = 0;
        String title="title",content="text", pic="imageUrl", downUrl="url";
        if (type.equals(TYPE_EDU)) {
            title ="孩子赢在起跑线，职场随时要充电";
            content ="让孩子赢在起跑线，在职场随时要充电，怎么做？立刻查看教育投资秘籍";
            downUrl="http://weixin.app.example/html/activity/education-cal.html";
            pic="http://weixin.app.example/html/activity/images/shareIcon_44ccc13.jpg";
            dottype = 103;
        } else if (type.equals(TYPE_HOUSE)) {
            title ="3年拿下百万房产";
            content ="3年拿下百万房产，如何做好买房规划，立即查看秘籍";
            downUrl="http://weixin.app.example/html/activity/house-cal.html";
            pic="http://weixin.app.example/html/activity/images/shareIcon_44ccc13.jpg";
            dottype = 104;
        }
	    
		// The same content fills the body and the W content, and one image URL fills both picture
		// fields.
		ShareMessage msg = new ShareMessage(content);
		msg.setTitle(title);
		msg.setImageURL(pic);
		msg.setDownURL(downUrl);
		msg.setW_pic(pic);
		msg.setW_content(content);
		msg.setIsDisplay(true);
		ShareHelper.share(this, msg,dottype ,"");
	}


}
