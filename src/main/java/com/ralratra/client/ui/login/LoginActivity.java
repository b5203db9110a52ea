/*
 * Hosts LoginFragment and decides what Back does. The choice is based on a static login state that
 * other screens set to record where login was entered from. That state is a process-wide static,
 * so it lasts across LoginActivity instances until someone changes it. Three values get their own
 * branch: STATE_FROM_ACCOUNT, STATE_NONE and STATE_FROM_SHARE.
 */
package com.ralratra.client.ui.login;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ralratra.client.R;
import com.ralratra.client.core.ActivityStack;
import com.ralratra.client.ui.BaseFragmentActivity;
import com.ralratra.client.ui.MainFragmentActivity;
import com.ralratra.client.ui.fragment.LoginFragment;
import com.ralratra.common.util.ActivityNavigator;
import com.ralratra.common.util.UiHelper;

public class LoginActivity extends BaseFragmentActivity {

	private TextView titleView;
	private ImageButton backButton;
	public final static int STATE_NONE = -1;
	public final static int STATE_ONE   = 1;
	public final static int STATE_FROM_ACCOUNT = 2;
	public final static int STATE_FROM_SETTINGS = 3;
	public final static int STATE_FOUR = 4;
	public final static int STATE_FIVE = 5;
	public final static int STATE_SIX = 6;
	public final static int STATE_SEVEN = 7;
	public final static int STATE_FROM_SHARE = 8;
	/**
	 * Starts as STATE_NONE. Every Back press reads it, so a value left over from an earlier entry
	 * point still decides the behaviour.
	 */
	private static int loginState = STATE_NONE;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_main_layout);

		final FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// replace also runs when the activity is recreated, so a fresh LoginFragment takes the
		// place of any restored one.
		transaction.replace(R.id.login_fragment, new LoginFragment());
		transaction.commit();
	}

	/**
	 * Lets a layout click handler reuse the Back behaviour.
	 */
	public void goBack(View view) {
		onBackPressed();

	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is never called. Leaving this screen depends on the ActivityStack
		// and UiHelper calls in each branch.
		if(getLoginState() == STATE_FROM_ACCOUNT){
			ActivityStack.getInstance().removeActivity(this);
			UiHelper.pushActivityFromBottom(this);
		}else if(getLoginState() == STATE_NONE){
			MainFragmentActivity.setCurrentTabIndex(0);
			ActivityNavigator.startActivity(this, MainFragmentActivity.class);
			UiHelper.pushActivityFromBottom(this);
		}else if(getLoginState() == STATE_FROM_SHARE){
			ActivityStack.getInstance().removeActivity(this);
			UiHelper.pushActivityFromBottom(this);
		}else{
			ActivityStack.getInstance().removeActivity(this);
			UiHelper.pushActivityFromBottom(this);
		}
	}

	public static int getLoginState() {
		return loginState;
	}

	public static void setLoginState(int loginState) {
		LoginActivity.loginState = loginState;
	}

}
