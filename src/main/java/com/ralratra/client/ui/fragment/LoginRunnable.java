/*
 * Worker-thread body for startLogin. It runs loginAndCheckAccountType with the fragment's handler,
 * then dismisses the progress dialog that startLogin showed.
 */
package com.ralratra.client.ui.fragment;

import com.ralratra.common.util.ProgressDialogUtil;

class LoginRunnable implements Runnable {
	final LoginFragment fragment;
	
	LoginRunnable(LoginFragment loginFragment) {
		fragment = loginFragment;
	}
	
	@Override
	public void run() {
		fragment.dataManager.loginAndCheckAccountType(fragment.handler);
		ProgressDialogUtil.dismissProgressDialog();
	}
	
}
