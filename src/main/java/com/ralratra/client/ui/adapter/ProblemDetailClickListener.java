/*
 * Starts SupportBankActivity from the adapter's context when a detail tab is clicked; one listener
 * type serves every row because it reads no row data.
 */
package com.ralratra.client.ui.adapter;

import android.view.View;

import com.ralratra.client.ui.bank.SupportBankActivity;
import com.ralratra.common.util.ActivityNavigator;

class ProblemDetailClickListener implements View.OnClickListener {
	final ProblemAdapter adapter;

	ProblemDetailClickListener(ProblemAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// 跳转到存管银行列表
		ActivityNavigator.startActivity(adapter.context, SupportBankActivity.class, false);
	}
	
}
