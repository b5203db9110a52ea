package com.ralratra.client.ui.fragment;

import com.ralratra.common.util.ProgressDialogUtil;

class ApplyChangeIdRunnable implements Runnable {
	final ChangeIdClickListener parentListener;
	
	ApplyChangeIdRunnable(ChangeIdClickListener changeIdClickListener) {
		parentListener = changeIdClickListener;
	}
	
	@Override
	public void run() {
		// Results reach the fragment through its handler. The progress dialog is dismissed after
		// changeAccountType returns.
		parentListener.fragment.dataManager.changeAccountType(parentListener.fragment.handler);
		ProgressDialogUtil.dismissProgressDialog();
	}

}
