/*
 * Shows short messages in three ways: a single shared Toast, a one-off Toast with a custom
 * text-and-image layout, and a focusable PopupWindow. The shared Toast is reused and re-centered
 * for plain text or string resources, and cancelToast only affects that shared instance. The
 * PopupWindow holds a message placed either at the screen center or offset from the top of the
 * visible frame.
 */
package com.ralratra.common.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralratra.client.R;

public class ToastUtil {
	public static int durationMillis = 1500;
	/**
	 * Longer display time for messages the user should read, such as empty lists.
	 */
	public static final int LONG_MILLIS = 3000;
	/**
	 * Passed to setDuration in showSuccessToast; 0 is the value of Toast.LENGTH_SHORT.
	 */
	public static int duration = 0;
	/**
	 * Created by the first showToast or showToastResId call and reused afterwards, so a new
	 * message replaces the visible one instead of queuing behind it.
	 */
	private static Toast toast = null;

	/**
	 * The context and duration only take effect on the first call; later calls just swap the text
	 * and keep the duration of whichever call created the shared toast.
	 */
	public static void showToast(Context context, String tip,
			final int duration) {
		if (toast == null) {
			toast = Toast.makeText(context, tip, duration);
		} else {
			toast.setText(tip);
		}
		// Gravity is reapplied on every call so the shared toast always appears at the screen
		// center.
		centerToast();
		toast.show();
	}

	public static void showToastResId(Context context, final int resId,
			final int duration) {
		if (toast == null) {
			toast = Toast.makeText(context, resId, duration);
		} else {
			toast.setText(resId);
		}
		centerToast();
		toast.show();
	}

	public static void cancelToast() {
		if (toast != null) {
			toast.cancel();
		}
	}

	public static void centerToast() {
		if (toast != null) {
			toast.setGravity(Gravity.CENTER, 0, 0);
		}
	}

	/**
	 * The context must be an Activity because it is cast to one to find the layout root; a fresh
	 * Toast is built on each call, so cancelToast cannot hide it.
	 */
	public static void showSuccessToast(Context context, String tip, int resId) {
		Toast toast = new Toast(context.getApplicationContext());
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.toast_layout,
				(ViewGroup) ((Activity) context)
						.findViewById(R.id.toast_layout_root));
		TextView tvSuccess = (TextView) view
				.findViewById(R.id.tv_transfer_success);
		tvSuccess.setText(tip);
		ImageView ivSucess = (ImageView) view
				.findViewById(R.id.iv_transfer_success);
		ivSucess.setImageResource(resId);
		toast.setDuration(ToastUtil.duration);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setView(view);
		toast.show();
	}

	/**
	 * toastLayout only supplies the window to attach to; the popup is drawn at the screen center
	 * and, being focusable, takes key focus while shown.
	 */
	public static void showPopupToast(Context context, String message,
			View toastLayout) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.toast_pop_layout, null);
		TextView msgToast = (TextView) view.findViewById(R.id.message_toast);
		msgToast.setText(message);
		PopupWindow window = new PopupWindow(view,
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT, true);
		window.setBackgroundDrawable(context.getResources().getDrawable(
				R.drawable.button_no));
		window.showAtLocation(toastLayout, Gravity.CENTER, 0, 0);
	}

	public static void showTopPopupToast(Activity activity, String message,
			View toastPointer) {
		LayoutInflater inflater = LayoutInflater.from(activity);
		View viewToast = inflater.inflate(R.layout.toast_pop_layout, null);
		TextView msgToast = (TextView) viewToast
				.findViewById(R.id.message_toast);
		msgToast.setText(message);
		PopupWindow toastWindow = new PopupWindow(viewToast,
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT, true);
		toastWindow.setBackgroundDrawable(activity.getResources().getDrawable(
				R.drawable.button_no));

		// frame.top is where the visible window area begins below system decorations, and
		// main_top_height is added to it to get the popup's vertical offset from the top.
		Rect frame = new Rect();
		activity.getWindow().getDecorView()
				.getWindowVisibleDisplayFrame(frame);
		int yOffset = activity.getResources().getDimensionPixelSize(
				R.dimen.main_top_height);
		toastWindow.showAtLocation(toastPointer, Gravity.TOP, 0, frame.top
				+ yOffset);
	}
}
