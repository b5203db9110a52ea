/*
 * Shows an order's progress as a four-step indicator. onCreate inflates the layout, bindViews
 * looks up the views, and updateStatusViews reads the status and audit extras from the launching
 * intent. For each step it then picks a top drawable and a red or gray text style. The close image
 * and the confirm button both go through onBackPressed, which finishes the screen and applies a
 * bottom transition.
 */
package com.ralratra.client.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralratra.client.R;
import com.ralratra.client.ui.BaseActivity;
import com.ralratra.common.util.UiHelper;

/**
 * 类[简述]:订单状态
 */
public class OrderStatusActivity extends BaseActivity implements View.OnClickListener {

    private ImageView closeImage;// 关闭页面
    private Button confirmButton;// 确定按钮
    private TextView step1Text, step2Text, step3Text, step4Text;// 订单状态显示TextView
    /**
     * Defaults to empty, but a missing key in the extras can overwrite it with null. Every branch
     * compares literal.equals(orderStatus), so a null simply matches no branch.
     */
    private String orderStatus = "";
    private String auditInfo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_status_layout);
        bindViews();
        // Must run after bindViews, because every step view and click target it touches is a field
        // that bindViews assigns.
        updateStatusViews();
    }

    /**
     * 更新UI显示方式
     * 
     */
    private void updateStatusViews() {
        closeImage.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        Intent intent = getIntent();
        // With no intent extras both fields keep their empty defaults, none of the four branches
        // matches, and the steps keep their layout-defined look.
        if (intent != null && intent.getExtras() != null) {
            orderStatus = intent.getExtras().getString("order.status");
            auditInfo = intent.getExtras().getString("order.shenhe");
        }
        // Steps before the current one use the plain drawables, and the current one uses an "_ing"
        // drawable. Later steps use "_no" drawables. Steps up to and including the current one get
        // the red style and the rest get gray. For example, "退出中" makes steps 1–3 red, puts step 3
        // in progress and leaves step 4 gray.
        if ("购买成功".equals(orderStatus)) {
            UiHelper.setTopDrawable(step1Text, getResources().getDrawable(R.drawable.status_start_ing));
            UiHelper.setTopDrawable(step2Text, getResources().getDrawable(R.drawable.status_middle_no));
            UiHelper.setTopDrawable(step3Text, getResources().getDrawable(R.drawable.status_middle_no));
            UiHelper.setTopDrawable(step4Text, getResources().getDrawable(R.drawable.status_end_no));
            // 设置文本颜色
            step1Text.setTextAppearance(this, R.style.Widget_order_style_red);
            step2Text.setTextAppearance(this, R.style.Widget_order_style_gray);
            step3Text.setTextAppearance(this, R.style.Widget_order_style_gray);
            step4Text.setTextAppearance(this, R.style.Widget_order_style_gray);
        } else if ("理财中".equals(orderStatus)) {
            UiHelper.setTopDrawable(step1Text,
                    getResources().getDrawable(R.drawable.status_start));
            UiHelper.setTopDrawable(step2Text, getResources().getDrawable(R.drawable.status_middle_ing));
            UiHelper.setTopDrawable(step3Text,
                    getResources().getDrawable(R.drawable.status_middle_no));
            UiHelper.setTopDrawable(step4Text, getResources().getDrawable(R.drawable.status_end_no));
            step1Text.setTextAppearance(this, R.style.Widget_order_style_red);
            step2Text.setTextAppearance(this, R.style.Widget_order_style_red);
            step3Text.setTextAppearance(this, R.style.Widget_order_style_gray);
            step4Text.setTextAppearance(this, R.style.Widget_order_style_gray);
            // Step 2's text is replaced only when audit info is present. The new text is the
            // financing string plus a second, smaller green line holding the audit note in
            // brackets. When the info is empty, step 2 keeps its layout text.
            if (!TextUtils.isEmpty(auditInfo)) {
                auditInfo = getString(R.string.status_finacing)
                        + "<br/><font color='#84b274'><small><small><small>（" + auditInfo
                        + "）</small></small></small></font>";
                // Html.fromHtml turns the br and font markup into a styled Spanned; plain setText
                // would show the tags literally.
                step2Text.setText(Html.fromHtml(auditInfo));

            }
        } else if ("退出中".equals(orderStatus)) {
            UiHelper.setTopDrawable(step1Text,
                    getResources().getDrawable(R.drawable.status_start));
            UiHelper.setTopDrawable(step2Text,
                    getResources().getDrawable(R.drawable.status_middle));
            UiHelper.setTopDrawable(step3Text,
                    getResources().getDrawable(R.drawable.status_middle_ing));
            UiHelper.setTopDrawable(step4Text, getResources().getDrawable(R.drawable.status_end_no));
            step1Text.setTextAppearance(this, R.style.Widget_order_style_red);
            step2Text.setTextAppearance(this, R.style.Widget_order_style_red);
            step3Text.setTextAppearance(this, R.style.Widget_order_style_red);
            step4Text.setTextAppearance(this, R.style.Widget_order_style_gray);
        }else if ("已结束".equals(orderStatus)) {
        	 UiHelper.setTopDrawable(step1Text,
                     getResources().getDrawable(R.drawable.status_start));
             UiHelper.setTopDrawable(step2Text,
                     getResources().getDrawable(R.drawable.status_middle));
             UiHelper.setTopDrawable(step3Text,
                     getResources().getDrawable(R.drawable.status_middle));
             UiHelper.setTopDrawable(step4Text,
                     getResources().getDrawable(R.drawable.status_end_ing));
             step1Text.setTextAppearance(this, R.style.Widget_order_style_red);
             step2Text.setTextAppearance(this, R.style.Widget_order_style_red);
             step3Text.setTextAppearance(this, R.style.Widget_order_style_red);
             step4Text.setTextAppearance(this, R.style.Widget_order_style_red);
		}
    }

    /**
     * 绑定控件
     */
    private void bindViews() {
        closeImage = (ImageView) findViewById(R.id.order_close);
        confirmButton = (Button) findViewById(R.id.status_got);
        step1Text = (TextView) findViewById(R.id.tv_order_1);
        step2Text = (TextView) findViewById(R.id.tv_order_2);
        step3Text = (TextView) findViewById(R.id.tv_order_3);
        step4Text = (TextView) findViewById(R.id.tv_order_4);
    }

    @Override
    public void onClick(View v) {
        // Both ids fall through to the same case, so the close image and the confirm button behave
        // exactly like the back key.
        switch (v.getId()) {
            case R.id.order_close:
            case R.id.status_got:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The bottom transition is applied after finishing so that it is attached to this screen's
        // exit.
        this.finish();
        UiHelper.pushActivityFromBottom(this);
    }
}
