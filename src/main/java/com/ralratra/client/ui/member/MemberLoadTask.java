/*
 * Loads member gifts for MemberActivity in the background and binds them to its list. onPreExecute
 * shows the loading dialog unless loading is suppressed or the refresh view is shielding.
 * doInBackground triggers the load and reads "MemberResp" from the data store. onPostExecute binds
 * the result, then closes the dialog.
 */
package com.ralratra.client.ui.member;

import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;

import com.ralratra.client.R;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.entities.Member;
import com.ralratra.client.ui.adapter.MemberAdapter;
import com.ralratra.common.util.ProgressDialogUtil;

import java.util.ArrayList;

class MemberLoadTask extends AsyncTask<Void, Void, ArrayList<Member>> {
	
	private AppFlowController dataManager;
	private Handler handler;
	final MemberActivity activity;

	public MemberLoadTask(MemberActivity activity, AppFlowController manager,
			Handler handler) {
		this.activity = activity;
		dataManager = manager;
		this.handler = handler;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (!MemberActivity.suppressLoading
				&& !activity.refreshView.isShielding()) {
			ProgressDialogUtil.showProgressDialog(activity,
					R.string.progressdialog_loading, true);
		}
	}

	@Override
	protected ArrayList<Member> doInBackground(Void... params) {
		activity.dataManager.loadMemberPresents(activity.handler);
		return (ArrayList<Member>) activity.dataManager
				.getDataStore().get("MemberResp");
	}

	@Override
	protected void onPostExecute(ArrayList<Member> result) {
		super.onPostExecute(result);
		showMembers(result);
		ProgressDialogUtil.dismissProgressDialog();
	}

	private void showMembers(ArrayList<Member> members) {
		// A null result shows the retry view. A non-null list, even an empty one, hides the retry
		// view and binds a new MemberAdapter, which also gets the handler and the level.
		if (members != null) {
			activity.emptyLayout.setVisibility(View.GONE);
			MemberAdapter adapter = new MemberAdapter(activity, members,
					activity.handler, activity.level);
			activity.listView.setAdapter(adapter);
			activity.listView.setOnItemClickListener(activity.itemClickListener);
		} else {
			activity.emptyLayout.setVisibility(View.VISIBLE);
		}
	}
}
