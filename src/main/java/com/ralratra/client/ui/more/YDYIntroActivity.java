/*
 * Intro screen whose title comes from the launching intent's "title" extra, or "背景介绍" when that is
 * blank. initViews fills two texts: the ydy_intro string, with indices 5 and 6 made into a colored
 * link to BrandActivity, and a fixed HTML description. initViews must run before showTitle,
 * because showTitle writes to titleText.
 */
package com.ralratra.client.ui.more;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.ralratra.client.R;
import com.ralratra.client.ui.BaseActivity;
import com.ralratra.common.util.FormatUtils;

/**
 * 公司背景介绍
 * 
 * 
 */
public class YDYIntroActivity extends BaseActivity {
	private TextView titleText, introText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_brand_layout2);
		
		initViews();
		showTitle();
	}
	
	private void showTitle() {
        String title = "";
        Intent intent = getIntent();
        // A missing extra gives null, and isBlank then decides whether the default replaces it.
        if (intent != null) {
            title = intent.getStringExtra("title");
        }

        if (FormatUtils.isBlank(title)) {
            title = "背景介绍";
        }

        titleText.setText(title);
	}
	
	private void initViews() {
		titleText = (TextView)findViewById(R.id.tv_main_top_title);//标题
		introText = (TextView)findViewById(R.id.ydyIntro);
		introText.setText(buildIntroText());
		// LinkMovementMethod passes taps to the ClickableSpan; without it the link would only be
		// colored.
		introText.setMovementMethod(LinkMovementMethod.getInstance());
		TextView tv_yixincaifujieshao = (TextView)findViewById(R.id.tv_yixincaifujieshao);
		tv_yixincaifujieshao.setText(Html.fromHtml("示例公司是一家集财富管理、信用风险评估与管理、信用数据整合服务、小额贷款行业投资、小微借款咨询服务与交易促成、公益理财助农平台服务等业务于一体的综合性现代服务业企业。公司创建于2006年，总部位于北京。"));
		
	}
	private SpannableString buildIntroText() {
		// The span calls this listener when tapped.
		final View.OnClickListener ydyListener = new YDYIntroClickListener(this);
		// The resource string needs at least 7 characters, or the setSpan calls below throw.
		SpannableString text = new SpannableString(getResources().getString(R.string.ydy_intro));
		// 第5到第7个字符可点击并着色
		text.setSpan(new YDYIntroClickableSpan(this, ydyListener), 5, 7,  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Uses the same 5..7 range as the clickable span, so the color marks exactly the tappable
		// text.
		text.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.intro_yixin)), 5, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return text;
	}
}
