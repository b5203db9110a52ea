/*
 * Shows the details of one purchased plan, passed as a serializable ProductInfo extra. onCreate
 * binds the views and setupViews fills them through bindProduct. Only then does updateStatus pick
 * the status icon and colour, because it depends on orderStatus, which bindProduct sets. Empty
 * product fields are shown as "---". A product id of "0" switches to a promotional layout with an
 * image title and a recommend button that opens the main screen on tab 1.
 */
package com.ralratra.client.ui.account;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralratra.client.R;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.entities.ProductInfo;
import com.ralratra.client.ui.BaseActivity;
import com.ralratra.client.ui.MainFragmentActivity;
import com.ralratra.client.ui.dialog.DialogHelper2;
import com.ralratra.common.util.ActivityNavigator;

public class DetailActivity extends BaseActivity implements View.OnClickListener {
	private Button recommendButton;

	private TextView titleView;

	private TextView statusView;

	private ImageView statusIcon;

	private TextView statusMsgView, typeView;

	private TextView expectedIncomeView, amountView, incomeView;

	private TextView expectedAmountView, investDateView, beginDateView;

	private TextView beginTextView,closeDateView;

	/**
	 * Both are set from the product in bindProduct and stay null when the extra is missing, in
	 * which case updateStatus falls to its last branch.
	 */
	private String orderStatus, orderNo; // 订单状态与单号

	private boolean newBid;

	private LinearLayout recommendLayout;
	private AppFlowController session;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acc_detail_layout);
		session=AppFlowController.getInstance(this);
		findViews();
		setupViews();
		updateStatus();
	}

	@SuppressLint("ResourceAsColor")
	private void updateStatus() {
		if ("购买成功".equals(orderStatus)) {
			statusIcon.setImageResource(R.drawable.acc_success_new);
			statusView.setTextColor(getResources().getColor(R.color.new_bid_color));
			statusMsgView.setVisibility(View.GONE);
		} else if ("理财中".equals(orderStatus)) {
			statusIcon.setImageResource(R.drawable.acc_in_new);
			statusView.setTextColor(getResources().getColor(R.color.new_bid_color));
			statusMsgView.setText(R.string.acc_in);
		} else if ("退出中".equals(orderStatus)) {
			statusIcon.setImageResource(R.drawable.acc_return);
			statusMsgView.setText(R.string.acc_return);
		} else {
			statusMsgView.setVisibility(View.GONE);
		}
	}

	private void findViews() {
		recommendButton = (Button) findViewById(R.id.bt_detail_recommend);
		titleView = (TextView) findViewById(R.id.tv_detail_title);
		statusView = (TextView) findViewById(R.id.tv_detail_status);
		statusIcon = (ImageView) findViewById(R.id.tv_detail_status_icon);
		statusMsgView = (TextView) findViewById(R.id.tv_detail_status_msg);
		expectedIncomeView = (TextView) findViewById(R.id.tv_detail_in);
		amountView = (TextView) findViewById(R.id.tv_detail_amount);
		incomeView = (TextView) findViewById(R.id.tv_detail_have);
		expectedAmountView = (TextView) findViewById(R.id.tv_detail_order);
		investDateView = (TextView) findViewById(R.id.tv_detail_get_date);
		beginDateView = (TextView) findViewById(R.id.tv_detail_begin);
		beginTextView = (TextView) findViewById(R.id.tv_detail_begin_text);
		closeDateView=(TextView) findViewById(R.id.tv_detail_close_date);
		typeView=(TextView) findViewById(R.id.tv_detail_type);
		recommendLayout = (LinearLayout) findViewById(R.id.ll_detail_recommend);
	}

	private void setupViews() {
		TextView title=(TextView) findViewById(R.id.tv_main_top_title);
		title.setText("我的稳享计划详情");
		recommendButton.setOnClickListener(this);
		// An alpha of 153 out of 255 gives the message background about 60% opacity.
		statusMsgView.getBackground().setAlpha(153); // 设置透明度
		beginTextView.setOnClickListener(this);
		Intent intent = getIntent();
		ProductInfo product = (ProductInfo) intent.getSerializableExtra("ProductInfo");
		bindProduct(product);
	}

	private void bindProduct(ProductInfo product) {
		// A missing extra leaves every view at its layout default and orderStatus null.
		if (product != null) {
			// For product id "0" the title text is cleared in favour of a background image, the
			// amount gets a suffix, the amount and rate turn dark gray, and the recommend block is
			// shown while the status message is hidden.
			if ("0".equals(product.getProductId())) {
				newBid = true;
				titleView.setText("");
				titleView.setBackgroundResource(R.drawable.new_bid_title);
				amountView.setText(!TextUtils.isEmpty(product.getInvestAmount())
						? product.getInvestAmount() + "\t(恒远集团全额代付)" : "---");
				amountView.setTextColor(getResources().getColor(R.color.darkgray));
				expectedIncomeView.setTextColor(getResources().getColor(R.color.darkgray));
				recommendLayout.setVisibility(View.VISIBLE);
				statusMsgView.setVisibility(View.GONE);
			} else {
				newBid = false;
				recommendLayout.setVisibility(View.GONE);
				amountView.setText(!TextUtils.isEmpty(product.getInvestAmount()) ? product.getInvestAmount() : "---");
				titleView.setText(!TextUtils.isEmpty(product.getFrozenTime()) ? product.getFrozenTime() + "月期稳享计划"
						: "---");
			}
			orderStatus = !TextUtils.isEmpty(product.getFinOrderStatus()) ? product.getFinOrderStatus() : "---"; // 初始化购买状态
			// The status is shown in parentheses, so 理财中 displays as (理财中) and a missing status as
			// (---).
			statusView.setText("(" + orderStatus + ")");
			// 预期收益率缺少百分号时补上
			String incomMoney = !TextUtils.isEmpty(product.getExpectedIncome())
					? product.getExpectedIncome().endsWith("%") ? product.getExpectedIncome() : product.getExpectedIncome() + "%"
					: "---";
			// For example, "8.5" is shown as "8.5%", while "8.5%" is kept unchanged.
			expectedIncomeView.setText(incomMoney);
			incomeView.setText(!TextUtils.isEmpty(product.getIncomeAmount()) ? product.getIncomeAmount() : "---");
			expectedAmountView.setText(!TextUtils.isEmpty(product.getExpectedIncomeAmount()) ? product
					.getExpectedIncomeAmount() : "---");
			investDateView.setText(!TextUtils.isEmpty(product.getInvestDate()) ? product.getInvestDate() : "---");
			String closeDate = TextUtils.isEmpty(product.getFrozenDate()) ? "---" : product.getFrozenDate();
			closeDateView.setText(closeDate);
			// For a 购买成功 order, both the begin date and the close date read 投资中, overriding the
			// close date set just above. Otherwise the begin date comes from startCalcDate, or
			// "---" when that is empty.
			if ("购买成功".equalsIgnoreCase(orderStatus)) {
				beginDateView.setText("投资中");
				closeDateView.setText("投资中");

			} else {
				if (!TextUtils.isEmpty(product.getStartCalcDate())) {
					beginDateView.setText(product.getStartCalcDate());
				} else {
					beginDateView.setText("---");
				}
			}
			typeView.setText(!TextUtils.isEmpty(product.getExitType()) ? product.getExitType() : "---");
			orderNo = product.getFinOrderNo();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_detail_begin_text:
			// Tapping the begin-date label explains it in a message dialog built from a string
			// resource.
			DialogHelper2.showMessageDialog(this, getString(R.string.acc_list_item_detail_begin));
			break;
		case R.id.bt_detail_recommend:
			// The tab index is set through the static setter before the start call.
			MainFragmentActivity.setCurrentTabIndex(1);
			ActivityNavigator.startActivity(this, MainFragmentActivity.class);
			break;
		default:
			break;
		}
	}
}
