/*
 * Collects stateless UI helpers for an Android client. They map a bank code or bank name to a
 * drawable resource, size a ListView to show every row, choose activity transition animations, and
 * read the screen size with an API-level fallback. They also convert between dp and px, decode an
 * image file, check external storage, and place a drawable above a TextView's text. The bank
 * lookups walk the public static arrays by index, so each drawable is tied to a position in
 * bankCodes or bankNames rather than to the string itself.
 */
package com.ralratra.common.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralratra.client.R;

import java.io.File;

@SuppressLint("NewApi")
public class UiHelper {

	/**
	 * Index order matters: getBankIcon and getBankLogo pick the drawable by position, so inserting
	 * or reordering an entry shifts which drawable each code gets.
	 */
	public static String[] bankCodes = { "BOC", "CMB", "CMBC", "GDB", "ABC",
			"ICBC", "SPDB", "HXB", "CEB", "SHB", "CCB", "PAB", "CIB", "BOB",
			"BOCM", "HSBC", "CNCB", "PSBC", "SDB", "RCU" };

	/**
	 * Positions here are independent of bankCodes; getBankIconByName assigns each index its own
	 * drawable, and because the array is public and mutable, changing an entry changes lookups.
	 */
	public static String[] bankNames = { "工商银行", "建设银行", "招商银行", "农业银行",
			"交通银行", "浦发银行", "中信银行", "光大银行", "民生银行", "邮政储蓄", "中国银行",
			"兴业银行", "北京银行", "华夏银行", "深发银行", "汇丰银行", "农信联社" };

	/**
	 * Compares ignoring case, so "boc" and "BOC" both give R.drawable.boc; null, empty or unknown
	 * codes give R.drawable.default_bank. The context parameter is not used.
	 */
	public static int getBankIcon(Context context, String bankCode) {
		int resId = R.drawable.default_bank;
		if (bankCode != null && !TextUtils.isEmpty(bankCode)) {
			if (bankCode.equalsIgnoreCase(bankCodes[0])) {
				resId = R.drawable.boc;
			} else if (bankCode.equalsIgnoreCase(bankCodes[1])) {
				resId = R.drawable.cmb;
			} else if (bankCode.equalsIgnoreCase(bankCodes[2])) {
				resId = R.drawable.cmbc;
			} else if (bankCode.equalsIgnoreCase(bankCodes[3])) {
				resId = R.drawable.gdb;
			} else if (bankCode.equalsIgnoreCase(bankCodes[4])) {
				resId = R.drawable.abc;
			} else if (bankCode.equalsIgnoreCase(bankCodes[5])) {
				resId = R.drawable.icbc;
			} else if (bankCode.equalsIgnoreCase(bankCodes[6])) {
				resId = R.drawable.spdb;
			} else if (bankCode.equalsIgnoreCase(bankCodes[7])) {
				resId = R.drawable.hxb;
			} else if (bankCode.equalsIgnoreCase(bankCodes[8])) {
				resId = R.drawable.ceb;
			} else if (bankCode.equalsIgnoreCase(bankCodes[9])) {
				resId = R.drawable.shb;
			} else if (bankCode.equalsIgnoreCase(bankCodes[10])) {
				resId = R.drawable.ccb;
			} else if (bankCode.equalsIgnoreCase(bankCodes[11])) {
				resId = R.drawable.pab;
			} else if (bankCode.equalsIgnoreCase(bankCodes[12])) {
				resId = R.drawable.cib;
			} else if (bankCode.equalsIgnoreCase(bankCodes[13])) {
				resId = R.drawable.bob;
			} else if (bankCode.equalsIgnoreCase(bankCodes[14])) {
				resId = R.drawable.bocm;
			} else if (bankCode.equalsIgnoreCase(bankCodes[15])) {
				resId = R.drawable.hsbc;
			} else if (bankCode.equalsIgnoreCase(bankCodes[16])) {
				resId = R.drawable.cncb;
			} else if (bankCode.equalsIgnoreCase(bankCodes[17])) {
				resId = R.drawable.psbc;
			} else if (bankCode.equalsIgnoreCase(bankCodes[18])) {
				resId = R.drawable.sdb;
			} else if (bankCode.equalsIgnoreCase(bankCodes[19])) {
				resId = R.drawable.rcu;
			}
		}
		return resId;
	}

	/**
	 * Same matching as getBankIcon but returns the ic_ variants; an unknown non-empty code yields
	 * ic_default_bank while a null or empty code yields default_bank.
	 */
	public static int getBankLogo(Context context, String bankCode) {
		int resId = R.drawable.ic_default_bank;
		if (bankCode != null && !TextUtils.isEmpty(bankCode)) {
			if (bankCode.equalsIgnoreCase(bankCodes[0])) {
				resId = R.drawable.ic_boc;
			} else if (bankCode.equalsIgnoreCase(bankCodes[1])) {
				resId = R.drawable.ic_cmb;
			} else if (bankCode.equalsIgnoreCase(bankCodes[2])) {
				resId = R.drawable.ic_cmbc;
			} else if (bankCode.equalsIgnoreCase(bankCodes[3])) {
				resId = R.drawable.ic_gdb;
			} else if (bankCode.equalsIgnoreCase(bankCodes[4])) {
				resId = R.drawable.ic_abc;
			} else if (bankCode.equalsIgnoreCase(bankCodes[5])) {
				resId = R.drawable.ic_icbc;
			} else if (bankCode.equalsIgnoreCase(bankCodes[6])) {
				resId = R.drawable.ic_spdb;
			} else if (bankCode.equalsIgnoreCase(bankCodes[7])) {
				resId = R.drawable.ic_hxb;
			} else if (bankCode.equalsIgnoreCase(bankCodes[8])) {
				resId = R.drawable.ic_ceb;
			} else if (bankCode.equalsIgnoreCase(bankCodes[9])) {
				resId = R.drawable.ic_shb;
			} else if (bankCode.equalsIgnoreCase(bankCodes[10])) {
				resId = R.drawable.ic_ccb;
			} else if (bankCode.equalsIgnoreCase(bankCodes[11])) {
				resId = R.drawable.ic_pab;
			} else if (bankCode.equalsIgnoreCase(bankCodes[12])) {
				resId = R.drawable.ic_cib;
			} else if (bankCode.equalsIgnoreCase(bankCodes[13])) {
				resId = R.drawable.ic_bob;
			} else if (bankCode.equalsIgnoreCase(bankCodes[14])) {
				resId = R.drawable.ic_bocm;
			} else if (bankCode.equalsIgnoreCase(bankCodes[15])) {
				resId = R.drawable.ic_hsbc;
			} else if (bankCode.equalsIgnoreCase(bankCodes[16])) {
				resId = R.drawable.ic_cncb;
			} else if (bankCode.equalsIgnoreCase(bankCodes[17])) {
				resId = R.drawable.ic_psbc;
			} else if (bankCode.equalsIgnoreCase(bankCodes[18])) {
				resId = R.drawable.ic_sdb;
			} else if (bankCode.equalsIgnoreCase(bankCodes[19])) {
				resId = R.drawable.ic_rcu;
			}
		} else {
			resId = R.drawable.default_bank;
		}
		return resId;
	}

	/**
	 * Sums each row's measured height plus one divider between each pair of rows, so 3 rows of 40
	 * px with a 2 px divider give 120 + 2 * 2 = 124 px. The ListView must already have layout
	 * params, since they are read and modified here.
	 */
	public static void setListViewHeight(ListView listView,
			BaseAdapter listAdapter) {
		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
			// No convert view is passed, so every row view is created fresh just for measuring.
			View listItem = listAdapter.getView(i, null, listView);
			// Passing 0 for both specs measures with MeasureSpec.UNSPECIFIED, letting each row
			// report its natural height.
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
			Logger.logDebug("h", totalHeight + "");
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight
				+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
	}

	/**
	 * Call right after startActivity or finish, since overridePendingTransition applies to the
	 * transition that was just requested.
	 */
	public static void pushActivityFromBottom(Activity activity) {
		activity.overridePendingTransition(R.anim.push_bottom_in,
				R.anim.push_bottom_out);
	}

	public static void pushActivityFromTop(Activity activity) {
		activity.overridePendingTransition(R.anim.push_top_in,
				R.anim.alpha_out);
	}

	/**
	 * Exact, case-sensitive string match against bankNames by index; unmatched non-empty names
	 * give ic_default_bank, while null or empty names give default_bank.
	 */
	public static int getBankIconByName(String bank) {
		int resId = R.drawable.ic_default_bank;
		if (bank != null && !TextUtils.isEmpty(bank)) {
			if (bank.equals(bankNames[0])) {
				resId = R.drawable.ic_icbc;
			} else if (bank.equals(bankNames[1])) {
				resId = R.drawable.ic_ccb;
			} else if (bank.equals(bankNames[2])) {
				resId = R.drawable.ic_cmb;
			} else if (bank.equals(bankNames[3])) {
				resId = R.drawable.ic_abc;
			} else if (bank.equals(bankNames[4])) {
				resId = R.drawable.ic_bocm;
			} else if (bank.equals(bankNames[5])) {
				resId = R.drawable.ic_spdb;
			} else if (bank.equals(bankNames[6])) {
				resId = R.drawable.ic_cncb;
			} else if (bank.equals(bankNames[7])) {
				resId = R.drawable.ic_ceb;
			} else if (bank.equals(bankNames[8])) {
				resId = R.drawable.ic_cmbc;
			} else if (bank.equals(bankNames[9])) {
				resId = R.drawable.ic_psbc;
			} else if (bank.equals(bankNames[10])) {
				resId = R.drawable.ic_boc;
			} else if (bank.equals(bankNames[11])) {
				resId = R.drawable.ic_cib;
			} else if (bank.equals(bankNames[12])) {
				resId = R.drawable.ic_bob;
			} else if (bank.equals(bankNames[13])) {
				resId = R.drawable.ic_hxb;
			} else if (bank.equals(bankNames[14])) {
				resId = R.drawable.ic_sdb;
			} else if (bank.equals(bankNames[15])) {
				resId = R.drawable.ic_hsbc;
			} else if (bank.equals(bankNames[16])) {
				resId = R.drawable.ic_rcu;
			}
		} else {
			resId = R.drawable.default_bank;
		}
		return resId;
	}

	/**
	 * From API 13 on, Display.getSize gives the size in pixels; older versions fall back to the
	 * resource display metrics.
	 */
	public static int getScreenWidth(Context context) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			WindowManager wm = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
			Point screenSize = new Point();
			wm.getDefaultDisplay().getSize(screenSize);
			return screenSize.x;
		} else {
			return context.getResources().getDisplayMetrics().widthPixels;
		}
	}

	/**
	 * Same API-level split as getScreenWidth, returning the height in pixels.
	 */
	public static int getScreenHeight(Context context) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			WindowManager wm = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
			Point screenSize = new Point();
			wm.getDefaultDisplay().getSize(screenSize);
			return screenSize.y;
		} else {
			return context.getResources().getDisplayMetrics().heightPixels;
		}
	}

	/**
	 * Returns null when the file is missing, when BitmapFactory cannot decode it, or when any
	 * exception is thrown, including the NullPointerException from a null path.
	 */
	public static Bitmap decodeBitmapFile(String imageFile) {
		Bitmap bitmap = null;
		try {
			File file = new File(imageFile);
			if (file.exists()) {
				bitmap = BitmapFactory.decodeFile(imageFile);
			}
		} catch (Exception e) {
			bitmap = null;
		}
		return bitmap;
	}

	/**
	 * Adding 0.5 before the int cast rounds a positive result: at density 2.0, 10.3 dp gives 20.6
	 * + 0.5 = 21.1, so 21 px.
	 */
	public static int dpToPx(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * Inverse of dpToPx with the same rounding: 33 px at density 1.5 gives 22 + 0.5 = 22.5, so 22
	 * dp.
	 */
	public static int pxToDp(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	public static boolean isExternalStorageMounted() {
		// "mounted" is the value of Environment.MEDIA_MOUNTED, so this is true only when external
		// storage is mounted with read and write access.
		return Environment.getExternalStorageState().equals("mounted");
	}

	/**
	 * Before API 17 the bounds are set by hand to the drawable's minimum size, because
	 * setCompoundDrawables needs bounds already set; newer versions let the intrinsic size set
	 * them.
	 */
	public static void setTopDrawable(TextView textId, Drawable drawable) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			textId.setCompoundDrawables(null, drawable, null, null);
		} else {
			textId.setCompoundDrawablesWithIntrinsicBounds(null, drawable,
					null, null);
		}
	}
}
