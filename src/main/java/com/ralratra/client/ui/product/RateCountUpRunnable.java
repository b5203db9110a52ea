/*
 * Counts a TextView up from 0 to a target percentage by reposting itself on a Handler, reading the
 * step size and pace from IncomeActivity.
 */
package com.ralratra.client.ui.product;

import android.os.Handler;
import android.widget.TextView;

import com.ralratra.common.util.FormatUtils;

/**
 * 利率递增主体
 */
class RateCountUpRunnable implements Runnable {
	final IncomeActivity activity;
	
	public RateCountUpRunnable(IncomeActivity activity, Handler handler, float target, TextView view){
		this.activity = activity;
		this.target = 0f;
		current = 0f;
		this.handler = handler;
		this.target = target;
		textView = view;
	}

	float target;

	float current;

	Handler handler;

	TextView textView;

	@Override
	public void run() {
		try {
			// Clearing pending posts of this runnable keeps only one step queued.
			handler.removeCallbacks(this);

			if (current > target) {
				return;
			} else {
				textView.setText(FormatUtils.formatAmount(current + "", 2) + "%");
				if (current >= target) {
					return;
				}
				// Steps by countStep while at least 1 below the target, then jumps straight to it:
				// for 3 it shows about 0, 0.14 … 2.1, then 3.
				if (target - current >= 1) {
					current += activity.countStep;
				} else {
					current = target;
				}

				// The delay per step is 1500 ms divided by the step count, then halved: for target
				// 3, 1500 / (3 / 0.14) / 2 ≈ 35 ms.
				handler.postDelayed(this, (int) (activity.animDuration / 4 * 3 / (target / activity.countStep) / 2f));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
