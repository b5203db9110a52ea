/*
 * Click handler on the particulars screen that opens YDYIntroActivity through ActivityNavigator;
 * the clicked view is ignored, so every view using it behaves the same.
 */
package com.ralratra.client.ui.product;

import android.view.View;

import com.ralratra.client.ui.more.YDYIntroActivity;
import com.ralratra.common.util.ActivityNavigator;

class YdyIntroClickListener implements View.OnClickListener {

    final ProductParticularsActivity activity;

    YdyIntroClickListener(ProductParticularsActivity productparticularsactivity) {
        activity = productparticularsactivity;
    }

    @Override
    public void onClick(View view) {
        ActivityNavigator.startActivity(activity, YDYIntroActivity.class, false);
    }
}
