/*
 * Scrolls to x = extraHeight and y = contentHeight minus 5.1 item heights, e.g. 2000 - 500 - 10 =
 * 1490 for 100-pixel items.
 */
package com.ralratra.client.ui.sign;

class ScrollToBottomTask implements Runnable {

	final LotteryRecordActivity activity;

	ScrollToBottomTask(LotteryRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public  void run(){
		activity.scrollView.scrollTo(activity.extraHeight,activity.contentHeight-(activity.itemHeight*5)-activity.itemHeight/10);
	}
}
