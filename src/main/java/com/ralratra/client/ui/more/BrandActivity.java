/*
 * Shows a static brand introduction screen. onCreate inflates the layout, binds the title view and
 * fills the introduction from an HTML string, then sets the title from the launching intent.
 */
package com.ralratra.client.ui.more;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.ralratra.client.R;
import com.ralratra.client.ui.BaseActivity;
import com.ralratra.common.util.FormatUtils;

public class BrandActivity extends BaseActivity {

	private TextView tvMainTopTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_brand_layout);
		// Must run before loadTitle, which writes into the title view bound here.
		initViews();
		loadTitle();
	}

	/**
	 * Uses the "title" extra when it is non-blank and falls back to the built-in heading
	 * otherwise, so a missing intent or extra still gets a title.
	 */
	private void loadTitle() {
		String title = "";
		Intent intent = getIntent();
		if (intent != null) {
			title = intent.getStringExtra("title");
		}
		if (FormatUtils.isBlank(title)) {
			title = "品牌介绍";
		}
		tvMainTopTitle.setText(title);
	}

	private void initViews() {
		tvMainTopTitle = (TextView)findViewById(R.id.tv_main_top_title);
		// 设置介绍内容
		TextView tvIntroduction = (TextView) findViewById(R.id.tv_yixincaifujieshao);
		tvIntroduction.setText(Html
				.fromHtml("星河公司是一家集财富管理、信用风险评估与管理、信用数据整合服务、小额贷款行业投资、小微借款咨询服务与交易促成、公益理财助农平台服务等业务于一体的综合性现代服务业企业。公司创建于2006年，总部位于北京。"));
	}
	
}
