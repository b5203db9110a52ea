/*
 * Activity with no title bar whose only work on creation is to show DialogHelper2's logout dialog,
 * passing itself.
 */
package com.ralratra.client.ui.login;

import android.os.Bundle;
import android.view.Window;

import com.ralratra.client.ui.BaseActivity;
import com.ralratra.client.ui.dialog.DialogHelper2;

/**
 * 用户挤出提示
 * 
 *
 */
public class ID5DialogActivity extends BaseActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		DialogHelper2.showLogoutDialog(this);
	}
	
	
}
