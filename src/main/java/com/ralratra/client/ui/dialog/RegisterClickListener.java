/*
 * Starts ID5Activity from the stored activity with a Bundle whose from extra is 注册. It dismisses
 * no dialog and records no tracking event.
 */
package com.ralratra.client.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.ralratra.client.ui.login.ID5Activity;
import com.ralratra.common.util.ActivityNavigator;

final class RegisterClickListener implements View.OnClickListener
{
    final Activity activity;

    RegisterClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Bundle bundle = new Bundle();
        bundle.putString("from", "注册");
        ActivityNavigator.startActivityWithBundle(this.activity, bundle, ID5Activity.class, true);
    }
}
