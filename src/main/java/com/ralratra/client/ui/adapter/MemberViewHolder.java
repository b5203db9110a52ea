/*
 * Caches the five views of one member row, looked up once by bindViews when the row is inflated,
 * so later binds reuse them from the view tag. bindViews must run before any field is read, or the
 * fields stay null.
 */
package com.ralratra.client.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralratra.client.R;

class MemberViewHolder {
    final MemberAdapter adapter;
    ImageView picture;
    TextView title;
    TextView time;
    TextView remain;
    TextView type;

    MemberViewHolder(MemberAdapter adapter) {
        this.adapter = adapter;
    }

    public void bindViews(View rootView) {
        picture = (ImageView) rootView.findViewById(R.id.iv_member);
        title = (TextView) rootView.findViewById(R.id.tv_member_title);
        time = (TextView) rootView.findViewById(R.id.tv_member_time);
        remain = (TextView) rootView.findViewById(R.id.tv_member_remain);
        type = (TextView) rootView.findViewById(R.id.tv_member_type);
    }
}
