package com.ralratra.client.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 圆环进度条：中间显示文字，圆环从0递进到设定的进度(0~100)，递进结束后回调监听。
 */
public class CircleProgressBar extends TextView {

	private static final int STEP_DELAY = 10;

	private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF ringRect = new RectF();
	private int progress = 0;
	private int targetProgress = 0;
	private ViewFinishCallback loadCompleteListener;

	private final Runnable stepTask = new Runnable() {
		@Override
		public void run() {
			if (progress < targetProgress) {
				progress++;
				invalidate();
				postDelayed(this, STEP_DELAY);
			} else {
				invalidate();
				if (loadCompleteListener != null) {
					loadCompleteListener.checkIncomeStatus();
				}
			}
		}
	};

	public CircleProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
		float density = getResources().getDisplayMetrics().density;
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setStrokeWidth(6 * density);
		ringPaint.setColor(0x33FFFFFF);
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setStrokeWidth(6 * density);
		progressPaint.setStrokeCap(Paint.Cap.ROUND);
		progressPaint.setColor(0xFFFEBAB4);
	}

	public void setOnCircleBarLoadCompleteListerner(ViewFinishCallback listener) {
		loadCompleteListener = listener;
	}

	/**
	 * 从0递进到progress，超出0~100的值按边界处理
	 */
	public void setProgress(int progress) {
		targetProgress = Math.max(0, Math.min(100, progress));
		this.progress = 0;
		removeCallbacks(stepTask);
		post(stepTask);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float stroke = ringPaint.getStrokeWidth();
		float size = Math.min(getWidth(), getHeight()) - stroke;
		float left = (getWidth() - size) / 2;
		float top = (getHeight() - size) / 2;
		ringRect.set(left, top, left + size, top + size);
		canvas.drawArc(ringRect, 0, 360, false, ringPaint);
		canvas.drawArc(ringRect, -90, 360f * progress / 100, false, progressPaint);
		super.onDraw(canvas);
	}
}
