/*
 * Displays the coupon rules as three fixed question-and-answer ApplyRule entries through
 * ApplyRuleAdapter. Both the exit image and the back key close the screen with a bottom
 * transition. onCreate binds the views first because loadRules attaches the exit listener and
 * fills the list.
 */
package com.ralratra.client.ui.account;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralratra.client.R;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.entities.ApplyRule;
import com.ralratra.client.ui.BaseActivity;
import com.ralratra.client.ui.adapter.ApplyRuleAdapter;
import com.ralratra.common.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

public class CouponsRuleActivity extends BaseActivity implements View.OnClickListener {
	private AppFlowController session;
	private ListView ruleList;
	private ImageView exitButton;
	private ApplyRuleAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_apply_info_layout);
		session=AppFlowController.getInstance(this);
		findViews();
		loadRules();
	}

	private void findViews() {
		ruleList = (ListView) findViewById(R.id.apply_lv_info);
		exitButton = (ImageView) findViewById(R.id.apply_iv_exit);
	}

	private void loadRules() {
		exitButton .setOnClickListener(this);
		TextView title=(TextView)findViewById(R.id.tv_main_top_title);
		title.setText(R.string.coupons_rule_title);
		
		// The rule text is built in code, so the list always has exactly three entries. The third
		// answer's example says that coupon value beyond the purchase amount is lost: a 2000
		// coupon on a 1000 purchase forfeits the remaining 1000.
		List<ApplyRule> list = new ArrayList<ApplyRule>();
		ApplyRule rule1 =  new ApplyRule("A. 什么是优惠券？", "优惠券是恒远金融平台通过买赠、活动参与、会员奖励等形式发放给用户，用于减免购买支付的惠民措施。优惠券在存在形式上分为实体密码券和账户电子券两种；在类型上分为满减券和现金券。优惠券面值与人民币的面值比例为1:1。");
		list.add(rule1);
		ApplyRule rule2 =  new ApplyRule("B. 如何使用优惠券？", "恒远财富官方APP中，进入支付中心页面时，即可看到优惠券的使用选项，优惠券为满减或者直接抵用现金使用，不符合指定产品或者未达到指定使用金额时不可选择优惠券。");
		list.add(rule2);
		ApplyRule rule3 =  new ApplyRule("C. 优惠券使用规则？", "1、优惠券目前仅支持购买指定产品时抵用。\n2、优惠券需在有效期内使用，过期作废。\n3、每笔支付最多可使用一张优惠券。\n4、优惠券可与恒远豆同时使用。\n5、优惠券使用时不找零。例如：用户购买1000元稳享计划，使用2000元优惠券进行支付后，剩余1000元优惠券金额自动作废。");
		list.add(rule3);
		adapter = new ApplyRuleAdapter(this, list);
		ruleList.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.apply_iv_exit:
			finish();
			UiHelper.pushActivityFromBottom(this);
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed already finishes the activity; the transition call after it gives
		// the back key the same bottom exit animation as the exit button.
		super.onBackPressed();
		finish();
		UiHelper.pushActivityFromBottom(this);
	}
}
