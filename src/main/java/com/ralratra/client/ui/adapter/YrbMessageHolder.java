/*
 * Caches the title, date and two amount TextViews of one message row. bindViews fills them once
 * from a freshly inflated view, and YrbMessageAdapter reuses the holder through the view tag.
 */
package com.ralratra.client.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.ralratra.client.R;

class YrbMessageHolder{
    final YrbMessageAdapter outer;
    protected TextView title;
    protected TextView createTime;
    protected TextView count;
    protected TextView countLittle;

    YrbMessageHolder(YrbMessageAdapter adapter) {
        super();
        outer = adapter;
    }

    public void bindViews(View view) {
        this.title = (TextView) view.findViewById(R.id.come_from);
        this.createTime = (TextView) view.findViewById(R.id.create_time);
        this.count = (TextView) view.findViewById(R.id.yrb_count);
        this.countLittle = (TextView) view.findViewById(R.id.yrb_count_little);
    }
}
