package com.ralratra.common.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 全局唯一的进度对话框，新显示的对话框替换上一个
 */
public class ProgressDialogUtil {

	private static ProgressDialog progressDialog = null;

	public static ProgressDialog showProgressDialog(Context context, String message, boolean cancelable) {
		dismissProgressDialog();
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(message);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(cancelable);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		return progressDialog;
	}

	public static ProgressDialog showProgressDialog(Context context, int resId, boolean cancelable) {
		return showProgressDialog(context, context.getString(resId), cancelable);
	}

	/**
	 * 显示没有文字的进度对话框
	 */
	public static void showIndeterminateDialog(Context context) {
		showProgressDialog(context, null, false);
	}

	public static void dismissProgressDialog() {
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				try {
					progressDialog.dismiss();
				} catch (IllegalArgumentException e) {
					// 所属的Activity已经销毁
					e.printStackTrace();
				}
			}
			progressDialog = null;
		}
	}

	public static boolean isProgressDialogShowing() {
		return progressDialog != null && progressDialog.isShowing();
	}
}
