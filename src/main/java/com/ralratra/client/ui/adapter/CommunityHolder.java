/*
 * Caches the five child views of one community row: image, title, time, brief and type icon.
 * findViews resolves them by id once after inflation. CommunityAdapter then rebinds these fields
 * whenever the row is recycled for another post.
 */
package com.ralratra.client.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralratra.client.R;

class CommunityHolder {
    protected ImageView imageView;
    protected TextView titleView;
    protected TextView timeView;
    protected TextView briefView;
    protected ImageView typeIcon;

    final CommunityAdapter adapter;

    CommunityHolder(CommunityAdapter adapter) {
        this.adapter = adapter;
    }

    public void findViews(View view) {
        this.imageView = ((ImageView) view.findViewById(R.id.iv_community_image));
        this.titleView = ((TextView) view.findViewById(R.id.tv_community_title));
        this.timeView = ((TextView) view.findViewById(R.id.tv_community_time));
        this.typeIcon = ((ImageView) view.findViewById(R.id.iv_community_type));
        this.briefView = ((TextView) view.findViewById(R.id.tv_community_brief));
    }
}
