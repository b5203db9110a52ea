/*
 * Fields for one bank card row, assigned directly in WithdrawCardAdapter.getView after inflation.
 */
package com.ralratra.client.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class WithdrawCardHolder {
    ImageView defaultView;
    ImageView iconView;
    TextView nameView;
    TextView numberView;
    LinearLayout deleteView;
}
