/*
 * Clickable span for PayActivity that opens an agreement in a portal dialog according to
 * protocolType. Types 0 to 4 each pair a title with a string resource. Types 1 and 2 match the
 * new-user span, and types 3 and 4 add two more agreements.
 */
package com.ralratra.client.ui.pay;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ralratra.client.R;
import com.ralratra.client.ui.dialog.DialogHelper2;

class PayProtocolSpan extends ClickableSpan {
	final PayActivity activity;
	private int protocolType;

	public PayProtocolSpan(PayActivity activity, int protocolType) {
		this.activity = activity;
		this.protocolType = protocolType;
	}

	@Override
	public void onClick(View xiYi) {
		switch (protocolType) {
		case 0:
			DialogHelper2.showPortalDialog(activity, "宜定盈出借咨询与服务协议",
					R.string.order_protocal);
			break;
		case 1:
			DialogHelper2.showPortalDialog(activity, "宜定盈服务计划授权委托书",
					R.string.order_protocal_authorization);
			break;
		case 2:
			DialogHelper2.showPortalDialog(activity, "示例贷风险备用金服务协议",
					R.string.risk_reserve_fund_protocal);
			break;
		case 3:
			DialogHelper2.showPortalDialog(activity, "节节高出借咨询与服务协议",
					R.string.jiejiegao_protocal);
			break;
		case 4:
			DialogHelper2.showPortalDialog(activity, "节节高服务计划授权委托书",
					R.string.jiejiegao_fuwu_protocal);
			break;
		// An unknown type opens nothing and only recolors the clicked view's background with
		// bank_info_bg.
		default:
			xiYi.setBackgroundColor(activity.getResources().getColor(
					R.color.bank_info_bg));
		}
	}

	/**
	 * Only defers to ClickableSpan, so the text keeps its default link styling of link color and
	 * underline.
	 */
	@Override
	public void updateDrawState(TextPaint ds) {
		super.updateDrawState(ds);
	}
}
