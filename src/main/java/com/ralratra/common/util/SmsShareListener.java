/*
 * Handles the SMS share item: it records the tap, then sends a signed-out user to login when the
 * page requires it, or else opens the messaging app with the prepared body.
 */
package com.ralratra.common.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ralratra.client.RalraTraApplication;
import com.ralratra.client.ui.login.LoginActivity;
import com.ralratra.client.ui.webview.WebActivity;

/**
 * 短信分享监听
 */
final class SmsShareListener implements View.OnClickListener
{
	final Context context;
	final String title;
	final String smsBody;

	SmsShareListener(Context context, String title, String smsBody)
	{
		this.context = context;
		this.title = title;
		this.smsBody = smsBody;
	}

	@Override
	public void onClick(View v)
	{
		ShareHelper.recordShare(context, ShareHelper.shareCategory, title, 4);
		
		if(WebActivity.loginNeeded && !RalraTraApplication.getInstance().isLoggedIn()){
			LoginActivity.setLoginState(LoginActivity.STATE_FROM_SHARE);
        	ActivityNavigator.startActivity(context, LoginActivity.class);
		}
		else
		{
			// An smsto: URI with no number leaves the recipient for the user to choose, and the
			// body travels in the sms_body extra.
			Uri smsToUri = Uri.parse("smsto:");
			Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
			// client_type is replaced only here, at tap time, so the body built by the helper
			// still holds the original text.
			intent.putExtra("sms_body", smsBody.replace("client_type", "c_msg"));
			context.startActivity(intent);
		}
	}

}
