/*
 * Dialog built from the reg_id5_dialog layout, with a cancel button and an id5 button whose click
 * handlers the caller supplies through chainable setters. A back press dismisses it and also
 * passes the owning activity to ActivityStack.removeActivity.
 */
package com.ralratra.client.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import com.ralratra.client.R;
import com.ralratra.client.core.ActivityStack;

public class Id5Dialog extends Dialog {
     private Button cancelButton, id5Button;
     private Activity activity;

    public Id5Dialog(Context context) {
        super(context, R.style.add_dialog);
        setContentView(R.layout.reg_id5_dialog);
        setCanceledOnTouchOutside(false);
        // The context must be an Activity, or this cast throws; it is kept for the back-press
        // handling.
        activity = (Activity) context;
        cancelButton = (Button) findViewById(R.id.bt_dialog_cancel);
        id5Button= (Button) findViewById(R.id.bt_dialog_id5);
    }

    /**
     * This constructor and the next set no layout and find no buttons, so the listener setters
     * need a dialog made with the single-argument constructor.
     */
    public Id5Dialog(Context context, int theme) {
        super(context, theme);
    }

    protected Id5Dialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public Id5Dialog setCancelListener
            (View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
        return this;
    }

    public Id5Dialog setId5Listener
            (View.OnClickListener listener){
        id5Button.setOnClickListener(listener);
        return this;
    }

    public void dismissIfShowing() {
        if (this != null && this.isShowing()) {
            this.dismiss();
        }
    }

    /**
     * Does not call super: it dismisses only when the dialog is showing, then hands the activity
     * to ActivityStack.
     */
    @Override
    public void onBackPressed() {
        if (this != null && this.isShowing()) {
            this.dismiss();
            ActivityStack.getInstance().removeActivity(activity);
        }
    }

}
