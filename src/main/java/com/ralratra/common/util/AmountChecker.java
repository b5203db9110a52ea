package com.ralratra.common.util;

import java.util.regex.Pattern;

/**
 * 输入校验：数字、金额、手机号、邮箱、姓名、支行名称、银行卡号。
 */
public class AmountChecker {

	private static final Pattern NUMERIC = Pattern.compile("[0-9]+");
	private static final Pattern NUMBER = Pattern.compile("-?[0-9]+(\\.[0-9]+)?");
	private static final Pattern MOBILE = Pattern.compile("1[0-9]{10}");
	private static final Pattern EMAIL = Pattern
			.compile("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}");
	/** 中文字符，可包含“·” */
	private static final Pattern NAME = Pattern.compile("[\\u4e00-\\u9fa5·]+");
	private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]+");
	private static final Pattern CARD = Pattern.compile("[0-9]{12,19}");

	/** 全部为数字（不含小数点、符号） */
	public static boolean isNumeric(String str) {
		return str != null && NUMERIC.matcher(str).matches();
	}

	/** 整数或小数 */
	public static boolean isNumber(String str) {
		return str != null && NUMBER.matcher(str).matches();
	}

	/** 金额输入只允许数字 */
	public static boolean isValidAmount(String str) {
		return isNumeric(str);
	}

	/** 手机号：1 开头的 11 位数字 */
	public static boolean isMobile(String str) {
		return str != null && MOBILE.matcher(str).matches();
	}

	public static boolean isValidNumber(String str) {
		return isMobile(str);
	}

	public static boolean isEmail(String str) {
		return str != null && EMAIL.matcher(str).matches();
	}

	public static boolean isValidName(String str) {
		return str != null && NAME.matcher(str).matches();
	}

	public static boolean isValidBankBranch(String str) {
		return str != null && CHINESE.matcher(str).matches();
	}

	/** 银行卡号：12~19 位数字，并通过 Luhn 校验 */
	public static boolean check(String cardNo) {
		if (cardNo == null || !CARD.matcher(cardNo).matches()) {
			return false;
		}
		int sum = 0;
		boolean doubleIt = false;
		for (int i = cardNo.length() - 1; i >= 0; i--) {
			int d = cardNo.charAt(i) - '0';
			if (doubleIt) {
				d *= 2;
				if (d > 9) {
					d -= 9;
				}
			}
			sum += d;
			doubleIt = !doubleIt;
		}
		return sum % 10 == 0;
	}
}
