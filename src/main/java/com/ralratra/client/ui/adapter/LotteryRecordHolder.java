/*
 * Holds the two text views of one lottery record row so that a recycled row skips its view
 * lookups.
 */
package com.ralratra.client.ui.adapter;

import android.widget.TextView;

class LotteryRecordHolder {
    final LotteryRecordAdapter adapter;
    protected TextView prizeName;
    protected TextView lotteryDate;

    LotteryRecordHolder(LotteryRecordAdapter adapter) {
        this.adapter = adapter;
    }
}
