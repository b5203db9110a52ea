/*
 * Caches the six views of one bank card row; UserCardAdapter.getView fills them on inflation and
 * reads them back from the view tag on reuse.
 */
package com.ralratra.client.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class UserCardHolder {
    final UserCardAdapter outer;
    protected ImageView icon;
    protected TextView name;
    protected TextView number;
    protected TextView limit;
    protected ImageView tipsIcon;
    protected LinearLayout deleteLayout;

    UserCardHolder(UserCardAdapter adapter) {
        super();
        outer = adapter;
    }
}
