/*
 * Posts message 3 to the dialog's countdown handler on each run, because Timer tasks run on the
 * Timer's own thread.
 */
package com.ralratra.client.ui.dialog;

import java.util.TimerTask;

class CountdownTask extends TimerTask
{
	final MessageDialog dialog;
	
	CountdownTask(MessageDialog dialog)
	{
		this.dialog = dialog;
	}
	
	@Override
	public void run()
	{
		dialog.countdownHandler.sendEmptyMessage(3);
	}
}
