/*
 * Builds a centered dialog that is always given a layout at construction, since there is no
 * style-only constructor as in BaseDialog. Cancel-on-outside-touch is turned off and the gravity
 * is set to center.
 */
package com.ralratra.client.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

public class BaseDialogCompat extends Dialog {
	
	private static int defaultWidth = 160;
	private static int defaultHeight = 120;
	public BaseDialogCompat(Context context, int layout, int style) {
		this(context, defaultWidth, defaultHeight, layout, style);
	}

	/**
	 * A failure while setting the layout is caught, so the window still gets full parent width,
	 * wrap-content height and center gravity.
	 */
	public BaseDialogCompat(Context context, int width, int height, int layout, int style) {
		super(context, style);
		try {
			setContentView(layout);
		} catch (OutOfMemoryError e) {
			System.gc();
		}
		catch (Exception e){
			System.gc();
		}

		this.setCanceledOnTouchOutside(false);
		Window window = getWindow();

		WindowManager.LayoutParams params = window.getAttributes();
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.gravity = Gravity.CENTER;
		window.setAttributes(params);
	}

	/**
	 * The window height comes from the dimension resource layoutHeight, resolved to pixels, and
	 * the width is left unchanged.
	 */
	public BaseDialogCompat(Context context, int width, int height, int layout,
			int resStyle, int layoutHeight) {
		super(context, resStyle);
		try {
			setContentView(layout);
		} catch (OutOfMemoryError e) {
			System.gc();
		}
		catch (Exception e){
			System.gc();
		}

		this.setCanceledOnTouchOutside(false);
		Window window = getWindow();

		WindowManager.LayoutParams params = window.getAttributes();
		params.height = context.getResources().getDimensionPixelSize(
				layoutHeight);
		params.gravity = Gravity.CENTER;
		window.setAttributes(params);
	}
}
