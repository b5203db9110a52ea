/*
 * Runs when WithdrawSafeDialog is clicked. It dismisses the dialog, logs the current activity's
 * class name, removes the given activity from the shared ActivityStack and sets the static
 * YrdAccountFragment.needsRefresh flag.
 */
package com.ralratra.client.ui.dialog;

import android.app.Activity;
import android.view.View;

import com.ralratra.client.core.ActivityStack;
import com.ralratra.client.ui.fragment.YrdAccountFragment;
import com.ralratra.common.util.Logger;

final class AccountFragmentListener implements View.OnClickListener
{
    final WithdrawSafeDialog dialog;
    final Activity activity;

    AccountFragmentListener(WithdrawSafeDialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        this.dialog.dismissIfShowing();
        // The log reads currentActivity before this.activity is removed from the stack.
        Logger.logDebug("current activity", ActivityStack.getInstance().currentActivity().getLocalClassName());

        ActivityStack.getInstance().removeActivity(this.activity);
        YrdAccountFragment.needsRefresh = true;

    }
}
