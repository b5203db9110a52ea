/*
 * Click listener that closes its owner's dialog through DialogHelper.dismissDialog, which does
 * nothing unless that dialog is showing.
 */
package com.ralratra.client.ui.dialog;

import android.view.View;

class CloseClickListener implements View.OnClickListener
{
	final DialogHelper owner;

	CloseClickListener(DialogHelper owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		owner.dismissDialog();
	}

}
