/*
 * Shows the renewal rules in a WebView loaded from a bundled HTML asset. The exit icon and the
 * back key both close the screen by calling finish and then UiHelper.pushActivityFromBottom, so
 * the two exits end the same way.
 */
package com.ralratra.client.ui.account;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralratra.client.R;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.ui.BaseActivity;
import com.ralratra.common.util.UiHelper;

/**
 * 续约说明
 **/
public class ApplyInfoActivity extends BaseActivity implements
		android.view.View.OnClickListener {

	private ImageView exitView;
	private WebView webView;
	private AppFlowController session;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_apply_rule_layout);
		session = AppFlowController.getInstance(this);
		bindViews();
		initContent();
	}

	private void bindViews() {
		exitView = (ImageView) this.findViewById(R.id.apply_iv_exit);
		webView = (WebView) this.findViewById(R.id.webview);
	}

	private void initContent() {
		exitView.setOnClickListener(this);
		((TextView) findViewById(R.id.tv_main_top_title)).setText("续约规则");
		// The page is read from the app's assets folder, so no network is needed.
		webView.loadUrl("file:///android_asset/acc_apply_rule.html");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.apply_iv_exit:
			finish();
			UiHelper.pushActivityFromBottom(this);
			break;

		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// The default handling runs first. finish and the UiHelper transition then follow, as in
		// the exit-icon path.
		super.onBackPressed();
		finish();
		UiHelper.pushActivityFromBottom(this);
	}

}
