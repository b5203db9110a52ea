/*
 * Picks its action from the type code fixed at construction. Types 2106 and 2606 set
 * ProductListFragment.forceRefresh, select tab 1 and open MainFragmentActivity. Types 2607 and
 * 2608 do the same with one extra step. Type 2603 opens ID5Activity with a from extra. Types 2600
 * to 2602, 2604 and 2605 only dismiss. Each handled type dismisses the dialog last. Any other type
 * does nothing and leaves the dialog open.
 */
package com.ralratra.client.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ralratra.client.RalraTraApplication;
import com.ralratra.client.ui.MainFragmentActivity;
import com.ralratra.client.ui.fragment.ProductListFragment;
import com.ralratra.client.ui.login.ID5Activity;
import com.ralratra.common.util.ActivityNavigator;

final class MainNavigationListener implements View.OnClickListener {

	final int type;
	final MessageDialog dialog;
	final Context context;

	MainNavigationListener(final int type, final MessageDialog dialog,
            final Context context) {
        this.type = type;
        this.dialog = dialog;
        this.context = context;
    }

	@Override
	public void onClick(View v) {
		switch (type) {
			case 2106 :
			case 2606 :
				ProductListFragment.forceRefresh = true;
				// The static flag and tab index are set before startActivity, because the started
				// activity is created only after this click returns.
				MainFragmentActivity.setCurrentTabIndex(1);
				ActivityNavigator.startActivity(context,
						MainFragmentActivity.class);
				dialog.dismissIfShowing();
				break;
			case 2603 :
				Bundle bundle = new Bundle();
				bundle.putString("from", "新手福利");
				ActivityNavigator.startActivityWithBundle(context, bundle,
						ID5Activity.class, false);
				dialog.dismissIfShowing();
				break;
			case 2600 :
			case 2601 :
			case 2602 :
			case 2604 :
			case 2605 :
				dialog.dismissIfShowing();
				break;
            case 2607:
            case 2608:
                // Types 2607 and 2608 also clear the new-user flag, then follow the 2106 path.
                RalraTraApplication.getInstance().setNewUser(false);
                ProductListFragment.forceRefresh = true;
                MainFragmentActivity.setCurrentTabIndex(1);
                ActivityNavigator.startActivity(context, MainFragmentActivity.class);
                dialog.dismissIfShowing();
                break;
            default :
				break;
		}
	}
}
