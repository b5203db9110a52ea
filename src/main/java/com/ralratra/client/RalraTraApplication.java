/*
 * Serves as the process-wide Application object. onCreate runs initApp, which stores the
 * singleton, sets up xutils and the ApiService, and reads channel, version, device ID, screen size
 * and last known location into fields. After that, initDnsCache may turn on DNS caching, depending
 * on a stored flag. Most other methods hand one cached value or flag to
 * UserPreferences.getInstance(this). The hand-password group keeps a JSON User record, keyed by
 * login account, in the SharedPreferences file named LocusPassWordView.PREFS_NAME; every write to
 * that file clears it first, so only one account's record survives.
 */
package com.ralratra.client;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.ralratra.client.context.ClientContext;
import com.ralratra.client.entities.Accountdot;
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
import com.ralratra.client.ui.view.LocusPassWordView;
import com.ralratra.common.exception.BusinessException;
import com.ralratra.common.net.ApiService;
import com.ralratra.common.net.ApiServiceImpl;
import com.ralratra.common.util.UiHelper;
import com.ralratra.common.util.JsonUtil;
import com.ralratra.common.util.Logger;
import com.ralratra.common.util.ServerConfig;
import com.sina.util.dnscache.DNSCache;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.xutils.x;

/**
 * CreditWealth应用单例类.
 *
 */
public class RalraTraApplication extends Application {
	/**Tag*/
	private String logTag = "RalraTraApplication";
	/**Application实例*/
	private static RalraTraApplication instance;	
	/**API通讯接口*/
	private static ApiService apiService;
	
	/**
	 * Application标记启动状态
	 */
	private static boolean ready;

	/**
	 * 是否需要强制刷新页面
	 */
	public static boolean pendingRefresh = false;

	/**
	 * 是否需要强制同步数据
	 */
	public static boolean pendingSync = false;

	
	/**登陆标识*/
	private boolean loggedIn;

	/**应用VersionCode*/
	public int versionCode;

	/**应用VersionName*/
	public String versionName;
	
	/**渠道ID*/
	private String channelId;
	
	/**设备ID*/
	public String deviceId;
	
	/**buildInfo*/
	public String buildInfo = "";
	
	/**经纬度*/
	public String coordinates = "";
	
	@Override
	public void onCreate() {
		super.onCreate();
		// initApp must run before initDnsCache, because initDnsCache reads its switch through
		// getInstance(), which returns null until initApp assigns instance.
		initApp();
		initDnsCache();
		// Enables TCAgent's reporting of uncaught exceptions once the application fields and the
		// DNS cache are set up.
		TCAgent.setReportUncaughtExceptions(true);
	}

	/** 
	 * 初始化DNS缓存框架
	 */
	private void initDnsCache() {
		// The switch is read from secure storage, so a caller must have written it with
		// setSecureValue("dnsStatus", ...) for caching to start on a later launch.
		String dnsStatus = getInstance().getSecureValue("dnsStatus");
		// Only the exact string "true" enables the cache; null or any other value leaves name
		// resolution as it is.
		if ("true".equals(dnsStatus)) {
			// DNSCache.Init must come before DNSCache.getInstance() is used to preload the primary
			// and secondary server domains.
			DNSCache.Init(this);
			// 初始化的时候调用预加载其它域名
			DNSCache.getInstance().preLoadDomains(new String[] { ServerConfig.getPrimaryDomain(), ServerConfig.getSecondaryDomain() });
		}
	}
	/**
	 * 初始化应用
	 */
	private void initApp() {
		// Assigned first so that anything reached from the later init steps through getInstance()
		// sees this object.
		instance = this;
		x.Ext.init(this);//初始化xutils控件
		x.Ext.setDebug(false);//是否输出 debug 日志
		
		// ready is raised before the service and device lookups below, so it means initApp has
		// started, not that every step has finished.
		setReady(true);		
		// The ApiService is static and created once per process here; getApiService returns null
		// before onCreate.
		apiService = new ApiServiceImpl();
		initChannel();//获取渠道号
		initVersionInfo();//获取版本信息
		initDeviceId();//获取设备信息
		initBuildInfo();//拼接设备信息
		initLocation();//初始化坐标
		
		// Logs the TCAgent device ID, which is separate from the telephony-based deviceId field.
		Logger.debug(logTag, "设备ID     " + TCAgent.getDeviceId(this));
		
	}
	/**
	 * 拼接设备信息
	 */
	private void initBuildInfo(){
		// Produces width, then "X", then height, e.g. a 1080 by 1920 screen gives "1080X1920".
		buildInfo = UiHelper.getScreenWidth(this)+ "X" + UiHelper.getScreenHeight(this);
	}
	/**
	 * 获取设备信息
	 */
	private void initDeviceId() {
		TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceId = tm.getDeviceId();
		
		// When telephony returns null or an empty ID, the deviceId field keeps its default of
		// null, so readers must handle null.
		if (!TextUtils.isEmpty(deviceId)) {
			this.deviceId = deviceId;
		}
	}
	
	/**
	 * 用户是否登陆
	 * @return loggedIn 登录标识
	 */
	public boolean isLoggedIn() {
		return loggedIn;
	}

	/**
	 * 设置用户登陆标识,如果注销登陆则清除缓存数据
	 * @param loggedIn 登录标识
	 */
	public void setLoggedIn(boolean loggedIn) {
		// The flag lives only in memory; it is not written to UserPreferences, so it is false
		// again after a process restart.
		this.loggedIn = loggedIn;
		//如果注销登陆则清除缓存数据
		if(loggedIn == false){
			// Clearing the ClientContext data store on logout also drops the
			// "context.handpassword" stash used by persistLocalUser and the "MoveData" list put by
			// setMoveData.
			ClientContext.getInstance().getDataStore().clear();
		}
	}
	
	/**
	 * 获取API通讯接口实例
	 * @return ApiService接口实例
	 */
	public static ApiService getApiService() {
		// Returns null until onCreate has run initApp.
		return apiService;
	}

	/**
	 * RalraTraApplication单例
	 * @return instance RalraTraApplication实例
	 */
	public static RalraTraApplication getInstance() {

		return instance;
	}

	/**
	 * 初始化应用版本信息
	 */
	private void initVersionInfo() {
		try {
			// If the package lookup fails, versionName stays null and versionCode stays 0.
			PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			this.versionName = packageInfo.versionName;
			this.versionCode = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace(System.err);
		}
	}

	/**
	 * 设置用户实例
	 * @param user 用户实例
	 */
	public void setUser(User user) {
		// Nothing is kept in memory; getLoginUser reloads the User from UserPreferences on every
		// call, so a change is seen only after it is saved here.
		UserPreferences userPreferences = UserPreferences.getInstance(this);
		userPreferences.saveUser(user);
	}

	/**
	 * 获取用户实例
	 * @return User  用户实例
	 */
	// Named getLoginUser because ContextWrapper already has a getUser() returning UserHandle.
	public User getLoginUser() {
		UserPreferences userPreferences = UserPreferences.getInstance(this);
		return userPreferences.loadUser();
	}

	/**
	 * 设置token
	 * @param token  token
	 */
	public void setToken(String token){
		UserPreferences userPreferences = UserPreferences.getInstance(this);
		userPreferences.setToken(token);
	}
	
	/**
	 * 获取token
	 * @return String
	 */
	public String getToken(){
		UserPreferences userPreferences = UserPreferences.getInstance(this);
		return userPreferences.getToken();
	}
	
	/**
	 * 设置用户ID
	 * @param userId
	 */
	public void setUserId(String userId) {
		UserPreferences userPreferences = UserPreferences.getInstance(this);
		// The ID is stored in the user-token slot; getLoginUserId reads the same slot back through
		// getUserToken.
		userPreferences.setUserToken(userId);
	}
	
	/**
	 * 获取用户ID
	 */
	public String getLoginUserId() {
		UserPreferences userPreferences = UserPreferences.getInstance(this);
		return userPreferences.getUserToken();
	}
	/**
	 * 记录简单数据
	 * @param key  键
	 * @param value 值
	 */
	public void setCachedValue(String key, String value) {
		UserPreferences userPreferences = UserPreferences.getInstance(this);
		userPreferences.setString(key, value); 
	}
	/**
	 * 获取简单数据
	 * @param key  键
	 * @return 保存的值
	 */
	public String getCachedValue(String key) {
		UserPreferences userPreferences = UserPreferences.getInstance(this);
		return userPreferences.getString(key); 
	}
	
	/**
	 * 设置推送注册成功标识
	 * @param pushRegistered
	 */
	public void setPushRegistered(boolean pushRegistered) {
		UserPreferences userPreferences = UserPreferences.getInstance(this);
		// Stored in the token-flag slot that isPushRegistered reads through getTokenFlag.
		userPreferences.setTokenFlag(pushRegistered); 
	}
	
	/**
	 * 设置ServiceInfo实例
	 * @param serviceInfo ServiceInfo实例
	 */
	public void setLoginServiceInfo(ServiceInfo serviceInfo) {
		UserPreferences userPreferences = UserPreferences.getInstance(this);
		// Login, pay and home ServiceInfo each have their own slot: setHalfInfo, setOneInfo and
		// setHomeInfo. Each getter reads only its own slot.
		userPreferences.setHalfInfo(serviceInfo); 
	}
	/**
	 * 获取ServiceInfo实例
	 * @return ServiceInfo实例 没有返回null
	 */
	public ServiceInfo getLoginServiceInfo() {
		UserPreferences userPreferences = UserPreferences.getInstance(this);
		return userPreferences.getHalfInfo();
	}
	
	/**
	 * 设置ServiceInfo实例
	 * @param serviceInfo ServiceInfo实例
	 */
	public void setPayServiceInfo(ServiceInfo serviceInfo) {
		UserPreferences userPreferences = UserPreferences.getInstance(this);
		userPreferences.setOneInfo(serviceInfo); 
	}
	/**
	 * 获取ServiceInfo实例
	 * @return ServiceInfo实例 没有返回null
	 */
	public ServiceInfo getPayServiceInfo() {
		UserPreferences userPreferences = UserPreferences.getInstance(this);
		return userPreferences.getOneInfo();
	}
	
	/**
	 * 设置首页ServiceInfo实例
	 * @param serviceInfo ServiceInfo实例
	 */
	public void setHomeServiceInfo(ServiceInfo serviceInfo) {
		UserPreferences userPreferences = UserPreferences.getInstance(this);
		userPreferences.setHomeInfo(serviceInfo); 
	}
	/**
	 * 获取首页ServiceInfo实例
	 * @return ServiceInfo实例 没有返回null
	 */
	public ServiceInfo getHomeServiceInfo() {
		UserPreferences userPreferences = UserPreferences.getInstance(this);
		return userPreferences.getHomeInfo();
	}
	
	/**
	 * 推送注册成功标识
	 * @return boolean
	 */
	public boolean isPushRegistered() {
		UserPreferences userPreferences = UserPreferences.getInstance(this);
		return userPreferences.getTokenFlag();
	}
	
	/**
	 * 初始化渠道号
	 */
	private void initChannel(){
		try {
			// Reads the TD_CHANNEL_ID meta-data entry from the manifest's application element and
			// keeps its string form; if NameNotFoundException is thrown, channelId stays null.
			String channel = getPackageManager().getApplicationInfo(getPackageName(), 
					PackageManager.GET_META_DATA).metaData.get("TD_CHANNEL_ID").toString();
			// 从AndroidManifest.xml获取渠道号
			setChannelId(channel);
			Logger.debug(logTag, "渠道获取      " + channel);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			Logger.debug(logTag, "渠道获取失败");
		}
	}

	/**
	 * Public, so code elsewhere can replace the channel read from the manifest.
	 */
	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getChannelId() {
		return channelId;
	}
		
	/**
	 * 设置版本升级数据
	 * @param updateData
	 */
	public void setUpdateData(UpdateData updateData) {
		UserPreferences userPreferences = UserPreferences.getInstance(this);
		userPreferences.setUpdateData(updateData);
	}
	
	/**
	 * 获取QQ群号
	 */
	public String getQqGroup() {
		UserPreferences userPreferences = UserPreferences.getInstance(this);
		return userPreferences.getQqGroup();
	}
	
	/**
	 * 设置QQ群号
	 * @param qqGroup
	 */
	public void setQqGroup(String qqGroup) {
		UserPreferences userPreferences = UserPreferences.getInstance(this);
		userPreferences.setQqGroup(qqGroup);;
	}
	
	/**
	 * 获取版本升级数据
	 */
	public UpdateData getUpdateData() {
		UserPreferences userPreferences = UserPreferences.getInstance(this);
		return userPreferences.getUpdateData();
	}
	
	/**
	 * 设置推送开关
	 * @param pushOn
	 */
	public void setPushOn(boolean pushOn) {
		UserPreferences userPreferences = UserPreferences.getInstance(this);
		userPreferences.setPushState(pushOn);
	}
	
	/**
	 * 获取推送开关
	 */
	public boolean isPushOn() {
		UserPreferences userPreferences = UserPreferences.getInstance(this);
		return userPreferences.getPushState();
	}
	
	/**
	 * 设置银行数据列表
	 * @param bankList 银行数据列表
	 */
	public void setBankList(BankList bankList) {
		UserPreferences userPreferences = UserPreferences.getInstance(this);
		userPreferences.setBankResp(bankList);
	}
	
	/**
	 * 获取银行数据列表
	 * @return BankList实例
	 */
	public BankList getBankList() {
		UserPreferences userPreferences = UserPreferences.getInstance(this);
		return userPreferences.getBankResp();
	}
	
	/**
	 * 设置支持银行数据列表
	 * @param bankList 银行数据列表
	 */
	public void setSelectedBankList(BankList bankList) {
		UserPreferences userPreferences = UserPreferences.getInstance(this);
		// The supported-bank list goes into its own slot, separate from the one setBankList
		// writes.
		userPreferences.setSupportBankResp(bankList);
	}
	
	/**
	 * 获取支持银行数据列表
	 * @return BankList实例
	 */
	public BankList getSelectedBankList() {
		UserPreferences userPreferences = UserPreferences.getInstance(this);
		return userPreferences.getSupportBankResp();
	}
	
	/**
	 * 设置首次启动（显示引导页）标识
	 * @param guidePending 首次启动（显示引导页）标识
	 */
	public void setGuidePending(boolean guidePending) {
		UserPreferences userPreferences = UserPreferences.getInstance(this);
		userPreferences.setGuidePending(guidePending); 
	}

	/**
	 * 获取首次启动（显示引导页）标识
	 * @return 首次启动（显示引导页）标识
	 */
	public boolean isGuidePending() {
		UserPreferences userPreferences = UserPreferences.getInstance(this);
		return userPreferences.isGuidePending();
	}
	
	/**
	 * 应用启动标记
	 * @return boolean
	 */
	public static boolean isReady() {
		return ready;
	}

	/**
	 * 设置应用启动标记
	 *  @param isReady  是否启动成功
	 */
	public static void setReady(boolean isReady) {
		// Static, so the flag is shared by the whole process rather than tied to this instance.
		ready = isReady;
	}
	
	/**
	 * 设置轮播图列表
	 *  @param carouseListResp  轮播图列表
	 */
	public void setCarouselResponse(CarouseListResp carouseListResp) {
		UserPreferences userPreferences = UserPreferences.getInstance(this);
		// The whole response is stored; getCarouselInfoList later returns only its list of
		// CarouseListInfo entries.
		userPreferences.setCarouselList(carouseListResp);
	}
	/**
	 * 设置圈子详情列表
	 *  @param communityList  圈子详情列表
	 */
	public void setCommunityList(CommunityList communityList) {
		UserPreferences userPreferences = UserPreferences.getInstance(this);
		userPreferences.setCommunityData(communityList);
	}
	/**
	 * 获取圈子详情列表
	 */
	public CommunityList getCommunityList() {
		UserPreferences userPreferences = UserPreferences.getInstance(this);
		return userPreferences.getCommunityData();
	}
	/**
	 * 设置消息列表
	 *  @param allMessages  消息列表
	 */
	public void setYrbAllMessages(YRBMessageList allMessages) {
		UserPreferences userPreferences = UserPreferences.getInstance(this);
		userPreferences.setYrbAllList(allMessages);
	}
	/**
	 * 获取消息列表
	 */
	public YRBMessageList getYrbAllMessages() {
		UserPreferences userPreferences = UserPreferences.getInstance(this);
		return userPreferences.getYrbAllList();
	}
	/**
	 * 设置消息列表
	 *  @param inMessages  消息列表
	 */
	public void setYrbInMessages(YRBMessageList inMessages) {
		UserPreferences userPreferences = UserPreferences.getInstance(this);
		userPreferences.setYrbInList(inMessages);
	}
	/**
	 *获取消息列表
	 */
	public YRBMessageList getYrbInMessages() {
		UserPreferences userPreferences = UserPreferences.getInstance(this);
		return userPreferences.getYrbInList();
	}
	/**
	 * 设置消息列表
	 *  @param outMessages  消息列表
	 */
	public void setYrbOutMessages(YRBMessageList outMessages) {
		UserPreferences userPreferences = UserPreferences.getInstance(this);
		userPreferences.setYrbOutList(outMessages);
	}
	/**
	 *获取消息列表
	 */
	public YRBMessageList getYrbOutMessages() {
		UserPreferences userPreferences = UserPreferences.getInstance(this);
		return userPreferences.getYrbOutList();
	}
	
	/**
	 * 设置消息列表
	 */
	public void setMessageList(MessageList messageList) {
		UserPreferences userPreferences = UserPreferences.getInstance(this);
		userPreferences.setMessageData(messageList);
	}
	
	/**
	 * 设置消息列表设置使用
	 */
	public void setMessageListCache(MessageList messageList) {
		UserPreferences userPreferences = UserPreferences.getInstance(this);
		// Writes the main-message slot, which is separate from the one setMessageList fills;
		// getMessageListCache reads this one.
		userPreferences.setMainMessageData(messageList);
	}

	/**
	 * 获取消息列表
	 */
	public MessageList getMessageList() {
		UserPreferences userPreferences = UserPreferences.getInstance(this);
		return userPreferences.getMessageData();
	}
	
	/**
	 * 获取消息列表设置使用
	 */
	public MessageList getMessageListCache() {
		UserPreferences userPreferences = UserPreferences.getInstance(this);
		return userPreferences.getMainMessageData();
	}
	
	
	/**
	 * 设置风险备付金数据
	 */
	public void setRiskReserveFund(RiskReserveFund riskReserveFund) {
		UserPreferences userPreferences = UserPreferences.getInstance(this);
		userPreferences.setRiskReserveFund(riskReserveFund);
	}
	/**
	 * 获取风险备付金数据
	 */
	public RiskReserveFund getRiskReserveFund() {
		UserPreferences userPreferences = UserPreferences.getInstance(this);
		return userPreferences.getRiskReserveFund();
	}
	
	/**
	 * 设置个人信息
	 */
	public void setInitDataResp(InitDataResp key) {
		// Despite the parameter name, the value is the whole InitDataResp.
		UserPreferences userPreferences = UserPreferences.getInstance(this);
		userPreferences.setInitDataResp(key);
	}
	/**
	 * 获取个人信息
	 */
	public InitDataResp getInitDataResp() {
		UserPreferences userPreferences = UserPreferences.getInstance(this);
		return userPreferences.getInitDataResp();
	}	
	
	/**
	 * 社区流水标题
	 */
	public void setCommunityTitle(CommunityTitle communityTitle) {
		UserPreferences userPreferences = UserPreferences.getInstance(this);
		userPreferences.setCommunityTitle(communityTitle);
	}
	/**
	 * 社区流水标题
	 */
	public CommunityTitle getCommunityTitle() {
		UserPreferences userPreferences = UserPreferences.getInstance(this);
		return userPreferences.getCommunityTitle();
	}
	
	public List<CarouseListInfo> getCarouselInfoList(){
		UserPreferences userPreferences = UserPreferences.getInstance(this);
		return userPreferences.getCarouselList();
	}
	
	
	/** 获取手势密码存储标记.
	 * @return int 指定手势密码状态
	 */
	public int getHandPasswordStatus() {
		// SharedPreferences
		SharedPreferences settings = getInstance().getSharedPreferences(LocusPassWordView.PREFS_NAME, Context.MODE_PRIVATE);
		// Returns STATUS_NONE when the login user has no account, when the file has no record for
		// that account, or when the record parses to null or fails to parse. Otherwise the
		// record's isHandPasswordWord flag picks STATUS_SET or STATUS_UNSET.
		User user = getInstance().getLoginUser();
		// 指定用户未设置手势密码
		int returnFlag = LocusPassWordView.STATUS_NONE;
		String account = user.getAccount();
		if (TextUtils.isEmpty(account)) {
			return returnFlag;
		}
		// Records are keyed by the account string, and the "" default counts as no record.
		String strUser = settings.getString(account, "");
		if (TextUtils.isEmpty(strUser)) {
			return returnFlag;
		}
		// 判断用户系统对应关系
		try {
			User oLocalUser = JsonUtil.fromJson(strUser, User.class);
			if (oLocalUser == null) {
				return returnFlag;
			}
			if (oLocalUser.isHandPasswordWord()) {
				// 指定用户已设置手势密码
				returnFlag = LocusPassWordView.STATUS_SET;
			} else {
				// 指定用户未设置手势密码
				returnFlag = LocusPassWordView.STATUS_UNSET;
			}
		} catch (BusinessException e) {
			// After a parse failure returnFlag is still STATUS_NONE, so the caller treats the
			// account as having no record.
			Logger.logError("解析本地UserInfo(手势密码)失败-", e.toString());
		}
		return returnFlag;
	}

	/**
	 * Does the same account lookup as getHandPasswordStatus but returns the record's out flag. It
	 * returns false at any missing step, and on a parse failure, which is swallowed without
	 * logging.
	 */
	public boolean isUserOut() {
		// SharedPreferences
		SharedPreferences settings = getInstance().getSharedPreferences(LocusPassWordView.PREFS_NAME, Context.MODE_PRIVATE);
		User user = getInstance().getLoginUser();
		boolean returnFlag = false;
		String account = user.getAccount();
		if (TextUtils.isEmpty(account)) {
			return returnFlag;
		}
		String strUser = settings.getString(account, "");
		if (TextUtils.isEmpty(strUser)) {
			return returnFlag;
		}
		// 判断用户系统对应关系
		try {
			User oLocalUser = JsonUtil.fromJson(strUser, User.class);
			if (oLocalUser == null) {
				return returnFlag;
			}
			returnFlag = oLocalUser.isOut();
		} catch (BusinessException e) {
		}
		return returnFlag;
	}
	
	/**
	 * @return 指定系统用户是否已设置手势密码
	 */
	public boolean isHandPasswordSet() {
		// Only STATUS_SET counts; both STATUS_UNSET and STATUS_NONE give false.
		return LocusPassWordView.STATUS_SET == getHandPasswordStatus();
	}
	
	public String getHandPassword() {
		// SharedPreferences
		String handPassword = "";
		// Returns "" when there is no local record or its flag is off. Otherwise it decodes the
		// stored value with LocusPassWordView.decodePassword, the counterpart of the
		// encodePassword call in saveHandPassword.
		User oLocalUser = getLocalUser();
		if (oLocalUser != null) {
			if (!oLocalUser.isHandPasswordWord()) {
				// 清空手势密码
				handPassword = "";
			} else {
				// 存储解密后的手势密码
				handPassword = LocusPassWordView.decodePassword(oLocalUser.getHandPassWord());
			}
		}
		return handPassword;
	}

	/** @return 返回指定系统登录用户的信息
	 */
	public User getLocalUser() {
		// SharedPreferences
		SharedPreferences settings = getInstance().getSharedPreferences(LocusPassWordView.PREFS_NAME, Context.MODE_PRIVATE);
		// Returns null when the account is empty or has no record, and also when parsing fails,
		// after logging the error.
		User user = getInstance().getLoginUser();
		String account = user.getAccount();
		if (TextUtils.isEmpty(account)) {
			return null;
		}
		String strUser = settings.getString(account, "");
		if (TextUtils.isEmpty(strUser)) {
			return null;
		}
		User oLocalUser = null;
		// 判断用户系统对应关系
		try {
			oLocalUser = JsonUtil.fromJson(strUser, User.class);
		} catch (BusinessException e) {
			Logger.logError("解析本地UserInfo(手势密码)失败-", e.toString());
		}
		return oLocalUser;
	}
	
	/** 存储本地登陆用户.
	 * @param handPassword 指定的本地用户登陆所用的密码
	 */
	public void saveHandPassword(String handPassword) {
		// SharedPreferences
		SharedPreferences settings = getApplicationContext().getSharedPreferences(LocusPassWordView.PREFS_NAME, Context.MODE_PRIVATE);
		// Builds a new User holding only account, password and the hand-password fields, so any
		// out flag from the earlier record is dropped. editor.clear() then removes every entry in
		// the file, including other accounts' records.
		User user = getInstance().getLoginUser();
		if (user != null) {
			// 储存Key
			String account = user.getAccount();
			SharedPreferences.Editor editor = settings.edit();
			if (account != null) {
				// 清空所有
				editor.clear();
				// 判断用户
				User oLocalUser = new User();
				oLocalUser.setAccount(account);
				oLocalUser.setPassword(user.getPassword());
				// A null or empty handPassword stores the flag as false with no encoded password;
				// disableHandPassword relies on this to write a record for a STATUS_NONE user.
				if (handPassword == null || TextUtils.isEmpty(handPassword)) {
					oLocalUser.setHandPasswordWord(false);
				} else {
					oLocalUser.setHandPasswordWord(true);
					// 存储加密后的手势密码
					oLocalUser.setHandPassWord(LocusPassWordView.encodePassword(handPassword));
				}
				try {
					// If serialization throws, the error is logged and the cleared editor is still
					// committed, so the file ends up empty.
					editor.putString(account, JsonUtil.toJson(oLocalUser));
				} catch (BusinessException e) {
					Logger.logError("存储手势密码json对象失败：", e.toString());
					e.printStackTrace();
				}
			}
			// commit() writes synchronously; it also runs when account is null, with nothing
			// staged.
			editor.commit();
		}
	}
	
	/** 存储本地登陆用户.
	 */
	public void persistLocalUser() {
		// Takes the User that disableHandPassword stashed under "context.handpassword" and writes
		// it as the only record for the current account. Nothing is written when the stash is
		// empty, for example after setLoggedIn(false) has cleared the data store.
		User oLocalUser = (User) ClientContext.getInstance().getDataStore().get("context.handpassword");
		if(oLocalUser != null) {
			// SharedPreferences
			SharedPreferences settings = getApplicationContext().getSharedPreferences(LocusPassWordView.PREFS_NAME, Context.MODE_PRIVATE);
			User user = getInstance().getLoginUser();
			// 储存Key
			String account = user.getAccount();
			SharedPreferences.Editor editor = settings.edit();
			if (account != null) {
				// 清空所有
				editor.clear();
				
				try {
					editor.putString(account, JsonUtil.toJson(oLocalUser));
				} catch (BusinessException e) {
					Logger.logError("存储手势密码json对象失败：", e.toString());
					e.printStackTrace();
				}
			}
			editor.commit();
		}
	}
	
	/**
	 * With STATUS_NONE, it writes a fresh record whose flag is off. With STATUS_SET, it rewrites
	 * the existing record with the flag off and stashes it for persistLocalUser. With
	 * STATUS_UNSET, nothing changes.
	 */
	public void disableHandPassword() {
		if (LocusPassWordView.STATUS_NONE == getHandPasswordStatus()) {
			saveHandPassword("");
		} else if (isHandPasswordSet()) {
			SharedPreferences settings = getInstance().getSharedPreferences(LocusPassWordView.PREFS_NAME, Context.MODE_PRIVATE);
			User user = getInstance().getLoginUser();
			String account = user.getAccount();
			String strUser = settings.getString(account, "");
			User oLocalUser;
			try {
				oLocalUser = JsonUtil.fromJson(strUser, User.class);
				oLocalUser.setHandPasswordWord(false);
				// The stored login password is blanked along with the flag, in both the file and
				// the stashed copy.
				oLocalUser.setPassword("");
				// The stash lets persistLocalUser write this same record again later, until logout
				// clears the data store.
				ClientContext.getInstance().getDataStore().put("context.handpassword", oLocalUser);
				SharedPreferences.Editor editor = settings.edit();
				if (account != null) {
					// 清空所有
					editor.clear();
					try {
						editor.putString(account, JsonUtil.toJson(oLocalUser));
					} catch (BusinessException e) {
						Logger.logError("setHandPasswordOff-存储手势密码json对象失败：", e.toString());
						e.printStackTrace();
					}
				}
				editor.commit();
			} catch (BusinessException e) {
				Logger.logError("setHandPasswordOff-解析手势密码json对象失败：", e.toString());
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Does something only when a hand password is set; for STATUS_UNSET or STATUS_NONE the out
	 * flag is not stored, and isUserOut keeps returning its previous result.
	 */
	public void setUserOut(boolean flag) {
		if (isHandPasswordSet()) {
			SharedPreferences settings = getInstance().getSharedPreferences(LocusPassWordView.PREFS_NAME, Context.MODE_PRIVATE);
			User user = getInstance().getLoginUser();
			String account = user.getAccount();
			String strUser = settings.getString(account, "");
			User oLocalUser;
			try {
				oLocalUser = JsonUtil.fromJson(strUser, User.class);
				oLocalUser.setOut(flag);
				SharedPreferences.Editor editor = settings.edit();
				if (account != null) {
					// 清空所有
					editor.clear();
					try {
						editor.putString(account, JsonUtil.toJson(oLocalUser));
					} catch (BusinessException e) {
						Logger.logError("setHandPasswordOff-存储手势密码json对象失败：", e.toString());
						e.printStackTrace();
					}
				}
				editor.commit();
			} catch (BusinessException e) {
				Logger.logError("setHandPasswordOff-解析手势密码json对象失败：", e.toString());
				e.printStackTrace();
			}
		}
	}
	
	public void clearLocalUser() {
		// Empties the whole file, so afterwards getHandPasswordStatus returns STATUS_NONE and
		// getLocalUser returns null for every account.
		SharedPreferences settings = getInstance().getSharedPreferences(LocusPassWordView.PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = settings.edit();
		edit.clear();
		edit.commit();
	}

	/**
	 * 是否新用户
	 * @return
	 */
	public boolean isNewUser(){
		UserPreferences userPreferences = UserPreferences.getInstance(this);
		return userPreferences.getNewUserFlag();
	}
	
	/**
	 * 设置/取消新用户标识 true 新用户 false 非新用户
	 * @param isNewUser
	 */
	public void setNewUser(boolean isNewUser){
		UserPreferences userPreferences = UserPreferences.getInstance(this);
		userPreferences.setNewUserFlag(isNewUser);
	}
	
	/**
	 * 用户功能状态设置
	 * @param key 新功能 key
	 * @param value 新功能标识
	 */
	public void setMoveData(String key, boolean value) {
		// The mark is saved first; the full Move list is then reloaded and placed under "MoveData"
		// in the ClientContext store, so readers of that store see the change.
		UserPreferences userPreferences = UserPreferences.getInstance(this);
		userPreferences.markMoveRead(key, value);
		ClientContext.getInstance().getDataStore().put("MoveData", getMoveList());
	}
	
	/**
	 * 存储Move数据
	 * @param moveResp Move数据
	 */
	public void setMoveResp(MoveResp moveResp) {
		UserPreferences userPreferences = UserPreferences.getInstance(this);
		userPreferences.setMoveList(moveResp);
	}
	
	/**
	 * 获取Move列表
	 * @return
	 */
	public ArrayList<Move> getMoveList() {
		UserPreferences userPreferences = UserPreferences.getInstance(this);
		return userPreferences.getMoveList();
	}
	//统计新信息数
	public int getNewMoveCount() {
		// Counts the entries whose isNew() is true; a null or empty list gives 0. For example,
		// three moves of which two are new gives 2.
		ArrayList<Move> moveList = RalraTraApplication.getInstance().getMoveList();
		int count = 0;
		if (moveList != null && moveList.size() > 0) {
			for (Move move : moveList) {
				if (move.isNew()) {
					++count;
				}
			}
		}
		return count;
	}
	/**
	 * 是否缓存有邀请信息.
	 * @return boolean
	 */
	public boolean hasMemberData() {
		UserPreferences userPreferences = UserPreferences.getInstance(this);
		// hasMemberData and setMemberLoaded share the slot read by getShade and written by
		// setShade.
		return userPreferences.getShade();
	}

	/**
	 * 标记邀请好友数据已经缓存
	 * @param flag 已经缓存true
	 */
	public void setMemberLoaded(boolean flag) {
		UserPreferences userPreferences = UserPreferences.getInstance(this);
		userPreferences.setShade(flag);
	}
	
	/**
	 * 存储邀请信息.
	 * @param memberResp  邀请信息.
	 */
	public void setMemberResp(MemberResp memberResp) {
		UserPreferences userPreferences = UserPreferences.getInstance(this);
		userPreferences.setMemberList(memberResp);
	}
	
	/**
	 * 获取邀请信息.
	 * @return 
	 */
	public ArrayList<Member> getMemberList() {
		UserPreferences userPreferences = UserPreferences.getInstance(this);
		return userPreferences.getMemberList();
	}
	
	/**
	 * 存储AccountListJson返回结果
	 * @param accountListJson 用户的理财账户列表
	 */
	public void setAccountList(AccountListJson accountListJson) {
		UserPreferences userPreferences = UserPreferences.getInstance(this);
		userPreferences.setAccountList(accountListJson);
	}
	
	/**
	 * 获取理财账户的所有信息
	 * @return AccountListJson 理财账户列表
	 */
	public AccountListJson getAccountList(){
		UserPreferences userPrefrences  = UserPreferences.getInstance(this);
		return userPrefrences.getAccountList();
	}
	
	/**
	 * 设置理财账户的逾期提醒
	 * @param finOrderNo 理财账户号
	 * @param dayToReminder 逾期提醒
	 * @return boolean 是否设置理财账户逾期提醒或者修改理财账户提醒成功。如果理财账户不存在就返回false
	 */
	public boolean updateReminder(String finOrderNo, String dayToReminder,boolean isCancel) {
		// Finds the first account whose finOrderNo matches. A cancel request with "0" removes its
		// reminder map. Otherwise it overwrites the value under the map's first key, and only when
		// the map is non-empty. The list is saved back only when something changed, yet any match
		// returns true; no match, or an empty or null list, returns false.
		AccountListJson accountListJson = getAccountList();
		List<Accountdot> p2pServiceList = accountListJson.getP2pserviceList();
		if(p2pServiceList != null && p2pServiceList.size() >0){
			for (Accountdot p2pServiceJson : p2pServiceList) {
				// The cached order number is the receiver of equals, so a null finOrderNo argument
				// matches nothing.
				if(p2pServiceJson.getFinOrderNo().equals(finOrderNo)){
					if (isCancel&&"0".equals(dayToReminder)) {
						p2pServiceJson.setDayToReminderMap(null);
						setAccountList(accountListJson);
					}else{
						Map<String, String> map = p2pServiceJson.getDayToReminderMap();
						if (map != null && map.size() > 0) {
							// For a single-entry map, arrKey[0] receives its key. For example,
							// {"5":"1"} with dayToReminder "3" becomes {"5":"3"}.
							String[] arrKey = new String[1];
							map.keySet().toArray(arrKey);
							map.put(arrKey[0], dayToReminder);
							Logger.logError("eee"+arrKey[0],""+dayToReminder);
							setAccountList(accountListJson);
						}
					}
					return true;
				}
			}
		}
		return false;
	}
	
	public void clearExpiredReminders(){
		AccountListJson accountListJson = getAccountList();
		// Checks each account's reminder map by its first key. Maps keyed "10", "5" or "2" are
		// kept; any other key, such as "7", removes the map. The whole list is then saved, even
		// when nothing changed.
		List<Accountdot> p2pServiceList = accountListJson.getP2pserviceList();
		if(p2pServiceList != null && p2pServiceList.size() >0){
			for (Accountdot p2pServiceJson: p2pServiceList) {
				Map<String, String> dayToReminderMap = p2pServiceJson.getDayToReminderMap();
				if (dayToReminderMap != null && dayToReminderMap.size() > 0) {
					String[] arrKey = new String[1];
					dayToReminderMap.keySet().toArray(arrKey);
					// 只保留 10、5、2 天的提醒
					if(!("10".equals(arrKey[0])||"5".equals(arrKey[0])||"2".equals(arrKey[0]))){
						p2pServiceJson.setDayToReminderMap(null);
					}
					
				}
				
			}
		}
				// The save runs unconditionally, including when the list is null or empty.
				setAccountList(accountListJson);
	}
	
	/**
	 * 获取礼品列表.
	 * @return 礼品列表
	 */
	public ArrayList<Gift> getGiftList() {
		UserPreferences userPreferences = UserPreferences.getInstance(this);
		return userPreferences.getGiftList();
	}
	
	/**
	 * 存储礼品信息.
	 * @param giftResp 礼品信息
	 */
	public void setGiftResp(GiftResp giftResp) {
		UserPreferences userPreferences = UserPreferences.getInstance(this);
		userPreferences.setGiftList(giftResp);
	}
	
	/**
	 * 初始化坐标
	 */
	private void initLocation(){
		//加载经纬度
		LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
		locationManager.getAllProviders();
		Criteria criteria = new Criteria();
		criteria.setCostAllowed(false);
		// Asks for a coarse, free provider; getBestProvider with enabledOnly true returns null
		// when no provider fits, which leaves coordinates as "".
		criteria.setAccuracy(Criteria.ACCURACY_COARSE);
		//获取到最好的provider
		String provider = locationManager.getBestProvider(criteria, true);
		if(provider != null){
		// Only the last known fix is read and no updates are requested, so coordinates is a
		// startup snapshot, e.g. "31.23,121.47", latitude first.
		Location loc = locationManager.getLastKnownLocation(provider);
		if (null != loc) {
			double latitude = loc.getLatitude();
			double longitude = loc.getLongitude();
			coordinates = latitude + ","+longitude;
		}
	}
	}

	/**
	 * 安全加密存储数据
	 * @param key
	 * @param value
	 */
	public void setSecureValue(String key, String value){
		UserPreferences userPreferences = UserPreferences.getInstance(this);
		userPreferences.setSecureValue(key, value);
	}
	
	/**
	 * 安全加密存储数据返回
	 * @return
	 */
	public String getSecureValue(String key){
		UserPreferences userPreferences = UserPreferences.getInstance(this);
		// Reads values written by setSecureValue through getStringOrOne; initDnsCache reads its
		// "dnsStatus" switch this way.
		return userPreferences.getStringOrOne(key);
	}

	/**
	 * 抽奖失败时记录的抽奖状态（-2 未登录，-1 其它错误）
	 */
	public void setLotteryStatus(String lotteryStatus) {
		// This string goes to the secure "lotteryStatus" key, separate from the long slot that
		// setEndTime writes through UserPreferences.setLotteryStatus.
		setSecureValue("lotteryStatus", lotteryStatus);
	}
	
	/**
	 * 消息设置返回
	 */
	public SetMessage getMessageSettings(){
		UserPreferences userPreferences = UserPreferences.getInstance(this);
		return userPreferences.getMainMessageId();
	}
	
	/**
	 * 消息设置
	 */
	public void setMessageSettings(SetMessage set){
		UserPreferences userPreferences = UserPreferences.getInstance(this);
		userPreferences.setMainMessageId(set);
	}

	public void setGuideShown(boolean isNewUser) {
		UserPreferences userPreferences = UserPreferences.getInstance(this);
		// The flag is kept in the first-product-detail slot, even though the parameter is named
		// isNewUser.
		userPreferences.setFirstProductDetail(isNewUser);
	}

	public boolean isGuideShown() {
		UserPreferences userPreferences = UserPreferences.getInstance(this);
		return userPreferences.getFirstProductDetail();
	}
	public void setStartTime(long startTime){
		UserPreferences userPreferences = UserPreferences.getInstance(this);
		// Start time uses the sign-date slot, end time the lottery-status slot, and the selected
		// date the lottery-open-status slot.
		userPreferences.setSignDate(startTime);
	}
	public long getStartTime(){
		UserPreferences userPreferences = UserPreferences.getInstance(this);
		return userPreferences.getSignDate();
	}
	public void setEndTime(long endTime){
		UserPreferences userPreferences = UserPreferences.getInstance(this);
		userPreferences.setLotteryStatus(endTime);
	}
	
	public long getEndTime(){
		UserPreferences userPreferences = UserPreferences.getInstance(this);
		return userPreferences.getLotteryStatus();
	}
	
	public void setSelectedDate(long selectedDate){
		UserPreferences userPreferences = UserPreferences.getInstance(this);
		userPreferences.setLotteryOpenStatus(selectedDate);
	}
	
	public void setSelectedDateText(String selectedDate){
		// A null argument leaves the stored date unchanged, as does any text that is not 10
		// characters long after trimming and is not "-1" or "-2".
		if (selectedDate == null) {
			return;
		}
		if (selectedDate != null && selectedDate.trim().length() == 10) {
			// Calendar.getInstance() starts from the current moment and only year, month and day
			// are replaced, so the stored millis keep the current hour, minute, second and
			// millisecond.
			Calendar cal = Calendar.getInstance();
			// Fixed positions are read: characters 0 to 3 for the year, 5 to 6 for the month and 8
			// onward for the day. The month has 1 subtracted because Calendar months start at 0.
			int year = Integer.parseInt(selectedDate.substring(0, 4));
			int month = Integer.parseInt(selectedDate.substring(5, 7)) - 1;
			int date = Integer.parseInt(selectedDate.substring(8));
			cal.set(year, month, date);
			setSelectedDate(cal.getTimeInMillis());
		}else if ("-2".equals(selectedDate.trim())) {
			// The markers "-2" and "-1" are stored as the raw values -2 and -1 instead of a time.
			setSelectedDate(-2);
		}else if ("-1".equals(selectedDate.trim())) {
			setSelectedDate(-1);
		}
	}
	
	public long getSelectedDate(){
		UserPreferences userPreferences = UserPreferences.getInstance(this);
		return userPreferences.getLotteryOpenStatus();
	}
	
	public void setSessionTag(String key){
		UserPreferences userPreferences = UserPreferences.getInstance(this);
		// The session tag goes to the plain user-token slot, separate from the slot setUserId
		// writes.
		userPreferences.setUserTokenPlain(key);
	}
	
	public String getSessionTag(){
		UserPreferences userPreferences = UserPreferences.getInstance(this);
		return userPreferences.getUserTokenPlain();
	}

}
