/*
 * Builds a centered dialog window and adjusts its layout parameters right after the superclass
 * constructor runs, with subclasses then setting their own content and binding views. Every
 * constructor turns off cancel-on-outside-touch and sets gravity to center. All of them except the
 * layoutHeight variant also make the window fill the parent's width and wrap its content's height.
 */
package com.ralratra.client.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

public class BaseDialog extends Dialog {
	
	/**
	 * Forwarded as the width and height arguments by the two shorter constructors.
	 */
	private static int defaultWidth = 160;
	private static int defaultHeight = 120;
	public BaseDialog(Context context, int layout, int style) {
		this(context, defaultWidth, defaultHeight, layout, style);
	}

	public BaseDialog(Context context, int style) {
		this(context, defaultWidth, defaultHeight, style);
	}
	
  /**
   * Sets no content view, so the caller must call setContentView afterwards, as IssueReplyDialog
   * and PayDialog do.
   */
  public BaseDialog(Context context, int width, int height, int style) {
    super(context, style);
    
    this.setCanceledOnTouchOutside(false);
    Window window = getWindow();
    WindowManager.LayoutParams params = window.getAttributes();
    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
    params.width = WindowManager.LayoutParams.MATCH_PARENT;
    params.gravity = Gravity.CENTER;
    window.setAttributes(params);
  }
  
	public BaseDialog(Context context, int width, int height, int layout, int style) {
		super(context, style);
		// A failure while setting the layout is caught here, so construction continues and the
		// window settings below are still applied.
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
	 * Takes the window height from the dimension resource layoutHeight, converted to pixels, and
	 * leaves the window's width as it already was.
	 */
	public BaseDialog(Context context, int width, int height, int layout,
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
