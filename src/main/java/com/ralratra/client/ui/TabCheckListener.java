/*
 * Maps radio-button tab selections to tab indexes on the activity. For each of the five tab
 * buttons it reports the click, records the index in the activity's static current-tab state, then
 * switches the TabHost to that tab. Any open progress dialog is dismissed first. The red-point
 * badges are refreshed after every change, including for checked ids that match none of the five
 * tabs.
 */
package com.ralratra.client.ui;

import android.widget.RadioGroup;

import com.ralratra.client.RalraTraApplication;
import com.ralratra.client.R;
import com.ralratra.common.util.ProgressDialogUtil;

class TabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final MainFragmentActivity activity;

    TabCheckListener(MainFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        ProgressDialogUtil.dismissProgressDialog();
        switch (checkedId) {
            case R.id.tab_rb_1:
                activity.reportTabClick(0);
                MainFragmentActivity.setCurrentTabIndex(0);
                activity.tabHost.setCurrentTab(0);
                break;
            case R.id.tab_rb_2:
                activity.reportTabClick(1);
                MainFragmentActivity.setCurrentTabIndex(1);
                activity.tabHost.setCurrentTab(1);
                break;
            case R.id.tab_rb_3:
                activity.reportTabClick(2);
                MainFragmentActivity.setCurrentTabIndex(2);
                activity.tabHost.setCurrentTab(2);
                break;
            case R.id.tab_rb_4:
                // Selecting the fourth tab stores the string "true" under the secure key
                // redPointCommunity, and does so before the tab switch and before updateRedPoint
                // runs.
                RalraTraApplication.getInstance().setSecureValue("redPointCommunity", "true");
                activity.reportTabClick(3);
                MainFragmentActivity.setCurrentTabIndex(3);
                activity.tabHost.setCurrentTab(3);
                break;
            case R.id.tab_rb_5:
                activity.reportTabClick(4);
                MainFragmentActivity.setCurrentTabIndex(4);
                activity.tabHost.setCurrentTab(4);
                break;
        }
        activity.updateRedPoint();
    }
}
