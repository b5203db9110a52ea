/*
 * Blocks an edit by replacing the inserted text with nothing unless that whole source passes
 * AmountChecker.isValidAmount.
 */
package com.ralratra.common.util;

import android.text.InputFilter;
import android.text.Spanned;

final class ValidInputFilter implements InputFilter {

	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {
		return AmountChecker.isValidAmount(source.toString()) ? source : "";
	}
}
