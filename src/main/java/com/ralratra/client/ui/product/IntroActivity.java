/*
 * Product detail screen that fills its texts from a ServiceInfo chosen by the SRC_TYPE_EXTRA
 * intent value: the product held by the application instance for SRC_TYPE_LIST, or a serialized
 * product.detail extra for SRC_TYPE_DETAIL. onCreate binds the views first and then populates
 * them, since populateView writes into the fields that initViews sets. The intro paragraph carries
 * a tappable span that opens the brand screen, and a checkbox toggles it between two and five
 * lines. The security and notice labels open SecurityActivity and a notice dialog.
 */
package com.ralratra.client.ui.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralratra.client.RalraTraApplication;
import com.ralratra.client.R;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.entities.ServiceInfo;
import com.ralratra.client.ui.BaseActivity;
import com.ralratra.client.ui.dialog.DialogHelper2;
import com.ralratra.client.ui.more.SecurityActivity;
import com.ralratra.common.util.ActivityNavigator;
import com.ralratra.common.util.FormatUtils;

/**
 * 银益点详情页面
 */
public class IntroActivity extends BaseActivity implements View.OnClickListener, CheckBox.OnCheckedChangeListener {

	/**
	 * 数据类型标识
	 */
	public static final String SRC_TYPE_EXTRA = "src.type";

	/**
	 * SRC_TYPE_EXTRA value that reads the product held by the application instance.
	 */
	public static final int SRC_TYPE_LIST = 1;
	
	/**
	 * SRC_TYPE_EXTRA value that reads a serialized ServiceInfo from the product.detail extra.
	 */
	public static final int SRC_TYPE_DETAIL = 2;
	
	private TextView rateText;
	
	private TextView securityText;
	
	private TextView bankText;
	
	private TextView introText;
	
	private CheckBox moreCheckBox;
	
	private TextView firstMoneyText;
	
	private TextView minAmountText;
	
	private TextView periodUnitText;
	
	private TextView frozenTimeText;
	
	private AppFlowController manager;
	
	private LinearLayout exitLayout;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.intro_layout);
		initViews();
		populateView();
	}
	
	/**
	 * Convenience launcher; the bundle should carry SRC_TYPE_EXTRA, and also product.detail when
	 * the type is SRC_TYPE_DETAIL.
	 */
	public static void startIntro(Context context, Bundle bundle) {
		ActivityNavigator.startActivityWithBundle(context, bundle, IntroActivity.class, false);
	}

	
	
	/**
	 * 数据填充
	 */
	private void populateView(){
		introText.setText(buildIntroLink());
		// Needed for clickable spans in the intro text to receive taps.
		introText.setMovementMethod(LinkMovementMethod.getInstance());
		
		Intent intent = getIntent();
		// A missing or unknown type leaves info null, and then none of the product fields are
		// filled.
		int type = intent.getIntExtra(SRC_TYPE_EXTRA, -1);
		ServiceInfo info = null;
		switch (type) {
			case SRC_TYPE_LIST: { // 银益点界面
				info = RalraTraApplication.getInstance().getHomeServiceInfo();
			}
			break;
			case SRC_TYPE_DETAIL: { // 零存整取详情界面
				info = (ServiceInfo) intent.getSerializableExtra("product.detail");
			}
			break;
		}
		if(info != null){
			FormatUtils.setSpannedAmount(info.getInvestMinAmount(), firstMoneyText);


			rateText.setText(info.getExpectedIncome());
			if("0".equals(info.getId())){//银益点兼容      第0个产品的ID为0，目前用此规则区分银益点
				exitLayout.setVisibility(View.GONE);
				periodUnitText.setText("天");
			}
			else{
				exitLayout.setVisibility(View.VISIBLE);
				periodUnitText.setText("个月");
			}
			minAmountText.setText(info.getFrozenTime());

			
			// Expresses the expected rate as a multiple of the 0.35% current-account rate, rounded
			// half-up to one decimal: "7" gives 20.0.
			String result = FormatUtils.divideHalfUp(info.getExpectedIncome(), "0.35", 1);
			TextView nianhuaTextView = (TextView) findViewById(R.id.tv_yuqinianhua);
			nianhuaTextView.setText(Html.fromHtml("(活期存款利率的<font color=#a81f14>" + result + "</font>倍)"));
			
			// Frozen time must be a whole number; it picks the early-exit fee text: up to 3 uses
			// the plain template with 1.5, 4 to 6 the highlighted template with 1.5, and above 6
			// the highlighted template with 2.0.
			int frozenTime = Integer.parseInt(info.getFrozenTime());
			if(frozenTime <= 3){
				String exitFeeText =  String.format(getResources().getString(R.string.intro_qixifengbiqi_4_1), "1.5");
				frozenTimeText.setText(exitFeeText);
			}else if(frozenTime >3 && frozenTime <= 6){
				String exitFeeText =  String.format(getResources().getString(R.string.intro_qixifengbiqi_4), "1.5");
				
				SpannableString ss = new SpannableString(exitFeeText);
				// Colours from just after the first full-width '（' to just before the last
				// character; if the text has no '（', indexOf returns -1 and the colouring starts
				// at index 0.
				ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_main)),exitFeeText.indexOf("（") + 1,exitFeeText.length()-1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
				frozenTimeText.setText(ss);
			}else{
				String exitFeeText =  String.format(getResources().getString(R.string.intro_qixifengbiqi_4), "2.0");
				
				SpannableString ss = new SpannableString(exitFeeText);
				ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_main)),exitFeeText.indexOf("（") + 1,exitFeeText.length()-1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
				frozenTimeText.setText(ss);
			}
		}
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		TextView top = (TextView) findViewById(R.id.tv_main_top_title);
		top.setText("更多详情");
		manager = AppFlowController.getInstance(this);
		rateText = (TextView) findViewById(R.id.tv_lilv);
		securityText = (TextView) findViewById(R.id.tv_aqbz);
		securityText.setOnClickListener(this);
		bankText = (TextView) findViewById(R.id.tv_bxbz);
		bankText.setOnClickListener(this);
		introText = (TextView) findViewById(R.id.tv_ydy_intro);
		moreCheckBox = (CheckBox) findViewById(R.id.cb_more_intro);
		moreCheckBox.setOnCheckedChangeListener(this);
		firstMoneyText = (TextView)findViewById(R.id.tv_firstmoney);
		minAmountText = (TextView)findViewById(R.id.tv_jigeyue);
		frozenTimeText = (TextView)findViewById(R.id.tv_fengbiqi);
		periodUnitText = (TextView) findViewById(R.id.tv_geyue);
		exitLayout = (LinearLayout) findViewById(R.id.ll_tuichu);
	}
	
	/**
	 * 控件点击事件监听
	 */
	@Override
	public void onClick(View v) {
		// Dispatches by view id: the security label opens SecurityActivity and the notice label
		// shows the notice dialog.
		switch (v.getId()) {
			case R.id.tv_aqbz: {
				ActivityNavigator.startActivity(IntroActivity.this, SecurityActivity.class, false);
			} break;
			case R.id.tv_bxbz: {
				DialogHelper2.showNoticeDialog(IntroActivity.this);
			} break;
		}
	}
	
	/**
	 * 重点文字点击超链接监听
	 */
	private SpannableString buildIntroLink() {
		OpenBrandClickListener obcListener = new OpenBrandClickListener(this);
		String content = getResources().getString(R.string.ydy_intro);
		SpannableString ss = new SpannableString(content);
		// Indices 5 to 7 cover the sixth and seventh characters of ydy_intro, so that string must
		// be at least seven characters long; the click span and the colour span share this range.
		ss.setSpan(new IntroClickSpan(this, obcListener), 5, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置部分样式
		ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.intro_yixin)),5,7,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ss;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonview, boolean ischecked) {
		// Checked expands the intro to five lines; unchecked collapses it to two.
		if (ischecked) {
			introText.setLines(5);
		} else {
			introText.setLines(2);
		}
	}
}
