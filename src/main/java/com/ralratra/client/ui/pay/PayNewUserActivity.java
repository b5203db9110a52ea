/*
 * Purchase screen for a first-time buyer. It shows the stored purchase amount, turns three
 * agreement titles inside a string resource into styled spans, and submits the order from the pay
 * button. A tap on the button raises the application's pendingSync flag and copies the purchase
 * service and amount to pay.* keys in the shared AppFlowController store. It then shows a progress
 * dialog and runs PayNewUserSubmitTask on a new thread. Views are bound before setupViews uses
 * them, so onCreate must keep that order.
 */
package com.ralratra.client.ui.pay;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ralratra.client.RalraTraApplication;
import com.ralratra.client.R;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.ui.BaseActivity;
import com.ralratra.common.util.FormatUtils;
import com.ralratra.common.util.ProgressDialogUtil;

/**
 * 首次注册用户购买界面
 */
@SuppressLint("HandlerLeak")
public class PayNewUserActivity extends BaseActivity implements OnClickListener {

	public static final int REQUEST_CODE = 12;
	/**
	 * Each title must occur verbatim in R.string.procotol_buy, because buildProtocolText finds it
	 * with indexOf.
	 */
	private static final String PROTOCOL_TITLE_1 = "宜人贷风险备用金服务协议";
	private static final String PROTOCOL_TITLE_2 = "宜定盈出借与服务协议";
	private static final String PROTOCOL_TITLE_3 = "宜定盈服务计划授权委托书";
	private TextView tv_procotol;
	private CheckBox checkBox_procotol;
	private CheckBox cb_pay_newUser_accountBalance;
	private TextView tv_pay_newUser_wealth_money;
	private TextView tv_pay_newUser_accountBalance;

	Button bt_pay_newUser;

	AppFlowController dataStore;
	Handler gotoPayHandler = new PayNewUserHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_newuser_layout);
		dataStore = AppFlowController.getInstance(this);
		bindViews();
		setupViews();
	}

	private void setupViews() {
		((TextView) findViewById(R.id.tv_main_top_title)).setText("支付");
		bt_pay_newUser.setOnClickListener(this);
		// purchaseMoney must be stored as a String; any other stored type makes this cast throw
		// ClassCastException.
		String newUserAmount = (String) dataStore.getDataStore().get(
				"purchaseMoney");
		// Both amount fields show the same purchaseMoney value, formatted the same way.
		tv_pay_newUser_wealth_money.setText(FormatUtils.formatTrimmedDecimal(newUserAmount));
		tv_pay_newUser_accountBalance.setText(FormatUtils.formatTrimmedDecimal(newUserAmount));
		// The highlight color is what the TextView paints behind a span while it is pressed under
		// LinkMovementMethod.
		tv_procotol.setHighlightColor(getResources().getColor(R.color.bggray));
		tv_procotol.setText(buildProtocolText());
		// LinkMovementMethod is what routes taps to clickable spans in the text; without it the
		// TextView ignores them.
		tv_procotol.setMovementMethod(LinkMovementMethod.getInstance());
		checkBox_procotol.setOnCheckedChangeListener(new PayNewUserCheckedListener(this));
	}
	private void bindViews() {
		tv_procotol = (TextView) findViewById(R.id.tv_procotol);
		checkBox_procotol = (CheckBox) findViewById(R.id.checkBox_procotol);
		cb_pay_newUser_accountBalance = (CheckBox) findViewById(R.id.cb_pay_newUser_accountBalance);
		bt_pay_newUser = (Button) findViewById(R.id.bt_pay_newUser);
		tv_pay_newUser_wealth_money = (TextView) findViewById(R.id.tv_pay_newUser_wealth_money);
		tv_pay_newUser_accountBalance = (TextView) findViewById(R.id.tv_pay_newUser_accountBalance);
	}

    @Override
    public void onClick(View v) {
    	switch (v.getId()) {
		case R.id.bt_pay_newUser:
			// The flag is raised before the order is saved and submitted, so it is already true
			// whatever the submission's outcome.
			RalraTraApplication.pendingSync = true;
			saveNewUserInfo();
			// 提交订单
			submitOrder();
			break;
		default:
			break;
		}
    }

    
	/**
	 * Runs before submitOrder, so both copies are written to the store before the submit thread is
	 * started.
	 */
	private void saveNewUserInfo() {
		dataStore.getDataStore().put("pay.newUserInfo",
				dataStore.getDataStore().get("purchaseService"));
		dataStore.getDataStore().put("pay.newUserAmount",
				(String) dataStore.getDataStore().get("purchaseMoney"));
	}

	/**
	 * The progress dialog is shown on the UI thread first, and PayNewUserSubmitTask then runs on
	 * its own thread, off the UI thread.
	 */
	private void submitOrder() {
		ProgressDialogUtil.showProgressDialog(this, "加载中…", false);
		new Thread(new PayNewUserSubmitTask(this)).start();
	}

    
    
	/**
	 * Each title gets two spans over the same range: a PayNewUserProtocolSpan carrying an index,
	 * and a color span. A range runs from indexOf(title) to that plus the title length, so a title
	 * at offset 10 with 8 characters covers 10 to 18. A missing title gives -1, and setSpan then
	 * throws.
	 */
	private SpannableString buildProtocolText() {
		String procotol = getResources().getString(R.string.procotol_buy);
		SpannableString procotolSpan = new SpannableString(procotol);
		// Index 0 goes to title 2, not title 1. Only the first occurrence is spanned, since
		// indexOf returns the earliest match.
		procotolSpan.setSpan(new PayNewUserProtocolSpan(this, 0),procotol.indexOf(PROTOCOL_TITLE_2), procotol.indexOf(PROTOCOL_TITLE_2)+ PROTOCOL_TITLE_2.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		procotolSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.new_color_2)),procotol.indexOf(PROTOCOL_TITLE_2),procotol.indexOf(PROTOCOL_TITLE_2)+PROTOCOL_TITLE_2.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		// Title 3 gets index 1.
		procotolSpan.setSpan(new PayNewUserProtocolSpan(this, 1),procotol.indexOf(PROTOCOL_TITLE_3), procotol.indexOf(PROTOCOL_TITLE_3)+ PROTOCOL_TITLE_3.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		procotolSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.new_color_2)),procotol.indexOf(PROTOCOL_TITLE_3),procotol.indexOf(PROTOCOL_TITLE_3)+PROTOCOL_TITLE_3.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		// Title 1 gets index 2, so the indices follow call order, not the numbers in the constant
		// names.
		procotolSpan.setSpan(new PayNewUserProtocolSpan(this, 2),procotol.indexOf(PROTOCOL_TITLE_1), procotol.indexOf(PROTOCOL_TITLE_1)+ PROTOCOL_TITLE_1.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		procotolSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.new_color_2)),procotol.indexOf(PROTOCOL_TITLE_1),procotol.indexOf(PROTOCOL_TITLE_1)+PROTOCOL_TITLE_1.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return procotolSpan;
	}
}
