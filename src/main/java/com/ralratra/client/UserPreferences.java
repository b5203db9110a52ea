package com.ralratra.client;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.ralratra.client.entities.BankList;
import com.ralratra.client.entities.CarouseListInfo;
import com.ralratra.client.entities.CommunityList;
import com.ralratra.client.entities.CommunityTitle;
import com.ralratra.client.entities.Gift;
import com.ralratra.client.entities.RiskReserveFund;
import com.ralratra.client.entities.Member;
import com.ralratra.client.entities.MessageList;
import com.ralratra.client.entities.Move;
import com.ralratra.client.entities.ServiceInfo;
import com.ralratra.client.entities.SetMessage;
import com.ralratra.client.entities.UpdateData;
import com.ralratra.client.entities.User;
import com.ralratra.client.entities.YRBMessageList;
import com.ralratra.client.entities.json.AccountListJson;
import com.ralratra.client.entities.json.CarouseListResp;
import com.ralratra.client.entities.json.GiftResp;
import com.ralratra.client.entities.json.InitDataResp;
import com.ralratra.client.entities.json.MemberResp;
import com.ralratra.client.entities.json.MoveResp;
import com.ralratra.common.util.aes.AesCipher;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地持久化存储（SharedPreferences）：对象以 JSON 保存，重启后仍然有效
 */
public class UserPreferences {

	private static final String PREFS_NAME = "ralratra_user_prefs";
	private static final String KEY_USER = "user";
	/** 加密存储的键前缀 */
	private static final String SECURE_PREFIX = "secure.";
	/** 简单数据的键前缀 */
	private static final String STRING_PREFIX = "string.";

	private final SharedPreferences prefs;
	private static final Gson gson = new Gson();

	private UserPreferences(Context context) {
		prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * SharedPreferences 由系统按文件名缓存，这里每次取用即可
	 */
	public static UserPreferences getInstance(RalraTraApplication application) {
		return new UserPreferences(application);
	}

	private void putJson(String key, Object value) {
		prefs.edit().putString(key, value == null ? null : gson.toJson(value)).commit();
	}

	private <T> T getJson(String key, Type type) {
		String json = prefs.getString(key, null);
		if (json == null) {
			return null;
		}
		try {
			return gson.fromJson(json, type);
		} catch (JsonParseException e) {
			// 存储内容无法解析时按未存储处理
			return null;
		}
	}

	public void saveUser(User user) {
		putJson(KEY_USER, user);
	}

	/**
	 * 未保存过用户时返回没有帐号的空用户
	 */
	public User loadUser() {
		User user = getJson(KEY_USER, User.class);
		return user == null ? new User() : user;
	}

	public void setAccountList(AccountListJson value) {
		putJson("accountList", value);
	}

	public AccountListJson getAccountList() {
		return getJson("accountList", AccountListJson.class);
	}

	public void setBankResp(BankList value) {
		putJson("bankResp", value);
	}

	public BankList getBankResp() {
		return getJson("bankResp", BankList.class);
	}

	public void setCommunityData(CommunityList value) {
		putJson("communityData", value);
	}

	public CommunityList getCommunityData() {
		return getJson("communityData", CommunityList.class);
	}

	public void setCommunityTitle(CommunityTitle value) {
		putJson("communityTitle", value);
	}

	public CommunityTitle getCommunityTitle() {
		return getJson("communityTitle", CommunityTitle.class);
	}

	public void setHalfInfo(ServiceInfo value) {
		putJson("halfInfo", value);
	}

	public ServiceInfo getHalfInfo() {
		return getJson("halfInfo", ServiceInfo.class);
	}

	public void setHomeInfo(ServiceInfo value) {
		putJson("homeInfo", value);
	}

	public ServiceInfo getHomeInfo() {
		return getJson("homeInfo", ServiceInfo.class);
	}

	public void setOneInfo(ServiceInfo value) {
		putJson("oneInfo", value);
	}

	public ServiceInfo getOneInfo() {
		return getJson("oneInfo", ServiceInfo.class);
	}

	public void setInitDataResp(InitDataResp value) {
		putJson("initDataResp", value);
	}

	public InitDataResp getInitDataResp() {
		return getJson("initDataResp", InitDataResp.class);
	}

	public void setMainMessageData(MessageList value) {
		putJson("mainMessageData", value);
	}

	public MessageList getMainMessageData() {
		return getJson("mainMessageData", MessageList.class);
	}

	public void setMainMessageId(SetMessage value) {
		putJson("mainMessageId", value);
	}

	public SetMessage getMainMessageId() {
		return getJson("mainMessageId", SetMessage.class);
	}

	public void setMessageData(MessageList value) {
		putJson("messageData", value);
	}

	public MessageList getMessageData() {
		return getJson("messageData", MessageList.class);
	}

	public void setRiskReserveFund(RiskReserveFund value) {
		putJson("riskReserveFund", value);
	}

	public RiskReserveFund getRiskReserveFund() {
		return getJson("riskReserveFund", RiskReserveFund.class);
	}

	public void setSupportBankResp(BankList value) {
		putJson("supportBankResp", value);
	}

	public BankList getSupportBankResp() {
		return getJson("supportBankResp", BankList.class);
	}

	public void setUpdateData(UpdateData value) {
		putJson("updateData", value);
	}

	public UpdateData getUpdateData() {
		return getJson("updateData", UpdateData.class);
	}

	public void setYrbAllList(YRBMessageList value) {
		putJson("yrbAllList", value);
	}

	public YRBMessageList getYrbAllList() {
		return getJson("yrbAllList", YRBMessageList.class);
	}

	public void setYrbInList(YRBMessageList value) {
		putJson("yrbInList", value);
	}

	public YRBMessageList getYrbInList() {
		return getJson("yrbInList", YRBMessageList.class);
	}

	public void setYrbOutList(YRBMessageList value) {
		putJson("yrbOutList", value);
	}

	public YRBMessageList getYrbOutList() {
		return getJson("yrbOutList", YRBMessageList.class);
	}

	public void setCarouselList(CarouseListResp resp) {
		putJson("carouselList", resp == null ? null : resp.getData());
	}

	public List<CarouseListInfo> getCarouselList() {
		return getJson("carouselList", new TypeToken<List<CarouseListInfo>>() {}.getType());
	}

	public void setGiftList(GiftResp resp) {
		putJson("giftList", resp == null ? null : resp.getData());
	}

	public ArrayList<Gift> getGiftList() {
		return getJson("giftList", new TypeToken<ArrayList<Gift>>() {}.getType());
	}

	public void setMemberList(MemberResp resp) {
		putJson("memberList", resp == null ? null : resp.getData());
	}

	public ArrayList<Member> getMemberList() {
		return getJson("memberList", new TypeToken<ArrayList<Member>>() {}.getType());
	}

	public void setMoveList(MoveResp resp) {
		putJson("moveList", resp == null ? null : resp.getData());
	}

	public ArrayList<Move> getMoveList() {
		return getJson("moveList", new TypeToken<ArrayList<Move>>() {}.getType());
	}

	/** 首次启动（显示引导页）标识，默认 true */
	public void setGuidePending(boolean value) {
		prefs.edit().putBoolean("bankFlag", value).commit();
	}

	public boolean isGuidePending() {
		return prefs.getBoolean("bankFlag", true);
	}

	public void setFirstProductDetail(boolean value) {
		prefs.edit().putBoolean("firstProductDetail", value).commit();
	}

	public boolean getFirstProductDetail() {
		return prefs.getBoolean("firstProductDetail", false);
	}

	public void setNewUserFlag(boolean value) {
		prefs.edit().putBoolean("newUserFlag", value).commit();
	}

	public boolean getNewUserFlag() {
		return prefs.getBoolean("newUserFlag", false);
	}

	/** 推送开关，默认 true */
	public void setPushState(boolean value) {
		prefs.edit().putBoolean("pushState", value).commit();
	}

	public boolean getPushState() {
		return prefs.getBoolean("pushState", true);
	}

	public void setShade(boolean value) {
		prefs.edit().putBoolean("shade", value).commit();
	}

	public boolean getShade() {
		return prefs.getBoolean("shade", false);
	}

	public void setTokenFlag(boolean value) {
		prefs.edit().putBoolean("tokenFlag", value).commit();
	}

	public boolean getTokenFlag() {
		return prefs.getBoolean("tokenFlag", false);
	}

	public void setLotteryOpenStatus(long value) {
		prefs.edit().putLong("lotteryOpenStatus", value).commit();
	}

	public long getLotteryOpenStatus() {
		return prefs.getLong("lotteryOpenStatus", 0L);
	}

	public void setLotteryStatus(long value) {
		prefs.edit().putLong("lotteryStatus", value).commit();
	}

	public long getLotteryStatus() {
		return prefs.getLong("lotteryStatus", 0L);
	}

	public void setSignDate(long value) {
		prefs.edit().putLong("signDate", value).commit();
	}

	public long getSignDate() {
		return prefs.getLong("signDate", 0L);
	}

	public void setQqGroup(String value) {
		prefs.edit().putString("qqGroup", value).commit();
	}

	public String getQqGroup() {
		return prefs.getString("qqGroup", null);
	}

	public void setToken(String value) {
		prefs.edit().putString("token", value).commit();
	}

	public String getToken() {
		return prefs.getString("token", null);
	}

	public void setUserToken(String value) {
		prefs.edit().putString("userToken", value).commit();
	}

	public String getUserToken() {
		return prefs.getString("userToken", "");
	}

	public void setUserTokenPlain(String value) {
		prefs.edit().putString("userTokenPlain", value).commit();
	}

	public String getUserTokenPlain() {
		return prefs.getString("userTokenPlain", "");
	}

	/**
	 * 标记一条活动的“新”标识
	 */
	public void markMoveRead(String id, boolean isNew) {
		ArrayList<Move> moves = getMoveList();
		if (moves == null) {
			return;
		}
		for (Move move : moves) {
			if (id != null && id.equals(move.getId())) {
				move.setNew(isNew);
			}
		}
		putJson("moveList", moves);
	}

	public void setString(String key, String value) {
		prefs.edit().putString(STRING_PREFIX + key, value).commit();
	}

	public String getString(String key) {
		return prefs.getString(STRING_PREFIX + key, null);
	}

	/**
	 * 加密存储
	 */
	public void setSecureValue(String key, String value) {
		prefs.edit().putString(SECURE_PREFIX + key, AesCipher.encrypt(value)).commit();
	}

	/**
	 * 读取加密存储的值，未存储时返回 "1"
	 */
	public String getStringOrOne(String key) {
		String value = prefs.getString(SECURE_PREFIX + key, null);
		return value == null ? "1" : AesCipher.decrypt(value);
	}
}
