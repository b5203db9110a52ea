/*
 * Loads the gift list for GiftActivity off the main thread. Before the load, a progress dialog is
 * shown unless loading is suppressed or the refresh view reports shielding. The activity's data
 * manager and handler do the loading. The result then goes to showGifts, and the dialog is closed.
 */
package com.ralratra.client.ui.member;

import android.os.AsyncTask;
import android.os.Handler;

import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.entities.Gift;
import com.ralratra.common.util.ProgressDialogUtil;

import java.util.ArrayList;

class GiftLoadTask extends AsyncTask<Void, Void, ArrayList<Gift>> {
	
	private AppFlowController dataManager;
	private Handler handler;
	final GiftActivity activity;

	public GiftLoadTask(GiftActivity activity, AppFlowController manager,
			Handler handler) {
		this.activity = activity;
		dataManager = manager;
		this.handler = handler;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (!GiftActivity.suppressLoading
				&& !activity.refreshView.isShielding()) {
			ProgressDialogUtil.showProgressDialog(activity, "获取数据中...", true);
		}
	}

	@Override
	protected ArrayList<Gift> doInBackground(Void... params) {
		activity.dataManager.loadMyGifts(activity.handler);
		// Reads "GiftResp" only after the load call returns; a null here reaches showGifts as the
		// retry case.
		return (ArrayList<Gift>) activity.dataManager
				.getDataStore().get("GiftResp");
	}

	@Override
	protected void onPostExecute(ArrayList<Gift> result) {
		super.onPostExecute(result);
		activity.showGifts(result);
		ProgressDialogUtil.dismissProgressDialog();
	}
}
