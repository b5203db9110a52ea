/*
 * Handles message 0 by building SaveResultActivity's results at the platform rate, refreshing both
 * adapters, resizing both lists and giving focus to resultInfo. Other message codes reach only the
 * base handler.
 */
package com.ralratra.client.ui.community;

import android.os.Handler;
import android.os.Message;

import com.ralratra.common.util.UiHelper;

class SaveResultHandler extends Handler {
  final SaveResultActivity activity;

  SaveResultHandler(SaveResultActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 0:
        // The first results are built at the platform rate.
        activity.buildResults(SaveActivity.PLATFORM_RATE);
        activity.saveAdapter.notifyDataSetChanged();
        activity.withdrawAdapter.notifyDataSetChanged();
        // Heights are set after notifyDataSetChanged so they measure the refreshed rows.
        UiHelper.setListViewHeight(activity.saveList, activity.saveAdapter);
        UiHelper.setListViewHeight(activity.withdrawList, activity.withdrawAdapter);
        activity.resultInfo.setFocusable(true);
        activity.resultInfo.setFocusableInTouchMode(true);
        activity.resultInfo.requestFocus();
        break;
    }
    super.handleMessage(msg);
  }
}
