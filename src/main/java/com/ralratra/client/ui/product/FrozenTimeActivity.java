/*
 * Shows the frozen-time screen; the image close button, the text close button and the back key all
 * end in closeActivity, which finishes the screen and plays the slide-down exit.
 */
package com.ralratra.client.ui.product;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;

import com.ralratra.client.R;
import com.ralratra.common.util.UiHelper;

public class FrozenTimeActivity extends Activity {

	ImageButton closeImageButton;
	Button closeButton;
	/**
	 * 初始化控件数据
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frozen_time_layout);
		
		closeImageButton = (ImageButton) findViewById(R.id.lb_close);
		closeImageButton.setOnClickListener(new FrozenTimeLbCloseListener(this));
		
		closeButton = (Button) findViewById(R.id.btn_close);
		closeButton.setOnClickListener(new FrozenTimeBtnCloseListener(this));
	}
	
	/**
	 * 返回按钮监听事件
	 */
	@Override
	public void onBackPressed() {
		// The default back handling already finishes the screen; closeActivity is called after it
		// so the exit transition still runs.
		super.onBackPressed();
		closeActivity();
		
	}
	
	/**
	 * 关闭退出Activity
	 */
	final void closeActivity(){
		finish();
		//下拉动画
		UiHelper.pushActivityFromBottom(this);
	}
}
