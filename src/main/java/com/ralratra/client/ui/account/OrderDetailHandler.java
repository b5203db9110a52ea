package com.ralratra.client.ui.account;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.ralratra.client.R;
import com.ralratra.common.util.UiHelper;

class OrderDetailHandler extends Handler {

	final OrderDetailActivity activity;

	OrderDetailHandler(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("NewApi")
	@Override
	public void handleMessage(Message msg) {
		// Message codes: 0 means the apply state is loaded, 1 opens the date chooser and resets
		// the layout, 2 only resets the layout, 3 plays the coin animation.
		switch (msg.what) {
		case 0:
			// Makes the product list reload the next time it checks this flag.
			ProductListActivity.forceReload = true;
			activity.applyState = activity.sessionManager.getDataStore().getString("canApply");
			activity.updateActionButtons(activity.orderType,activity.applyState);
			if ("1".equals(activity.applyState)) {
				activity.statusImage.setImageResource(R.drawable.order_apply);
			}
			break;
		case 1:
			Intent intent = new Intent(activity, ChooseDateActivity.class);
			activity.startActivityForResult(intent, 0);
			UiHelper.pushActivityFromTop(activity);
			// falls through to reset the scroll view layout
		case 2:
			// Uses zero margins so the scroll view fills its parent.
			FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(
					android.view.ViewGroup.LayoutParams.FILL_PARENT,
					android.view.ViewGroup.LayoutParams.FILL_PARENT,Gravity.CENTER_HORIZONTAL);
			params1.setMargins(0, 0, 0, 0);
			activity.scrollView.setLayoutParams(params1);
			break;
		case 3:
			// Message 3 is posted by IncomeCheckListener 50 ms after its check passes.
			activity.playCoinAnimation(activity.p2pOrder);
			break;
		}
	}
}
