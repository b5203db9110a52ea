/*
 * Long-pressing the bound view shows a toast with the application's channel id, directly followed
 * by the stored "dnsStatus" value. Returning false leaves the long press unconsumed.
 */
package com.ralratra.client.ui.fragment;

import android.view.View;

import com.ralratra.client.RalraTraApplication;
import com.ralratra.common.util.ToastUtil;

class FragmentLongClickListener implements View.OnLongClickListener {
	final MoreFragment fragment;
	
	FragmentLongClickListener(MoreFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public boolean onLongClick(View v) {
		String dnsStatus = RalraTraApplication.getInstance().getSecureValue("dnsStatus");
		ToastUtil.showToast(fragment.getActivity(), RalraTraApplication.getInstance().getChannelId() + dnsStatus, ToastUtil.durationMillis);
		return false;
	}
}
