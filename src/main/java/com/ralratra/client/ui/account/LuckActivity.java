/*
 * Runs a lucky draw. Tapping submit disables the button and starts DrawLotteryTask on a background
 * thread. animateAward, reachable from the package through startAwardAnimation, spins the arrow to
 * a sector chosen by award type and attaches LuckResultListener with the same result.
 * LuckMessageHandler shares this activity, and canGoBack gates both the back key and the top-left
 * button.
 */
package com.ralratra.client.ui.account;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralratra.client.R;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.entities.Luck;
import com.ralratra.client.ui.BaseActivity;
import com.ralratra.common.net.NetworkUtil;
import com.ralratra.common.util.EventTracker;
import com.ralratra.common.util.ToastUtil;

import java.util.Random;

public class LuckActivity extends BaseActivity implements View.OnClickListener
{
	private ImageButton backButton;
	private Matrix rotateMatrix = new Matrix();
	private int animDuration=3000;
	Button submitButton;
	TextView firstResultView;
	TextView secondResultView;
	TextView thirdResultView;
	private ImageView arrowView;
	/**
	 * Starts at 5400 degrees (fifteen full turns) and only ever grows, so each draw's offset is
	 * added to where the arrow last stopped.
	 */
	float currentRotation = 5400f;
	/**
	 * 67.5 equals 1 * 45 + 22.5, the same offset as sector 1 in the scheme used by animateAward.
	 */
	float rotationStep = 67.5f;
	public static final int STATE_IDLE = 0;
	public static final int STATE_RUNNING = 1;
	public static final int STATE_DONE = 2;
	AppFlowController session;
	/**
	 * onBackPressed checks this; when it is false, neither the back key nor the top-left button
	 * closes the screen.
	 */
	boolean canGoBack = true;
	Handler handler = new LuckMessageHandler(this);

	// 供同包的辅助类调用私有方法
	static String awardNameOf(LuckActivity activity, String awardType)
	{
		return activity.getAwardName(awardType);
	}

	static void startAwardAnimation(LuckActivity activity, Luck luck)
	{
		activity.animateAward(luck);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lucy_layout);
		session = AppFlowController.getInstance(this);
		findViews();
		setupViews();
	}

	private void findViews()
	{
		backButton = (ImageButton) findViewById(R.id.main_top_left);
		arrowView = (ImageView) findViewById(R.id.iv_lucy_arrow);
		submitButton = (Button) findViewById(R.id.bt_luck_submit);
		firstResultView = (TextView) findViewById(R.id.tv_luck_result0);
		secondResultView = (TextView) findViewById(R.id.tv_luck_result1);
		thirdResultView = (TextView) findViewById(R.id.tv_luck_result2);
	}
	private void setupViews()
	{
		submitButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		TextView title = (TextView) findViewById(R.id.tv_main_top_title);
		title.setText("幸运大抽奖");
		// The result is set up front, so the caller receives RESULT_OK when this screen finishes
		// unless a later setResult replaces it.
		setResult(RESULT_OK);
	}
	private void rotateArrow(int degrees)
	{
		// Builds a rotated, filtered copy of the arrow drawable's bitmap and shows it in
		// arrowView.
		Bitmap arrowImage = ((BitmapDrawable) getResources().getDrawable(R.drawable.lucy_arrow)).getBitmap();
		rotateMatrix.setRotate(degrees);
		Bitmap rotatedArrow = Bitmap.createBitmap(arrowImage, 0, 0, arrowImage.getWidth(), arrowImage.getHeight(),
				rotateMatrix, true);
		arrowView.setImageBitmap(rotatedArrow);
	}
	@SuppressLint("NewApi")
	private void animateAward(Luck luck)
	{
		// A null luck, types 0 and 1, and unknown types all add 67.5 degrees. Type 2 picks one of
		// sectors 0, 3, 4, 6 and 7, and type 3 picks one of sectors 2 and 5, adding sector * 45 +
		// 22.5; for sector 3 that is 157.5. The largest offset, 337.5, is under a full turn, so
		// only the first draw includes the fifteen extra turns.
		if (luck == null)
		{
			currentRotation = currentRotation + rotationStep;
		}
		else
		{
			if ("0".equals(luck.awardType))
			{
				currentRotation = currentRotation + rotationStep;
			}
			else if ("1".equals(luck.awardType))
			{
				currentRotation = currentRotation + rotationStep;
			}
			else if ("2".equals(luck.awardType))
			{
				int[] grids = { 0, 3, 4, 6, 7 };
				int index = new Random().nextInt(grids.length);
				currentRotation = currentRotation + grids[index] * 45 + 22.5f;
			}
			else if ("3".equals(luck.awardType))
			{
				int[] grids = { 2, 5 };
				int index = new Random().nextInt(grids.length);
				currentRotation = currentRotation + grids[index] * 45 + 22.5f;
			}
			else
			{
				currentRotation = currentRotation + rotationStep;
			}
		}
		// The arrow animates over animDuration (3000 ms) to the absolute angle currentRotation.
		arrowView.animate().setDuration(animDuration);
		arrowView.animate().rotation(currentRotation);
		arrowView.animate().start();
		arrowView.animate().setListener(new LuckResultListener(this,luck));
	}
	private String getAwardName(String awardType)
	{
		// Types other than "1", "2" and "3", including null, give an empty name.
		String awardName = "";
		if ("1".equals(awardType))
		{
			awardName = "积分";
		}
		else if ("2".equals(awardType))
		{
			awardName = "优惠券";
		}
		else if ("3".equals(awardType))
		{
			awardName = "恒远豆";
		}
		return awardName;
	}
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.main_top_left:
				onBackPressed();
				break;
			case R.id.bt_luck_submit:
				EventTracker.trackEventByName(this, getString(R.string.signup_reward_start));
				startDraw();
				break;
			default:
				break;
		}
	}
	private void startDraw()
	{
		if (NetworkUtil.isNetworkAvailable(this))
		{
			// The button is disabled and relabelled before the thread starts, so further taps
			// cannot launch a second draw while one is pending.
			submitButton.setEnabled(false);
			submitButton.setText("抽奖中...");
			new Thread(new DrawLotteryTask(this)).start();
		}
		else
		{
			// Without a network, no thread is started and the button stays enabled.
			ToastUtil.showToastResId(this, R.string.toast_message_net, ToastUtil.durationMillis);
		}
	}
	@Override
	public void onBackPressed()
	{
		if (canGoBack)
		{
			super.onBackPressed();
		}
	}
}
