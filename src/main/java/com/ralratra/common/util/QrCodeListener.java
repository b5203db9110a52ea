/*
 * Handles a tap on a scan-code share item: a signed-out user on a page that needs login goes to
 * the login screen, and anyone else is taken to the two-dimension screen with the URL under the
 * key "url".
 */
package com.ralratra.common.util;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ralratra.client.RalraTraApplication;
import com.ralratra.client.ui.account.TwoDimensionActivity;
import com.ralratra.client.ui.login.LoginActivity;
import com.ralratra.client.ui.webview.WebActivity;

/**
 * 二维码监听
 */
final class QrCodeListener implements View.OnClickListener
{
	final Context context;
	final String url;

	QrCodeListener(Context context, String url)
	{
		this.context = context;
		this.url = url;
	}

	@Override
	public void onClick(View v)
	{
		if(WebActivity.loginNeeded && !RalraTraApplication.getInstance().isLoggedIn()){
			LoginActivity.setLoginState(LoginActivity.STATE_FROM_SHARE);
        	ActivityNavigator.startActivity(context, LoginActivity.class);
		}
		else
		{
			Bundle bundle = new Bundle();
			bundle.putString("url", url);
			// Unlike the copy-link and SMS listeners, this path records no share event and does
			// not rewrite client_type; the URL is passed on as given.
			ActivityNavigator.startActivityWithBundle(context, bundle, TwoDimensionActivity.class, true);
		}
	}

}
