package com.ralratra.common.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 居民身份证号码校验：18 位（17 位数字加校验码 0~9 或 X，含出生日期与校验码检查）或 15 位数字。
 * 返回空串表示通过，否则返回提示文字。
 */
public class CardNumberValidator {

	private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

	private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

	public static String validate(String cardNumber) {
		if (TextUtils.isEmpty(cardNumber)) {
			return "请填写身份证号码";
		}
		String number = cardNumber.trim().toUpperCase();
		if (number.matches("\\d{15}")) {
			return isValidDate("19" + number.substring(6, 12)) ? "" : "身份证号码格式不正确";
		}
		if (!number.matches("\\d{17}[0-9X]")) {
			return "身份证号码格式不正确";
		}
		if (!isValidDate(number.substring(6, 14))) {
			return "身份证号码格式不正确";
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (number.charAt(i) - '0') * WEIGHTS[i];
		}
		if (CHECK_CODES[sum % 11] != number.charAt(17)) {
			return "身份证号码格式不正确";
		}
		return "";
	}

	private static boolean isValidDate(String yyyyMMdd) {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		format.setLenient(false);
		try {
			Date date = format.parse(yyyyMMdd);
			return !date.after(new Date());
		} catch (ParseException e) {
			return false;
		}
	}
}
