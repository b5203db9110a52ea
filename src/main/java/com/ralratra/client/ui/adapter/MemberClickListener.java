/*
 * Handles a tap on a claimable member row. A memberId of "000" shows the not-member dialog; any
 * other id shows a progress dialog and starts a background thread running MemberJoinTask with the
 * tapped view.
 */
package com.ralratra.client.ui.adapter;

import android.view.View;

import com.ralratra.client.ui.dialog.DialogHelper2;
import com.ralratra.common.util.ProgressDialogUtil;

class MemberClickListener implements View.OnClickListener {
    final MemberAdapter adapter;

    MemberClickListener(MemberAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if ("000".equals(adapter.memberId)) {
            DialogHelper2.showNotMemberDialog(adapter.context);
        } else {
            ProgressDialogUtil.showProgressDialog(adapter.context, "通信中...", true);
            new Thread(new MemberJoinTask(this, view)).start();
        }
    }
}
