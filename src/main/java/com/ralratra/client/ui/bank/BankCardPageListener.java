/*
 * Handles page changes on BankCardActivity's pager. Page 0 logs an event and shows the pay view;
 * page 1 logs an event and shows the withdraw view, passing payDataReady. Scroll callbacks do
 * nothing.
 */
package com.ralratra.client.ui.bank;

import android.support.v4.view.ViewPager;

import com.ralratra.common.util.EventTracker;

/**
 * 我的银行卡页面切换监听
 * 
 */
class BankCardPageListener implements ViewPager.OnPageChangeListener {

	final BankCardActivity activity;

	BankCardPageListener(BankCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int index) {
		switch (index) {
		case 0:
			EventTracker.trackEventById(activity, 301023,"");
			activity.switchToPay(false);
			break;
		case 1:
			EventTracker.trackEventById(activity, 301013,"");
			if (activity.payDataReady) {
				activity.switchToWithdraw(true);
				// Flipping a true flag clears it, so only the first withdraw selection after
				// payDataReady is set passes true.
				activity.payDataReady = !activity.payDataReady;
			} else {
				activity.switchToWithdraw(false);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

}
