/*
 * Loads the product list off the UI thread. onPreExecute may show a progress dialog.
 * doInBackground fetches through AppFlowController and reads the "ServiceList" entry from its data
 * store. onPostExecute passes that list to the fragment and then closes the dialog.
 */
package com.ralratra.client.ui.fragment;

import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;

import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.entities.ServiceInfo;
import com.ralratra.common.util.ProgressDialogUtil;

import java.util.List;

class ServiceFetchTask extends AsyncTask<Void, Void, List<ServiceInfo>> {
	final ProductListFragment fragment;
	
	private AppFlowController dataManager;
	private Handler handler;

	public ServiceFetchTask(ProductListFragment fragment, AppFlowController dataStore, Handler handler) {
		this.fragment = fragment;
		dataManager = dataStore;
		this.handler = handler;
	}

	@Override
    protected void onPreExecute() {
		super.onPreExecute();
		// The dialog appears only while listLoaded is false and refreshView is not shielding. Once
		// listLoaded is set, later fetches show no dialog.
		if (!ProductListFragment.listLoaded && !this.fragment.refreshView.isShielding()) {
			ProgressDialogUtil.showProgressDialog(fragment.getActivity(), "获取数据中...", true);
			fragment.progressBar.setVisibility(View.GONE);
		}
    }
	
	@Override
	protected List<ServiceInfo> doInBackground(Void... params) {
		fragment.updateUserParams();
		dataManager.loadProductList(handler);
		return (List<ServiceInfo>) dataManager.getDataStore().get("ServiceList");
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onPostExecute(List<ServiceInfo> result) {
		super.onPostExecute(result);
		this.fragment.onServicesLoaded(result);
		ProgressDialogUtil.dismissProgressDialog();
	}
}
