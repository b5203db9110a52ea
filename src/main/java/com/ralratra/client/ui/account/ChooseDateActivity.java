/*
 * Renewal date picker. It lists the ChooseItem entries stored under "ApplyRenewResp" in the shared
 * session store. Item taps go to ChooseDateItemClickListener. confirmRenew opens a two-button
 * confirmation whose confirm listener gets the chosen item. The title-bar back button is routed
 * through onBackPressed, so both exits finish the same way.
 */
package com.ralratra.client.ui.account;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.ralratra.client.R;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.entities.ChooseItem;
import com.ralratra.client.ui.BaseActivity;
import com.ralratra.client.ui.adapter.ChooseDateAdapter;
import com.ralratra.client.ui.dialog.MessageDialog;
import com.ralratra.common.util.UiHelper;

import java.util.List;

/**
 * 续约-选择日期
 */
public class ChooseDateActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageButton backButton;
	private ListView listView;

	AppFlowController session;
	/**
	 * Created when the activity is constructed, before onCreate, and attached to the list in
	 * loadDates.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new ChooseDateItemClickListener(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_date_layout);
		session = AppFlowController.getInstance(this);
		bindViews();
		loadDates();
	}

	private void bindViews() {
		listView = (ListView) findViewById(R.id.lv_choose_date);
		backButton = (ImageButton) findViewById(R.id.main_top_left);
	}

	/**
	 * 初始化数据
	 */
	@SuppressWarnings("unchecked")
	private void loadDates() {
		((TextView) findViewById(R.id.tv_main_top_title)).setText("续约时间选择");
		// Unchecked cast: the store entry must be a List of ChooseItem put there before this
		// screen opens.
		List<ChooseItem> list = (List<ChooseItem>) session.getDataStore().get(
				"ApplyRenewResp");
		ChooseDateAdapter adapter = new ChooseDateAdapter(this, list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
		backButton.setOnClickListener(this);
	}

	/**
	 * 提示确认信息
	 */
	final void confirmRenew(ChooseItem item) {
		final MessageDialog dialog = new MessageDialog(this, MessageDialog.TYPE_TWO_BUTTON);
		// The month count is built into the question, so subMonth 6 gives "您确定对此理财单续约6个月吗?".
		dialog.setMessage("您确定对此理财单续约" + item.getSubMonth() + "个月吗?");
		dialog.setLeftButton("取消", new ChooseDateCancelClickListener(this, dialog));
		// The confirm listener receives the dialog and the selected item. The cancel listener
		// receives only the dialog.
		dialog.setRightButton("确认",
				new ChooseDateConfirmClickListener(this, dialog,
						item));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_top_left:
			this.onBackPressed();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		// The default back handling runs first. finish and the UiHelper transition follow,
		// matching the title-bar back button.
		super.onBackPressed();
		this.finish();
		UiHelper.pushActivityFromBottom(this);
	}
}
