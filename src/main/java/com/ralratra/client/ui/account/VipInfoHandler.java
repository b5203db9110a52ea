/*
 * Applies VIP screen load results: code 1010 reveals the detail view and starts the recommendation
 * load, and codes 0 and 1 end that load. Codes 0 and 1 both dismiss the progress dialog and then
 * call showVipError, and any other code is ignored.
 */
package com.ralratra.client.ui.account;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ralratra.common.util.ProgressDialogUtil;

class VipInfoHandler extends Handler {
    final VipInfoActivity activity;

    VipInfoHandler(VipInfoActivity vipinfoactivity) {
        activity = vipinfoactivity;
    }

    @Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 1010:
			activity.emptyLayout.setVisibility(View.GONE);
			activity.detailScroll.setVisibility(View.VISIBLE);
			// Alpha 0 makes the action bar background fully transparent; refreshVipInfo runs
			// before startServiceLoad, so VIP data is drawn before the recommendation request
			// starts.
			activity.actionBar.getBackground().setAlpha(0);
			activity.refreshVipInfo();
			activity.startServiceLoad();
			return;
		case 1:
			ProgressDialogUtil.dismissProgressDialog();
			// Code 1 with no serviceInfo yet shows the no-recommendation views and hides the
			// normal and sold-out backgrounds; an existing serviceInfo keeps its current views.
			if (activity.serviceInfo == null) {
				activity.recomNoBg.setVisibility(View.VISIBLE);
				activity.recomNo.setVisibility(View.VISIBLE);
				activity.recomBg.setVisibility(View.GONE);
				activity.recomSoldoutBg.setVisibility(View.GONE);
			}
			activity.showVipError();
			return;
		case 0:
			ProgressDialogUtil.dismissProgressDialog();
			// Code 0 redraws the recommendation through refreshRecommend before the shared
			// showVipError call.
			activity.refreshRecommend();
			activity.showVipError();
			return;
		}
	}
}
