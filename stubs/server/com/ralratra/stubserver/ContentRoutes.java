// A stand-in for the platform's HTTP API: content (products, banners, community, activities, presents, messages, sign-in, lottery, init data).
package com.ralratra.stubserver;

import com.google.gson.JsonObject;
import com.ralratra.stubserver.PlatformServer.Fail;
import com.ralratra.stubserver.PlatformServer.User;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.ralratra.stubserver.PlatformServer.find;
import static com.ralratra.stubserver.PlatformServer.now;
import static com.ralratra.stubserver.PlatformServer.rec;
import static com.ralratra.stubserver.PlatformServer.str;

final class ContentRoutes {

	static void register(PlatformServer s) {
		// products, with what is left of each and the server time
		s.on("/p2pserviceController/p2pserviceInfo.action", c -> products(s));
		s.on("/p2pserviceController/p2pserviceInfoListV2.action", c -> products(s));
		s.on("/p2pserviceController/p2pserviceInfoHomeV2.action", c -> products(s));
		s.on("/p2pserviceController/p2pserviceInfoDetail.action", c -> view(s, product(s, c.param("id"))));

		s.on("/basicServicesController/carouselList.action", c -> s.list("banners"));
		// every picture of the data: one plain placeholder
		s.on(PlatformServer.PICTURES, c -> {
			System.setProperty("java.awt.headless", "true");
			BufferedImage img = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = img.createGraphics();
			g.setColor(new Color(0x90A4AE));
			g.fillRect(0, 0, 160, 90);
			g.dispose();
			return PlatformServer.png(img);
		});
		s.on("/p2pInitController/getInitData.action", c -> s.data.get("initData"));
		s.on("/p2pInitController/getRiskReserveFundData.action", c -> s.data.get("riskReserveFund"));
		s.on("/p2pInitController/getRecommendShareConfig.action", c -> s.data.get("recommendShare"));
		s.on("/activityController/getActivityList.action", c -> s.list("activities"));

		// community: "1" asks for items newer than id, "0" for older ones; a new version sends the newest page again
		s.on("/communityController/getCommunityData.action", c -> {
			JsonObject community = s.data.getAsJsonObject("community");
			String version = str(community, "version");
			long id = c.param("id").matches("-?\\d+") ? Long.parseLong(c.param("id")) : -1;
			boolean fresh = id < 0 || !version.equals(c.param("version"));
			int count = c.param("count").matches("\\d+") ? Integer.parseInt(c.param("count")) : 10;
			List<JsonObject> items = new ArrayList<>();
			for (JsonObject item : s.list("communityItems")) {
				long itemId = Long.parseLong(str(item, "id"));
				boolean wanted = fresh || ("1".equals(c.param("refreshDirection")) ? itemId > id : itemId < id);
				if (wanted && items.size() < count) {
					items.add(item);
				}
			}
			if (items.isEmpty()) {
				throw new Fail("2601", "1".equals(c.param("refreshDirection")) ? "暂无最新内容" : "没有更多内容了");
			}
			return rec("version", version, "list", items);
		});

		// messages: toward "1" asks for those newer than compareTime, "0" for older ones
		s.on("/p2pInfoController/getInfoByParams.action", c -> {
			String time = c.param("compareTime");
			int count = c.param("infoCount").matches("\\d+") ? Integer.parseInt(c.param("infoCount")) : 10;
			List<JsonObject> out = new ArrayList<>();
			for (JsonObject m : s.list("messages")) {
				int cmp = str(m, "releaseTime").compareTo(time);
				boolean wanted = time.isEmpty() || ("1".equals(c.param("toward")) ? cmp > 0 : cmp < 0);
				if (wanted && (c.param("infoType").isEmpty() || c.param("infoType").equals(str(m, "infoType"))) && out.size() < count) {
					m.addProperty("isRead", "0");
					out.add(m);
				}
			}
			return out;
		});

		// presents
		s.on("/presentController/presentList.action", c -> {
			User u = c.user("token");
			List<JsonObject> out = new ArrayList<>();
			for (JsonObject p : s.list("presents")) {
				int remain = remain(s, p);
				p.addProperty("remain", String.valueOf(remain));
				p.addProperty("warnStatus", remain < 10 ? "1" : "0");
				p.addProperty("isOver", remain == 0 ? "1" : "0");
				p.addProperty("status", find(u.presents, "id", str(p, "id")) != null ? "1" : "0");
				out.add(p);
			}
			return out;
		});
		s.on("/presentController/obtainPresent.action", c -> {
			User u = c.user("token");
			JsonObject p = find(s.list("presents"), "id", c.param("presentId"));
			if (p == null) {
				throw new Fail("2901", "礼品不存在");
			}
			if (find(u.presents, "id", str(p, "id")) != null) {
				throw new Fail("2902", "您已领取过该礼品");
			}
			if (remain(s, p) == 0) {
				throw new Fail("2903", "礼品已领完");
			}
			String code = s.newId("G");
			s.presentTaken.merge(str(p, "id"), 1, Integer::sum);
			u.presents.add(rec("id", str(p, "id"), "title", str(p, "title"), "picUrl", str(p, "picUrl"), "resource", code,
					"daylimit", str(p, "endDate"), "htmlUrl", str(p, "htmlUrl")));
			// the present's page, carrying the redemption code
			return URLEncoder.encode(str(p, "htmlUrl") + "?code=" + code, "UTF-8");
		});
		s.on("/presentController/myPresents.action", c -> c.user("token").presents);

		// sign-in and lottery: a sign-in that brings the month's count to a lottery's signNumber gives one draw
		s.on("/checkin/getUserSignDays.action", c -> {
			User u = c.user("token");
			StringBuilder days = new StringBuilder();
			for (String d : u.signDays) {
				if (d.startsWith(now("yyyy-MM"))) {
					days.append(days.length() > 0 ? "," : "").append(d.substring(8));
				}
			}
			return rec("today", now("yyyy-MM-dd"), "days", days.toString());
		});
		s.on("/checkin/userDoSign.action", c -> {
			User u = c.user("token");
			String today = now("yyyy-MM-dd");
			if (u.signDays.contains(today)) {
				return rec("today", today, "status", "2");
			}
			u.signDays.add(today);
			int month = 0;
			for (String d : u.signDays) {
				month += d.startsWith(now("yyyy-MM")) ? 1 : 0;
			}
			for (JsonObject l : s.list("lotteries")) {
				if (str(l, "signNumber").equals(String.valueOf(month))) {
					u.drawChances.add(s.newId("L"));
				}
			}
			return rec("today", today, "status", "1");
		});
		s.on("/lottery/getLotteryList.action", c -> {
			c.user("token");
			List<Map<String, Object>> items = new ArrayList<>();
			for (JsonObject l : s.list("lotteries")) {
				items.add(rec("date", now("yyyy-MM-") + str(l, "day"), "describe", str(l, "describe"),
						"signNumber", str(l, "signNumber"), "prizeType", str(l, "prizeType")));
			}
			return rec("items", items);
		});
		s.on("/lottery/userLotteryStatus.action", c -> {
			User u = c.user("token");
			boolean chance = !u.drawChances.isEmpty();
			return rec("prizeDrawType", chance ? "1" : "0", "prizeDrawAptitudeID", chance ? u.drawChances.get(0) : null,
					"prizeDrawNO", String.valueOf(u.drawChances.size()), "prizeDrawActiveId", now("yyyyMM"));
		});
		s.on("/lottery/userDoLottery.action", c -> {
			User u = c.user("token");
			if (!u.drawChances.remove(c.param("prizeDrawAptitudeID"))) {
				throw new Fail("3001", "您暂无抽奖机会");
			}
			List<JsonObject> prizes = s.list("prizes");
			JsonObject prize = prizes.get(s.random.nextInt(prizes.size()));
			Map<String, Object> luck = rec("lotteryDate", now("yyyy-MM-dd"), "prizeDrawName", str(prize, "prizeDrawName"),
					"awardDesc", str(prize, "awardDesc"), "awardType", str(prize, "awardType"));
			u.draws.add(0, luck);
			if (prize.has("yrb")) {
				u.yrbFlow.add(rec("title", "抽奖奖励", "amount", PlatformServer.money(new BigDecimal(str(prize, "yrb"))), "eventType", "01",
						"createDate", now("yyyy-MM-dd HH:mm:ss")));
			}
			return luck;
		});
		s.on("/lottery/getUserHistoryLottery.action", c -> {
			User u = c.user("token");
			int page = c.param("page").matches("\\d+") ? Math.max(1, Integer.parseInt(c.param("page"))) : 1;
			int total = Math.max(1, (u.draws.size() + 9) / 10);
			return rec("page", String.valueOf(page), "totalPages", String.valueOf(total),
					"lotteries", u.draws.subList(Math.min(u.draws.size(), (page - 1) * 10), Math.min(u.draws.size(), page * 10)));
		});
	}

	static JsonObject product(PlatformServer s, String id) {
		JsonObject p = find(s.list("products"), "id", id);
		if (p == null) {
			throw new Fail("2101", "产品不存在");
		}
		return p;
	}

	/** What can still be bought of a product, in yuan: its amount less every paid order of it. */
	static BigDecimal left(PlatformServer s, JsonObject product) {
		BigDecimal left = MoneyRoutes.yuan(str(product, "amount"));
		for (User u : s.users.values()) {
			for (Map<String, Object> o : MoneyRoutes.paid(u)) {
				if (str(product, "id").equals(o.get("serviceSubId"))) {
					left = left.subtract(new BigDecimal((String) o.get("investAmount")));
				}
			}
		}
		return left;
	}

	private static List<JsonObject> products(PlatformServer s) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject p : s.list("products")) {
			out.add(view(s, p));
		}
		return out;
	}

	private static JsonObject view(PlatformServer s, JsonObject p) {
		BigDecimal left = left(s, p);
		p.addProperty("existAmount", left.divide(BigDecimal.valueOf(10000)).stripTrailingZeros().toPlainString());
		// coming soon ("0") until beginSaleTime on the server's clock, counting down the seconds left
		long wait = (PlatformServer.time("yyyy-MM-dd HH:mm:ss", str(p, "beginSaleTime")) - System.currentTimeMillis() + 999) / 1000;
		p.addProperty("saleStatus", wait > 0 ? "0" : left.signum() > 0 ? str(p, "saleStatus") : "1");
		p.addProperty("countDownForSale", String.valueOf(Math.max(0, wait)));
		p.addProperty("serverTime", now("yyyy-MM-dd HH:mm:ss"));
		// income per yuan over the product's term, at its expected yearly rate
		p.addProperty("incomeRate", new BigDecimal(str(p, "expectedIncome"))
				.multiply(BigDecimal.valueOf(MoneyRoutes.termDays(Integer.parseInt(str(p, "frozenTime")))))
				.divide(BigDecimal.valueOf(36500), 10, java.math.RoundingMode.HALF_UP).toPlainString());
		p.remove("monthRates");
		return p;
	}

	private static int remain(PlatformServer s, JsonObject present) {
		return Integer.parseInt(str(present, "remain")) - s.presentTaken.getOrDefault(str(present, "id"), 0);
	}
}
