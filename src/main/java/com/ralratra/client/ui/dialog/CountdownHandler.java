package com.ralratra.client.ui.dialog;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler
{
	final MessageDialog dialog;
	
	CountdownHandler(MessageDialog dialog)
	{
		this.dialog = dialog;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		switch(msg.what)
		{
			// Sent once a second by CountdownTask. It stops the timer and closes the dialog when the
			// count reaches 0.
			case 3:
				dialog.countdown--;
				dialog.countdownView.setText(dialog.countdown + "秒");
				if(dialog.countdown == 0) {
					dialog.countdownTimer.cancel();
					dialog.dismissIfShowing();
				}
				break;
		}
	}
}
