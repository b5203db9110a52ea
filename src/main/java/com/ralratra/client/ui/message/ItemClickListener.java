/*
 * Handles a tap on a message row: it highlights the row, shows a no-network toast but carries on
 * anyway, marks the tapped message read, stores the activity's whole list app-wide and opens the
 * detail screen with that message in the "msg" extra.
 */
package com.ralratra.client.ui.message;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.ralratra.client.RalraTraApplication;
import com.ralratra.client.R;
import com.ralratra.client.entities.Message;
import com.ralratra.client.entities.MessageList;
import com.ralratra.common.net.NetworkUtil;
import com.ralratra.common.util.ActivityNavigator;
import com.ralratra.common.util.EventTracker;
import com.ralratra.common.util.ToastUtil;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final MessageActivity activity;

    ItemClickListener(final MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
            view.setBackgroundColor(activity.getResources().getColor(R.color.product_list_click_color));

            if (!NetworkUtil.isNetworkAvailable(activity)) {
                ToastUtil.showToastResId(activity, R.string.toast_message_net, Toast.LENGTH_SHORT);
            }
            Message clickMsg = activity.messages.get(position);
            // The flag is set before the list is stored, so the shared copy and the detail screen
            // both see the message as read; "1" means read, and "0" is the unread value that
            // isAllRead looks for.
            clickMsg.setIsRead("1");

            RalraTraApplication.getInstance().setMessageList(new MessageList(activity.messages));
            Bundle bundle = new Bundle();
            bundle.putSerializable("msg", clickMsg);
            EventTracker.trackEventById(activity, 290301, clickMsg.getTitle());
            ActivityNavigator.startActivityWithBundle(activity, bundle, MessageConActivity.class, true);

    }
}
