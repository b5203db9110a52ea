/*
 * Newer product detail screen that picks its ServiceInfo the same way as IntroActivity, by the
 * SRC_TYPE_EXTRA value. It fills the rate, minimum purchase, term, maximum investment, early-exit
 * fee, sale time, and total and remaining amounts, plus three fee lines fixed at zero. onCreate
 * must bind the views before populateView writes to them. Nothing is filled when no product is
 * found, and the supported-bank label opens the bank list.
 */
package com.ralratra.client.ui.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.ralratra.client.RalraTraApplication;
import com.ralratra.client.R;
import com.ralratra.client.entities.ServiceInfo;
import com.ralratra.client.ui.BaseActivity;
import com.ralratra.client.ui.bank.SupportBankActivity;
import com.ralratra.client.ui.dialog.DialogHelper2;
import com.ralratra.client.ui.more.SecurityActivity;
import com.ralratra.common.util.ActivityNavigator;
import com.ralratra.common.util.FormatUtils;

/**
 * 银益点详情页面
 * 
 */
public class IntroNewActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 数据类型标识
     */
    public static final String SRC_TYPE_EXTRA = "src.type";
    public static final int SRC_TYPE_LIST = 1;
    public static final int SRC_TYPE_DETAIL = 2;
    /**
     * Multiplier applied to investMinAmount before it is shown as the minimum purchase.
     */
    public static final String DEFAULT_AMOUNT = "10000";

    private TextView rateText;
    private TextView firstMoneyText;
    private TextView minAmountText;
    private TextView saleTimeText;
    private TextView totalNumText;
    private TextView canNumText;
    private TextView exitCostText;
    private TextView payCostText;
    private TextView rechargeCostText;
    private TextView withdrawCostText;
    private TextView maxInvestText;
    private TextView supportBankText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.intro_layout_new);
        initViews();
        populateView();
    }

    /**
     * Convenience launcher; the bundle should carry SRC_TYPE_EXTRA and, for SRC_TYPE_DETAIL, the
     * product.detail extra.
     */
    public static void startIntroNew(Context context, Bundle bundle) {
        ActivityNavigator.startActivityWithBundle(context, bundle, IntroNewActivity.class, false);
    }

    /**
     * 数据填充
     */
    private void populateView() {
        Intent intent = getIntent();
        // A missing or unknown type leaves info null, which skips every section below.
        int type = intent.getIntExtra(SRC_TYPE_EXTRA, -1);
        ServiceInfo info = null;
        switch (type) {
            case SRC_TYPE_LIST: { // 银益点界面
                info = RalraTraApplication.getInstance().getHomeServiceInfo();
            }
            break;

            case SRC_TYPE_DETAIL: { // 零存整取详情界面
                info = (ServiceInfo) intent.getSerializableExtra("product.detail");
            }
            break;
        }
        if (info != null) {
            if (info.getInvestMinAmount() != null
                    && !TextUtils.isEmpty(info.getInvestMinAmount())) {
                // The minimum is investMinAmount times 10000, then passed through
                // formatTrimmedDecimal: "0.5" becomes 5000 before the yuan suffix is added.
                firstMoneyText
                        .setText(FormatUtils.formatTrimmedDecimal(FormatUtils
                                .multiply(info.getInvestMinAmount(), DEFAULT_AMOUNT))
                                + getString(R.string.yuan));
            }

            // The expected income string is shown unchanged with a percent sign appended.
            rateText.setText(info.getExpectedIncome() + "%");

            // 设定最大投资金额
            if ("2".equals(info.getForNewUser())) {
                // A forNewUser value of "2" shows the ten_thousand cap; any other value, including
                // null, shows five_hundred_thousand. Both branches show the same term text.
                minAmountText.setText(info.getFrozenTime()
                        + getString(R.string.geyue));
                maxInvestText.setText(R.string.ten_thousand);
            } else {
                maxInvestText.setText(R.string.five_hundred_thousand);
                minAmountText.setText(info.getFrozenTime()
                        + getString(R.string.geyue));
            }

            // parseInt requires a whole-number term; the tiers match IntroActivity: up to 3 plain
            // text with 1.5, 4 to 6 highlighted with 1.5, above 6 highlighted with 2.0.
            int frozenTime = Integer.parseInt(info.getFrozenTime());

            if (frozenTime <= 3) {
                String exitFeeText = String.format(getResources()
                        .getString(R.string.intro_qixifengbiqi_4_1), "1.5");
                exitCostText.setText(exitFeeText);
            } else if (frozenTime > 3 && frozenTime <= 6) {
                String exitFeeText = String.format(getResources()
                        .getString(R.string.intro_qixifengbiqi_4), "1.5");

                SpannableString ss = new SpannableString(exitFeeText);
                // Unlike IntroActivity, the red span runs from the '（' itself to the end of the
                // text; the template must contain '（', since setSpan rejects the -1 start that
                // indexOf gives otherwise.
                ss.setSpan(new ForegroundColorSpan(getResources().getColor(
                        R.color.red_main)), exitFeeText.indexOf("（"),
                        exitFeeText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                exitCostText.setText(ss);
            } else {
                String exitFeeText = String.format(getResources()
                        .getString(R.string.intro_qixifengbiqi_4), "2.0");

                SpannableString ss = new SpannableString(exitFeeText);
                ss.setSpan(new ForegroundColorSpan(getResources().getColor(
                        R.color.red_main)), exitFeeText.indexOf("（"),
                        exitFeeText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                exitCostText.setText(ss);
            }
        }

        // A second null check guards the sale and fee sections, which sit outside the block above.
        if (info == null) {
            return;
        }

        // 发售时间
        saleTimeText.setText(info.getBeginSaleTime());
        // 发售总数
        totalNumText.setText(info.getAmount() + getString(R.string.yuan));
        // 剩余可售
        if (info.getExistAmount() == null
                || FormatUtils.isBlank(info.getExistAmount())) {
            canNumText.setText("-，---元");
        } else {
            int existAmount = FormatUtils.toUnitInt(info.getExistAmount());
            canNumText.setText(FormatUtils.formatInt(existAmount)
                    + getString(R.string.yuan));
        }

        // 购买费用
        payCostText.setText(Html
                .fromHtml("<font color=\"#E95847\">0</font>元"));
        // 充值费用
        rechargeCostText.setText(Html
                .fromHtml("<font color=\"#E95847\">0</font>元"));
        // 提现费用
        withdrawCostText.setText(Html
                .fromHtml("<font color=\"#E95847\">0</font>元"));

    }

    /**
     * 初始化控件
     */
    private void initViews() {
        TextView top = (TextView) findViewById(R.id.tv_main_top_title);
        top.setText(R.string.product_details_product_details_title);

        rateText = (TextView) findViewById(R.id.tv_lilv);

        firstMoneyText = (TextView) findViewById(R.id.tv_firstmoney);

        minAmountText = (TextView) findViewById(R.id.tv_jigeyue);

        exitCostText = (TextView) findViewById(R.id.tv_exit_cost);

        payCostText = (TextView) findViewById(R.id.tv_pay_cost);
        rechargeCostText = (TextView) findViewById(R.id.tv_recharge_cost);
        withdrawCostText = (TextView) findViewById(R.id.tv_withdraw_cost);

        saleTimeText = (TextView) findViewById(R.id.tv_saleTime);
        totalNumText = (TextView) findViewById(R.id.tv_totalNum);
        canNumText = (TextView) findViewById(R.id.tv_canNum);

        maxInvestText = (TextView) findViewById(R.id.tv_max_invest);
        supportBankText = (TextView) findViewById(R.id.tv_support_banklist);
        supportBankText.setOnClickListener(this);
    }

    /**
     * 控件点击事件监听
     */
    @Override
    public void onClick(View v) {
        // Dispatches by view id: tv_support_banklist opens SupportBankActivity, tv_aqbz opens
        // SecurityActivity, and tv_bxbz shows the notice dialog.
        switch (v.getId()) {
            case R.id.tv_aqbz: {
                ActivityNavigator.startActivity(IntroNewActivity.this,
                        SecurityActivity.class, false);
            }
            break;
            case R.id.tv_bxbz: {
                DialogHelper2.showNoticeDialog(IntroNewActivity.this);
            }
            break;
            case R.id.tv_support_banklist: { // 查看银行卡列表
                ActivityNavigator.startActivity(IntroNewActivity.this,
                        SupportBankActivity.class, false);
            } break;
        }
    }
}
