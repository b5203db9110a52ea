/*
 * Shows the acc_list_item_begin string in a message dialog when a row's date is tapped;
 * AccountAdapter attaches it only to rows whose status is "购买成功".
 */
package com.ralratra.client.ui.adapter;

import android.view.View;

import com.ralratra.client.R;
import com.ralratra.client.ui.dialog.DialogHelper2;

class BeginClickListener implements View.OnClickListener {
    final AccountAdapter adapter;

    BeginClickListener(AccountAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        String tips = this.adapter.context.getString(R.string.acc_list_item_begin);
        DialogHelper2.showMessageDialog(adapter.context, tips);
    }
}
