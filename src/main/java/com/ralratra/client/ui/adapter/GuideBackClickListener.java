/*
 * Click listener that triggers back-press handling on the pager adapter's activity, which must be
 * a GuideActivity for the cast to succeed.
 */
package com.ralratra.client.ui.adapter;

import android.view.View;

import com.ralratra.client.ui.GuideActivity;

class GuideBackClickListener implements View.OnClickListener {
    final GuidePagerAdapter owner;

    GuideBackClickListener(GuidePagerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        ((GuideActivity) owner.activity).onBackPressed();
    }
}
