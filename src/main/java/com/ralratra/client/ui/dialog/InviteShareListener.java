/*
 * On click, opens WebActivity in share-URL mode with a fixed title, share flag "0" and an invite
 * URL built from ppid. It then dismisses the ReturnSuccessDialog.
 */
package com.ralratra.client.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ralratra.client.ui.webview.WebActivity;
import com.ralratra.common.util.ActivityNavigator;

final class InviteShareListener implements View.OnClickListener
{
    final String ppid;
    final Context context;
    final ReturnSuccessDialog dialog;

    InviteShareListener(String ppid, Context context, ReturnSuccessDialog dialog) {
        this.ppid = ppid;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        Bundle b = new Bundle();
        b.putString("title", "推荐送奖金");
        b.putString("share", "0");
        // ppid is concatenated as is. A null ppid becomes the text "null" in the query, and is_reg
        // is always 0.
        b.putString("url", "http://invite.example/sell/fromapp/enc_passportId?ppid=" + this.ppid + "&is_reg=0");
        b.putInt("webViewType", WebActivity.TYPE_SHARE_URL);
        ActivityNavigator.startActivityWithBundle(this.context, b, WebActivity.class, false);
        this.dialog.dismissIfShowing();
    }
}
