/*
 * Writes the option picked for one question into the adapter's answers array at questionIndex, and
 * counts the question the first time it leaves 0 (unanswered). rb1 to rb5 map to values 1 to 5.
 * Submit is enabled once the count passes nine, that is, all ten.
 */
package com.ralratra.client.ui.adapter;

import android.widget.RadioGroup;

import com.ralratra.client.R;

class RiskCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
	final RiskTestAdapter adapter;
	final int questionIndex;

	RiskCheckedChangeListener(RiskTestAdapter adapter, int index) {
		this.adapter = adapter;
		this.questionIndex = index;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (adapter.answers[questionIndex] == 0) {
			adapter.answeredCount++;
		}
		switch (checkedId) {
		case R.id.rb1:
			adapter.answers[questionIndex] = 1;
			break;
		case R.id.rb2:
			adapter.answers[questionIndex] = 2;
			break;
		case R.id.rb3:
			adapter.answers[questionIndex] = 3;
			break;
		case R.id.rb4:
			adapter.answers[questionIndex] = 4;
			break;
		case R.id.rb5:
			adapter.answers[questionIndex] = 5;
			break;
		}
		if (adapter.answeredCount > 9) {
			adapter.submitButton.setEnabled(true);
		}
	}
	
}
