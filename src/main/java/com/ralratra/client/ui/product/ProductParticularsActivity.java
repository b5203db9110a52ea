/*
 * Particulars screen with two modes chosen by the particulars.type extra, which defaults to 1.
 * Mode 1 shows the brand background text with a tappable span and hides the risk scroll view; mode
 * 2 shows the risk scroll view and hides the intro block. onCreate binds the views before
 * setupByType uses them.
 */
package com.ralratra.client.ui.product;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralratra.client.R;
import com.ralratra.client.ui.BaseActivity;

/**
 * 详情页面
 * 
 */

public class ProductParticularsActivity extends BaseActivity{
	private TextView titleText;
	private TextView contentText;
	private TextView topTitleText;
	private LinearLayout introLayout;
	private ScrollView riskScroll;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.product_particulars_layout);
        initViews();
        setupByType();;
    }
    
	
	/**
	 * 控件初始化
	 */
	private void initViews(){
		titleText = (TextView)findViewById(R.id.product_particulars_title);
        contentText = (TextView)findViewById(R.id.product_particulars_content_1);
        topTitleText = (TextView)findViewById(R.id.tv_main_top_title);
        riskScroll = (ScrollView) findViewById(R.id.intro_scroll);
        introLayout = (LinearLayout) findViewById(R.id.ll_product_particulars_intro);
	}
	
	/**
	 * 按界面类型呈现数据
	 */
	private void setupByType(){
		Intent intent = getIntent();
		// Any value other than 1 or 2 changes nothing, leaving the layout's own visibility and
		// texts.
		int type = intent.getIntExtra("particulars.type", 1);
		switch (type) {
			case 1: { // 银益点基本信息介绍
				topTitleText.setText("品牌介绍");
				titleText.setText("背景介绍");
                contentText.setText(buildIntroLink());
                // Needed for clickable spans in the content text to receive taps.
                contentText.setMovementMethod(LinkMovementMethod.getInstance());
                riskScroll.setVisibility(View.GONE);
				introLayout.setVisibility(View.VISIBLE);
			} break;
			
			case 2: { // 银益点风险金保障介绍
				topTitleText.setText("风险金保障");
                riskScroll.setVisibility(View.VISIBLE);
                introLayout.setVisibility(View.GONE);
			} break;
		}
	}
	
	/**
	 * 重点文字点击超链接监听
	 */
	private SpannableString buildIntroLink() {
		YdyIntroClickListener qixifengbiqi_clickListener = new YdyIntroClickListener(this);
		String content = getResources().getString(R.string.ydy_intro);
		SpannableString ss = new SpannableString(content);
		// The click span and the colour span share indices 5 to 7, the sixth and seventh
		// characters of ydy_intro, which must therefore be at least seven characters long.
		ss.setSpan(new ParticularsClickSpan(this, qixifengbiqi_clickListener), 5, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置部分样式
		ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.intro_yixin)),5,7,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ss;
	}
}
