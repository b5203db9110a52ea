// A stand-in for the platform's HTTP API: money (bank cards, recharge, purchase, orders, withdrawal, coupons, YRB, gift bag, exit and renewal).
package com.ralratra.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralratra.stubserver.PlatformServer.Call;
import com.ralratra.stubserver.PlatformServer.Fail;
import com.ralratra.stubserver.PlatformServer.Trade;
import com.ralratra.stubserver.PlatformServer.User;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import static com.ralratra.stubserver.PlatformServer.find;
import static com.ralratra.stubserver.PlatformServer.money;
import static com.ralratra.stubserver.PlatformServer.now;
import static com.ralratra.stubserver.PlatformServer.rec;
import static com.ralratra.stubserver.PlatformServer.str;

final class MoneyRoutes {

	static final String PAID = "购买成功", EXITING = "退出中";

	static void register(PlatformServer s) {
		// pay cards
		s.on("/basicServicesController/getBankConfig.action", c -> rec("enabled", "1", "list", s.list("banks")));
		s.on("/bankController/supportBankList.action", c -> s.list("banks"));
		s.on("/bankController/queryBankInfoByCardBin.action", c -> {
			c.user("token");
			JsonObject bank = bank(s, c.param("cardBin"));
			return rec("bankId", str(bank, "bankId"), "bankShortName", str(bank, "bankShortName"),
					"isSupportPay", "true", "isSupportWithdraw", "1".equals(str(bank, "withdraw")) ? "true" : "false", "noSupportPayMsg", "",
					"noSupportWithdrawMsg", "1".equals(str(bank, "withdraw")) ? "" : "该银行暂不支持提现");
		});
		s.on("/bankController/userBankList.action", c -> {
			User u = c.user("passportId");
			if (c.has("bankCardNo")) {
				Map<String, Object> card = find(u.payCards, "isDefault", "1");
				return card != null ? card : u.payCards.isEmpty() ? null : u.payCards.get(0);
			}
			return rec("balance", money(u.balance), "cardList", u.payCards);
		});
		s.on("/bankController/addPaymentCardAndSendSms.action", c -> {
			User u = c.user("token");
			Map<String, Object> card = addCard(s, u, c);
			Trade t = trade(s, u, "recharge", card, BigDecimal.ONE);
			return withTrade(card, t, "2");
		});
		s.on("/bankController/delUserPayBankCard.action", c -> {
			User u = c.user("token");
			u.payCards.remove(card(u, c.param("payBankCardId")));
			if (!u.payCards.isEmpty() && find(u.payCards, "isDefault", "1") == null) {
				u.payCards.get(0).put("isDefault", "1");
			}
			return null;
		});

		// recharge
		s.on("/p2prechargeNewController/sendRechargeSMSVerify.action", c -> {
			User u = c.user("passportId");
			return rec("orderNo", trade(s, u, "recharge", card(u, c.param("bankId")), positive(c, "totalPayAmt")).orderNo);
		});
		s.on("/sendSmsUtilController/sendRechargeSmsAndAddBank.action", c -> {
			User u = c.user("passportId");
			BigDecimal amount = positive(c, "totalPayAmt");
			Map<String, Object> card = addCard(s, u, c);
			return newCardTrade(s, u, card, () -> trade(s, u, "recharge", card, amount));
		});
		s.on("/p2prechargeNewController/rechargeOrder.action", c -> {
			Trade t = confirm(s, c, "recharge");
			t.user.balance = t.user.balance.add(t.total);
			card(t.user, t.cardId).put("isAuthen", "true");
			t.status = "0";
			return null;
		});
		s.on("/p2prechargeController/queryRechargeStatus.action", c -> status(s, c, "recharge"));

		// purchase
		s.on("/p2porderController/subscribeVerify.action", c -> {
			User u = c.user("passportId");
			if (!"1".equals(u.accountStatus)) {
				throw new Fail("2105", "请先完成实名认证");
			}
			JsonObject product = ContentRoutes.product(s, c.param("serviceSubId"));
			BigDecimal amount = positive(c, "investAmount");
			BigDecimal min = yuan(str(product, "investMinAmount")), max = yuan(str(product, "investMaxAmount"));
			BigDecimal step = yuan(str(product, "increment"));
			if (amount.compareTo(min) < 0 || amount.compareTo(max) > 0 || amount.remainder(step).signum() != 0) {
				throw new Fail("2102", "投资金额须在" + min.toBigInteger() + "元至" + max.toBigInteger() + "元之间，且为"
						+ step.toBigInteger() + "元的整数倍");
			}
			if (amount.compareTo(ContentRoutes.left(s, product)) > 0) {
				throw new Fail("2103", "产品剩余可投金额不足");
			}
			if ("2".equals(str(product, "forNewUser")) && !paid(u).isEmpty()) {
				throw new Fail("2607", "新手专享仅限首次投资用户");
			}
			return rec("finOrderNo", order(s, u, product, amount, "待支付").get("finOrderNo"));
		});
		s.on("/p2pfundNewController/sendPaymentSMSVerify.action", c -> {
			User u = c.user("passportId");
			BigDecimal toPay = c.amount("toPayAmt");
			return rec("orderNo", payTrade(s, u, c, toPay.signum() > 0 ? card(u, c.param("bankId")) : null).orderNo);
		});
		s.on("/sendSmsUtilController/sendPaymentSmsAndAddBank.action", c -> {
			User u = c.user("passportId");
			Map<String, Object> card = addCard(s, u, c);
			return newCardTrade(s, u, card, () -> payTrade(s, u, c, card));
		});
		s.on("/p2pfundNewController/payOrder.action", c -> {
			Trade t = confirm(s, c, "pay");
			User u = t.user;
			if (t.fromBalance.compareTo(u.balance) > 0) {
				throw new Fail("2106", "账户余额不足");
			}
			u.balance = u.balance.subtract(t.fromBalance);
			Map<String, Object> order = find(u.orders, "finOrderNo", t.finOrderNo);
			order.put("finOrderStatus", PAID);
			if (t.cardId != null) {
				card(u, t.cardId).put("isAuthen", "true");
			}
			if (t.coupon != null) {
				find(u.coupons, "cardNum", t.coupon).put("status", "1");
			}
			if (t.yrb.signum() > 0) {
				u.yrbFlow.add(rec("title", "投资抵扣", "amount", money(t.yrb), "eventType", "02", "createDate", now("yyyy-MM-dd HH:mm:ss")));
			}
			t.status = "0";
			return rec("orderNo", t.orderNo, "finOrderNo", t.finOrderNo, "payAmount", money(t.total));
		});
		s.on("/p2pfundController/queryPayOrderStatus.action", c -> status(s, c, "pay"));
		s.on("/newBidController/check_allow_newbid.action", c -> allowNewbid(c.user("token")));
		s.on("/newBidController/buy_newbid.action", c -> {
			User u = allowNewbid(c.user("token"));
			BigDecimal amount = positive(c, "buyAmount");
			BigDecimal min = yuan(c.amount("minAmount").toPlainString()), max = yuan(c.amount("maxAmount").toPlainString());
			if (amount.compareTo(min) < 0 || amount.compareTo(max) > 0) {
				throw new Fail("2500", "新手标投资金额须在" + min.toBigInteger() + "元至" + max.toBigInteger() + "元之间");
			}
			if (amount.compareTo(u.balance) > 0) {
				throw new Fail("2106", "账户余额不足");
			}
			JsonObject product = null;
			for (JsonObject p : s.list("products")) {
				product = product == null && "2".equals(str(p, "forNewUser")) ? p : product;
			}
			u.balance = u.balance.subtract(amount);
			order(s, u, product, amount, PAID);
			return null;
		});
		s.on("/p2paccountController/myOrderList.action", c -> {
			User u = c.user("token");
			int page;
			try {
				page = Math.max(1, Integer.parseInt(c.param("pageNo")));
			} catch (NumberFormatException e) {
				page = 1;
			}
			List<Map<String, Object>> all = new ArrayList<>();
			for (Map<String, Object> o : u.orders) {
				if (!"待支付".equals(o.get("finOrderStatus"))) {
					all.add(0, o);
				}
			}
			int total = Math.max(1, (all.size() + 9) / 10);
			List<Map<String, Object>> pageItems = page > total ? new ArrayList<>()
					: all.subList((page - 1) * 10, Math.min(all.size(), page * 10));
			return rec("pageNo", String.valueOf(page), "pageTotal", String.valueOf(total), "allCount", String.valueOf(all.size()),
					"updateStatus", page == 1 ? "1" : "0", "p2pserviceList", pageItems);
		});

		// exit and renewal of an order
		s.on("/p2porderController/applyFinanceDetails.action", c -> {
			Map<String, Object> o = finance(c);
			// before a renewal is applied for, the offer is the term asked for (renewTime, with its end
			// date and income as applyRenewDateList gives them), else the order's own term again
			boolean asked = c.param("renewTime").matches("1|3|6|12");
			String month = asked ? c.param("renewTime") : (String) o.get("frozenTime");
			Map<String, Object> renewal = renewal(o, Integer.parseInt(month));
			return rec("applyType", o.getOrDefault("applyType", "0"), "applyAmount", o.get("investAmount"),
					"nowEndDay", o.get("frozenDate"), "addIncome", asked ? renewal.get("willBeIncome") : o.get("expectedIncomeAmount"),
					"applyMonth", o.getOrDefault("applyMonth", month),
					"applyEndDay", o.getOrDefault("applyEndDay", renewal.get("endDate")));
		});
		s.on("/p2porderController/applyExitFinance.action", c -> {
			Map<String, Object> o = unapplied(finance(c));
			User u = c.user("token");
			o.put("applyType", "1");
			o.put("finOrderStatus", EXITING);
			u.exitMoney = u.exitMoney.add(new BigDecimal((String) o.get("investAmount")));
			return rec("canApply", o.get("canApply"));
		});
		s.on("/p2porderController/applyRenewDateList.action", c -> {
			Map<String, Object> o = finance(c);
			List<Map<String, Object>> items = new ArrayList<>();
			for (int month : new int[] {1, 3, 6, 12}) {
				items.add(renewal(o, month));
			}
			return items;
		});
		s.on("/p2porderController/applyRenewFinance.action", c -> {
			Map<String, Object> o = unapplied(finance(c));
			if (!c.param("renewTime").matches("1|3|6|12")) {
				throw new Fail("1002", "请选择续投期限");
			}
			o.put("applyType", "2");
			o.put("applyMonth", c.param("renewTime"));
			o.put("applyEndDay", renewal(o, Integer.parseInt(c.param("renewTime"))).get("endDate"));
			return rec("canApply", o.get("canApply"));
		});
		s.on("/withdrawCashController/transferUserAccountMoney.action", c -> {
			User u = c.user("passportId");
			BigDecimal amount = positive(c, "transAmt");
			if (amount.compareTo(u.exitMoney) > 0) {
				throw new Fail("2106", "可转出金额不足");
			}
			u.exitMoney = u.exitMoney.subtract(amount);
			u.balance = u.balance.add(amount);
			return null;
		});
		s.on("/p2porderController/getJiejieGaoIncomeList.action", c -> {
			c.user("token");
			BigDecimal amount = positive(c, "amount");
			JsonObject product = null;
			for (JsonObject p : s.list("products")) {
				if (str(p, "productId").equals(c.param("productId")) && str(p, "productSubId").equals(c.param("productSubId"))) {
					product = p;
				}
			}
			if (product == null) {
				throw new Fail("2101", "产品不存在");
			}
			List<Map<String, Object>> rules = new ArrayList<>();
			int month = 0;
			for (JsonElement rate : product.has("monthRates") ? product.getAsJsonArray("monthRates") : new com.google.gson.JsonArray()) {
				month++;
				BigDecimal income = amount.multiply(rate.getAsBigDecimal()).multiply(BigDecimal.valueOf(month))
						.divide(BigDecimal.valueOf(1200), 2, RoundingMode.HALF_UP);
				rules.add(rec("month", String.valueOf(month), "incomeRate", rate.getAsString(), "incomeMoney", money(income)));
			}
			return rules;
		});

		// withdrawal
		s.on("/withdrawCashController/withdrawBankListNew.action", c -> {
			List<Map<String, Object>> banks = new ArrayList<>();
			for (JsonObject b : s.list("banks")) {
				if ("1".equals(str(b, "withdraw"))) {
					banks.add(rec("bankId", str(b, "bankId"), "payBankId", str(b, "bankId"), "bankName", str(b, "bankName"),
							"bankEnName", str(b, "bankEnShortName")));
				}
			}
			return banks;
		});
		s.on("/withdrawCashController/getWithdrawBankBranch.action", c -> {
			List<JsonObject> branches = new ArrayList<>();
			for (JsonObject b : s.list("branches")) {
				if (str(b, "bankId").equals(c.param("bankId")) && str(b, "bankCityId").equals(c.param("bankCityId"))) {
					branches.add(b);
				}
			}
			return branches;
		});
		s.on("/withdrawCashController/addWithdrawBankCard.action", c -> {
			User u = c.user("passportId");
			if (!"1".equals(u.accountStatus)) {
				throw new Fail("2105", "请先完成实名认证");
			}
			JsonObject bank = find(s.list("banks"), "bankId", c.param("bankId"));
			String no = c.plain("bankCardNo");
			if (bank == null || !"1".equals(str(bank, "withdraw"))) {
				throw new Fail("2202", "该银行暂不支持提现");
			}
			if (!no.matches("\\d{16,19}")) {
				throw new Fail("2202", "银行卡号不正确");
			}
			Map<String, Object> card = rec("bankCardId", s.newId("W"), "bankCardNo", maskCard(no), "bankId", c.param("bankId"),
					"payBankId", c.param("payBankId"), "bankName", str(bank, "bankName"), "bankEnName", str(bank, "bankEnShortName"),
					"bankUserName", u.name, "bankProvinceId", c.param("bankProvinceId"), "bankCityId", c.param("bankCityId"),
					"isDefault", u.withdrawCards.isEmpty() ? "1" : "0", "type", "1");
			u.withdrawCards.add(card);
			return card;
		});
		s.on("/withdrawCashController/withdrawBankCardList.action", c -> withdrawCards(c.user("passportId")));
		s.on("/withdrawCashController/delWithdrawBankCard.action", c -> {
			User u = c.user("passportId");
			Map<String, Object> card = find(u.withdrawCards, "bankCardId", c.param("bankCardId"));
			if (card == null) {
				throw new Fail("2201", "银行卡不存在");
			}
			u.withdrawCards.remove(card);
			return withdrawCards(u);
		});
		s.on("/withdrawCashController/sendWithdrawSms.action", c -> {
			User u = c.user("passportId");
			s.sendSms(u.mobile);
			return rec("cellphone", mask(u.mobile));
		});
		s.on("/withdrawCashController/submitWithdraw.action", c -> {
			User u = c.user("passportId");
			if (c.param("smsCode").isEmpty() || !c.param("smsCode").equals(s.smsCodes.get(u.mobile))) {
				throw new Fail("2003", "短信验证码错误");
			}
			if (find(withdrawCards(u), "bankCardId", c.param("bankCardId")) == null) {
				throw new Fail("2201", "银行卡不存在");
			}
			BigDecimal amount = positive(c, "drawAmt");
			if (amount.compareTo(u.balance) > 0) {
				throw new Fail("2106", "账户余额不足");
			}
			s.smsCodes.remove(u.mobile);
			u.balance = u.balance.subtract(amount);
			return null;
		});

		// coupons and YRB
		s.on("/p2pCouponsController/selectCardByUserId.action", c -> {
			User u = c.user("passportId");
			BigDecimal amount = c.amount("orderAmount");
			for (Map<String, Object> coupon : u.coupons) {
				coupon.put("useable", "0".equals(coupon.get("status"))
						&& amount.compareTo(new BigDecimal((String) coupon.get("usableMinAmount"))) >= 0);
				coupon.put("newsAdd", false);
			}
			return u.coupons;
		});
		s.on("/p2pCouponsController/bindCouponCard.action", c -> {
			User u = c.user("passportId");
			JsonObject kind = find(s.list("coupons"), "cardNum", c.param("cardNum"));
			if (kind == null) {
				throw new Fail("2401", "兑换码无效");
			}
			if (find(u.coupons, "cardNum", c.param("cardNum")) != null) {
				throw new Fail("2402", "该兑换码已使用");
			}
			BigDecimal amount = c.amount("orderAmount");
			Map<String, Object> coupon = rec("cardNum", str(kind, "cardNum"), "amount", str(kind, "amount"),
					"usableMinAmount", str(kind, "usableMinAmount"), "productDesc", str(kind, "productDesc"),
					"grantReason", str(kind, "grantReason"), "beginTime", now("yyyy-MM-dd"), "endTime", str(kind, "endTime"),
					"status", "0", "newsAdd", true, "checked", false,
					"useable", amount.compareTo(new BigDecimal(str(kind, "usableMinAmount"))) >= 0);
			u.coupons.add(coupon);
			return coupon;
		});
		s.on("/p2pYrbController/getValidYrb.action", c -> {
			User u = c.user("passportId");
			int unused = 0;
			for (Map<String, Object> coupon : u.coupons) {
				unused += "0".equals(coupon.get("status")) ? 1 : 0;
			}
			return rec("couponsNum", String.valueOf(unused), "validYrb", money(yrb(u)),
					"yrbRatio", str(s.data.getAsJsonObject("settings"), "yrbRatio"), "expiredDate", "", "expiredYrbNum", "0");
		});
		s.on("/p2pYrbController/getYrbCashflow.action", c -> {
			User u = c.user("token");
			List<Map<String, Object>> flow = new ArrayList<>();
			for (Map<String, Object> f : u.yrbFlow) {
				if ("00".equals(c.param("eventType")) || c.param("eventType").equals(f.get("eventType"))) {
					flow.add(0, f);
				}
			}
			int page = c.param("pageNum").matches("\\d+") ? Math.max(1, Integer.parseInt(c.param("pageNum"))) : 1;
			return flow.subList(Math.min(flow.size(), (page - 1) * 10), Math.min(flow.size(), page * 10));
		});
		s.on("/p2puserController/vip/getGiftBag.action", c -> {
			User u = c.user("passportId");
			Map<String, Object> o = find(u.orders, "finOrderNo", c.param("finOrderNo"));
			if (o == null || "待支付".equals(o.get("finOrderStatus"))) {
				throw new Fail("2104", "订单不存在");
			}
			if (o.containsKey("giftBag")) {
				throw new Fail("2108", "该订单的礼包已领取");
			}
			JsonObject level = AccountRoutes.level(s, u);
			BigDecimal yrb = new BigDecimal((String) o.get("investAmount")).multiply(new BigDecimal(str(level, "giftRatio")));
			o.put("giftBag", money(yrb));
			u.yrbFlow.add(rec("title", "投资礼包", "amount", money(yrb), "eventType", "01", "createDate", now("yyyy-MM-dd HH:mm:ss")));
			return rec("yrbAmount", money(yrb), "levelNum", Integer.parseInt(str(level, "levelNum")),
					"levelName", str(level, "levelName"), "feedBackMsg", "恭喜获得" + money(yrb) + "元宝");
		});
	}

	// ---- helpers ----

	/** The user's orders that are paid (not waiting for payment). */
	static List<Map<String, Object>> paid(User u) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> o : u.orders) {
			if (!"待支付".equals(o.get("finOrderStatus"))) {
				out.add(o);
			}
		}
		return out;
	}

	/** A money field summed over the orders the user holds (bought, not exiting). */
	static BigDecimal sum(User u, String field) {
		BigDecimal sum = BigDecimal.ZERO;
		for (Map<String, Object> o : u.orders) {
			if (PAID.equals(o.get("finOrderStatus"))) {
				sum = sum.add(new BigDecimal((String) o.get(field)));
			}
		}
		return sum;
	}

	/** How many points make one yuan. */
	static BigDecimal yrbRatio(PlatformServer s) {
		return new BigDecimal(str(s.data.getAsJsonObject("settings"), "yrbRatio"));
	}

	static BigDecimal yrb(User u) {
		BigDecimal sum = BigDecimal.ZERO;
		for (Map<String, Object> f : u.yrbFlow) {
			BigDecimal a = new BigDecimal((String) f.get("amount"));
			sum = "01".equals(f.get("eventType")) ? sum.add(a) : sum.subtract(a);
		}
		return sum;
	}

	private static Map<String, Object> order(PlatformServer s, User u, JsonObject product, BigDecimal amount, String status) {
		int months = Integer.parseInt(str(product, "frozenTime"));
		Calendar start = Calendar.getInstance();
		start.add(Calendar.DATE, 1);
		Calendar end = (Calendar) start.clone();
		end.add(Calendar.MONTH, months);
		int days = termDays(months);
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
		Map<String, Object> o = rec("finOrderNo", s.newId("F"), "serviceSubId", str(product, "id"),
				"productId", str(product, "productId"), "productSubId", str(product, "productSubId"),
				"productType", str(product, "productType"), "p2pserviceName", str(product, "p2pserviceName"),
				"finOrderStatus", status, "investAmount", money(amount), "investDate", now("yyyy-MM-dd"),
				"startCalcDate", f.format(start.getTime()), "frozenDate", f.format(end.getTime()), "frozenTime", String.valueOf(months),
				"days", String.valueOf(days), "incomeAmount", "0.00", "expectedIncome", str(product, "expectedIncome"),
				"expectedIncomeAmountNow", "0.00", "canApply", "0", "exitNextOpt", str(product, "exitNextOpt"), "reminder", false);
		o.put("expectedIncomeAmount", money(income(o, days)));
		u.orders.add(o);
		return o;
	}

	/** The days of a term of so many months that starts tomorrow, as an order's does. */
	static int termDays(int months) {
		Calendar start = Calendar.getInstance();
		start.add(Calendar.DATE, 1);
		Calendar end = (Calendar) start.clone();
		end.add(Calendar.MONTH, months);
		return (int) Math.round((end.getTimeInMillis() - start.getTimeInMillis()) / 86400000.0);
	}

	/** A product amount as the platform states it (in 10,000 yuan, 万元) in yuan. */
	static BigDecimal yuan(String wan) {
		return new BigDecimal(wan).multiply(BigDecimal.valueOf(10000));
	}

	private static BigDecimal income(Map<String, Object> o, int days) {
		return new BigDecimal((String) o.get("investAmount")).multiply(new BigDecimal((String) o.get("expectedIncome")))
				.multiply(BigDecimal.valueOf(days)).divide(BigDecimal.valueOf(36500), 2, RoundingMode.HALF_UP);
	}

	/** A renewal of the order for so many months from its end: the new end date, its days and income. */
	private static Map<String, Object> renewal(Map<String, Object> o, int month) {
		Calendar end = day((String) o.get("frozenDate"));
		int days = -(int) (end.getTimeInMillis() / 86400000L);
		end.add(Calendar.MONTH, month);
		days += (int) (end.getTimeInMillis() / 86400000L);
		return rec("subMonth", String.valueOf(month), "endDate", new SimpleDateFormat("yyyy-MM-dd").format(end.getTime()),
				"dayTime", String.valueOf(days), "willBeIncome", money(income(o, days)));
	}

	private static Map<String, Object> finance(Call c) {
		Map<String, Object> o = find(paid(c.user("token")), "finOrderNo", c.param("financeId"));
		if (o == null) {
			throw new Fail("2701", "理财订单不存在");
		}
		return o;
	}

	private static Map<String, Object> unapplied(Map<String, Object> o) {
		if ("1".equals(o.get("canApply"))) {
			throw new Fail("2702", "该订单已提交申请，请耐心等待审核");
		}
		o.put("canApply", "1");
		return o;
	}

	private static Calendar day(String date) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(PlatformServer.time("yyyy-MM-dd", date));
		return cal;
	}

	private static User allowNewbid(User u) {
		if (!paid(u).isEmpty()) {
			throw new Fail("2608", "新手标仅限首次投资用户购买");
		}
		return u;
	}

	private static BigDecimal positive(Call c, String name) {
		BigDecimal a = c.amount(name);
		if (a.signum() <= 0) {
			throw new Fail("1002", "金额须大于0");
		}
		return a;
	}

	static JsonObject bank(PlatformServer s, String cardNo) {
		String bin = cardNo.length() >= 6 ? cardNo.substring(0, 6) : cardNo;
		for (JsonObject b : s.list("banks")) {
			for (JsonElement e : b.getAsJsonArray("bins")) {
				if (e.getAsString().equals(bin)) {
					return b;
				}
			}
		}
		throw new Fail("2202", "暂不支持该银行卡");
	}

	/** Binds the card the request names (bankCardNo, bankMobileNo, both encrypted) as a pay card, not yet verified. */
	private static Map<String, Object> addCard(PlatformServer s, User u, Call c) {
		if (!"1".equals(u.accountStatus)) {
			throw new Fail("2105", "请先完成实名认证");
		}
		String no = c.plain("bankCardNo"), mobile = c.plain("bankMobileNo");
		if (!no.matches("\\d{16,19}")) {
			throw new Fail("2202", "银行卡号不正确");
		}
		if (!mobile.matches(AccountRoutes.MOBILE)) {
			throw new Fail("1002", "请输入银行预留手机号");
		}
		JsonObject bank = bank(s, no);
		for (Map<String, Object> card : u.payCards) {
			if (no.equals(card.get("cardNo"))) {
				if ("true".equals(card.get("isAuthen"))) {
					throw new Fail("2203", "该银行卡已绑定");
				}
				card.put("mobile", mobile);
				card.put("cellphone", mask(mobile));
				return card;
			}
		}
		Map<String, Object> card = rec("bankId", s.newId("C"), "issuer", str(bank, "bankName"),
				"bankEnShortName", str(bank, "bankEnShortName"), "isAuthen", "false", "isDefault", u.payCards.isEmpty() ? "1" : "0",
				"cardEndFour", no.substring(no.length() - 4), "cellphone", mask(mobile), "singlePay", str(bank, "singleFirstLimit"),
				"largePay", str(bank, "singleTwiceLimit"), "dayPay", str(bank, "dayLimit"), "cardNo", no, "mobile", mobile);
		u.payCards.add(card);
		return card;
	}

	static Map<String, Object> card(User u, String id) {
		Map<String, Object> card = find(u.payCards, "bankId", id);
		if (card == null) {
			throw new Fail("2201", "银行卡不存在");
		}
		return card;
	}

	private static Map<String, Object> withTrade(Map<String, Object> card, Trade t, String way) {
		Map<String, Object> out = rec();
		out.putAll(card);
		out.put("orderNo", t.orderNo);
		out.put("theWay", way);
		return out;
	}

	/**
	 * The first trade of a new card, as its bank's way says: "1" the one asked for (the recharge or the
	 * payment, confirmed by its SMS code on the pay screen), "2" first a check of the card that charges one yuan.
	 */
	private static Map<String, Object> newCardTrade(PlatformServer s, User u, Map<String, Object> card, Supplier<Trade> asked) {
		String way = str(bank(s, (String) card.get("cardNo")), "theWay");
		return withTrade(card, "2".equals(way) ? trade(s, u, "recharge", card, BigDecimal.ONE) : asked.get(), way);
	}

	/** A payment or recharge; its SMS code goes to the card's mobile (the user's for a payment all from balance). */
	private static Trade trade(PlatformServer s, User u, String kind, Map<String, Object> card, BigDecimal total) {
		Trade t = new Trade();
		t.orderNo = s.newId("P");
		t.kind = kind;
		t.user = u;
		t.total = total;
		t.cardId = card == null ? null : (String) card.get("bankId");
		t.sms = s.sendSms(card == null ? u.mobile : (String) card.get("mobile"));
		t.date = now("yyyy-MM-dd HH:mm:ss");
		s.trades.put(t.orderNo, t);
		return t;
	}

	private static Trade payTrade(PlatformServer s, User u, Call c, Map<String, Object> card) {
		Map<String, Object> order = find(u.orders, "finOrderNo", c.param("finOrderNo"));
		if (order == null || !"待支付".equals(order.get("finOrderStatus"))) {
			throw new Fail("2104", "订单不存在或已支付");
		}
		// the app pays yrbPayAmt in yuan: the points it takes are that times the points per yuan
		BigDecimal fromBalance = c.amount("useAccountAmt"), yrb = c.amount("yrbPayAmt").multiply(yrbRatio(s));
		if (fromBalance.compareTo(u.balance) > 0) {
			throw new Fail("2106", "账户余额不足");
		}
		if (yrb.compareTo(yrb(u)) > 0) {
			throw new Fail("2107", "元宝余额不足");
		}
		String coupon = c.param("cardNum");
		if (!coupon.isEmpty() && !"0".equals(coupon)) {
			Map<String, Object> k = find(u.coupons, "cardNum", coupon);
			if (k == null || !"0".equals(k.get("status"))) {
				throw new Fail("2401", "优惠券不可用");
			}
		}
		Trade t = trade(s, u, "pay", card, c.amount("totalPayAmt"));
		t.fromBalance = fromBalance;
		t.yrb = yrb;
		t.finOrderNo = (String) order.get("finOrderNo");
		t.coupon = coupon.isEmpty() || "0".equals(coupon) ? null : coupon;
		return t;
	}

	/** The trade the request names, its SMS code checked. */
	private static Trade confirm(PlatformServer s, Call c, String kind) {
		User u = c.user("passportId");
		Trade t = s.trades.get(c.param("orderNo"));
		if (t == null || t.user != u || !kind.equals(t.kind) || !"2".equals(t.status)) {
			throw new Fail("2104", "订单不存在");
		}
		if (!t.sms.equals(c.param("smsCode"))) {
			throw new Fail("2003", "短信验证码错误");
		}
		return t;
	}

	private static Map<String, Object> status(PlatformServer s, Call c, String kind) {
		User u = c.user("passportId");
		Trade t = s.trades.get(c.param("orderNo"));
		if (t == null || t.user != u || !kind.equals(t.kind)) {
			throw new Fail("2104", "订单不存在");
		}
		return rec("status", t.status, "date", t.date);
	}

	/** Withdrawal cards, then the verified pay cards (type 2), which can be drawn to as well. */
	private static List<Map<String, Object>> withdrawCards(User u) {
		List<Map<String, Object>> cards = new ArrayList<>(u.withdrawCards);
		for (Map<String, Object> card : u.payCards) {
			if ("true".equals(card.get("isAuthen"))) {
				cards.add(rec("bankCardId", card.get("bankId"), "bankCardNo", maskCard((String) card.get("cardNo")),
						"bankName", card.get("issuer"), "bankEnName", card.get("bankEnShortName"), "bankUserName", u.name,
						"isDefault", cards.isEmpty() ? "1" : "0", "type", "2"));
			}
		}
		return cards;
	}

	static String mask(String mobile) {
		return mobile.substring(0, 3) + "****" + mobile.substring(7);
	}

	private static String maskCard(String no) {
		return no.substring(0, 4) + " **** **** " + no.substring(no.length() - 4);
	}
}
