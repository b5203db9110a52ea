/*
 * Static helpers for amount fields: they parse and format amount strings with BigDecimal and
 * DecimalFormat, validate form input by returning an error message or "" when it passes, reformat
 * dates with SimpleDateFormat, style TextViews with HTML or spans, and supply the package's
 * filters and watchers for EditText fields. The only shared state is lastClickTime, read and
 * written by the click-debounce check. Most arithmetic helpers build BigDecimal straight from
 * their strings, so non-numeric text throws NumberFormatException.
 */
package com.ralratra.common.util;

import android.content.Context;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.ralratra.client.RalraTraApplication;
import com.ralratra.client.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FormatUtils {
	/**
	 * Ms time of the last click isRepeatedClickWithin let through, one value for the whole
	 * process; it starts at 0, so the first check passes.
	 */
	private static long lastClickTime;

	//2-20 chinese characters,no symbols
	public static boolean isChineseName(String userName){
		
		// Null, empty and whitespace-only names fail before the length check.
		if(isBlank(userName)){
			return false;
		}
		if(userName.length() < 2 || userName.length() > 20){
			return false;
		}
		for (int i = 0; i < userName.length(); i++) {
			char temp = userName.charAt(i);
			// Each char must lie in U+4E00..U+9FA5, the original CJK unified ideograph range, so
			// spaces, Latin letters and "·" fail.
			if ((temp < 0x4e00) || (temp > 0x9fa5)) {
				return false;
			}
		}
		return true;

	}

	public static boolean isPhoneNumber(String phone){
		// The whole string must fit: "1", one of 3, 4, 5, 7 or 8, then nine digits, 11 chars in
		// all.
		return Pattern.compile("1[34578]{1}\\d{9}").matcher(phone).matches();
	}

	public static boolean isTooLong(String content){
		return content.length() > 200;
	}

	/**
	 * ellipsize a string
	 **/
	public static String ellipsize(String str, int length) {
		String returnStr = "";
		// Only strings longer than length are cut, and the suffix adds 4 chars: ("abcdef", 3)
		// gives "abc ..."; null and short strings come back unchanged.
		if (str != null && str.length() != 0 && str.length() > length) {
			returnStr = str.substring(0, length) + " ...";
		} else {
			returnStr = str;
		}
		return returnStr;
	}

	/**
	 * format 12.0000 to 12.00
	 */
	public static String formatAmount(String amount, int decimal) {
		String rmbStr = "";
		// Null or empty gives ""; other non-numeric text makes new BigDecimal throw.
		if (amount != null && amount.length() >= 1) {
			BigDecimal bigValue = new BigDecimal(amount);
			NumberFormat nf;
			// DecimalFormat rounds HALF_EVEN by default: ("12.345", 2) gives "12.34", ("12.355",
			// 2) gives "12.36", and "2.5" with decimal 0 gives "2".
			if (decimal == 0) {
				nf = new DecimalFormat("###,###");
			} else {
				// Decimal n yields "###,##0." plus n zeros, forcing exactly n fraction digits and
				// one integer digit: ("0.5", 2) gives "0.50".
				StringBuffer sb = new StringBuffer();
				sb.append("###,##0.");
				for (int i = 0; i < decimal; i++) {
					sb.append("0");
				}
				nf = new DecimalFormat(sb.toString());
			}
			rmbStr = nf.format(bigValue);
		}
		return rmbStr;
	}
	/**
	 * format 12.9999 to 12.99
	 */
	public static String formatAmountTruncated(String amount, int decimal) {
		if (TextUtils.isEmpty(amount)) {
			return "";
		}
		BigDecimal bigValue = new BigDecimal(amount);
		NumberFormat nf;
		// ("1999.9", 0) gives "1,999": the fraction is cut, not rounded.
		if (decimal == 0) {
			nf = new DecimalFormat("###,###");
			nf.setRoundingMode(RoundingMode.DOWN);
		} else {
			StringBuffer sb = new StringBuffer();
			sb.append("###,##0.");
			for (int i = 0; i < decimal; i++) {
				sb.append("0");
			}
			nf = new DecimalFormat(sb.toString());
			// DOWN is set for every decimal count, including 0.
			// ("12.9999", 2) gives "12.99".
			nf.setRoundingMode(RoundingMode.DOWN);
		}
		return nf.format(bigValue);
	}

	public static String formatTrimmedDecimal(String amount){
    	// Null, empty and "." map to "0.00", yet "0" goes through the format below and comes back
    	// as "0".
    	if(amount == null || amount.length() == 0){
    		return "0.00";
    	}else if(".".equals(amount)){
    		return "0.00";
    	}else if("0.00".equals(amount)){
    		return amount;
    	}
    	BigDecimal bigValue = new BigDecimal(amount);
    	StringBuffer sb = new StringBuffer();
    	// Keeps up to five fraction digits and drops trailing zeros: "1234.500" gives "1,234.5",
    	// "12" gives "12".
    	sb.append("###,##0.#####");
    	NumberFormat nf = new DecimalFormat(sb.toString());
    	return nf.format(bigValue);
    }

	public static String formatCountUnit(int count){
		String result = "";
		// Integer division: 12345 gives "1万", 1500 gives "1千", 999 gives "999"; negative counts
		// fail both tests and print as plain numbers.
		if(count/10000 > 0){
			result = count/10000 + "万";
		}else if(count/1000 > 0){
			result = count/1000 + "千";
		}else{
			result = count + "";
		}
		return result;
	}

	public static String formatInt(int value){
		return formatTrimmedDecimal(value+"");
	}

	public static String stripDecimals(String amount){
		String result = "";
		if(TextUtils.isEmpty(amount)){
			return result;
		}
		// Commas go first, then everything from the first dot: "1,234.56" gives "1234" and ".5"
		// gives "".
		if (amount != null && amount.length() >= 1) {
			result = amount.replaceAll(",", "");
			if (result.contains(".")) {
				result = result.substring(0, result.indexOf("."));
			}
		}
		return result;
	}

	//0,000
	public static String removeCommas(String amount) {
		if(TextUtils.isEmpty(amount)){
			return "0";
		}
		StringBuffer sb = new StringBuffer();
		if (amount != null && amount.length() >= 1) {
			sb.append(amount.replaceAll(",", ""));
		}
		return sb.toString();
	}


	/**
	 * 变全角字符为半角
	 */
	public static String toHalfWidth(String source) {
		char[] c = source.toCharArray();
		for (int i = 0; i < c.length; i++) {
			// U+3000 becomes an ASCII space, and U+FF01..U+FF5E shift down by 0xFEE0 to ASCII
			// 33..126, so "１２Ａ" gives "12A".
			if (c[i] == 12288) {
				c[i] = (char) 32;
				continue;
			}
			if (c[i] > 65280 && c[i] < 65375) {
				c[i] = (char) (c[i] - 65248);
			}
		}

		return new String(c);
	}

	public static String keepNumeric(String amount) {
		// Keeps only digits and dots without checking the result: "¥1,234.5元" gives "1234.5" and
		// "1.2.3" stays.
		Pattern pt = Pattern.compile("[^0-9.]");
		Matcher mc = pt.matcher(amount);

		return mc.replaceAll("").trim();
	}

	public static String keepDigits(String amount) {
		// Null or empty gives "0", but text without digits, such as "abc", gives "".
		if(TextUtils.isEmpty(amount)){
			return "0";
		}
		Pattern pt = Pattern.compile("[^0-9]");
		Matcher mc = pt.matcher(amount);

		return mc.replaceAll("").trim();
	}

	public static String stripSpecialChars(String str) {
		// Each listed character is removed anywhere in the string and the ends are trimmed; '-',
		// '_', ':', '"' and inner spaces are not listed and stay.
		String regEx = "[`~!@#$%^&*()+=|{}'',\\[\\].<>/?~@#￥%……&*——+|{}“”'/]";
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(str);
		return m.replaceAll("").trim();
	}

	public static boolean isBlank(String str) {
		return str == null || str.length() == 0 || str.trim().length() == 0;
	}

	public static String validateName(String name) {

		String msg = "";
		// The first failing check sets the message; the length check runs only after
		// AmountChecker.isValidName accepts the name.
		if (TextUtils.isEmpty(name)) {
			msg = "请填写姓名";
		} else if (!AmountChecker.isValidName(name)) {
			msg = "姓名为2~20个中文字符，可包含\"·\"";
		} else if (name.length() < 2 || name.length() > 20) {
			msg = "姓名为2~20个中文字符，可包含\"·\"";
		}

		return msg;
	}

	public static String validatePhone(String phone) {

		String msg = "";
		// Uses AmountChecker.isMobile, so changing isPhoneNumber does not affect this check.
		if (TextUtils.isEmpty(phone)) {
			msg = "请填写手机号码";
		} else if (!AmountChecker.isMobile(phone)) {
			msg = "您输入的手机号有误";
		}

		return msg;
	}

	public static String validateAccount(String account, Context ctx) {

		String msg = "";
		// Passes when AmountChecker accepts the text as a mobile number or an email; ctx is only
		// used to load a message.
		if (TextUtils.isEmpty(account)) {
			msg = ctx.getString(R.string.login_valid_account);
		} else if (!AmountChecker.isMobile(account)
				&& !AmountChecker.isEmail(account)) {
			msg = ctx.getString(R.string.login_valid_toast);
		}

		return msg;
	}

	public static String validateRegPassword(String password, Context ctx) {

		String msg = "";
		// 6 to 16 chars inclusive, the same rule as validateLoginPassword; only the length-error
		// resource differs.
		if (TextUtils.isEmpty(password)) {
			msg = ctx.getString(R.string.account_pw_invaild_hint1);
		} else if (password.length() > 16 || password.length() < 6) {
			msg = ctx.getString(R.string.account_reg_pw_invaild_hint);
		}
		return msg;
	}

	public static String validateLoginPassword(String password, Context ctx) {

		String msg = "";
		if (TextUtils.isEmpty(password)) {
			msg = ctx.getString(R.string.account_pw_invaild_hint1);
		} else if (password.length() > 16 || password.length() < 6) {
			msg = ctx.getString(R.string.account_pw_invaild_hint);
		}
		return msg;
	}

	public static String validateRequired(String param,Context ctx) {
		String msg = "";
		if(TextUtils.isEmpty(param)){
			msg = ctx.getString(R.string.validate_hint);
		}
		return msg;
	}

	public static String subtract(String a, String b) {
		// Scale follows BigDecimal rules: ("5.00", "2") gives "3.00".
		BigDecimal bigValue1 = new BigDecimal(a);
		BigDecimal bigValue2 = new BigDecimal(b);
		BigDecimal result = bigValue1.subtract(bigValue2);
		return result.toString();
	}

	public static String add(String a, String b) {
		BigDecimal bigValue1 = new BigDecimal(a);
		BigDecimal bigValue2 = new BigDecimal(b);
		BigDecimal result = bigValue1.add(bigValue2);
		return result.toString();
	}

	public static String divideHalfUp(String a, String b, int digits) {
		BigDecimal bigValue1 = new BigDecimal(a);
		BigDecimal bigValue2 = new BigDecimal(b);
		// digits is the result scale, rounded HALF_UP: ("2", "3", 2) gives "0.67"; a zero divisor
		// throws ArithmeticException.
		BigDecimal result = bigValue1.divide(bigValue2, digits,
				BigDecimal.ROUND_HALF_UP);
		return result.toString();
	}

	public static String divideHalfDown(String a, String b, int digits) {
		BigDecimal bigValue1 = new BigDecimal(a);
		BigDecimal bigValue2 = new BigDecimal(b);
		// Differs from divideHalfUp only on exact ties: ("1", "8", 2) is 0.125, giving "0.12" here
		// and "0.13" there.
		BigDecimal result = bigValue1.divide(bigValue2, digits,
				BigDecimal.ROUND_HALF_DOWN);
		return result.toString();
	}

	public static String multiply(String a, String b) {
		BigDecimal bigValue1 = new BigDecimal(a);
		BigDecimal bigValue2 = new BigDecimal(b);
		// Result scale is the sum of input scales: ("1.5", "2.0") gives "3.00".
		BigDecimal result = bigValue1.multiply(bigValue2);
		return result.toString();
	}
	public static String multiplySafe(String a, String b) {
		// An operand AmountChecker.isNumber rejects counts as zero, so the product is zero rather
		// than an exception.
		BigDecimal bigValue1 = AmountChecker.isNumber(a) ? new BigDecimal(a) : BigDecimal.ZERO;
		BigDecimal bigValue2 = AmountChecker.isNumber(b) ? new BigDecimal(b) : BigDecimal.ZERO;
		BigDecimal result = bigValue1.multiply(bigValue2);
		return result.toString();
	}

	public static String roundDoubleHalfUp(double a, int scale) {
		// String.valueOf rounds the double's printed decimal, not its binary value: 2.675 gives
		// "2.68" at scale 2, where new BigDecimal(2.675) would give "2.67".
		String b = String.valueOf(a);
		BigDecimal valueInstance = new BigDecimal(b);
		BigDecimal valueBigDecimal = valueInstance.setScale(scale,
				BigDecimal.ROUND_HALF_UP);
		return valueBigDecimal.toString();
	}

	/**
	 * @param a
	 * @param scale
	 *            :precision
	 * @return
	 */
	public static String roundHalfUp(String a, int scale) {
		BigDecimal valueInstance = new BigDecimal(a);
		BigDecimal valueBigDecimal = valueInstance.setScale(scale,
				BigDecimal.ROUND_HALF_UP);
		return valueBigDecimal.toString();
	}
	public static String roundDouble(double a,int scale){
		String b = String.valueOf(a);
		// Same steps and result as roundDoubleHalfUp.
		BigDecimal valueInstance = new BigDecimal(b);
		BigDecimal valueBigDecimal = valueInstance.setScale(scale,
				BigDecimal.ROUND_HALF_UP);
		return valueBigDecimal.toString();
	}

	/**
	 * @Description: ROUND_DOWN
	 */
	public static String roundDown(String a, int scale) {
		// Cuts toward zero: ("2.349", 2) gives "2.34", ("-2.349", 2) gives "-2.34".
		BigDecimal valueInstance = new BigDecimal(a);
		BigDecimal valueBigDecimal = valueInstance.setScale(scale,
				BigDecimal.ROUND_DOWN);
		return valueBigDecimal.toString();
	}

	public static String validateWithdraw(String availableAmount, String withdrawAmount) {
		String msg = "";
		// Only withdrawAmount is checked for emptiness. availableAmount must be numeric or the call throws. The two are
		// compared as availableAmount < withdrawAmount, so an equal amount passes.
		if(TextUtils.isEmpty(withdrawAmount)){
			msg = "请输入提现金额";
			return msg;
		}
		BigDecimal b1 = new BigDecimal(availableAmount);
		BigDecimal b2 = new BigDecimal(withdrawAmount);

		// compareTo ignores scale, so available "100.00" and withdraw "100" count as equal.
		if(b1.compareTo(b2) == -1){
			msg = "提现金额不能大于可提现金额";
		}
		return msg;
	}

	public static void addGroupingWatcher(EditText et){
		// Each call adds another watcher to the field.
		et.addTextChangedListener(new GroupingTextWatcher(et));
	}
	public static void addDecimalWatcher(EditText et){
		et.addTextChangedListener(new DecimalTextWatcher(et));
	}
	public static String removeSpaces(String input){
		// Only ASCII spaces are removed; tabs and U+3000 stay.
		return input != null ? input.replaceAll(" ","") : "";
	}
	
	public static String validateBankName(String bankName){
		String msg = "";
		// As in validateName, the 4..30 length check runs only after
		// AmountChecker.isValidBankBranch accepts the name.
		if(TextUtils.isEmpty(bankName)){
			msg = "请填写支行信息！";
		}else if(!AmountChecker.isValidBankBranch(bankName)){
			msg = "支行名称为4-30个中文字符";
		}else if(bankName.length() < 4 || bankName.length() > 30){
			msg = "支行名称为4-30个中文字符";
		}
		
		return msg;
	}
	
	public static String validateBankCard(String bankCard){
		String msg = "";
		if(TextUtils.isEmpty(bankCard)){
			msg = "请输入银行卡号";
		}else if(removeSpaces(bankCard).length() < 15 || removeSpaces(bankCard).length() > 19){
			msg = "银行账户长度为15～19个数字";
		}
		
		return msg;
	}

	public static String reformatDate(String date,String inFormat,String outFormat){
		// Null gives "---". A parse failure is printed and also gives "---".
		if(date == null){
			return "---";
		}
		// SimpleDateFormat is lenient by default and parse reads from the start of the text, so
		// month 13 rolls into the next year and trailing text is ignored.
		SimpleDateFormat format = new SimpleDateFormat(inFormat);
		Date newDate = null;
		try {
			newDate = format.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
			return "---";
		}
		return new SimpleDateFormat(outFormat).format(newDate);
	}
	public static String addDays(String date,int days){
		return shiftDate(date,0,days);
	}
	public static String addMonths(String date,int months){
		return shiftDate(date,months,0);
	}
	public static String shiftDate(String date,int month,int day){
		// An empty or unparsable date leaves the calendar at now; months are added before days,
		// and a month add clamps day 31 to a shorter month's last day. Output uses dots.
		SimpleDateFormat inFormat = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat outFormat = new SimpleDateFormat("yyyy.MM.dd");
		Calendar cal = Calendar.getInstance();
		try {
			if(!TextUtils.isEmpty(date))
				cal.setTime(inFormat.parse(date));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		cal.add(Calendar.MONTH,month);
		cal.add(Calendar.DAY_OF_MONTH,day);
		return outFormat.format(cal.getTime());
	}
	
	public static String formatNow(String format){
		Date date = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(date);
	}
	public static String reformatDateTime(String date,String outFormat){
		String inFormat = "yyyy-MM-dd HH:mm:ss";
		
		return reformatDate(date,inFormat,outFormat);
		
	}

	public static String maskAccount(String account) {
		StringBuilder maskedAccount = new StringBuilder();
		// Mobile: first 3 chars, "****", then from index 7 on, so 11 digits keep the first 3 and
		// last 4. Email: "@" is dropped and a local part over 3 chars keeps 3, else 1: "ab@host"
		// gives "a***host". Anything else gives "".
		if(AmountChecker.isMobile(account)){
			String sub1 = account.substring(0,3);
			String sub2 = account.substring(7);
			maskedAccount.append(sub1).append("****").append(sub2);
		}else if(AmountChecker.isEmail(account)){
			String accounts[] = account.split("@");
			if(accounts[0].length()>3){
				String sub1 = accounts[0].substring(0, 3);
				maskedAccount.append(sub1).append("***").append(accounts[1].toString());
			}else{
				String sub1 = accounts[0].substring(0, 1);
				maskedAccount.append(sub1).append("***").append(accounts[1].toString());
			}
		}
		return maskedAccount.toString();
	}

	public static String validateVerifyCode(String smsCode) {
		String msg = "";
		// After removing spaces exactly 6 or 8 chars pass, with no digit check.
		if (TextUtils.isEmpty(smsCode)) {
			msg = "请输入验证码";
		} else if (removeSpaces(smsCode).length() == 6 || removeSpaces(smsCode).length() == 8) {

		} else {
			msg = "验证码不正确";
		}

		return msg;
	}
	
	public static String truncateToTwoDecimals(String amount){
		if (TextUtils.isEmpty(amount)) {
			amount = "0";
		}
		StringBuffer sb = new StringBuffer();
		// Cuts to at most two fraction digits without rounding: "3.14159" gives "3.14", "3."
		// stays, and null or empty gives "0".
		if (-1 != amount.indexOf(".")) {
			sb.append(amount.substring(0, amount.indexOf(".") + 1));
			if (amount.length() - amount.indexOf(".") - 1 >= 2) {
				sb.append(amount.substring(amount.indexOf(".") + 1,
						amount.indexOf(".") + 3));
			}else{
				sb.append(amount.substring(amount.indexOf(".") + 1, amount.length()));
			}
		} else {
			sb.append(amount);
		}
		if (TextUtils.isEmpty(sb.toString())) {
			sb.append("0");
		}
		return sb.toString();
	}
	/**
	 * 根据投咨询的金额，设置投资金额和单位。
	 * @param amount
	 * @param et
	 * @param tv
	 */
	public static void setAmountText(String amount, TextView et, TextView tv) {
		// A dotted amount is taken as a fraction of 10000 and shown in 元, cut to an int: "0.25"
		// gives 2500. Other text is shown as is with 万元.
		if(amount.contains(".")){//.25
			BigDecimal d = new BigDecimal(amount);
			BigDecimal times = new BigDecimal(10000);
			BigDecimal result = d.multiply(times);
			et.setText(String.valueOf(result.intValue()));
			tv.setText("元");
		}else{
			et.setText(amount);
			tv.setText("万元");
		}
	}

	public static int toUnitInt(String amount){
		// Same conversion as a number: "0.25" gives 2500, "3" gives 30000; undotted values above
		// 214748 overflow int.
		return amount.contains(".") ? new BigDecimal(amount).multiply(new BigDecimal(10000)).intValue() : Integer.parseInt(amount) * 10000;
	}

	public static void setSpannedAmount(String amount, TextView et){
		// Only the unit, "元" or "万元", gets the 15 dp size span; the number keeps the TextView's
		// size.
		if(amount.contains(".")){//.25
			BigDecimal d = new BigDecimal(amount);
			BigDecimal times = new BigDecimal(10000);
			BigDecimal result = d.multiply(times);
			String value = String.valueOf(result.intValue());
			SpannableString ss = new SpannableString(value+"元");
			ss.setSpan(new AbsoluteSizeSpan(15,true),value.length(),value.length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			et.setText(ss);
		}else{
			SpannableString ss = new SpannableString(amount+"万元");
			ss.setSpan(new AbsoluteSizeSpan(15,true),amount.length(),amount.length()+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			et.setText(ss);
		}
	}

	public static String formatWan(String amount){
		// Dotted amounts become a unitless integer, "0.25" giving "2500"; others get "万", "3"
		// giving "3万".
		if(amount.contains(".")){
			return String.valueOf(new BigDecimal(amount).multiply(new BigDecimal(10000)).intValue());
		}else{
			return amount+"万";
		}
	}
	
	public static String validateRecharge(String amount) {
		String msg = "";
		// new BigDecimal(0.01) holds the double's exact value, slightly above 0.01, so "0.01"
		// compares as smaller and gets the message; 500000 is exact, so "500000" passes.
		if(TextUtils.isEmpty(amount)){
			msg = "充值金额不能为空";
		}else if(new BigDecimal(amount).compareTo(new BigDecimal(0.01)) == -1){
			msg = "充值金额必须大于0.01";
		}else if(new BigDecimal(amount).compareTo(new BigDecimal(500000)) == 1){
			msg = "充值金额必须小于50万";
		}
		return msg;
	}

	public static InputFilter createDecimalFilter(){
		return new DecimalInputFilter();
	}

	public static void setHintWithSize(EditText editText, String hint, int size){
		SpannableString ss = new SpannableString(hint);
		AbsoluteSizeSpan asSpan = new AbsoluteSizeSpan(size, false);//px
		ss.setSpan(asSpan, 0, ss.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		editText.setHint(new SpannedString(ss));
	}

	public static void setTextSimple(EditText et, String msg,int start){
		et.setText(msg);
	}

	public static void setTextAndSelection(EditText et, int msg, int pos){
		// setText(int) reads msg as a string resource id, not a number to show; pos must lie
		// within the text or setSelection throws.
		et.setText(msg);
		et.setSelection(pos);
	}

	public static void setHtmlHighlight(String normal, String colored, TextView tv){
		// normal and colored are inserted unescaped, so '<' or '&' in them is parsed as HTML.
		tv.setText(Html.fromHtml(normal + "<font color = \"#f9b6a6\"><small>" + colored + "</small></font>"));
	}

	public static void setHtmlGreySmall(String normal, String colored, TextView tv){
		tv.setText(Html.fromHtml(normal + "<font color = \"#505050\"><small>" + colored + "</small></font>"));
	}

	public static void setHtmlRedSmall(String normal, String colored, TextView tv) {
		tv.setText(Html.fromHtml (normal + "<font color = \"#E95847\" ><small>" + colored + "</small></font>" ) );
	}

	public static void setHtmlGrey(String normal, String colored, TextView tv){
		tv.setText(Html.fromHtml(normal + "<font color = \"#6d6d6d\">" + colored + "</font>"));
	}

	public static void setHtmlColored(String normal,String colored,TextView tv,String color){
		String formatStr = normal+"<font color = \""+color+"\"><small>"+ colored +"</small></font>";
		tv.setText(Html.fromHtml(formatStr));
	}

	public static void setAmountColored(String amount,TextView tv,String color){
		// formatAmount gives two fraction digits, so "1234.5" shows "1,234." plainly and "50"
		// small in color; null or empty becomes "" and shows ".00".
		amount = formatAmount(amount,2);
		if(amount.contains(".")){
			String amounts[] = amount.split("[.]");
			setHtmlColored(amounts[0]+".",amounts[1],tv,color);
		}else{// amount is integer
			setHtmlColored(amount + ".","00",tv,color);
		}
	}
	public static void setAmountColoredReordered(TextView tv,String amount,String color){
		setAmountColored(amount,tv,color);
	}

	public static String buildSmallHtml(String normal, String colored, int headerCount) {
		return buildHtml(normal, colored, null, headerCount);
	}

	public static String buildHtml(String normal, String colored, String color, int size) {
		StringBuffer sb = new StringBuffer();
		sb.append(normal);
		if(color != null && color.length() != 0){
			sb.append("<font color = " + color +">");
		}
		// size nested <small> tags wrap colored: 2 gives "<small><small>x</small></small>".
		for (int i = 0; i < size; i++) {
			sb.append("<small>");
		}

		sb.append(colored);
		for (int i = 0; i < size; i++) {
			sb.append("</small>");
		}
		sb.append("</font>");
		return sb.toString();
	}

	public static String buildColoredHtml(String normal, String colored,String hint, String color) {
		StringBuffer sb = new StringBuffer();
		sb.append(normal);
		if(color != null && color.length() != 0){
			sb.append("<font color = " + color +">");
		}

		sb.append(colored);
		sb.append("</font>");
		// hint follows "</font>" and keeps the default color.
		sb.append(hint);

		return sb.toString();
	}

	/**
	 *
	 * @param date : yyyy-MM-dd
	 * @return
	 */
	public static Date parseDate(String date) throws ParseException {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.parse(date);
	}

	public static Long[] listMonths(Date date1,Date date2){
		List<Long> list = new ArrayList<Long>();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
		Calendar cal1 = Calendar.getInstance();
		Calendar cal2 = Calendar.getInstance();
		cal1.setTime(date1);
		cal2.setTime(date2);
		// Adds one yyyyMM Long per month while the stepped calendar is before date2, so date2's
		// month appears only if date2 is later in its month than date1's day and time; the array
		// is empty when date1 is not before date2.
		while (cal1.compareTo(cal2) < 0){
			Long item = Long.valueOf(sdf.format(cal1.getTime()));
			list.add(item);
			cal1.add(Calendar.MONTH,1);
		}
		Long items[] = new Long[list.size()];
		for (int i = 0; i < list.size(); i++) {
			items[i] = list.get(i);
		}
		return items;
	}

	public static InputFilter[] createFilters(){
		return new InputFilter[] { new ValidInputFilter() };
	}

	public static boolean isRepeatedClick(){
		return isRepeatedClickWithin(1000);
	}

	public  static synchronized boolean isRepeatedClickWithin(int time) {
		long time2 = System.currentTimeMillis();
		long timeD = time2 - lastClickTime ;

		// A rejected click leaves lastClickTime alone, so the window counts from the last accepted
		// click: with 1000, clicks 600 ms apart alternate false and true. One timestamp serves
		// every caller.
		if ( timeD < time) {
			return true;
		}
		lastClickTime = time2;
		return false;
	}

	/**
	 * 变半角字符为全角
	 */
	public static String toFullWidth(String source) {
		char[] c = source.toCharArray();
		for (int i = 0; i < c.length; i++) {
			// Space becomes U+3000 and every other char below 127 shifts up by 0xFEE0, "A1" giving
			// "Ａ１"; control chars shift too, landing outside the fullwidth block.
			if (c[i] == 32) {
				c[i] = (char) 12288;
				continue;
			}
			if (c[i] < 127){
				c[i] = (char) (c[i] + 65248);
			}
		}

		return new String(c);
	}

	/**
	 * compare user tab idle time to interval
	 */
	public static boolean isRefreshDue(String tab,long interval ){
		long idleTime;
		// No stored exit time means a refresh is due; otherwise it is due once now minus the
		// stored ms reaches interval, e.g. stored 1000 ms ago with interval 5000 gives false.
		String exitTime = RalraTraApplication.getInstance().getSecureValue(tab);
		boolean shouldRefresh = true;
		if(exitTime != null && !TextUtils.isEmpty(exitTime)){
			idleTime = System.currentTimeMillis() - Long.valueOf(exitTime);
			shouldRefresh = idleTime < interval ? false : true;
			Logger.logDebug("TAB_REFRESH :  " + tab,shouldRefresh + " time  = " + idleTime + " reTime: " + exitTime);
		}
		return shouldRefresh;
	}

	public static long parseTimestamp(String date){
		long result = 0L;
		// Null, empty or unparsable text gives 0; otherwise epoch ms in the default time zone.
		if (!TextUtils.isEmpty(date)) {

			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date d;
			try {
				d = sdf.parse(date);
			} catch (ParseException e) {
				Logger.logError("ParseException", e.toString());
				return result;
			}
			if (d == null) {
				return result;
			}
			result = d.getTime();
		}
		return result;
	}

	public static String formatTimestamp(long l){
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
		return sdf.format(new Date(l));
	}

	public static String formatCurrentDateTime(){
		// Same pattern parseTimestamp and reformatDateTime read, so the text parses back to the
		// second.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(new Date(System.currentTimeMillis()));
	}
}
