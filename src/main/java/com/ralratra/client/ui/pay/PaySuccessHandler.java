/*
 * Main-thread handler for PaySuccessActivity that reacts to gift results. Messages 1 and 2 switch
 * the success screen into its gift layout: 1 shows the gift bag's message and amount, and 2 shows
 * fixed no-gift text. The two GiftBagDialog messages are forwarded to the share dialog when it is
 * open.
 */
package com.ralratra.client.ui.pay;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;

import com.ralratra.client.R;
import com.ralratra.client.entities.GiftBag;
import com.ralratra.client.ui.dialog.GiftBagDialog;

class PaySuccessHandler extends Handler {
	final PaySuccessActivity activity;

	PaySuccessHandler(PaySuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// This runs for every message, before the switch, and collapses the panel whenever
		// allowCollapsed is false.
		if (!activity.allowCollapsed)
			activity.collapseAllowPanel();

		switch (msg.what) {
		case 1:
			GiftBag bag = null;
			// A non-GiftBag obj, including null, leaves bag null. The feedback text then stays
			// unchanged and the amount shows as 0.00.
			if (msg.obj instanceof GiftBag)
				bag = (GiftBag) msg.obj;

			activity.noVipGift = true;
			activity.iv_pay_success_share
					.setImageResource(R.drawable.pay_success_share2);
			activity.bt_pay_success_share.setVisibility(View.GONE);
			activity.ll_pay_success_share3.setVisibility(View.GONE);
			activity.ll_pay_success_gift.setVisibility(View.VISIBLE);
			activity.tv_pay_success_gift.setVisibility(View.VISIBLE);

			if (null != bag) {
				activity.tv_pay_success_gift.setText(bag.getFeedBackMsg());
			}

			String msgContent = "恭喜您获得<b><font color = \"#EB5945\">"
					+ (null == bag ? "0.00" : (bag.getYrbAmount() + "示例币!"))
					+ "</font></b>";
			activity.tv_pay_success_gift2.setText(Html.fromHtml(msgContent));

			break;
		case 2:
			activity.noVipGift = true;
			activity.iv_pay_success_share
					.setImageResource(R.drawable.pay_success_share3);
			activity.bt_pay_success_share.setVisibility(View.GONE);
			activity.ll_pay_success_share3.setVisibility(View.GONE);
			activity.ll_pay_success_gift.setVisibility(View.VISIBLE);
			activity.tv_pay_success_gift.setVisibility(View.VISIBLE);
			activity.tv_pay_success_gift.setText(R.string.success_gift_no1);
			activity.tv_pay_success_gift2.setText(R.string.success_gift_no2);
			break;
		case GiftBagDialog.MSG_SHOW_GIFT:
			// sResumeFlag is static and is set here, so while it stays set, later gift results and
			// timeouts no longer reach the share dialog.
			if (!PaySuccessActivity.sResumeFlag) {
				PaySuccessActivity.sResumeFlag = true;
				if (activity.shareDialog != null
						&& activity.shareDialog.isShowing())
					activity.shareDialog.checkGiftResult();
			}
			break;
		case GiftBagDialog.MSG_GIFT_TIMEOUT:
			if (!PaySuccessActivity.sResumeFlag) {
				PaySuccessActivity.sResumeFlag = true;
				if (activity.shareDialog != null
						&& activity.shareDialog.isShowing())
					activity.shareDialog.onGiftTimeout();
			}
			break;
		}
	}
}
