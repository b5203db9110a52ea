/*
 * The single-argument constructor applies the add_dialog style, inflates the protection layout,
 * wires the close image to ProtectionCloseListener and shows the dialog. The other two
 * constructors only pass through to Dialog. They set no content, so closeButton stays null for
 * them.
 */
package com.ralratra.client.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ImageView;

import com.ralratra.client.R;

/** Shows the principal-and-interest protection notice. */
public class ProtectionDialog extends Dialog {

  private ImageView closeButton;

  public ProtectionDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
    super(context, cancelable, cancelListener);
  }

  public ProtectionDialog(Context context, int theme) {
    super(context, theme);
  }

  public ProtectionDialog(Context context) {
    super(context, R.style.add_dialog);

    setContentView(R.layout.dialog_benxi_protection);
    closeButton = (ImageView) findViewById(R.id.close);
    closeButton.setOnClickListener(new ProtectionCloseListener(this));
    // show runs inside the constructor, so creating the dialog already displays it.
    show();
  }

  public void dismissIfShowing() {
    if (this != null && this.isShowing()) {
      this.dismiss();
    }
  }
}
