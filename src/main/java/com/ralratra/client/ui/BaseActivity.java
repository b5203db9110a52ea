/*
 * Base screen that keeps each instance in ActivityStack from onCreate until onDestroy and reports
 * resume and pause to the MobclickAgent and TCAgent analytics agents. The goBack click handler and
 * the back key both finish the screen and then apply the slide-right transition.
 */
package com.ralratra.client.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.ralratra.client.core.ActivityStack;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.common.util.ActivityNavigator;
import com.ralratra.common.util.FormatUtils;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 把Activity放到栈中
        ActivityStack.getInstance().addActivity(this);
		// UMeng
		MobclickAgent.updateOnlineConfig(BaseActivity.this);
		AnalyticsConfig.enableEncrypt(true);
    }

    /**
     * Activity的返回点击逻辑
     */
    public void goBack(View V) {
    	// Skips both finish and the transition when FormatUtils.isRepeatedClick reports a repeated
    	// tap, so a quick double tap is handled once.
    	if(!FormatUtils.isRepeatedClick()){
    		this.finish();
    		ActivityNavigator.applySlideRightTransition(this);
    	}
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onResume(this);
        // Only fetches the AppFlowController singleton for this activity; the returned instance is
        // not kept.
        AppFlowController.getInstance(this);
        MobclickAgent.onResume(this);
    }

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

    @Override
    public void onBackPressed() {
        this.finish();
        // 做动画
		ActivityNavigator.applySlideRightTransition(this);
		TCAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // 从栈中移除
        ActivityStack.getInstance().removeActivity(this);
        super.onDestroy();
    }

}
