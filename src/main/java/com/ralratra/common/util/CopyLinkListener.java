/*
 * Handles the copy-link share item: it records the tap, then sends a signed-out user to login when
 * the page requires it, or else copies the link and shows a toast.
 */
package com.ralratra.common.util;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.ralratra.client.RalraTraApplication;
import com.ralratra.client.ui.login.LoginActivity;
import com.ralratra.client.ui.webview.WebActivity;

/**
 * 复制链接监听类
 */
final class CopyLinkListener implements View.OnClickListener
{
	final Context context;
	final String title;
	final String url;

	CopyLinkListener(Context context, String title, String url)
	{
		this.context = context;
		this.title = title;
		this.url = url;
	}

	@Override
	public void onClick(View v)
	{
		// Recorded before the login check, so the tap counts as a copy-link share even when login
		// follows; the category is whatever the most recent share call stored.
		ShareHelper.recordShare(context, ShareHelper.shareCategory, title, 5);
		
		if(WebActivity.loginNeeded && !RalraTraApplication.getInstance().isLoggedIn()){
			LoginActivity.setLoginState(LoginActivity.STATE_FROM_SHARE);
        	ActivityNavigator.startActivity(context, LoginActivity.class);
		}
		else
		{
			// String.replace swaps every literal "client_type", so "p?client_type=1" becomes
			// "p?c_fzlj=1".
			ShareHelper.copyToClipboard(url.replace("client_type", "c_fzlj"), context);
			Toast.makeText(context, "链接已复制", Toast.LENGTH_SHORT).show();
		}
	}

}
