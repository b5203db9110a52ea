/*
 * Worker job that asks the activity's cache manager to load lottery records for the query into the
 * given Lotteries object, reporting to the activity's handler.
 */
package com.ralratra.client.ui.sign;

import com.ralratra.client.entities.Lotteries;

class LotteryRecordLoadTask implements Runnable{

	final LotteryRecordActivity activity;
	final String query;
	final Lotteries lotteries;

	LotteryRecordLoadTask(LotteryRecordActivity activity, String query, Lotteries lotteries) {
		this.activity = activity;
		this.query = query;
		this.lotteries = lotteries;
	}

	@Override
	public void run() {
		// 加载抽奖记录数据
		activity.cacheManager.loadLotteryRecords(query, lotteries, activity.handler);
	}
}
