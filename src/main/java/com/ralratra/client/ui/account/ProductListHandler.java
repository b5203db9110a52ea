/*
 * Applies load results to the product list screen: code 7 shows the list filled from cached
 * orders, while codes 8 and 9 end a failed load with a toast. Each of these three codes dismisses
 * the progress dialog and ends both the header and footer refresh animations. When a failure
 * leaves productList empty, a single error layout is shown and the list and other layouts are
 * hidden; with items present, the list stays as it was.
 */
package com.ralratra.client.ui.account;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.ralratra.client.R;
import com.ralratra.common.util.ProgressDialogUtil;
import com.ralratra.common.util.ToastUtil;

class ProductListHandler extends Handler {
    final ProductListActivity activity;

    ProductListHandler(ProductListActivity productlistactivity) {
        activity = productlistactivity;
    }

    @Override
	public void handleMessage(Message message) {
		switch (message.what) {
		// Unknown codes return at once and leave the dialog and refresh state untouched.
		default:
			return;
		// Network failure: with no items, the network error layout is shown and the method returns
		// here; with items, it falls to the shared check below, which then does nothing.
		case 8:
			ProgressDialogUtil.dismissProgressDialog();
			ToastUtil.showToastResId(activity, R.string.toast_message_net, Toast.LENGTH_SHORT);
			activity.pullRefreshView.onFooterRefreshComplete();
			activity.pullRefreshView.onHeaderRefreshComplete();
			if (activity.productList.isEmpty()) {
				activity.networkErrorLayout.setVisibility(View.VISIBLE);
				activity.listScrollView.setVisibility(View.GONE);
				activity.emptyLayout.setVisibility(View.GONE);
				activity.loadErrorLayout.setVisibility(View.GONE);
				return;
			}
			break;
		// Success: the list view is made visible before loadCachedOrders fills it, and the method
		// returns without the empty check.
		case 7:
			activity.networkErrorLayout.setVisibility(View.GONE);
			activity.listScrollView.setVisibility(View.VISIBLE);
			activity.emptyLayout.setVisibility(View.GONE);
			activity.loadErrorLayout.setVisibility(View.GONE);
			activity.loadCachedOrders();
			ProgressDialogUtil.dismissProgressDialog();
			activity.pullRefreshView.onFooterRefreshComplete();
			activity.pullRefreshView.onHeaderRefreshComplete();
			return;
		// Load failure: after the toast, the shared check below shows the load error layout only
		// when productList is empty.
		case 9: 
			ProgressDialogUtil.dismissProgressDialog();
			ToastUtil.showToast(activity, "页面加载失败", Toast.LENGTH_SHORT);
			activity.pullRefreshView.onFooterRefreshComplete();
			activity.pullRefreshView.onHeaderRefreshComplete();
			break;
		}
		if (activity.productList.isEmpty()) {
			activity.loadErrorLayout.setVisibility(View.VISIBLE);
			activity.listScrollView.setVisibility(View.GONE);
			activity.emptyLayout.setVisibility(View.GONE);
			activity.networkErrorLayout.setVisibility(View.GONE);
			return;
		} else {
			return;
		}
	}
}
