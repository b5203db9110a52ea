/*
 * On a submit click, checks the network through the flow controller's current activity and shows a
 * toast if it is offline; otherwise it runs RiskSubmitRunnable on a new thread, off the UI thread.
 */
package com.ralratra.client.ui.adapter;

import android.view.View;

import com.ralratra.client.R;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.common.net.NetworkUtil;
import com.ralratra.common.util.ToastUtil;

class RiskSubmitClickListener implements View.OnClickListener {
	final RiskTestAdapter adapter;

	RiskSubmitClickListener(RiskTestAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		if (!NetworkUtil.isNetworkAvailable(AppFlowController.getInstance().getActivity())) {
			ToastUtil.showToastResId(adapter.activity, R.string.toast_message_net, ToastUtil.durationMillis);
		} else {
			new Thread(new RiskSubmitRunnable(this)).start();
		}
	}
}
