/*
 * Resets the login fields' left-hand icons on every focus change of a watched view: the account
 * field gets its default icon back only while it is empty, and the password field always gets its
 * clicked icon.
 */
package com.ralratra.client.ui.login;

import android.view.View;

import com.ralratra.client.R;

class IdentityFocusListener implements View.OnFocusChangeListener {
	
	final IdentityChangeActivity activity;

	IdentityFocusListener(IdentityChangeActivity factory) {
		activity = factory;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// 账户框为空时，为EditText设置缺省图标
		if ("".equals(activity.accountInput.getText().toString())) {
			activity.accountInput.setCompoundDrawablesWithIntrinsicBounds(R.drawable.username_draw_xml, 0, 0, 0);
		}
		// 焦点变化时，为密码框设置图标
		activity.passwordInput.setCompoundDrawablesWithIntrinsicBounds(
				R.drawable.lg_psd_click, 0, 0, 0);
	}
}
