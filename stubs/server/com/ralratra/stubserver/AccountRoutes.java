// A stand-in for the platform's HTTP API: accounts (register, login, password reset, real name, account info, VIP, version, device, feedback, risk test).
package com.ralratra.stubserver;

import com.google.gson.JsonObject;
import com.ralratra.stubserver.PlatformServer.Fail;
import com.ralratra.stubserver.PlatformServer.User;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Map;
import java.util.UUID;

import static com.ralratra.stubserver.PlatformServer.money;
import static com.ralratra.stubserver.PlatformServer.now;
import static com.ralratra.stubserver.PlatformServer.rec;
import static com.ralratra.stubserver.PlatformServer.str;

final class AccountRoutes {

	static final String MOBILE = "1[3-9]\\d{9}";
	static final String ID_CARD = "\\d{17}[\\dXx]";

	static void register(PlatformServer s) {
		s.on("/lenderController/getMobileCheckCodeForRegister.action", c -> {
			String mobile = mobile(s, c.plain("mobileNo"));
			s.sendSms(mobile);
			return null;
		});
		s.on("/lenderController/checkMobileForForRegister.action", c -> {
			mobile(s, c.plain("mobileNo"));
			return null;
		});
		s.on("/p2puserController/accountAndIdCardNoValidaty.action", c -> {
			mobile(s, c.plain("mobileNo"));
			if (!c.plain("idCardNo").matches(ID_CARD)) {
				throw new Fail("2009", "身份证号码格式不正确");
			}
			if (c.plain("name").isEmpty()) {
				throw new Fail("1002", "请输入真实姓名");
			}
			return null;
		});
		s.on("/lenderController/lenderRegister.action", c -> {
			String mobile = mobile(s, c.plain("mobileNo"));
			if (c.param("smsCode").isEmpty() || !c.param("smsCode").equals(s.smsCodes.get(mobile))) {
				throw new Fail("2003", "短信验证码错误");
			}
			if (c.plain("password").length() < 6) {
				throw new Fail("1002", "密码至少6位");
			}
			if (!c.param("inviteCode").isEmpty() && !s.users.containsKey(c.param("inviteCode"))) {
				throw new Fail("2011", "邀请码不存在");
			}
			s.smsCodes.remove(mobile);
			s.addUser(mobile, c.plain("password"));
			User u = s.users.get(mobile);
			s.login(u);
			return loginData(s, u);
		});
		s.on("/p2puserController/p2puserLoginV3.action", c -> {
			User u = checkPassword(s, c.plain("account"), c.plain("password"));
			s.login(u);
			return loginData(s, u);
		});
		s.on("/p2puserController/applyToBeALender.action", c -> {
			checkPassword(s, c.plain("account"), c.plain("password"));
			return null;
		});
		s.on("/p2paccountController/changeAccountTypeV2.action", c -> {
			c.user("token").borrower = false;
			return null;
		});
		s.on("/p2puserController/checkInviteCode.action", c -> {
			if (!s.users.containsKey(c.param("inviteCode"))) {
				throw new Fail("2011", "邀请码不存在");
			}
			return null;
		});
		s.on("/p2puserController/openAccount.action", c -> {
			User u = c.user("token");
			if ("1".equals(u.accountStatus)) {
				throw new Fail("2010", "您已完成实名认证");
			}
			if (!c.plain("idCardNo").matches(ID_CARD)) {
				throw new Fail("2009", "身份证号码格式不正确");
			}
			if (c.plain("name").isEmpty()) {
				throw new Fail("1002", "请输入真实姓名");
			}
			u.name = c.plain("name");
			u.idCardNo = c.plain("idCardNo");
			u.accountStatus = "1";
			return null;
		});

		// password reset: captcha image, account, id card, SMS, new password
		s.on("/p2puserController/resetPassword/getVerificationCodeImg.action", c -> {
			String code = String.format("%04d", s.random.nextInt(10000));
			s.captchas.put(c.param("deviceId"), code);
			return captchaImage(code);
		});
		s.on("/p2puserController/resetPassword/checkAccount.action", c -> {
			String device = c.param("deviceId");
			String captcha = s.captchas.get(device);
			if (captcha != null && (captcha.isEmpty() || !captcha.equals(c.param("verificationCode")))) {
				throw new Fail("4011", "请输入正确的图形验证码");
			}
			User u = s.users.get(c.plain("account"));
			if (u == null) {
				// after a miss the device must pass the image check
				s.captchas.putIfAbsent(device, "");
				throw new Fail("4005", "该账号不存在，请确认后重新输入");
			}
			String token = UUID.randomUUID().toString().replace("-", "");
			s.resets.put(token, new java.util.HashMap<>(Map.of("mobile", u.mobile, "deviceId", device)));
			return rec("accountStatus", "1".equals(u.accountStatus) ? "1" : "0", "token", token);
		});
		s.on("/p2puserController/resetPassword/checkIdCard.action", c -> {
			Map<String, String> r = reset(s, c.param("account"));
			User u = s.users.get(r.get("mobile"));
			if (u.idCardNo == null || !u.idCardNo.equalsIgnoreCase(c.plain("idCard"))) {
				throw new Fail("4006", "身份证号码与账号不符");
			}
			r.put("idToken", UUID.randomUUID().toString().replace("-", ""));
			return rec("verifyIdCardToken", r.get("idToken"));
		});
		s.on("/p2puserController/resetPassword/sendSms.action", c -> {
			Map<String, String> r = reset(s, c.param("account"));
			checkIdToken(s, r, c.param("verifyIdCardToken"));
			r.put("sms", s.sendSms(r.get("mobile")));
			r.put("batchNo", s.newId("B"));
			r.remove("checked");
			return rec("batchNo", r.get("batchNo"));
		});
		s.on("/p2puserController/resetPassword/checkSms.action", c -> {
			Map<String, String> r = batch(s, c);
			if (!c.param("captcha").equals(r.get("sms"))) {
				throw new Fail("4007", "短信验证码错误");
			}
			r.put("checked", "1");
			return null;
		});
		s.on("/p2puserController/resetPassword/resetPassword.action", c -> {
			Map<String, String> r = batch(s, c);
			if (!r.containsKey("checked")) {
				throw new Fail("4008", "请先验证短信验证码");
			}
			if (c.plain("newPassword").length() < 6) {
				throw new Fail("1002", "密码至少6位");
			}
			s.users.get(r.get("mobile")).password = c.plain("newPassword");
			s.resets.remove(c.param("account"));
			// a reset done: the device no longer needs the image check, as the app then clears its flag
			s.captchas.remove(r.get("deviceId"));
			return null;
		});

		// account figures
		s.on("/p2paccountController/myAccountInfo.action", c -> accountInfo(s, c.user("passportId")));
		s.on("/p2paccountController/myAccountInfoV2.action", c -> accountInfo(s, c.user("token")));
		s.on("/p2paccountController/getAccountBalance.action", c -> money(c.user("token").balance));
		s.on("/p2puserController/vip/getVipInfo.action", c -> {
			User u = c.user("passportId");
			JsonObject level = level(s, u), next = nextLevel(s, u);
			BigDecimal wealth = wealth(u);
			// what the user still lacks for the next level, in wealth points as in yuan to buy
			String lacking = next == null ? "0.00" : money(new BigDecimal(str(next, "minWealth")).subtract(wealth));
			Calendar end = Calendar.getInstance();
			end.add(Calendar.YEAR, 1);
			return rec("isKA", u.keyAccount ? "1" : "0", "privilegePhone", str(s.data.getAsJsonObject("settings"), "servicePhone"),
					"userId", u.mobile, "passportId", u.token,
					"levelNum", str(level, "levelNum"), "levelName", str(level, "levelName"),
					"beginDate", now("yyyy-MM-dd"), "endDate", new java.text.SimpleDateFormat("yyyy-MM-dd").format(end.getTime()),
					"wealth", money(wealth), "levelMinWealth", str(level, "minWealth"), "levelMaxWealth", str(level, "maxWealth"),
					"badgeLpicUri", str(level, "badgeLpicUri"), "badgeSpicUri", str(level, "badgeSpicUri"),
					"nextLevelNum", next == null ? "" : str(next, "levelNum"),
					"nextLevelName", next == null ? "" : str(next, "levelName"),
					"nextLevelMinWealth", next == null ? "" : str(next, "minWealth"),
					"levelUpWealth", next == null ? "" : lacking,
					"nextLevelMoney", lacking);
		});

		// basic services
		s.on("/basicServicesController/versionValidaty.action", c -> version(s, c));
		s.on("/basicServicesController/versionUpdate.action", c -> version(s, c));
		// the new version's apk, at the path of the data's downloadUrl on this server
		s.on(java.net.URI.create(str(s.data.getAsJsonObject("version"), "downloadUrl")).getPath(), c -> new byte[2048]);
		s.on("/basicServicesController/addDevice.action", c -> null);
		s.on("/basicServicesController/addFeedback.action", c -> {
			if (c.param("content").isEmpty()) {
				throw new Fail("1002", "请输入反馈内容");
			}
			s.feedbacks.add(c.param("content"));
			return null;
		});
		s.on("/basicServicesController/getDomainTimestamp.action", c -> String.valueOf(System.currentTimeMillis()));
		s.on("/basicServicesController/riskEvaluate.action", c -> {
			User u = c.user("token");
			String[] options = c.param("optionList").split(",");
			int score = 0;
			for (String o : options) {
				if (!o.matches("[a-e]")) {
					throw new Fail("2801", "请完成全部测评题目");
				}
				score += o.charAt(0) - 'a' + 1;
			}
			if (options.length != 10) {
				throw new Fail("2801", "请完成全部测评题目");
			}
			u.riskLevel = String.valueOf(Math.min(4, Math.max(0, (score - 10) / 8)));
			return rec("level", u.riskLevel, "optionList", c.param("optionList"), "score", String.valueOf(score), "version", "1");
		});
	}

	/** A well-formed mobile that is not registered yet. */
	private static String mobile(PlatformServer s, String mobile) {
		if (!mobile.matches(MOBILE)) {
			throw new Fail("1002", "请输入正确的手机号码");
		}
		if (s.users.containsKey(mobile)) {
			throw new Fail("2008", "该手机号已注册");
		}
		return mobile;
	}

	private static User checkPassword(PlatformServer s, String account, String password) {
		User u = s.userByMobile(account, "2001", "该账号不存在");
		if (!u.password.equals(password)) {
			throw new Fail("2002", "登录密码错误");
		}
		return u;
	}

	private static Map<String, String> reset(PlatformServer s, String token) {
		Map<String, String> r = s.resets.get(token);
		if (r == null) {
			throw new Fail("4009", "请重新验证账号");
		}
		return r;
	}

	private static void checkIdToken(PlatformServer s, Map<String, String> r, String idToken) {
		if ("1".equals(s.users.get(r.get("mobile")).accountStatus) && !idToken.equals(r.get("idToken"))) {
			throw new Fail("4006", "请先验证身份证号码");
		}
	}

	private static Map<String, String> batch(PlatformServer s, PlatformServer.Call c) {
		Map<String, String> r = reset(s, c.param("account"));
		checkIdToken(s, r, c.param("verifyIdCardToken"));
		if (!c.param("batchNo").equals(r.get("batchNo"))) {
			throw new Fail("4008", "请先获取短信验证码");
		}
		return r;
	}

	static Map<String, Object> loginData(PlatformServer s, User u) {
		JsonObject set = s.data.getAsJsonObject("settings");
		return rec("token", u.token, "passportId", u.token, "accountTypeChangeable", u.borrower ? "1" : "0",
				"accountStatus", u.accountStatus, "name", u.name, "isNew", MoneyRoutes.paid(u).isEmpty() ? "1" : "0",
				"accountBalance", money(u.balance), "accumulatedIncome", money(income(u)),
				"totalAmount", money(u.balance.add(wealth(u))), "rates", str(set, "rates"),
				"yrbRatio", str(set, "yrbRatio"), "yrbRatioText", str(set, "yrbRatioText"),
				"newUserRewardCount", str(set, "newUserRewardCount"), "newUserRewardCountText", str(set, "newUserRewardCountText"),
				"inviteCodeRewardCount", str(set, "inviteCodeRewardCount"), "isShowVerifyBox", "1".equals(u.accountStatus) ? "0" : "1");
	}

	private static Map<String, Object> accountInfo(PlatformServer s, User u) {
		JsonObject level = level(s, u);
		return rec("token", u.token, "name", u.name, "mobileNo", u.mobile, "email", "",
				"accountStatus", u.accountStatus, "riskEvalateLevel", u.riskLevel == null ? "-1" : u.riskLevel,
				"accountBalance", money(u.balance), "accumulatedIncome", money(income(u)),
				"investingAmount", money(wealth(u)), "investedAmountForExit", money(u.exitMoney),
				"level", str(level, "levelNum"), "levelName", str(level, "levelName"),
				"badgeSpicUri", str(level, "badgeSpicUri"), "badgeLpicUri", str(level, "badgeLpicUri"));
	}

	/** What the user holds invested: the amounts of the paid orders. */
	static BigDecimal wealth(User u) {
		return MoneyRoutes.sum(u, "investAmount");
	}

	static BigDecimal income(User u) {
		return MoneyRoutes.sum(u, "incomeAmount");
	}

	static JsonObject level(PlatformServer s, User u) {
		JsonObject at = null;
		for (JsonObject l : s.list("vipLevels")) {
			if (wealth(u).compareTo(new BigDecimal(str(l, "minWealth"))) >= 0) {
				at = l;
			}
		}
		return at;
	}

	private static JsonObject nextLevel(PlatformServer s, User u) {
		for (JsonObject l : s.list("vipLevels")) {
			if (wealth(u).compareTo(new BigDecimal(str(l, "minWealth"))) < 0) {
				return l;
			}
		}
		return null;
	}

	/** The newest version when the app's is older; the app's own number otherwise (nothing to update). */
	private static Map<String, Object> version(PlatformServer s, PlatformServer.Call c) {
		JsonObject v = s.data.getAsJsonObject("version");
		int latest = v.get("versionNo").getAsInt();
		int current;
		try {
			current = Integer.parseInt(c.param("versionNo"));
		} catch (NumberFormatException e) {
			throw new Fail("1002", "版本号不正确");
		}
		String apk = s.base() + java.net.URI.create(str(v, "downloadUrl")).getPath();
		return rec("versionNo", Math.max(latest, current), "versionKey", str(v, "versionKey"),
				"updateType", current < latest ? str(v, "updateType") : "0", "description", str(v, "description"),
				"downloadUrl", apk, "commonDownloadUrl", apk, "qqGroup", str(v, "qqGroup"));
	}

	private static byte[] captchaImage(String code) throws java.io.IOException {
		System.setProperty("java.awt.headless", "true");
		BufferedImage img = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 100, 40);
		g.setColor(Color.DARK_GRAY);
		g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 28));
		g.drawString(code, 12, 30);
		g.dispose();
		return PlatformServer.png(img);
	}
}
