/*
 * Click handler that always closes a MessageDialog. For some numeric error codes, given as a
 * string, it also sends the user back to MainFragmentActivity on tab index 1.
 */
package com.ralratra.client.ui.dialog;

import android.content.Context;
import android.view.View;

import com.ralratra.client.ui.MainFragmentActivity;
import com.ralratra.common.util.ActivityNavigator;

final class ErrorCodeClickListener implements View.OnClickListener {
    final String code;
    final MessageDialog dialog;
    final Context context;

    ErrorCodeClickListener(String code, MessageDialog dialog, Context context) {
        this.code = code;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // code must parse as an int, because null or non-numeric text makes parseInt throw
        // NumberFormatException, which onClick does not catch. Example: "2605" dismisses, selects
        // tab 1 and starts MainFragmentActivity, while "2600" or "42" only dismiss.
        switch (Integer.parseInt(code)) {
            case 2600:
                dialog.dismissIfShowing();
                break;
            // these codes return to the main screen on tab 1
            case 2601:
            case 2602:
            case 2603:
            case 2604:
            case 2605:
            case 2606:
            case 2607:
            case 2608:
                dialog.dismissIfShowing();
                MainFragmentActivity.setCurrentTabIndex(1);
                ActivityNavigator.startActivity(context, MainFragmentActivity.class);
                break;
            default:
                dialog.dismissIfShowing();
                break;
        }
    }
}
