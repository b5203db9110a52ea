/*
 * Notice dialog with a content text, a tappable mobile number and an OK button, configured by
 * chaining setContent, setMobileListener and setOkListener. Back press is ignored and outside
 * touches do not cancel, so it closes when a listener or dismissIfShowing calls dismiss.
 */
package com.ralratra.client.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralratra.client.R;

public class WithdrawSafeDialog extends Dialog {
  private TextView mobileText;
  private Button okButton;
  private TextView contentText;

  public WithdrawSafeDialog(Context ctx) {
    super(ctx, R.style.add_dialog);
    setContentView(R.layout.acc_withdraw_safe);
    this.setCanceledOnTouchOutside(false);

    contentText = (TextView) findViewById(R.id.withdraw_dialog_context);
    mobileText = (TextView) findViewById(R.id.withdraw_dialog_mobile);
    // 确定
    okButton = (Button) findViewById(R.id.bt_dialog_ok);
  }

  public WithdrawSafeDialog setOkListener(View.OnClickListener clickListener) {
    okButton.setOnClickListener(clickListener);
    return this;
  }

  /**
   * The dialog itself does nothing with the number when tapped; the action comes entirely from
   * this listener.
   */
  public WithdrawSafeDialog setMobileListener(View.OnClickListener clickListener) {
    mobileText.setOnClickListener(clickListener);
    return this;
  }

  public WithdrawSafeDialog setContent(String content) {
    contentText.setText(content);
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

  /**
   * An empty override keeps the back key from closing the dialog.
   */
  @Override
  public void onBackPressed() {
    // 不可以选择系统返回
  }
}
