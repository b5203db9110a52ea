/*
 * Contact screen whose rows copy the displayed QQ group or WeChat text to the clipboard, open the
 * system dialer with the displayed number, or open the feedback form; each row tap logs a tracking
 * event. onCreate binds the views first and only then attaches listeners, because SetListener
 * reads every bound field. Tapping the title ten times opens the error report screen.
 * Long-pressing the title or the feedback row is handled by separate listener objects that receive
 * this activity.
 */
package com.ralratra.client.ui.more;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralratra.client.RalraTraApplication;
import com.ralratra.client.R;
import com.ralratra.client.ui.BaseActivity;
import com.ralratra.client.ui.dialog.DialogHelper2;
import com.ralratra.common.util.ActivityNavigator;
import com.ralratra.common.util.EventTracker;
import com.ralratra.common.util.ToastUtil;

/**
 * 联系我们界面
 */
public class ContactUsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Title tap counter behind the error report entry; it lives as long as this activity instance.
     */
    private int clickCount = 0;
    // 描述：QQ的控件
    private LinearLayout llQq;
    // 描述：QQ的文字
    private TextView tvQq;
    // 描述：微信的控件
    private LinearLayout llWechat;
    // 描述：微信的文字
    private TextView tvWechat;
    // 描述：意见反馈的控件
    private LinearLayout llFeedback;
    // 描述：意见反馈的长按事件
    private View.OnLongClickListener feedbackLongClickListener = new ContactUsLongClickListener(this);

    // 描述：电话的控件
    private LinearLayout llPhone;
    // 描述：电话的文字
    private TextView tvPhone;
    // 描述：title控件
    private TextView tvTitle;
    // 描述：title长按事件
    private View.OnLongClickListener titleLongClickListener = new DnsStatusLongClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_contactus_layout);
        findviewById();
        SetListener();
    }

    private void findviewById() {
        llQq = (LinearLayout) findViewById(R.id.ll_qq);
        llWechat = (LinearLayout) findViewById(R.id.ll_wechat);
        tvQq = (TextView) findViewById(R.id.tv_qq);
        tvWechat = (TextView) findViewById(R.id.tv_wechat);
        llFeedback = (LinearLayout) findViewById(R.id.ll_feedback);
        llPhone = (LinearLayout) findViewById(R.id.ll_dianhua);
        tvPhone = (TextView) findViewById(R.id.tv_more_phone);
        tvTitle = (TextView) findViewById(R.id.tv_main_top_title);
    }

    /**
     * Besides wiring listeners, it also sets the title text and fills the QQ row from the
     * application's stored QQ group.
     */
    private void SetListener() {
        tvTitle.setText(R.string.linkus);
        llQq.setOnClickListener(this);
        llPhone.setOnClickListener(this);
        llWechat.setOnClickListener(this);
        llFeedback.setOnClickListener(this);
        tvTitle.setOnClickListener(this);
        tvTitle.setOnLongClickListener(titleLongClickListener);
        llFeedback.setOnLongClickListener(feedbackLongClickListener);// 长按事件
        // The QQ row shows the stored QQ group, and this displayed text is what a tap on
        // the row copies to the clipboard.
        tvQq.setText(RalraTraApplication.getInstance().getQqGroup());
    }

    /**
     * Toasts the channel id and the stored "dnsStatus" secure value joined by " : " for
     * ToastUtil.durationMillis. It is package-private, so classes in this package can call it.
     */
    final void showDnsStatus() {
        ToastUtil.showToast(
                this,
                RalraTraApplication.getInstance().getChannelId() + " : "
                        + RalraTraApplication.getInstance().getSecureValue("dnsStatus"),
                ToastUtil.durationMillis);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_qq:
                // 描述：复制qq到粘贴板上
                EventTracker.trackEventById(this, 300901, "");
                // From Honeycomb on, the content ClipboardManager takes a ClipData whose label and
                // text are both the trimmed row text; older releases fall back to the text
                // ClipboardManager.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText(tvQq.getText().toString().trim(), tvQq.getText().toString()
                            .trim());
                    cmb.setPrimaryClip(clip);
                } else {
                    android.text.ClipboardManager cmb = (android.text.ClipboardManager) this
                            .getSystemService(CLIPBOARD_SERVICE);
                    cmb.setText(tvQq.getText().toString().trim());
                }

                // getApplicationInfo throws NameNotFoundException when the package is absent, and
                // GET_UNINSTALLED_PACKAGES also matches apps removed with their data kept. The
                // text is already copied either way; only the follow-up differs: a dialog if the
                // package is found, a toast if not.
                try {
                    this.getPackageManager().getApplicationInfo("com.tencent.mobileqq",
                            PackageManager.GET_UNINSTALLED_PACKAGES);
                    DialogHelper2.showQqCopiedDialog(this);
                } catch (PackageManager.NameNotFoundException e) {
                    ToastUtil.showToastResId(this, R.string.copy_qq, android.widget.Toast.LENGTH_SHORT);
                }
                break;
            // Same copy-then-check flow as the QQ row, but the WeChat text comes from the layout
            // rather than from SetListener, and an extra tracking event fires only when the
            // package is found.
            case R.id.ll_wechat:
                EventTracker.trackEventById(this, 300902, "");
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText(tvWechat.getText().toString().trim(), tvWechat.getText()
                            .toString().trim());
                    cmb.setPrimaryClip(clip);
                } else {
                    android.text.ClipboardManager cmb = (android.text.ClipboardManager) this
                            .getSystemService(CLIPBOARD_SERVICE);
                    cmb.setText(tvWechat.getText().toString().trim());
                }

                try {
                    this.getPackageManager().getApplicationInfo("com.tencent.mm",
                            PackageManager.GET_UNINSTALLED_PACKAGES);
                    DialogHelper2.showWechatCopiedDialog(this);
                    EventTracker.trackEventById(this, 300908, "");
                } catch (PackageManager.NameNotFoundException e) {
                    ToastUtil.showToastResId(this, R.string.copy_wechat, android.widget.Toast.LENGTH_SHORT);
                }
                break;
            case R.id.ll_dianhua:
                EventTracker.trackEventById(this, 300903, "");
                // 调用系统拨号
                Intent dianhua = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tvPhone.getText().toString()));
                // ACTION_DIAL only opens the dialer prefilled with the tel: URI built from the
                // untrimmed displayed number, so the user still places the call.
                startActivity(dianhua);
                break;
            case R.id.ll_feedback:
                EventTracker.trackEventById(this, 300904, "");
                ActivityNavigator.startActivity(this, QuestionActivity.class);
                break;
            // Taps 1 to 9 only increment clickCount. The counter is never reset, so from the tenth
            // tap on each tap opens ErrorReportActivity; for example, taps 10, 11 and 12 open it
            // three times.
            case R.id.tv_main_top_title:
                clickCount += 1;
                if (clickCount >= 10) {
                    ActivityNavigator.startActivity(this, ErrorReportActivity.class);
                    break;
                } else {
                    break;
                }
            default:
                break;
        }
    }

}
