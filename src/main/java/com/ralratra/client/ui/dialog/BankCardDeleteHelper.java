package com.ralratra.client.ui.dialog;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.ralratra.client.R;
import com.ralratra.client.ui.withdrawcash.SelectBankCardActivity;

/**
 * 选择提现银行卡页面长按删除时的确认框
 */
public class BankCardDeleteHelper {

	/**
	 * Confirm posts SelectBankCardActivity.MSG_DELETE_CONFIRMED with the card id to the page's
	 * handler, which stores the id and runs the delete; cancel only closes the dialog.
	 */
	public static void showDeleteDialog(Activity activity, final String bankCardId, final Handler handler) {
		final MessageDialog dialog = new MessageDialog(activity, MessageDialog.TYPE_TWO_BUTTON);
		dialog.setTitle(activity.getString(R.string.acc_add_withdraw_notification_title));
		dialog.setTitleVisibility(View.VISIBLE);
		dialog.setMessage("确认删除该银行卡？");
		dialog.setLeftButton(activity.getString(R.string.cancel), new CancelClickListener(dialog));
		dialog.setRightButton(activity.getString(R.string.queren), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handler.obtainMessage(SelectBankCardActivity.MSG_DELETE_CONFIRMED, bankCardId).sendToTarget();
				dialog.dismissIfShowing();
			}
		});
	}
}
