/*
 * Handles the end of the lottery wheel animation. It re-enables back navigation, builds a
 * LuckDialog, and fills both the dialog and the activity's three result views with either a no-win
 * message or the award from the given Luck. It then locks the draw button. A cancelled animation
 * only re-enables back navigation.
 */
package com.ralratra.client.ui.account;

import android.animation.Animator;
import android.view.View;

import com.ralratra.client.R;
import com.ralratra.client.entities.Luck;
import com.ralratra.client.ui.dialog.LuckDialog;

class LuckResultListener implements Animator.AnimatorListener {
	final LuckActivity activity;
	final Luck luck;

	LuckResultListener(LuckActivity activity, Luck luck) {
		this.activity = activity;
		this.luck = luck;
	}

	@Override
	public void onAnimationCancel(Animator animation) {
		activity.canGoBack = true;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		activity.canGoBack = true;
		final LuckDialog dialog = new LuckDialog(activity);
		dialog.setCanceledOnTouchOutside(true);
		dialog.okButton.setOnClickListener(new DismissClickListener(this, dialog));
		// The money image is the default and is replaced only in the no-win branch.
		dialog.resultImage.setImageResource(R.drawable.luck_money);
		// A loss is when the final rotation modulo 360 equals rotationStep. For example, with a
		// step of 30, a final rotation of 750 gives 750 % 360 = 30, which shows the failure image.
		if (activity.currentRotation % 360 == activity.rotationStep) {
			dialog.resultImage.setImageResource(R.drawable.luck_faile);
			dialog.content1View.setText("好可惜没有中奖");
			dialog.content2View.setText("一定是上天嫉妒你的美貌");
			dialog.content2View.setTextColor(activity.getResources().getColor(R.color.color_2));
			activity.firstResultView.setVisibility(View.VISIBLE);
			activity.secondResultView.setVisibility(View.VISIBLE);
			activity.thirdResultView.setVisibility(View.GONE);
			activity.firstResultView.setText("好可惜没有中奖");
			activity.secondResultView.setText("一定是上天嫉妒你的美貌");
			dialog.typeView.setVisibility(View.GONE);
		} else {
			dialog.content2View.setText(luck.awardDesc);
			final String moneyName = "已放入我的财富 — " + LuckActivity.awardNameOf(activity, luck.awardType);
			dialog.typeView.setText(moneyName);

			activity.firstResultView.setVisibility(View.VISIBLE);
			activity.secondResultView.setVisibility(View.VISIBLE);
			activity.thirdResultView.setVisibility(View.VISIBLE);
			activity.secondResultView.setText("恭喜你获得" + luck.awardDesc);
			activity.thirdResultView.setText(moneyName);

			activity.firstResultView.getPaint().setFakeBoldText(true);
			activity.secondResultView.getPaint().setFakeBoldText(true);
		}
		// This runs in both branches, so after any finished spin the button reads 已抽奖 and cannot
		// be pressed again.
		activity.submitButton.setText("已抽奖");
		activity.submitButton.setEnabled(false);
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}

	@Override
	public void onAnimationStart(Animator animation) {
	}

}
