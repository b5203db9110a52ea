/*
 * Handler for SecurityActivity that opens RiskActivity when message 902 arrives; any other what
 * value falls through the switch and is ignored.
 */
package com.ralratra.client.ui.more;

import android.os.Handler;
import android.os.Message;

import com.ralratra.client.ui.risk.RiskActivity;
import com.ralratra.common.util.ActivityNavigator;

/**
 * 安全保障Handler
 *
 */
class SecurityHandler extends Handler {
	final SecurityActivity securityActivity;
	
	SecurityHandler(SecurityActivity securityActivity) {
		this.securityActivity = securityActivity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 902:
			ActivityNavigator.startActivity(securityActivity,
					RiskActivity.class, false);
			break;
		}
	}
}
