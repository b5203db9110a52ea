/*
 * Shows the scratch-card prize explanation screen, which is fixed text. The title and three
 * descriptions are set in initView, each with one figure coloured through an HTML font tag. The
 * two buy buttons open MainFragmentActivity on tab index 1. Apply opens a WebActivity page, with
 * the reload flag set from the login state. The phone text dials its own shown number, and the
 * top-right button opens QuestionActivity.
 */
package com.ralratra.client.ui.account;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import com.ralratra.client.RalraTraApplication;
import com.ralratra.client.R;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.ui.BaseActivity;
import com.ralratra.client.ui.MainFragmentActivity;
import com.ralratra.client.ui.more.QuestionActivity;
import com.ralratra.client.ui.webview.WebActivity;
import com.ralratra.common.util.ActivityNavigator;

public class WithdrawGGKActivity extends BaseActivity implements
        View.OnClickListener {
    private Button btn1;
    private Button btn2;
    private Button ctnApply;
    private TextView btnRight;
    private TextView tvDesc1;
    private TextView tvDesc2;
    private TextView tvDesc3;
    private TextView tvPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acc_withdraw_ggk_layout);
        AppFlowController.getInstance(this);
        bindView();
        initView();
    }

    private void bindView() {
        btn1 = (Button) findViewById(R.id.with_ggk_buy1);
        btn2 = (Button) findViewById(R.id.with_ggk_buy2);
        ctnApply = (Button) findViewById(R.id.with_ggk_apply);
        btnRight = (Button) findViewById(R.id.main_top_right);
        tvDesc1 = (TextView) findViewById(R.id.tv_with_ggk_1);
        tvDesc2 = (TextView) findViewById(R.id.tv_with_ggk_2);
        tvDesc3 = (TextView) findViewById(R.id.tv_with_ggk_3);
        tvPhone = (TextView) findViewById(R.id.tv_with_ggk_phone);
    }

    private void initView() {
        ((TextView) findViewById(R.id.tv_main_top_title)).setText("刮刮卡兑奖说明");

        btnRight.setVisibility(View.VISIBLE);
        btnRight.setText("反馈");

        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        ctnApply.setOnClickListener(this);
        tvPhone.setOnClickListener(this);
        btnRight.setOnClickListener(this);

        // Html.fromHtml turns the font tag into a colour span, and SPANNABLE keeps the text as
        // spanned text.
        tvDesc1.setText(Html
                .fromHtml("活动期间累计购买<font color=#525861 >10,000</font>元或"
                        + "以上宜定盈理财服务，您的奖金总额即可双倍发放."), BufferType.SPANNABLE);
        tvDesc2.setText(
                Html.fromHtml("活动期间累计购买<font color=#525861 >1,000—9,000</font>"
                        + "元宜定盈理财服务，您的奖金总额即可等额发放."),
                BufferType.SPANNABLE);
        tvDesc3.setText(
                Html.fromHtml("您获得的“越刮越有财”活动奖金（" +
                        "符合3种兑奖方式之一）将于活动结束后10个工作日内（"
                        + "<font color=#525861 >2015-1-31 至 2015-2-13</font>" +
                        "）充值到您的宜定盈账户中."), BufferType.SPANNABLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.with_ggk_buy1:
            case R.id.with_ggk_buy2:
                // The tab index is set before the start call for MainFragmentActivity.
                MainFragmentActivity
                        .setCurrentTabIndex(1);
                ActivityNavigator.startActivity(WithdrawGGKActivity.this,
                        MainFragmentActivity.class);
                break;

            case R.id.with_ggk_apply:
                // Passes the current login state to WebActivity as its reload flag before the page
                // opens.
                if (RalraTraApplication.getInstance().isLoggedIn()) {
                    WebActivity.setReloadPending(true);
                } else {
                    WebActivity.setReloadPending(false);
                }
                // The bundle carries the page address under "url" and a title under "title".
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://z9.portal.example/login/fromapp");
                bundle.putString("title", "刮刮卡活动");

                ActivityNavigator.startActivityWithBundle(this, bundle,
                        WebActivity.class, false);
                break;

            case R.id.tv_with_ggk_phone:
                // Dials whatever number tvPhone currently displays.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri
                        .parse("tel:" + tvPhone.getText().toString())));
                break;

            case R.id.main_top_right:
                ActivityNavigator.startActivity(WithdrawGGKActivity.this,
                        QuestionActivity.class);
                break;
        }

    }
}
