/*
 * Shows the user's Yrb balance. onCreate binds views and then starts YrbDataRefreshTask on a new
 * thread. showYrbInfo builds the screen from the YrbInfo object stored under "YrbInfo" in the
 * AppFlowController data store. Counts are turned into money amounts with divideHalfUp by the
 * ratio, at scale 2. The OK button starts disabled and is enabled only when the valid count is
 * something other than "0". The OK button leads to MainFragmentActivity on tab index 1, and the
 * top-right button opens YRBListActivity.
 */
package com.ralratra.client.ui.account;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralratra.client.R;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.entities.YrbInfo;
import com.ralratra.client.ui.BaseActivity;
import com.ralratra.client.ui.MainFragmentActivity;
import com.ralratra.common.util.ActivityNavigator;
import com.ralratra.common.util.EventTracker;
import com.ralratra.common.util.FormatUtils;

public class YRBActivity extends BaseActivity implements View.OnClickListener {

    @SuppressLint("HandlerLeak")
    Handler handler = new YRBHandler(this);
    AppFlowController dataManager;

    private TextView tvAmount;
    private TextView tvRadio;
    private TextView tvTimeout;
    private ImageView ivHead;
    private Button btnOk;
    private Button mTopRightBtn;

    public static final int YRB_LIMIT = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acc_yrb_layout);
        dataManager = AppFlowController.getInstance(this);
        bindView();
        initView();
        loadYrbInfo();


    }

    private void bindView() {
        tvAmount = (TextView) findViewById(R.id.acc_yrb_amount);
        ivHead = (ImageView) findViewById(R.id.acc_yrb_head);
        btnOk = (Button) findViewById(R.id.bt_acc_yrd_ok);
        // Starts disabled with a plain colour background; showYrbInfo swaps in btn_custom and
        // enables it once a non-zero count is found.
        btnOk.setBackgroundResource(R.color.new_color_4);
        btnOk.setEnabled(false);
        mTopRightBtn = (Button) findViewById(R.id.yrb_main_top_right);
        mTopRightBtn.setOnClickListener(this);
        tvRadio = (TextView) findViewById(R.id.acc_yrb_radio);
        tvTimeout = (TextView) findViewById(R.id.tv_timeout);


    }

    private void initView() {

        TextView title = (TextView) findViewById(R.id.yrb_tv_main_top_title);
        title.setText("宜人币");


        btnOk.setOnClickListener(this);

    }

    /**
     * Loading runs off the main thread, and no progress dialog is shown.
     */
    private void loadYrbInfo() {
        Thread thread = new Thread(new YrbDataRefreshTask(this));
        thread.start();
    }

    /**
     * If nothing is stored under "YrbInfo", the views keep their initial state. An empty valid
     * count is treated as "0".
     */
    final void showYrbInfo() {
        YrbInfo yrb = (YrbInfo) dataManager.getDataStore()
                .get("YrbInfo");
        if (yrb != null) {

            // check null
            String validYrb = yrb.getValidYrb();
            if (TextUtils.isEmpty(validYrb)) {
                validYrb = "0";
            }

            String yrbRatio = yrb.getYrbRatio();// yrb_ratio:按人民币 换算成
            // 宜人币 汇率:金额/汇率 可用宜人币数量
            String money = FormatUtils.formatAmount(
                    FormatUtils.divideHalfUp(validYrb, yrbRatio, 2), 2);
            setViewText(tvAmount, FormatUtils.removeCommas(money),
                    "#70FFFFFF");

            // Only the exact string "0" counts as empty here, so a value such as "0.00" still
            // enables the button. The "" case never arises because empty strings were replaced
            // above.
            if ("0".equals(validYrb) || "".equals(validYrb)) {
                ivHead.setImageResource(R.drawable.acc_yrb_n);
                btnOk.setEnabled(false);
                tvTimeout.setVisibility(View.GONE);
            } else {
                ivHead.setImageResource(R.drawable.acc_yrb_y);
                btnOk
                        .setBackgroundResource(R.drawable.btn_custom);

                btnOk.setEnabled(true);

            }

            // 显示过期宜人币
            String expiredYrbNum = yrb.getExpiredYrbNum();// 过期宜人币
            if (TextUtils.isEmpty(expiredYrbNum)) {
                expiredYrbNum = "0";
            }
            // Worked out even when the expiry line stays hidden; it is used only in that line's
            // text.
            String totalMoney = FormatUtils.formatAmount(FormatUtils
                    .divideHalfUp(expiredYrbNum, yrbRatio, 2), 2);
            // The expiry line appears only when the expired count is non-empty and not "0",
            // and an expiry date is present.
            // expiredDate needs at least 10 characters in YYYY-MM-DD layout, since characters 0-4,
            // 5-7 and 8-10 are cut out.
            if (!"0".equals(expiredYrbNum) && !"".equals(expiredYrbNum)
                    && !TextUtils.isEmpty(yrb.getExpiredDate())) {
                tvTimeout.setVisibility(View.VISIBLE);
                String textTime = yrb.getExpiredDate().substring(0, 4)
                        + "年"
                        + yrb.getExpiredDate().substring(5, 7)
                        + "月"
                        + yrb.getExpiredDate().substring(8, 10)
                        + "日";
                tvTimeout.setText(getText(R.string.yrb_timeout1) +
                        totalMoney + getText(R.string.yrb_timeout2) + textTime +
                        getText(R.string.yrb_timeout3));
            }

            // An empty ratio leaves the rate line blank; otherwise the ratio is followed by the
            // acc_yrb_rate text.
            String yuan = getResources().getString(R.string.acc_yrb_rate);
            if ("".equals(yrbRatio)) {
                tvRadio.setText("");
            } else {
                tvRadio.setText(yrbRatio + yuan);
            }
        }
    }

    private void setViewText(final TextView textView, final String text,
                             final String color) {
        textView.setText(text);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the list screen with a slide-left transition.
            case R.id.yrb_main_top_right:
                EventTracker.trackEventById(this, 301303, "");
                ActivityNavigator.startActivity(YRBActivity.this,
                        YRBListActivity.class);
                ActivityNavigator.applySlideLeftTransition(this);
                break;
            case R.id.bt_acc_yrd_ok:
                EventTracker.trackEventById(this, 301302, "");
                // On this path the tab index is set after the start call, then a slide-right
                // transition is applied.
                if (btnOk.isClickable()) {
                    ActivityNavigator.startActivity(YRBActivity.this,
                            MainFragmentActivity.class);
                    MainFragmentActivity
                            .setCurrentTabIndex(1);
                    ActivityNavigator.applySlideRightTransition(this);
                }
                break;

        }
    }
}
