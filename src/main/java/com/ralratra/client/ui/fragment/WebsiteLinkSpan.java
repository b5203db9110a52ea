/*
 * A clickable text span. For type 0 it opens the website address with a VIEW intent started from
 * the fragment, and any other type does nothing.
 */
package com.ralratra.client.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class WebsiteLinkSpan extends ClickableSpan {
	final LoginFragment fragment;

	private int type = 0;

	public WebsiteLinkSpan(LoginFragment fragment, int type) {
		this.fragment = fragment;
		this.type = type;
	}

	@Override
	public void onClick(View widget) {
		switch (type) {
		case 0:
			Uri uri0 = Uri.parse("http://www.lender.example");
			Intent intentFindpassword = new Intent("android.intent.action.VIEW",
					uri0);
			fragment.startActivity(intentFindpassword);
			break;
		default:
			break;
		}
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		// Keeps ClickableSpan's default link colour and underline.
		super.updateDrawState(ds);
	}
}
