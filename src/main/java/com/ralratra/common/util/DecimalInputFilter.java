/*
 * Filters typed text for an amount field: when a rule matches, the typed text is replaced with "",
 * cancelling the edit, and otherwise it passes. It refuses a lone "." on an empty field, anything
 * but "." while the field starts with "0" and has no dot, anything once the field holds 9 chars,
 * and anything after two decimals.
 */
package com.ralratra.common.util;

import android.text.InputFilter;
import android.text.Spanned;

final class DecimalInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        Logger.logDebug("Input", source + " start " + start + "end  " + end + "dest  " + dest+ "dstart "+ dstart+ "dend " + dend);
        if (dest.length() > 0
                && !dest.toString().contains(".")
                && dest.toString().startsWith("0") && !source.toString()
                .equals(".")) {
            source = "";
        } else if (dest.length() == 0 && ".".equals(source.toString())) {
            source = "";
        } else if (dest.length() > 8) {
            source = "";
        } else if (dest.toString().contains(".")) {
            int position = dest.toString().lastIndexOf(".");
            String tempStr = dest.toString().substring(
                    position + 1);
            // dstart is not read, so with "1.23" in the field digits are refused before the dot as
            // well.
            if (tempStr.length() == 2) {
                source = "";
            }
        }
        return source;
    }
}
