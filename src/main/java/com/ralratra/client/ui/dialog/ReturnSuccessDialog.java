/*
 * Success dialog with a message, a close icon and two buttons, confirm and share, set up through
 * chained setters that return this. Only the single-context constructor, which create() also uses,
 * sets the layout and binds the views. It does not override back press or change outside-touch
 * cancelling.
 */
package com.ralratra.client.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralratra.client.R;

public class ReturnSuccessDialog extends Dialog {
  private TextView messageText;
  private ImageView closeButton;
  private Button shareButton;
  private Button confirmButton;

  public ReturnSuccessDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
    super(context, cancelable, cancelListener);
  }

  public ReturnSuccessDialog(Context context, int theme) {
    super(context, theme);
  }

  public ReturnSuccessDialog(Context ctx) {
    super(ctx, R.style.add_dialog);
    setContentView(R.layout.dialog_return_success);
    closeButton = (ImageView) findViewById(R.id.close);
    messageText = (TextView) findViewById(R.id.return_success_text);
    confirmButton = (Button) findViewById(R.id.bt_confirm);
    shareButton = (Button) findViewById(R.id.bt_share);
  }

  /**
   * Builders should start here: the setters return the dialog they are called on.
   */
  public static ReturnSuccessDialog create(Context context) {
    return new ReturnSuccessDialog(context);
  }

  public ReturnSuccessDialog setMessage(String message) {
    messageText.setText(message);
    return this;
  }
  
  /**
   * The first text and listener go to the confirm button, the second pair to the share button.
   */
  public ReturnSuccessDialog setButtons(CharSequence buttonTxt1, View.OnClickListener listener1, CharSequence buttonTxt2, View.OnClickListener listener2){
    confirmButton.setText(buttonTxt1);
    confirmButton.setOnClickListener(listener1);
    shareButton.setText(buttonTxt2);
    shareButton.setOnClickListener(listener2);
    return this;
  }

  /**
   * Each id names a string resource used as that button's label.
   */
  public ReturnSuccessDialog setButtons(int resId1, View.OnClickListener listener1, int resId2, View.OnClickListener listener2){
    confirmButton.setText(resId1);
    confirmButton.setOnClickListener(listener1);
    shareButton.setText(resId2);
    shareButton.setOnClickListener(listener2);
    return this;
  }
  
  /**
   * Changes only the confirm button; the share button keeps whatever the layout or an earlier
   * setButtons gave it.
   */
  public ReturnSuccessDialog setConfirm(CharSequence buttonTxt, View.OnClickListener listener) {
    confirmButton.setText(buttonTxt);
    confirmButton.setOnClickListener(listener);
    return this;
  }
  public ReturnSuccessDialog setConfirm(int resId, View.OnClickListener listener) {
    confirmButton.setText(resId);
    confirmButton.setOnClickListener(listener);
    return this;
  }

  /**
   * Clicking does not close the dialog by itself; the listener has to call dismiss or
   * dismissIfShowing.
   */
  public ReturnSuccessDialog setCloseListener(View.OnClickListener clickListener) {
    closeButton.setOnClickListener(clickListener);
    return this;
  }

  /**
   * Dismisses only while visible, so a call on a hidden dialog does nothing.
   */
  public void dismissIfShowing() {
    if (this != null) {
      if (isShowing()) {
        dismiss();
      }
    }
  }
}
