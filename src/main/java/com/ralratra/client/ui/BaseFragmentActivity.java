/*
 * FragmentActivity base that adds itself to ActivityStack in onCreate, removes itself in onDestroy
 * and reports resume and pause to TCAgent; unlike BaseActivity it adds no back handling and no
 * MobclickAgent calls.
 */
package com.ralratra.client.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.ralratra.client.core.ActivityStack;
import com.ralratra.client.core.AppFlowController;
import com.tendcloud.tenddata.TCAgent;

public class BaseFragmentActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.getInstance().addActivity(this);
    }

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Fetches the AppFlowController singleton on each resume without keeping it.
		AppFlowController.getInstance(this);
		TCAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		TCAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
        super.onDestroy();
		ActivityStack.getInstance().removeActivity(this);
	}

}
