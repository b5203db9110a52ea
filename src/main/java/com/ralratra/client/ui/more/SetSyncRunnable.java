/*
 * Worker that runs checkLoginCode with false and SetActivity's handler, then dismisses the
 * progress dialog that syncPassword showed.
 */
package com.ralratra.client.ui.more;

import com.ralratra.common.util.ProgressDialogUtil;

class SetSyncRunnable implements Runnable {
	
	final SetActivity setActivity;
	
	SetSyncRunnable(SetActivity setActivity) {
		this.setActivity = setActivity;
	}
	
	@Override
	public void run() {
        setActivity.dataSyncManager.checkLoginCode(false, setActivity.handler);
		ProgressDialogUtil.dismissProgressDialog();
	}
}
