/*
 * Clickable text span that opens one agreement in a portal dialog. The protocolType given at
 * construction chooses which one: 0, 1 and 2 each pair a fixed title with a string resource.
 */
package com.ralratra.client.ui.pay;

import android.text.style.ClickableSpan;
import android.view.View;

import com.ralratra.client.R;
import com.ralratra.client.ui.dialog.DialogHelper2;

class PayNewUserProtocolSpan extends ClickableSpan {
	final PayNewUserActivity activity;
	private int protocolType;

	public PayNewUserProtocolSpan(PayNewUserActivity activity, int protocolType) {
		this.activity = activity;
		this.protocolType = protocolType;
	}

	@Override
	public void onClick(View xiYi) {
		switch (protocolType) {
		case 0:
			DialogHelper2.showPortalDialog(activity, "宜定盈出借与服务协议",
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
		// Any other type opens no dialog; it only sets the clicked view's background to the
		// bank_info_bg color.
		default:
			xiYi.setBackgroundColor(activity.getResources().getColor(
					R.color.bank_info_bg));
		}
	}
}
