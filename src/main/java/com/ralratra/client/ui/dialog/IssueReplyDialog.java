/*
 * Shows two contact numbers and an OK button. Tapping a number copies its trimmed text to the
 * clipboard and shows a toast, and tapping OK dismisses the dialog. Any dismissal runs
 * IssueReplyDismissListener, which finishes the host activity. Each tap is reported to
 * EventTracker under its own event id, and the back key is swallowed so that back neither closes
 * the dialog nor leaves the activity.
 */
package com.ralratra.client.ui.dialog;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.ralratra.client.RalraTraApplication;
import com.ralratra.client.R;
import com.ralratra.common.util.EventTracker;
import com.ralratra.common.util.ToastUtil;

public class IssueReplyDialog extends BaseDialog implements View.OnClickListener {
  
  private Button okButton;
  private TextView wechatText;
  private TextView qqText;
  Activity activity;

  public IssueReplyDialog(Activity activity) {
    // Width and height of 0 pass through harmlessly, because BaseDialog still sizes the window to
    // full width with wrap-content height.
    this(activity, 0, 0, R.style.pop_dialog);
  }

  public IssueReplyDialog(Activity activity, int width, int height, int style) {
    super(activity, width, height, style);
    // Set here because the four-argument BaseDialog constructor sets no content. bindViews must
    // come after it, or every findViewById returns null.
    setContentView(R.layout.issue_reply_dialog_layout);
    this.activity = activity;
    bindViews();
    setupListeners();
  }

  private void bindViews(){
    wechatText = (TextView) findViewById(R.id.tv_wechat_number);
    qqText = (TextView) findViewById(R.id.tv_qq_number);
    okButton = (Button) findViewById(R.id.btn_ok);
  }

  private void setupListeners() {
    // qqText shows and copies whatever getQqGroup() returns, not the layout's own text.
    qqText.setText(RalraTraApplication.getInstance().getQqGroup());
    qqText.setOnClickListener(this);
    wechatText.setOnClickListener(this);
    okButton.setOnClickListener(this);
    // The listener keeps a reference to this dialog so that on dismissal it can reach the activity
    // field.
    setOnDismissListener(new IssueReplyDismissListener(this));
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_wechat_number:
        EventTracker.trackEventById(activity, 300914,"");
        // ClipData and android.content.ClipboardManager need API 11. Older devices fall back to
        // the deprecated text ClipboardManager. The trimmed number serves as both the clip's label
        // and its text.
        if (Build.VERSION.SDK_INT >= 11) {
          ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
          ClipData clipData = ClipData.newPlainText(wechatText.getText().toString().trim(), wechatText.getText().toString().trim());
          clipboardManager.setPrimaryClip(clipData);
        } else {
          android.text.ClipboardManager clipboardManager = (android.text.ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
          clipboardManager.setText(wechatText.getText().toString().trim());
        }
        ToastUtil.showToastResId(activity, R.string.copy_wechat, Toast.LENGTH_SHORT);
        break;
      case R.id.tv_qq_number:
        EventTracker.trackEventById(activity, 300915,"");
        // Same clipboard split as the WeChat case, copying the QQ group text set in
        // setupListeners.
        if (Build.VERSION.SDK_INT >= 11) {
          ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
          ClipData clipData = ClipData.newPlainText(qqText.getText().toString().trim(), qqText.getText().toString().trim());
          clipboardManager.setPrimaryClip(clipData);
        } else {
          android.text.ClipboardManager clipboardManager = (android.text.ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
          clipboardManager.setText(qqText.getText().toString().trim());
        }
        ToastUtil.showToastResId(activity, R.string.copy_qq, Toast.LENGTH_SHORT);
        break;
      case R.id.btn_ok:
        EventTracker.trackEventById(activity, 300916,"");
        dismiss();
        break;
      default:
        break;
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Consuming the back key keeps the dialog open, so the dismiss listener does not fire from
    // back.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }
}
