/*
 * Handles risk evaluation messages on the looper the adapter's handler was bound to. MSG_SUCCESS
 * marks AccountActivity for refresh, reads "risklevel" from the flow controller's data store,
 * opens RiskTestResultActivity with it under "level", then finishes the test activity. MSG_FAILED
 * shows a failure toast, and any other code is ignored.
 */
package com.ralratra.client.ui.adapter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralratra.client.R;
import com.ralratra.client.ui.account.AccountActivity;
import com.ralratra.client.ui.account.RiskTestResultActivity;
import com.ralratra.common.util.ActivityNavigator;
import com.ralratra.common.util.ToastUtil;

/**
 * 风险测评提交结果回调
 *
 */
class RiskTestHandler extends Handler {
	final RiskTestAdapter adapter;

	RiskTestHandler(RiskTestAdapter adapter) {
		
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case RiskTestAdapter.MSG_SUCCESS:
			AccountActivity.needRefresh = true;
			// 获取的风险等级
			String level = (String)adapter.flowController.getDataStore().get("risklevel");
			Bundle bundle = new Bundle();
			bundle.putString("level", level);
			ActivityNavigator.startActivityWithBundle(adapter.activity, bundle, RiskTestResultActivity.class, false);
			//跳转到风险测评结果页,并传递level
			adapter.activity.finish();
			break;
		case RiskTestAdapter.MSG_FAILED:
			ToastUtil.showToastResId(adapter.activity, R.string.risk_test_failed, ToastUtil.duration);
			break;
		default:
			return;
		}
	}
}
