package com.ralratra.client.ui.risk;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Image view that zooms to twice its fitted size on a double tap (and back on the next), can be
 * dragged while zoomed, and tells a single tap to its listener. While zoomed it locks the pager's
 * paging through the moving listener, so drags move the image.
 */
public class MatrixImageView extends ImageView {

	private static final float ZOOM = 2f;
	private final Matrix matrix = new Matrix();
	private final GestureDetector gestureDetector;
	private SwipeLock movingListener;
	private OnSingleTapListener singleTapListener;
	private boolean zoomed;

	public MatrixImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				if (singleTapListener != null) {
					singleTapListener.onSingleTap();
				}
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				if (zoomed) {
					resetZoom();
				} else {
					matrix.set(getImageMatrix());
					matrix.postScale(ZOOM, ZOOM, e.getX(), e.getY());
					setScaleType(ScaleType.MATRIX);
					setImageMatrix(matrix);
					zoomed = true;
					if (movingListener != null) {
						movingListener.lockSwipe();
					}
				}
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				if (zoomed) {
					matrix.postTranslate(-distanceX, -distanceY);
					setImageMatrix(matrix);
				}
				return zoomed;
			}
		});
	}

	private void resetZoom() {
		zoomed = false;
		matrix.reset();
		setScaleType(ScaleType.FIT_CENTER);
		if (movingListener != null) {
			movingListener.unlockSwipe();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
	}

	public void setOnMovingListener(SwipeLock listener) {
		this.movingListener = listener;
	}

	public void setOnSingleTapListener(OnSingleTapListener listener) {
		this.singleTapListener = listener;
	}
}
