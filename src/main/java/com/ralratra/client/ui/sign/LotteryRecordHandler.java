/*
 * Turns the lottery-record load results into view changes. Code 1007 shows the list and marks that
 * a load has succeeded; 1008 shows a network toast and swaps in the error layout only if no load
 * has succeeded yet. Both end the header and footer refresh states and dismiss the progress
 * dialog.
 */
package com.ralratra.client.ui.sign;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.ralratra.client.R;
import com.ralratra.common.util.ProgressDialogUtil;
import com.ralratra.common.util.ToastUtil;

class LotteryRecordHandler extends Handler {

	final LotteryRecordActivity activity;

	LotteryRecordHandler(LotteryRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1007:
			{
				//加载成功显示数据
				activity.errorLayout.setVisibility(View.GONE);
				activity.scrollView.setVisibility(View.VISIBLE);
				activity.emptyLayout.setVisibility(View.GONE);
				//刷新列表
				activity.showLotteries();
				// 停止显示等待框
				ProgressDialogUtil.dismissProgressDialog();
				// 刷新下拉列表头尾状态
				activity.refreshLayout.onHeaderRefreshComplete();
				activity.refreshLayout.onFooterRefreshComplete();
				// Once true, a later failure keeps the loaded list on screen instead of the error
				// layout.
				activity.isLoading = true;
				break;
			}
			case 1008:
			{
				// 停止显示等待框
				ProgressDialogUtil.dismissProgressDialog();
				// 加载失败提示
				ToastUtil.showToastResId(activity,R.string.toast_message_net,Toast.LENGTH_SHORT);
				// 刷新下拉列表头尾状态
				activity.refreshLayout.onHeaderRefreshComplete();
				activity.refreshLayout.onFooterRefreshComplete();
				if(!activity.isLoading){
					// 加载失败显示错误信息布局
					activity.errorLayout.setVisibility(View.VISIBLE);
					activity.scrollView.setVisibility(View.GONE);
					activity.emptyLayout.setVisibility(View.GONE);
				}
				break;
			}
			default:
				break;
		}
	}
}
