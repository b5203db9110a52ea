/*
 * Worker that runs AppFlowController.checkUpdate on its own thread, then dismisses the progress
 * dialog that SetActivity.checkUpdate showed.
 */
package com.ralratra.client.ui.more;

import android.app.ProgressDialog;

class SetUpdateRunnable implements Runnable {
	final SetActivity setActivity;
	final ProgressDialog progressDialog;
	
	SetUpdateRunnable(SetActivity setActivity, ProgressDialog progressDialog) {
		this.setActivity = setActivity;
		this.progressDialog = progressDialog;
	}
	
	@Override
	public void run() {
		setActivity.dataSyncManager.checkUpdate();
		progressDialog.dismiss();
	}
}
