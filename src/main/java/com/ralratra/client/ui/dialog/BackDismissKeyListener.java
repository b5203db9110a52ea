/*
 * Dismisses the dialog on the back key and lets every other key pass through.
 */
package com.ralratra.client.ui.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackDismissKeyListener implements DialogInterface.OnKeyListener
{
	final DialogHelper owner;

	BackDismissKeyListener(DialogHelper owner)
	{
		this.owner = owner;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
	{
		// 按返回键关闭窗体
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			dialog.dismiss();
			// Returning true marks the back key as consumed.
			return true;
		}

		return false;
	}

}
