/*
 * Renewal confirmation screen. It reads a prepared ApplyDetail under "ApplyDetailResp" and a
 * product name under "DetailP2pserviceName" from the shared session store, so both must be stored
 * before this activity starts. fillDetail formats the amounts and labels. The apply button checks
 * the network, stores the chosen month count and starts ApplySubmitTask on a background thread
 * behind a progress dialog. showSuccessDialog and showFailDialog are public entry points that
 * build the result dialogs.
 */
package com.ralratra.client.ui.account;

import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralratra.client.R;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.entities.ApplyDetail;
import com.ralratra.client.ui.BaseActivity;
import com.ralratra.client.ui.dialog.DialogHelper;
import com.ralratra.common.net.NetworkUtil;
import com.ralratra.common.util.EventTracker;
import com.ralratra.common.util.FormatUtils;
import com.ralratra.common.util.ProgressDialogUtil;
import com.ralratra.common.util.ToastUtil;

public class ApplyActivity extends BaseActivity implements View.OnClickListener {

	public static final int REQUEST_CODE = 1;
	private Button applyButton;
	private TextView incomeView;
	private TextView dateView;
	private TextView nameView;
	private TextView amountView;
	private TextView typeView;
	private TextView moneyTypeView;
	private TextView incomeDateView;
	private TextView periodView;
	private TextView tipView;
	private ApplyDetail detail;

	AppFlowController session;
	/**
	 * Created when the activity is constructed and bound to this instance.
	 */
	Handler handler = new ApplyMessageHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_apply_layout);
		session = AppFlowController.getInstance(this);
		bindViews();
		fillDetail();
	}

	private void bindViews() {
		nameView = (TextView) findViewById(R.id.order_apply_tv_name);
		amountView = (TextView) findViewById(R.id.order_apply_tv_money);
		moneyTypeView = (TextView) findViewById(R.id.order_apply_tv_money_type);
		dateView = (TextView) findViewById(R.id.order_apply_tv_data);
		typeView = (TextView) findViewById(R.id.order_apply_tv_type);
		incomeView = (TextView) findViewById(R.id.order_apply_tv_income);
		periodView = (TextView) findViewById(R.id.order_apply_tv_period);
		incomeDateView = (TextView) findViewById(R.id.order_apply_tv_income_data);
		applyButton = (Button) findViewById(R.id.order_apply_bt_apply);
		tipView = (TextView) findViewById(R.id.tv_new);
	}

	private void fillDetail() {
		applyButton.setOnClickListener(this);
		((TextView) findViewById(R.id.tv_main_top_title)).setText("续约确认");
		detail = (ApplyDetail) session.getDataStore().get("ApplyDetailResp");
		String pid = session.getDataStore().getString("DetailP2pserviceName");
		nameView.setText(pid);
		String moneyAmount = null;
		// Splits on a literal dot, so "1234.5" shows "1234." and "5" as the highlighted part. A
		// whole amount such as "1000" becomes "1000." and "00". The fraction is never padded, and
		// only the first two parts are used.
		if (detail.getApplyAmount().contains(".")) {
			moneyAmount = detail.getApplyAmount();
			String[] parts = moneyAmount.split("[.]");
			FormatUtils.setHtmlHighlight(parts[0] + ".", parts[1], amountView);
		} else {
			moneyAmount = detail.getApplyAmount();
			FormatUtils.setHtmlHighlight(moneyAmount + ".", "00", amountView);
		}

		dateView.setText(detail.getNowEndDay());
		// Apply type "0" selects the principal-only labels. Any other value, including null,
		// selects the principal-plus-interest labels.
		typeView.setText("0".equals(detail.getApplyType()) ? "本金续约"
				: "本息续约");
		moneyTypeView.setText("0".equals(detail.getApplyType()) ? "本金金额(元)"
				: "到期本息(元)");
		// Built from typeView's text, so this step must come after typeView has been set.
		String tip = "续约方式为" + typeView.getText().toString() + ",续约利率为购买时利率";
		tipView.setText(tip);

		// Same split-and-highlight rule as the apply amount, used for the added income.
		if (detail.getAddIncome().contains(".")) {
			moneyAmount = detail.getAddIncome();
			String[] parts = moneyAmount.split("[.]");
			FormatUtils.setHtmlHighlight(parts[0] + ".", parts[1], incomeView);
		} else {
			moneyAmount = detail.getAddIncome();
			FormatUtils.setHtmlHighlight(moneyAmount + ".", "00", incomeView);
		}

		periodView.setText(detail.getApplyMonth() + "个月");
		incomeDateView.setText(detail.getApplyEndDay());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.order_apply_bt_apply:
			// Connectivity is checked against the activity held by the controller, not against
			// this instance.
			if (NetworkUtil.isConnected(AppFlowController.getInstance()
					.getActivity())) {
				EventTracker.trackEventCodeWithLabel(this,
						271008,
						getResources().getString(R.string.continue_sure));
				submitApply();
			} else {
				ToastUtil.showToastResId(this, R.string.toast_message_net,
						ToastUtil.durationMillis);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * 续约申请
	 */
	final void submitApply() {
		// The month count goes into the shared store before the progress dialog and the submit
		// thread start.
		session.getDataStore().put("ApplyMonth", detail.getApplyMonth());
		ProgressDialogUtil.showProgressDialog(ApplyActivity.this,
				"申请提交中,请耐心等待…", false);
		new Thread(new ApplySubmitTask(this)).start();
	}

	public void showSuccessDialog() {
		DialogHelper helper = new DialogHelper();
		// The dialog is shown first. Its title, message and button views are styled only after
		// that.
		helper.showOneButtonDialog(this);
		helper.titleView.setText("续约申请提交成功");
		helper.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

		helper.messageView.setText("审核一般需要1~2小时，通过后会有短信通知");
		helper.messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
		helper.messageView.setTextColor(
				getResources().getColor(R.color.color_3));

		helper.oneButton.setText("我知道了");
		helper.oneButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
		helper.oneButton.setTextColor(
				getResources().getColor(R.color.IOSDialog_button_color));
		// The single button gets ApplyCancelClickListener, which is passed the helper.
		helper.oneButton.setOnClickListener(
				new ApplyCancelClickListener(this, helper));
	}

	public void showFailDialog() {
		DialogHelper helper = new DialogHelper();
		// Two-button dialog with no visible title: the message and the cancel and re-apply buttons
		// are shown.
		helper.showTwoButtonDialog(this);
		helper.titleView.setText("续约申请提交失败");
		helper.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		helper.titleView.setVisibility(View.GONE);

		helper.messageView.setText("续约申请提交失败，请重新申请");
		helper.messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
		helper.messageView.setTextColor(
				getResources().getColor(R.color.color_3));

		helper.getLeftButton().setText("取消");
		helper.getLeftButton().setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
		helper.getLeftButton().setTextColor(
				getResources().getColor(R.color.IOSDialog_button_color));
		helper.getLeftButton().setOnClickListener(
				new ApplyDismissClickListener(this, helper));

		helper.getRightButton().setText("重新申请");
		helper.getRightButton().setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
		helper.getRightButton().setTextColor(
				getResources().getColor(R.color.color_5));
		// The right button, labelled re-apply, gets ApplyConfirmClickListener. The left button
		// gets ApplyDismissClickListener. Both are passed this activity and the helper.
		helper.getRightButton().setOnClickListener(
				new ApplyConfirmClickListener(this, helper));
	}

}
