/*
 * Runnable that scrolls the product list scroll view to a fixed offset computed from item height.
 */
package com.ralratra.client.ui.account;

class ScrollToSelectedTask implements Runnable {
    final ProductListActivity activity;

    ScrollToSelectedTask(ProductListActivity productlistactivity) {
        activity = productlistactivity;
    }

    @Override
	public void run() {
		// With x = pendingOffset, the y value is containerHeight minus five and a tenth item
		// heights in integer maths; for 2000 and 150 that is 2000-750-15=1235.
		activity.listScrollView.scrollTo(activity.pendingOffset, activity.containerHeight
				- activity.itemHeight * 5 - activity.itemHeight / 10);
	}
}
