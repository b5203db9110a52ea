package com.ralratra.client.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;

import com.ralratra.client.RalraTraApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格手势密码控件。点按行序编号 0~8，一次绘制记作逗号分隔的点序（如 "0,4,8"）。
 * 已保存手势时验证所画图案，否则进入设置流程（首次绘制、再次确认），结果通过 PatternCompleteListener 回调。
 */
public class LocusPassWordView extends View {

	/** 手势密码记录所在的 SharedPreferences 文件名，按账户存储 */
	public static final String PREFS_NAME = "locus_password";
	/** 本地没有该账户的手势记录（从未设置过） */
	public static final int STATUS_NONE = 0;
	/** 尚未设置手势密码，登录后需先设置 */
	public static final int STATUS_NOT_SET = STATUS_NONE;
	/** 已设置手势密码 */
	public static final int STATUS_SET = 1;
	/** 有记录但手势密码已关闭（跳过或关闭） */
	public static final int STATUS_UNSET = 2;

	/** 至少连接的点数 */
	private static final int MIN_POINTS = 4;
	private static final long ERROR_CLEAR_DELAY = 1000L;

	private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint errorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private final float[] centerX = new float[9];
	private final float[] centerY = new float[9];
	private float radius;

	private final List<Integer> selected = new ArrayList<Integer>();
	private float moveX, moveY;
	private boolean drawing = false;
	private boolean error = false;
	private boolean touchEnabled = true;

	/** 参照图案：验证时为已保存的手势，设置时为首次绘制的图案 */
	private String password = "";
	/** true：验证已保存的手势；false：设置新手势 */
	private boolean verifyMode;
	/** 连续输错次数 */
	private int errorCount = 0;

	private PatternCompleteListener completeListener;

	private final Runnable clearTask = new Runnable() {
		@Override
		public void run() {
			resetState();
		}
	};

	public LocusPassWordView(Context context) {
		this(context, null);
	}

	public LocusPassWordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		normalPaint.setStyle(Paint.Style.STROKE);
		normalPaint.setStrokeWidth(3);
		normalPaint.setColor(Color.LTGRAY);
		selectedPaint.setStyle(Paint.Style.STROKE);
		selectedPaint.setStrokeWidth(6);
		selectedPaint.setColor(Color.rgb(0x3c, 0x9c, 0xf0));
		errorPaint.setStyle(Paint.Style.STROKE);
		errorPaint.setStrokeWidth(6);
		errorPaint.setColor(Color.rgb(0xf0, 0x6c, 0x3c));
		if (!isInEditMode()) {
			password = RalraTraApplication.getInstance().getHandPassword();
		}
		verifyMode = !TextUtils.isEmpty(password);
	}

	public void setOnCompleteListener(PatternCompleteListener listener) {
		this.completeListener = listener;
	}

	/** 设置参照图案；传入 "" 时重新开始设置流程 */
	public void setPassword(String password) {
		this.password = password;
	}

	/** 放弃已保存的手势，转为设置新手势 */
	public void resetPassword() {
		password = "";
		verifyMode = false;
		errorCount = 0;
	}

	/** 保存已确认的图案为本地手势密码 */
	public void savePattern(Context context) {
		saveLocalPassword(context, password);
	}

	/** 延时清除已绘制的图案 */
	public void clearPassword(long delay) {
		removeCallbacks(clearTask);
		postDelayed(clearTask, delay);
	}

	/** 立即清除已绘制的图案 */
	public void clearPattern() {
		removeCallbacks(clearTask);
		resetState();
	}

	/** 以错误状态显示当前图案，稍后清除 */
	public void markError() {
		error = true;
		invalidate();
		clearPassword(ERROR_CLEAR_DELAY);
	}

	/** 清除绘制状态 */
	public void resetState() {
		selected.clear();
		error = false;
		drawing = false;
		invalidate();
	}

	/** 清除图案并恢复触摸 */
	public void resetPattern() {
		clearPattern();
		enableTouch();
	}

	public void disableTouch() {
		touchEnabled = false;
	}

	public void enableTouch() {
		touchEnabled = true;
	}

	public static boolean hasSavedPattern(Context context) {
		return RalraTraApplication.getInstance().isHandPasswordSet();
	}

	/** 保存本地手势密码；空串表示关闭手势密码 */
	public static void saveLocalPassword(Context context, String password) {
		RalraTraApplication.getInstance().saveHandPassword(password);
	}

	public static String encodePassword(String password) {
		if (password == null) {
			return "";
		}
		return Base64.encodeToString(password.getBytes(), Base64.NO_WRAP);
	}

	public static String decodePassword(String password) {
		if (TextUtils.isEmpty(password)) {
			return "";
		}
		return new String(Base64.decode(password, Base64.NO_WRAP));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int size = (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED || height == 0)
				? width : Math.min(width, height);
		setMeasuredDimension(size, size);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		float cellWidth = w / 3f;
		float cellHeight = h / 3f;
		for (int i = 0; i < 9; i++) {
			centerX[i] = (i % 3 + 0.5f) * cellWidth;
			centerY[i] = (i / 3 + 0.5f) * cellHeight;
		}
		radius = Math.min(cellWidth, cellHeight) * 0.3f;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Paint linePaint = error ? errorPaint : selectedPaint;
		for (int i = 0; i < 9; i++) {
			Paint paint = selected.contains(i) ? linePaint : normalPaint;
			canvas.drawCircle(centerX[i], centerY[i], radius, paint);
		}
		for (int i = 1; i < selected.size(); i++) {
			int from = selected.get(i - 1);
			int to = selected.get(i);
			canvas.drawLine(centerX[from], centerY[from], centerX[to], centerY[to], linePaint);
		}
		if (drawing && !selected.isEmpty()) {
			int last = selected.get(selected.size() - 1);
			canvas.drawLine(centerX[last], centerY[last], moveX, moveY, linePaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!touchEnabled) {
			return false;
		}
		moveX = event.getX();
		moveY = event.getY();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				clearPattern();
				drawing = true;
				selectCell(moveX, moveY);
				break;
			case MotionEvent.ACTION_MOVE:
				selectCell(moveX, moveY);
				break;
			case MotionEvent.ACTION_UP:
				drawing = false;
				onComplete();
				break;
			case MotionEvent.ACTION_CANCEL:
				resetState();
				break;
		}
		invalidate();
		return true;
	}

	private void selectCell(float x, float y) {
		for (int i = 0; i < 9; i++) {
			float dx = x - centerX[i];
			float dy = y - centerY[i];
			if (dx * dx + dy * dy <= radius * radius && !selected.contains(i)) {
				selected.add(i);
				return;
			}
		}
	}

	private void onComplete() {
		if (selected.isEmpty() || completeListener == null) {
			return;
		}
		String current = TextUtils.join(",", selected);
		if (selected.size() < MIN_POINTS) {
			if (verifyMode) {
				errorCount++;
			}
			markError();
			completeListener.onRetryResult(verifyMode, errorCount);
		} else if (verifyMode) {
			if (current.equals(password)) {
				errorCount = 0;
				completeListener.onStatusResult(true, errorCount);
			} else {
				errorCount++;
				completeListener.onStatusResult(false, errorCount);
			}
		} else if (TextUtils.isEmpty(password)) {
			// 首次绘制，记下图案等待再次确认
			password = current;
			completeListener.onVerifyResult(1, current, current);
		} else {
			completeListener.onVerifyResult(2, password, current);
		}
	}
}
