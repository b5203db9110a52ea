/*
 * Runs backend calls through the AppService client and turns each result into Handler messages,
 * toasts or screen changes. Most public methods call one client method, may read a value the call
 * left in the shared SessionStore, and then post a numeric what code to the caller's handler, to a
 * registered main, order or withdraw handler, or to toastHandler with error text.
 * BusinessException supplies the error code that picks the branch, and its message becomes the
 * toast text. getInstance creates a single controller, and getInstance(Activity) rebinds the
 * activity used for navigation. The registered handlers must be set before the methods that post
 * to them. A small network-test log is encrypted line by line to a file and can be uploaded as
 * feedback.
 */
package com.ralratra.client.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralratra.client.RalraTraApplication;
import com.ralratra.client.R;
import com.ralratra.client.service.AppServiceImpl;
import com.ralratra.client.entities.Coupons;
import com.ralratra.client.entities.LoginData;
import com.ralratra.client.entities.Lotteries;
import com.ralratra.client.entities.OrderList;
import com.ralratra.client.entities.PullMsgRefresh;
import com.ralratra.client.entities.PullRefresh;
import com.ralratra.client.ui.MainFragmentActivity;
import com.ralratra.client.ui.account.AccountActivity;
import com.ralratra.client.ui.account.ApplyActivity;
import com.ralratra.client.ui.account.EarningsRuleActivity;
import com.ralratra.client.ui.account.RechargeMoneyActivity;
import com.ralratra.client.ui.account.VipInfoActivity;
import com.ralratra.client.ui.account.WithDrawSuccessActivity;
import com.ralratra.client.ui.account.WithdrawActivity;
import com.ralratra.client.ui.adapter.RiskTestAdapter;
import com.ralratra.client.ui.bank.AddBankCardActivity;
import com.ralratra.client.ui.bank.AddWithDrawBankActivity;
import com.ralratra.client.ui.bank.BankCardActivity;
import com.ralratra.client.ui.bank.ChooseBankActivity;
import com.ralratra.client.ui.bank.ChooseBankfilialeActivity;
import com.ralratra.client.ui.bank.ChooseWithdrawBankActivity;
import com.ralratra.client.ui.bank.SupportBankActivity;
import com.ralratra.client.ui.dialog.GiftBagDialog;
import com.ralratra.client.ui.fragment.CommunityFragment;
import com.ralratra.client.ui.fragment.LoginFragment;
import com.ralratra.client.ui.fragment.YrdAccountFragment;
import com.ralratra.client.ui.lockPattern.LockPatternActivity;
import com.ralratra.client.ui.login.LoginActivity;
import com.ralratra.client.ui.login.RegPasswordActivity;
import com.ralratra.client.ui.login.RegVerifyActivity;
import com.ralratra.client.ui.message.MessageActivity;
import com.ralratra.client.ui.more.SetActivity;
import com.ralratra.client.ui.pay.PayActivity;
import com.ralratra.client.ui.pay.PayFaileActivity;
import com.ralratra.client.ui.pay.PayNewUserActivity;
import com.ralratra.client.ui.pay.PayRechargeFailActivity;
import com.ralratra.client.ui.pay.PayRechargeSuccessActivity;
import com.ralratra.client.ui.pay.PaySuccessActivity;
import com.ralratra.client.ui.sign.SignActivity;
import com.ralratra.client.ui.webview.WebActivity;
import com.ralratra.common.exception.BusinessException;
import com.ralratra.common.net.NetworkUtil;
import com.ralratra.common.util.ActivityNavigator;
import com.ralratra.common.util.ServerConfig;
import com.ralratra.common.util.EventTracker;
import com.ralratra.common.util.FormatUtils;
import com.ralratra.common.util.Logger;
import com.ralratra.common.util.UiHelper;
import com.sina.util.dnscache.DNSCache;
import com.ralratra.common.exception.ErrorMessage;
import com.ralratra.common.util.ApiUrls;
import com.ralratra.common.util.aes.AesCipher;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AppFlowController {
	
	/**
	 * Single shared controller, created only by getInstance because the constructor is private,
	 * and kept for the life of the process.
	 */
	private static AppFlowController instance = null;
	
	/**
	 * Activity实例
	 */
	Activity activity;
	
	/**
	 * 客户端实例
	 */
	public AppService client;

	/**
	 * 缓存数据
	 */
	SessionStore dataStore;
	

	/**
	 * Registered by a screen through setMainHandler and may be null. sendRefreshMessage,
	 * sendCoupons and refreshAccountBalance check for null, but openBankSelection, notifyRefresh,
	 * routePayWay and routeRechargeWay need it set.
	 */
	private Handler mainHandler;
	private Handler listHandler;
	/**
	 * Receives openAccountPage and loadOrderPage results, so it must be registered before either
	 * is called.
	 */
	private Handler orderHandler;
	/**
	 * Target of addWithdrawBankCard (what 10) and sendWithdrawSms (what 11); must be set before
	 * them.
	 */
	private Handler withdrawHandler;
	/**
	 * Created once with this controller, unlike the other handlers. Messages carry text in obj for
	 * what 0, 1, 4, 12 and WITHDRAW_LIMIT_CODE. checkUpdateSilently posts an empty 2 and
	 * checkUpdate an empty 3.
	 */
	private Handler toastHandler=new UpdateHandler(AppFlowController.this);

	
	public SessionStore getDataStore() {
		return dataStore;
	}

	public void setDataStore(SessionStore dataStore) {
		this.dataStore = dataStore;
	}

	/**
	 * Same object as getDataStore returns.
	 */
	public SessionStore getCache() {
		return dataStore;
	}

	
	/**
	 * The store is made before the client so the client is built around a non-null store.
	 */
	private AppFlowController(Activity activity) {
		this.activity=activity;
		initDataStore();
		client = new AppServiceImpl(dataStore);//默认client
	}
	
	private void initDataStore() {
		dataStore = new SessionStore();
	}
	
	/**
	 * Creating the instance here leaves activity null. For an existing instance it keeps whatever
	 * activity was last set. Synchronizing on the class stops two threads from each building an
	 * instance.
	 */
	public static synchronized AppFlowController getInstance() {
		if (instance == null) {
			instance = new AppFlowController(null);
		}
		return instance;
	}
	
	/**
	 * After the first call, each call replaces the stored activity, so the activity fields reflect
	 * the screen that asked last.
	 */
	public static synchronized AppFlowController getInstance(Activity activity) {
		if (instance == null) {
			instance = new AppFlowController(activity);
		} else {
			instance.setActivity(activity);
		}
		return instance;
	}
	
	public static final int TYPE_DEFAULT = 1;
	

	public Activity getActivity() {
		return activity;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public Handler getMainHandler() {
		return mainHandler;
	}

	public void setMainHandler(Handler mainHandler) {
		this.mainHandler = mainHandler;
	}

	public Handler getListHandler() {
		return listHandler;
	}

	public void setListHandler(Handler listHandler) {
		this.listHandler = listHandler;
	}

	public void setOrderHandler(Handler orderHandler) {
		this.orderHandler = orderHandler;
	}

	public Handler getOrderHandler() {
		return orderHandler;
	}

	public Handler getWithdrawHandler() {
		return withdrawHandler;
	}

	public void setWithdrawHandler(Handler withdrawHandler) {
		this.withdrawHandler = withdrawHandler;
	}

	public Handler getToastHandler() {
		return toastHandler;
	}
	
	
	private static final int STATUS_NONE=0;
	private static final int STATUS_PENDING=2;
	private static final int STATUS_DONE=3;
	private static final int STATUS_FAILED=4;

	/**
	 * Equal to the first of the four withdraw codes (2307 to 2310) that submitWithdraw maps to a
	 * single toast what.
	 */
	public static final int WITHDRAW_LIMIT_CODE = 2307;
	
	
	/**
	 * 加载初始数据，失败且网络可用时检测DNS
	 * */
	public void loadInitData(final Handler handler){
		// Success posts what 3. Failure posts nothing to the handler. It only checks DNS through
		// disableDns, and only when NetworkUtil reports a network, so an offline failure does not
		// switch DNS on.
		try {
			client.loadInitData();
			handler.obtainMessage(3).sendToTarget();
		}catch(BusinessException ex){
			if(NetworkUtil.isNetworkAvailable(activity)){
				disableDns();
			}
			ex.printStackTrace();
		} 
	}
	
	/**
	 *  DNS关闭逻辑
	 */
	public void disableDns(){
		// Probes the server with loadDomainTimestamp. Success stores dnsStatus "false". Failure
		// picks a reason with "-3".contains(code) and "-4".contains(code), so any code that is a
		// substring of these, such as "3", also matches. Any other code leaves the DNS state
		// untouched.
		try {
			client.loadDomainTimestamp();
			EventTracker.trackEventCodeWithLabel(activity, 281018, "成功");
			Logger.debug("DNS接口", "DNS关闭");
			RalraTraApplication.getInstance().setSecureValue("dnsStatus", "false");
		} catch (BusinessException ex) {
			ex.printStackTrace();
			if("-3".contains(ex.getErrorMessage().getCode())){
				enableDns("TIME_OUT");
			}else if("-4".contains(ex.getErrorMessage().getCode())){
				enableDns("UNKNOW_HOST");
			}
		}
	}
	
	/**
	 * DNS开启逻辑
	 * @param what 网络异常原因
	 */
	private void enableDns(String what){
		// The "true" check makes DNSCache initialisation happen once. Later calls only log and
		// track "DNS已开启" until disableDns stores "false" again. Both server domains from
		// ServerConfig are preloaded.
		if (!"true".equals(RalraTraApplication.getInstance().getSecureValue("dnsStatus"))) {
			EventTracker.trackEventCodeWithLabel(activity, 281018, what);
			Logger.debug("DNS嗅探接口", "DNS开启");
			RalraTraApplication.getInstance().setSecureValue("dnsStatus", "true");
			DNSCache.Init(activity);
			DNSCache.getInstance().preLoadDomains(new String[] {
					ServerConfig.getPrimaryDomain(),
					ServerConfig.getSecondaryDomain() });
		} else {
			Logger.debug("DNS嗅探接口", "DNS已开启");
			EventTracker.trackEventCodeWithLabel(activity, 281018, "DNS已开启");
		}
	}
	
	/**
	 * 1.判断账户类型是否可切换
	 * 2.是否显示验证框
	 * @param handler1
	 */
	public void loginAndCheckAccountType(Handler handler1){
		try {
			client.login();
			// Reads the LoginData stored under "loginData" after login() returns. The handler gets
			// MSG_CHANGE_ID_DIALOG or MSG_LOGIN_SUCCESS, and may then also get MSG_ID5_DIALOG, so one call
			// can deliver two messages.
			LoginData ld=(LoginData) dataStore.get("loginData");
			
			// MSG_CHANGE_ID_DIALOG replaces MSG_LOGIN_SUCCESS when the account type can be
			// switched, so the success message is not sent in that case.
			if (ld.isAccountTypeChangeable()) {
				handler1.obtainMessage(LoginFragment.MSG_CHANGE_ID_DIALOG).sendToTarget();
			} else {
				handler1.sendEmptyMessage(LoginFragment.MSG_LOGIN_SUCCESS);
			}
			
			//显示验证框
			if ("1".equals(ld.getIsShowVerifyBox())) {
				handler1.obtainMessage(LoginFragment.MSG_ID5_DIALOG).sendToTarget();
			}
		}catch(BusinessException ex){
			// On failure the caller's handler gets no message; only the error text is toasted.
			toastHandler.obtainMessage(1, ex.getErrorMessage().getMessage()).sendToTarget();
			ex.printStackTrace();
		} 
	}
	
	/**
	 * 校验登录验证码/密码
	 * @param flag true校验登录验证码，false校验密码
	 * @param handler
	 */
	public void checkLoginCode(final boolean flag, final Handler handler){
		
		try {
			client.login();
			
			// flag true reports to LockPatternActivity: MSG_LOGIN_OK on success, and on failure
			// MSG_LOGIN_FAILED for code 2005 or MSG_LOGIN_ERROR for any other code. flag false
			// reports to SetActivity: MSG_LOCK_PATTERN on success and MSG_SERVER_ERROR on failure.
			if (flag) {
				handler.obtainMessage(LockPatternActivity.MSG_LOGIN_OK).sendToTarget();
			} else {
				handler.obtainMessage(SetActivity.MSG_LOCK_PATTERN).sendToTarget();
			}
			
			
		}catch(BusinessException ex){
			
			if (flag) {
				if ("2005".equals(ex.getErrorMessage().getCode())) {
					handler.obtainMessage(LockPatternActivity.MSG_LOGIN_FAILED, ex.getErrorMessage().getMessage()).sendToTarget();
				} else {
					handler.obtainMessage(LockPatternActivity.MSG_LOGIN_ERROR, ex.getErrorMessage().getMessage()).sendToTarget();
				}
				
			} else {
				handler.obtainMessage(SetActivity.MSG_SERVER_ERROR, ex.getErrorMessage().getMessage()).sendToTarget();
			}
			
			ex.printStackTrace();
		} catch (Exception e) {
			// Unchecked failures are only printed, so neither LockPatternActivity nor SetActivity
			// hears back.
			e.printStackTrace();
		}
	}
	
	
	
	/**
	 * 路由逻辑
	 */
	public void routeAfterLogin() {
		// Chooses where to go after login from LoginActivity's static login state. Cases are a mix
		// of named constants and plain numbers. For example, STATE_FROM_ACCOUNT selects tab 2 and
		// STATE_FROM_SETTINGS tab 4 before the screens are closed. States 5 and 6 mark WebActivity
		// to reload. Any unmatched state closes this screen and LockPatternActivity.
		switch (LoginActivity.getLoginState()) {
		case LoginActivity.STATE_NONE:
			MainFragmentActivity.setCurrentTabIndex(0);
			ActivityNavigator.openHomePage(activity);
			break;
		case 1:
			ActivityStack.getInstance().finishActivityByClass(LoginActivity.class);
			activity.finish();
			break;
		case LoginActivity.STATE_FROM_ACCOUNT:
			MainFragmentActivity.setCurrentTabIndex(2);
			activity.finish();
			ActivityStack.getInstance().finishActivityByClass(LoginActivity.class);
			ActivityStack.getInstance().finishActivity(activity);
			break;
		case LoginActivity.STATE_FROM_SETTINGS:
			MainFragmentActivity.setCurrentTabIndex(4);
			activity.finish();
			ActivityStack.getInstance().finishActivityByClass(LoginActivity.class);
			ActivityStack.getInstance().finishActivity(activity);
			break;
		case 4:
			activity.finish();
			break;
		case 5:
		case 6:
			WebActivity.setReloadPending(true);
			activity.finish();
			break;
		case 7:
			ActivityStack.getInstance().finishActivityByClass(LoginActivity.class);
			activity.finish();
			break;
		case LoginActivity.STATE_FROM_SHARE:
			ActivityStack.getInstance().finishActivityByClass(LoginActivity.class);
			activity.finish();
			break;
		default:
			ActivityStack.getInstance().finishActivity(activity);
			ActivityStack.getInstance().finishActivityByClass(LockPatternActivity.class);
			break;
		}
		
		// Runs after every branch, including branches that have already finished the activity.
		UiHelper.pushActivityFromBottom(activity);
	}
	
	public void changeAccountType(final Handler handler) {
		try {
			client.changeAccountType();
			
			handler.obtainMessage(3).sendToTarget();
			
		} catch (BusinessException ex) {
			// Codes "-1", "-2" and "-3" are only toasted. Every other code reaches the handler as
			// what 4 with the message, for example code "2005" gives what 4.
			if (!"-1".equals(ex.getErrorMessage().getCode()) && !"-2".equals(ex.getErrorMessage().getCode()) && !"-3".equals(ex.getErrorMessage().getCode())) {
				handler.obtainMessage(4, ex.getErrorMessage().getMessage()).sendToTarget();
			} else {
				toastHandler.obtainMessage(1, ex.getErrorMessage().getMessage()).sendToTarget();
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			
		}
	}
	
	
	/**
	 * Success posts what 5. Failures other than BusinessException are swallowed with no message.
	 */
	public void sendRegisterSms(Handler handler){
		Message msg;
		try {
			client.sendRegisterSms();
			msg=handler.obtainMessage(5);
			msg.sendToTarget();
		}catch(BusinessException ex){
			toastHandler.obtainMessage(1, ex.getErrorMessage().getMessage()).sendToTarget();
		} catch(Exception ex){
			
		}
	}
	
	/**
	 * 验证短信码
	 * */
	public void register(final Handler handler) {

		try {
			client.register();
			handler.sendEmptyMessage(1);
		} catch (BusinessException ex) {
			toastHandler.obtainMessage(1, ex.getErrorMessage().getMessage()).sendToTarget();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Login state 5 moves to 6 and opens WebActivity with "homeSlideUrl" from the store. State 1
	 * just closes the verification and login screens. Any other state also calls routeAfterLogin.
	 * The current activity is finished through ActivityStack on every path.
	 */
	public void finishRegistration(){
		if (LoginActivity.getLoginState() == 5) {
			LoginActivity.setLoginState(6);
			EventTracker.trackEventCodeWithLabel(activity, 1210,"ggk注册-确定");
			Bundle bundle = new Bundle();
			// instance is this object, since only getInstance creates the controller, so this
			// reads the same dataStore.
			bundle.putString("homeSlideUrl", instance.getDataStore().getString("homeSlideUrl"));
			WebActivity.setReloadPending(true);
			ActivityNavigator.startActivityWithBundle(activity, bundle, WebActivity.class, true);
			ActivityStack.getInstance().finishActivityByClass(LoginActivity.class);
		} else if(LoginActivity.getLoginState() == 1){
			ActivityStack.getInstance().finishActivityByClass(RegVerifyActivity.class);
			ActivityStack.getInstance().finishActivityByClass(LoginActivity.class);
		}else {
			ActivityStack.getInstance().finishActivityByClass(RegVerifyActivity.class);
			ActivityStack.getInstance().finishActivityByClass(LoginActivity.class);
			routeAfterLogin();
		}
		ActivityStack.getInstance().finishActivity(activity);
	}
	

	/**
	 * 开户成功后立即查询开户状态
	 * @param handler
	 */
	public void pollStatus(Handler handler){
		// Success posts what 2 one second later (1000 ms), while failure posts what 3 at once, so
		// the caller hears of a failure without the delay.
		try{
			client.loadServiceInfo();
			handler.sendEmptyMessageDelayed(2, 1000);
		}catch(BusinessException ex){
			handler.sendEmptyMessage(3);
			toastHandler.obtainMessage(1, ex.getErrorMessage().getMessage()).sendToTarget();
		}catch(Exception ex){
			handler.sendEmptyMessage(3);
			ex.printStackTrace();
		}
	}
	
	

	
	
	/**
	 *  载入账户余额信息
	 *  
	 * @param handler
	 */
	public void refreshAccount(final Handler handler) {
		// Success posts what 1. On failure only the toast is shown, so the handler gets no
		// message.
		try {
			client.loadAccountInfoV2();
			handler.obtainMessage(1).sendToTarget();
		} catch (BusinessException ex) {
			
			toastHandler.obtainMessage(1, ex.getErrorMessage().getMessage()).sendToTarget();
		}
	}

	

	/**
	 * 打开账户页面，包括认证和不认证状态
	 */
	public void openAccountPage(int currentItem) {
		// Every success stores the current time under "YrdAccountFragment". currentItem 0, 1 and
		// any value other than 2 post what 1 to orderHandler; 1 also applies the slide-right
		// transition. Item 2 selects tab 2, closes the recharge, withdraw and pay screens, and
		// opens MainFragmentActivity. On failure item 2 still opens that tab, and every failure
		// posts what 4 with the text.
		try {
			client.loadAccountInfoV2();
			
			// Milliseconds stored as a string; loadProductList and loadHomeData do the same under
			// their own keys, and only after a successful load.
			RalraTraApplication.getInstance().setSecureValue("YrdAccountFragment", System.currentTimeMillis() + "");
			
			
			if (currentItem == 0) {
				orderHandler.obtainMessage(1).sendToTarget();
			} else if (currentItem == 1) {
				ActivityNavigator.applySlideRightTransition(activity);
				orderHandler.obtainMessage(1).sendToTarget();
			} else if(currentItem==2){
				MainFragmentActivity.setCurrentTabIndex(2);
				ActivityStack.getInstance().finishActivityByClass(RechargeMoneyActivity.class);
				ActivityStack.getInstance().finishActivityByClass(WithdrawActivity.class);
				ActivityStack.getInstance().finishActivityByClass(PayActivity.class);
				ActivityNavigator.startActivity(activity, MainFragmentActivity.class);
			}else {
				orderHandler.obtainMessage(1).sendToTarget();
			}
			
		} catch (BusinessException ex) {
			if (currentItem == 2) {
				MainFragmentActivity.setCurrentTabIndex(2);
				ActivityNavigator.startActivity(activity, MainFragmentActivity.class);
			}
			orderHandler.obtainMessage(4, ex.getErrorMessage().getMessage()).sendToTarget();
		}
	}
	
	
	/**
	 * 分页加载我的订单
	 * 
	 * @param pageNo
	 * @param loadOperation
	 * @param orders
	 */
	public void loadOrderPage(String pageNo, int loadOperation, OrderList orders) {
		try {
			client.loadOrderList(pageNo, orders);
			
			// Only loadOperation 0 and 1 post a success message; any other value posts nothing. On the
			// shared orderHandler, 4 here carries no obj, whereas openAccountPage uses 4 with an
			// error text.
			if(loadOperation == 1){
				orderHandler.obtainMessage(4).sendToTarget();				
			}
			
			if(loadOperation == 0){
				orderHandler.obtainMessage(7).sendToTarget();
			}
			
		} catch (BusinessException ex) {
			// Failure uses what 8 with the error text whatever loadOperation was.
			orderHandler.obtainMessage(8, ex.getErrorMessage().getMessage()).sendToTarget();
		}

	}
	
	/**
	 * 加载我的订单列表
	 * 
	 * @param pageNo
	 * @param orders
	 * @param handler
	 */
	public void loadOrderList(String pageNo, OrderList orders,Handler handler) {
		// Same client call as loadOrderPage, but results go to the caller's handler. Codes "0001"
		// and "1001" give what 9, and every other failure gives what 8. Neither failure message
		// carries text.
		try {
			client.loadOrderList(pageNo, orders);
			handler.obtainMessage(7).sendToTarget();

		} catch (BusinessException ex) {
			if ("0001".equals(ex.getErrorMessage().getCode())
					||"1001".equals(ex.getErrorMessage().getCode()) ) {
				handler.obtainMessage(9).sendToTarget();
			}else{
				handler.obtainMessage(8).sendToTarget();
			}
		}

	}
	
	
	/**
	 * Success posts MSG_SHOW_SMS_DIALOG. Failure puts the whole ErrorMessage object in obj, not
	 * just its text, so the receiver can read the code too.
	 */
	public void sendPaymentSms(Handler handler){
		try {
			client.sendPaymentSms();
			handler.obtainMessage(PayActivity.MSG_SHOW_SMS_DIALOG).sendToTarget();
		} catch (BusinessException ex) {
			handler.obtainMessage(PayActivity.MSG_PAY_FAILED, ex.getErrorMessage()).sendToTarget();
		} catch (Exception ex) {
			ex.printStackTrace();
		}	
	}

	/**
	 * Same success message as sendPaymentSms, but a failure goes to toastHandler (what 0) rather
	 * than the caller.
	 */
	public void sendRechargeSms(Handler handler){
		try {
			client.sendRechargeSms();
			handler.obtainMessage(PayActivity.MSG_SHOW_SMS_DIALOG).sendToTarget();
		} catch (BusinessException ex) {
			toastHandler.obtainMessage(0, ex.getErrorMessage().getMessage()).sendToTarget();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Same call as sendRechargeSms. The only difference is that success posts what 5.
	 */
	public void sendRechargeSmsForCardVerification(Handler handler){
		
		try {
			
			client.sendRechargeSms();
			handler.obtainMessage(5).sendToTarget();
		} catch (BusinessException ex) {
			
			toastHandler.obtainMessage(0, ex.getErrorMessage().getMessage()).sendToTarget();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Success posts what 2. Failure posts what 3 with the ErrorMessage object in obj.
	 */
	public void rechargeOrder(Handler handler) {
		try {
			client.rechargeOrder();
			handler.obtainMessage(2).sendToTarget();
		} catch (BusinessException ex) {
			handler.obtainMessage(3, ex.getErrorMessage()).sendToTarget();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Same as rechargeOrder except success posts what 6.
	 */
	public void rechargeOrderForCardVerification(Handler handler) {
		try {
			client.rechargeOrder();
			handler.obtainMessage(6).sendToTarget();
		} catch (BusinessException ex) {
			handler.obtainMessage(3, ex.getErrorMessage()).sendToTarget();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * "rechargeStatus" is read after queryRechargeStatus. 0 opens the success screen, 1 the
	 * failure screen, and 2 posts what 2 to the handler; any other value does nothing. A missing
	 * value unboxes null and throws NullPointerException, which the generic catch only prints.
	 */
	public void routeRechargeResult(Handler handler){
		try {
			client.queryRechargeStatus();
			
			int status=(Integer)getDataStore().get("rechargeStatus");
			
			if(status==0){
				ActivityNavigator.startActivity(activity, PayRechargeSuccessActivity.class);
			}else if(status==1){
				ActivityNavigator.startActivity(activity, PayRechargeFailActivity.class);
			}else if(status==2){
				handler.obtainMessage(2).sendToTarget();
			}
			
		} catch (BusinessException ex) {
			toastHandler.obtainMessage(1, ex.getErrorMessage().getMessage()).sendToTarget();
		} catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	/**
	 * 充值路由逻辑,绑定银行卡
	 */
	public void routeRechargeBank(Handler handler) {
		// Status 0 closes the bank-choice and add-card screens, then reloads cards and posts 101
		// to mainHandler through checkBalanceAndNotify. Status 1 toasts a fixed retry text. Status
		// 2 posts what 6.
		try {
			client.queryRechargeStatus();

			int status = (Integer) getDataStore().get("rechargeStatus");
			if (status == 0) {
				ActivityStack.getInstance().finishActivityByClass(ChooseBankActivity.class);
				ActivityStack.getInstance().finishActivityByClass(AddBankCardActivity.class);
				checkBalanceAndNotify();
				
			} else if (status ==1 ) {
				toastHandler.obtainMessage(1, "充值1元验证失败，请重新验证！").sendToTarget();
			} else if (status == 2) {
				handler.obtainMessage(6).sendToTarget();
			} 		
		} catch (BusinessException ex) {
			toastHandler.obtainMessage(1, ex.getErrorMessage().getMessage()).sendToTarget();
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}
	
	/**
	 * 充值路由逻辑,绑定银行卡1元验证
	 */
	public void routeRechargeBankAlt(Handler handler) {
		// Differs from routeRechargeBank in two ways. checkBalanceAndNotify runs before
		// AddBankCardActivity is closed. Status 2 posts what 2 instead of 6.
		try {
			client.queryRechargeStatus();

			int status = (Integer) getDataStore().get("rechargeStatus");
			if (status == 0) {
				ActivityStack.getInstance().finishActivityByClass(ChooseBankActivity.class);
				checkBalanceAndNotify();
				ActivityStack.getInstance().finishActivityByClass(AddBankCardActivity.class);
			} else if (status ==1 ) {
				toastHandler.obtainMessage(1, "充值1元验证失败，请重新验证！").sendToTarget();
			} else if (status == 2) {
				handler.obtainMessage(2).sendToTarget();
			} 
		} catch (BusinessException ex) {
			toastHandler.obtainMessage(1, ex.getErrorMessage().getMessage()).sendToTarget();
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}
	
	
	/**
	 * 提交意见反馈
	 * @param content	反馈内容
	 * @param account	联系方式
	 * @param handler
	 */
	public void sendFeedback(String content, String account, Handler handler) {
		// Success posts what 110.
		try {
			client.sendFeedback(content, account);
			handler.obtainMessage(110).sendToTarget();
		} catch (BusinessException ex) {
			toastHandler.obtainMessage(1, ex.getErrorMessage().getMessage()).sendToTarget();
		} catch(Exception e){
			e.printStackTrace();
		}
	}

	
	/**
	 * 校验PIN码逻辑
	 */
	public void checkRegisterStep(Handler handler) {
		// Success opens RegPasswordActivity. Code "2008" is sent to the handler with what equal to
		// the code itself (2008), and every other code is toasted.
		try {
			client.verifyAccountAndIdCard();
			ActivityNavigator.startActivity(activity, RegPasswordActivity.class, false);
		} catch (BusinessException ex) {
			Logger.debug("errorCode...", ex.getErrorMessage().getCode());
			if ("2008".equals(ex.getErrorMessage().getCode())) {
				handler.obtainMessage(2008).sendToTarget();
			} else {
				toastHandler.obtainMessage(1, ex.getErrorMessage().getMessage()).sendToTarget();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 验证注册开户
	 * 
	 * @param handler
	 */
	public void verifyRegistration(Handler handler) {
		// Success posts what 109. Code "2008" is handled as in checkRegisterStep.
		try {
			client.checkMobileRegistered();
			handler.obtainMessage(109).sendToTarget();
			
		} catch (BusinessException ex) {
			if ("2008".equals(ex.getErrorMessage().getCode())) {
				handler.obtainMessage(2008).sendToTarget();
			} else {
				toastHandler.obtainMessage(1, ex.getErrorMessage().getMessage()).sendToTarget();
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/***
	 * 完成实名认证
	 * */
	public void completeRealName(Handler handler){
		// Sets the static refresh flags of three account screens so they reload. It then toasts
		// with what 4, posts what 106, and finishes the activity last, after both messages are
		// queued.
		try{
			client.openAccount();

			YrdAccountFragment.needsRefresh=true;		
			AccountActivity.needRefresh=true;					
			VipInfoActivity.needRefresh=true;
			
			toastHandler.obtainMessage(4, "认证成功！").sendToTarget();
			handler.obtainMessage(106).sendToTarget();
			ActivityStack.getInstance().finishActivity(activity);
		}catch(BusinessException ex){
			toastHandler.obtainMessage(0, ex.getErrorMessage().getMessage()).sendToTarget();
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
	}
	
	/**
	 * Success posts what 11. Failure posts what 12 with the ErrorMessage, but only if the
	 * exception carries one; otherwise no message is sent.
	 */
	public void verifySubscribe(Handler handler) {
		try {
			client.verifySubscribe();
			handler.obtainMessage(11).sendToTarget();
		}catch(BusinessException ex){
			if(ex.getErrorMessage()!=null){
				handler.obtainMessage(12,ex.getErrorMessage()).sendToTarget();
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	/***
	 * 支付结果路由逻辑
	 */
	public void routePayResult(Handler handler){
		// Same status routing as routeRechargeResult, but driven by "payStatus" after
		// queryPayStatus.
		try{
			client.queryPayStatus();
			
			int status = (Integer)getDataStore().get("payStatus");
			
			if(status==0){
				ActivityNavigator.startActivity(activity, PaySuccessActivity.class);
			}else if(status == 1){
				ActivityNavigator.startActivity(activity, PayFaileActivity.class);
			}else if(status == 2){
				handler.obtainMessage(2).sendToTarget();
			}	
		}catch(BusinessException ex){
			toastHandler.obtainMessage(1, ex.getErrorMessage().getMessage()).sendToTarget();
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	/**
	 * 检查版本更新
	 */
	public void checkUpdate() {
		// Success posts what 3. An error is toasted only while tab 4 is current, and unchecked
		// failures are dropped.
		try {
			client.updateVersion();
			toastHandler.sendEmptyMessage(3);
		} catch (BusinessException ex) {
			if (MainFragmentActivity.getCurrentTabIndex() == 4) // 其他页面不处理
			{
				toastHandler.obtainMessage(1, ex.getErrorMessage().getMessage()).sendToTarget();
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * 版本验证  不做任何提示
	 */
	public void checkUpdateSilently() {
		// Success posts what 2, so toastHandler can tell this check from checkUpdate's what 3. All
		// failures are ignored.
		try {
			client.updateVersion();
			toastHandler.sendEmptyMessage(2);
		} catch (BusinessException ex) {
		} catch (Exception e) {
		}
	}
	
	
	
	/**
	 * Same client call as sendPaymentSms, reported as what 2 on success and 3 with the
	 * ErrorMessage on failure.
	 */
	public void sendPaymentSmsThenConfirm(final Handler handler){
		
		try {
			client.sendPaymentSms();
			handler.obtainMessage(2).sendToTarget();
		}catch(BusinessException ex){
			handler.obtainMessage(3, ex.getErrorMessage()).sendToTarget();
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	public void registerDevice() {
		try {
			// Registers this device and its push token; failures are silent. Registering signs
			// nobody in, so the logged-in flag is left as it is.
			client.registerDevice();
		} catch (BusinessException ex) {
		} catch (Exception ex) {
		}
	}

	/**
	 * 手势解锁后未能登录（如无网络）：清除登录状态
	 */
	public void clearLoginState() {
		RalraTraApplication.getInstance().setLoggedIn(false);
	}

	/**
	 * Only fills the client's data; no message on any path, and errors are ignored.
	 */
	public void loadBankConfig() {
		try {
			client.loadBankConfig();
		} catch (BusinessException ex) {
		} catch (Exception ex) {
		}
	}
	
	/**
	 * 查询支持的银行卡列表
	 * 
	 * @param handler
	 */
	public void loadSupportBanks(Handler handler) {
		// Success posts what 145. Failure closes SupportBankActivity before toasting the error.
		try {
			client.loadSupportBanks();
			handler.sendEmptyMessage(145);
		} catch (BusinessException ex) {
			ActivityStack.getInstance().finishActivityByClass(SupportBankActivity.class);
			toastHandler.obtainMessage(1, ex.getErrorMessage().getMessage()).sendToTarget();
		} catch (Exception e) {
		}
	}

	/**
	 * Only BusinessException is caught; any unchecked exception propagates to the caller.
	 */
	public void loadUserCardList() {
		try {
			client.loadUserCardList();
		} catch (BusinessException ex) {
		}
	}
	
	/***
	 * 加载申请页面
	 */
	public void openApplyPage(){
		// Opens ApplyActivity for a result with request code 0, and only if loadFinanceDetail
		// succeeds. Code "2702" is toasted with what 0 and others with what 1.
		try {

			client.loadFinanceDetail();

			Intent it = new Intent(activity, ApplyActivity.class);
			activity.startActivityForResult(it, 0);
			ActivityNavigator.applySlideLeftTransition(activity);
		} catch (BusinessException ex) {
			if("2702".equals(ex.getErrorMessage().getCode())){
				toastHandler.obtainMessage(0, ex.getErrorMessage().getMessage()).sendToTarget();
			}else{
				toastHandler.obtainMessage(1, ex.getErrorMessage().getMessage()).sendToTarget();
			}
		}
	}
	
	/**
	 * 获取各类产品列表
	 * 
	 * @param handler
	 */
	public void loadProductList(final Handler handler) {
		// Success posts what 1 and then stores the load time under "ProductListFragment". Any
		// failure posts what 2. The error is toasted only while tab 1 is current.
		Message msg = null;
		try {
			client.loadProductList();
			msg = handler.obtainMessage(1);
			msg.sendToTarget();
			
			
			RalraTraApplication.getInstance().setSecureValue("ProductListFragment", System.currentTimeMillis() + "");
			
		} catch (BusinessException ex) {
			
			handler.sendEmptyMessage(2);
			
			if (MainFragmentActivity.getCurrentTabIndex() == 1) {
				toastHandler.obtainMessage(1, ex.getErrorMessage().getMessage()).sendToTarget();
			}
			ex.printStackTrace();
		} catch (Exception e) {
			handler.sendEmptyMessage(2);
		}
	}
	
	
	/**
	 * 某一个理财产品的详情
	 * 
	 * @param handler
	 */
	public void loadProductDetail(final Handler handler) {
		// Success posts what 1001, and any exception posts what 1002.
		try {
			client.loadProductDetail();

			handler.obtainMessage(1001).sendToTarget();
		} catch (BusinessException ex) {
			handler.sendEmptyMessage(1002);
			ex.printStackTrace();
		} catch (Exception ex) {
			handler.sendEmptyMessage(1002);
		}
	}

	/**
	 * Same client call as loadHomeData, without messages or a timestamp.
	 */
	public void loadHome(){
		try{
			client.loadHomeService();
		}catch(BusinessException ex){
			ex.printStackTrace();
		}catch(Exception ex){
		}
	}
	
	/**
	 * 获取媒体库列表及产品列表
	 * 
	 * @param handler
	 */
	public void loadHomeData(final Handler handler) {
		// Success stores the load time under "HomeFragment" before posting what 2. Failure posts
		// what -2 and toasts only on tab 0. Unchecked exceptions are not caught.
		try {
			client.loadHomeService();

			RalraTraApplication.getInstance().setSecureValue("HomeFragment", System.currentTimeMillis() + "");
			handler.obtainMessage(2).sendToTarget();
		} catch (BusinessException ex) {
			handler.obtainMessage(-2).sendToTarget();
			if (MainFragmentActivity.getCurrentTabIndex() == 0) {
				toastHandler.obtainMessage(1, ex.getErrorMessage().getMessage()).sendToTarget();
			}
		}
	}
	
	
	/**
	 * Reports success as what 0 and failure as what 1, with no text.
	 */
	public void loadRecommendedService(final Handler handler) {
		try {			
			client.refreshHomeService();
			handler.obtainMessage(0).sendToTarget();
		} catch (BusinessException ex) {
			
			handler.obtainMessage(1).sendToTarget();
		}
	}

	/**
	 * 交易前检查
	 */
	public void checkTradeAvailability(Handler handler) {
		// Loads the user's cards; success posts what 101, and failure posts what 102 with the
		// text.
		try {
			client.loadUserCardList();
			
			handler.sendEmptyMessage(101);
		} catch (BusinessException ex) {
			handler.obtainMessage(102, ex.getErrorMessage().getMessage()).sendToTarget();
		} catch (Exception e) {
		}
	}
	
	/**
	 * 交易前检查
	 */
	public void checkPayment(Handler handler) {
		// Same call and failure code as checkTradeAvailability, but success posts what 105.
		try {
			client.loadUserCardList();
			
			handler.sendEmptyMessage(105);
		} catch (BusinessException ex) {
			handler.obtainMessage(102, ex.getErrorMessage().getMessage()).sendToTarget();
		} catch (Exception e) {
		}
	}

	/**
	 * 从列表和项目页面中返回刷新
	 */
	public void checkBalanceAndNotify() {
		// After the card list reloads, sendRefreshMessage posts 101 to mainHandler if one is set.
		// Failure only toasts.
		try {
			client.loadUserCardList();
			
			sendRefreshMessage();
		} catch (BusinessException ex) {
			
			toastHandler.obtainMessage(1, ex.getErrorMessage().getMessage()).sendToTarget();
		} catch (Exception ex) {
		}
	}
	
	
	
	/**
	 * 获取银行信息
	 * @param handler
	 */
	public void loadUserCard(final Handler handler) {
		// Success sends no message to the handler; only a failure is reported, as toast what 0.
		try {
			client.loadUserCard();

		} catch (BusinessException ex) {
			toastHandler.obtainMessage(0, ex.getErrorMessage().getMessage()).sendToTarget();
		} catch (Exception e) {
		}
	}
	
	
	/**
	 * 支付路由逻辑
	 */
	public void routePayWay(Handler handler) {
		// Reads "pay.theway" after addCardForPayment. 1 closes the bank-choice and add-card
		// screens and posts -1 to mainHandler. 2 posts what 5 to the caller. Any other value does
		// nothing. A missing value throws on unboxing and is swallowed.
		try {
			client.addCardForPayment();
	
			int flag = (Integer) instance.getDataStore().get("pay.theway");
			
			if (flag == 1) {
				ActivityStack.getInstance().finishActivityByClass(ChooseBankActivity.class);
				ActivityStack.getInstance().finishActivityByClass(AddBankCardActivity.class);
				
				 mainHandler.sendEmptyMessage(-1);
				
			} else if (flag == 2) {
				handler.sendEmptyMessage(5);
			}
		} catch (BusinessException ex) {
			toastHandler.obtainMessage(0, ex.getErrorMessage().getMessage()).sendToTarget();
		} catch (Exception e) {
		}
	}
	

	/**
	 * 充值路由逻辑
	 */
	public void routeRechargeWay(Handler handler) {
		// Failure toasts with what 0 and sends nothing to either handler.
		try {
			client.addCardForRecharge();
			
			// Same contract as routePayWay, but the flag is read from "recharge.theway" after
			// addCardForRecharge.
			int flag = (Integer) instance.getDataStore().get("recharge.theway");
			
			if (flag == 1) {
				ActivityStack.getInstance().finishActivityByClass(ChooseBankActivity.class);
				ActivityStack.getInstance().finishActivityByClass(AddBankCardActivity.class);
				
				mainHandler.sendEmptyMessage(-1);
				
			} else if (flag == 2) {
				handler.sendEmptyMessage(5);
			}
		} catch (BusinessException ex) {
			toastHandler.obtainMessage(0, ex.getErrorMessage().getMessage()).sendToTarget();
		} catch (Exception e) {
		}
	}
	

	/**
	 * Posts 0 to mainHandler before closing ChooseBankActivity; mainHandler must be registered.
	 */
	public void openBankSelection() {
		mainHandler.sendEmptyMessage(0);
		ActivityStack.getInstance().finishActivityByClass(ChooseBankActivity.class);
	}


	/**
	 * No null check, unlike sendRefreshMessage.
	 */
	public void notifyRefresh() {
		mainHandler.sendEmptyMessage(8);
	}
	

	/**
	 * Silently skipped when no main screen has registered a handler.
	 */
	public void sendRefreshMessage() {
		if (mainHandler != null) {
			mainHandler.sendEmptyMessage(101);
		}
	}
	
	@Deprecated
	public void transferAccountMoney(final Handler handler) {
		try {
			client.transferAccountMoney();
			handler.sendEmptyMessage(5);
		} catch (BusinessException ex) {
			toastHandler.obtainMessage(1, ex.getErrorMessage().getMessage()).sendToTarget();
		} catch (Exception e) {
		}
	}
	
	/***
	 * 通知提现页面渲染基本信息
	 */
	public void loadWithdrawBanks(Handler handler,int what){
		
		// The caller chooses the success what. Failure always posts 1003 with the text, so the
		// caller's code should differ from 1003.
		try {
			client.loadWithdrawBanks();
			handler.sendEmptyMessage(what);
		} catch (BusinessException ex) {
			handler.obtainMessage(1003, ex.getErrorMessage().getMessage()).sendToTarget();
		} catch(Exception ex){
		}
		
	}
	
	/***
	 * 取现银行列表页面预先加载数据
	 */
	public void prefetchWithdrawBanks(){
		// Fills data ahead of time; every failure is ignored.
		try {
			client.loadWithdrawBanks();
		} catch (BusinessException ex) {
		} catch(Exception ex){
		}
	}

	/***
	 * 完成提现银行卡页面
	 */
	public void addWithdrawBankCard(){
		try {
			client.addWithdrawBankCard();
			
			// The result code is set on whatever activity is on top of ActivityStack. This happens
			// before the two bank-card screens are closed, so that top activity receives
			// RESULT_ADD_CARD_OK. withdrawHandler must be set beforehand.
			ActivityStack.getInstance().currentActivity().setResult(BankCardActivity.RESULT_ADD_CARD_OK);
			ActivityStack.getInstance().finishActivityByClass(ChooseWithdrawBankActivity.class);
			ActivityStack.getInstance().finishActivityByClass(AddWithDrawBankActivity.class);
			// Posted after both bank screens are closed.
			withdrawHandler.sendEmptyMessage(10);
		} catch (BusinessException ex) {
			
			toastHandler.obtainMessage(1, ex.getErrorMessage().getMessage()).sendToTarget();
		} catch(Exception ex){
		}
	}
	
	
	/**
	 * 提现，调用客户端成功后，后台提现
	 */
	public void submitWithdraw() {
		// Success opens WithDrawSuccessActivity. Codes 2307 to 2310 all toast with what
		// WITHDRAW_LIMIT_CODE; for example code "2309" gives what 2307. A blank or other code
		// toasts with what 0.
		try {
			client.submitWithdraw();
			ActivityNavigator.startActivity(activity,WithDrawSuccessActivity.class, true);
		} catch (BusinessException ex) {
			String code = ex.getErrorMessage().getCode();
			if (!FormatUtils.isBlank(code) && (code.equals("2307") || code.equals("2308") || code.equals("2309") || code.equals("2310"))) { // 调拨失败
				toastHandler.obtainMessage(WITHDRAW_LIMIT_CODE,ex.getErrorMessage().getMessage()).sendToTarget();
			}else{				
				toastHandler.obtainMessage(0, ex.getErrorMessage().getMessage()).sendToTarget();
			}
		} catch (Exception e) {
		}
	}
	
	
	/**
	 * 提现结果页面渲染数据
	 */
	public void sendWithdrawSms(){
		// Success posts what 11 to withdrawHandler, which must be set.
		try{			
			client.sendWithdrawSms();
			withdrawHandler.sendEmptyMessage(11);
		}catch(BusinessException ex){
			toastHandler.obtainMessage(0,ex.getErrorMessage().getMessage()).sendToTarget();
		} catch(Exception ex){
			
		}
	}
	
	/**
	 * 已添加的提现卡
	 * 
	 * @param handler
	 */
	public void loadWithdrawCards(Handler handler) {
		// Success posts what 1007. Failure is only toasted.
		try {
			client.loadWithdrawCards();

			handler.sendEmptyMessage(1007);
		} catch (BusinessException ex) {
			toastHandler.obtainMessage(0, ex.getErrorMessage().getMessage()).sendToTarget();
		}
	}
	
	/**
	 * 已添加的提现卡列表
	 * 
	 * @param handler
	 */
	public void loadWithdrawCardList(Handler handler) {
		// Same client call as loadWithdrawCards, reported as what 201 on success and 202 on
		// failure, with no toast.
		try {
			client.loadWithdrawCards();
			handler.obtainMessage(201).sendToTarget();
		} catch (BusinessException ex) {
			handler.obtainMessage(202).sendToTarget();
		} catch (Exception e) {
		}
	}
	
	/**
	 * Success toasts the delete_success string, which needs a non-null activity for resources,
	 * then posts what 3.
	 */
	public void deleteWithdrawCard(Handler handler){
		try{
			client.deleteWithdrawCard();
			toastHandler.obtainMessage(1, activity.getResources().getString(R.string.delete_success)).sendToTarget();
			handler.sendEmptyMessage(3);
		
		}catch(BusinessException ex){
			toastHandler.obtainMessage(1,ex.getErrorMessage().getMessage()).sendToTarget();
		}
	}
	
	
	/***
	 * 删除
	 * @param handler
	 */
	public void deletePayCard(Handler handler){
		// Both outcomes are reported only by toast.
		try {
			client.deletePayCard();
			toastHandler.obtainMessage(1,"删除成功").sendToTarget();
		} catch (BusinessException ex) {
			toastHandler.obtainMessage(1,ex.getErrorMessage().getMessage()).sendToTarget();
		}
	}

	/**
	 * 获取最新消息轮播图接口
	 * @param handler
	 */
	public void loadCarousel(Handler handler){
		// Success posts what 3 and failure what 7.
		try {
			client.loadCarousel();
			handler.sendEmptyMessage(3);
		} catch (BusinessException ex) {
			handler.sendEmptyMessage(7);
		}
	}
	
	
	/**
	 * 获取社区 PullRefresh
	 * @param handler 
	 * @param pr
	 * @param showToast
	 */
	public void loadCommunity(final Handler handler, PullRefresh pr,boolean showToast) {
		
		
		// Failure always posts MSG_LOAD_FAILED. The toast appears only while tab 3 is current, and
		// then for code 2601 only when showToast is true. For example, 2601 with showToast false
		// shows nothing, while 2602 is always toasted on that tab.
		try {
			client.loadCommunity(pr);

			handler.obtainMessage(CommunityFragment.MSG_LOAD_SUCCESS).sendToTarget();
		} catch (BusinessException ex) {
			handler.obtainMessage(CommunityFragment.MSG_LOAD_FAILED).sendToTarget();
			if (MainFragmentActivity.getCurrentTabIndex() == 3) {
				if (!"2601".equals(ex.getErrorMessage().getCode()) || showToast) {
					toastHandler.obtainMessage(1, ex.getErrorMessage().getMessage()).sendToTarget();
				}
			}
		} catch (Exception ex) {
		}
	}
	/**
	 *  进出账记录/投资记录
	 * @param handler
	 * @param pr
	 */
	public void loadYrbCashflowAll(Handler handler, PullRefresh pr){
		// The three cash-flow loaders share failure what 3 but succeed with 0, 1 and 2 for all,
		// incoming and outgoing, so one handler can tell which list arrived.
		try{
			client.loadYrbCashflowAll(pr);
			handler.obtainMessage(0).sendToTarget();
		}catch(BusinessException ex){
			handler.obtainMessage(3).sendToTarget();
			toastHandler.obtainMessage(1,ex.getErrorMessage().getMessage()).sendToTarget();
		}catch(Exception ex){
		}
	}


	/**
	 * 充值记录/投资记录
	 * */
	public void loadYrbCashflowIn(Handler handler, PullRefresh pr){
		try{
			client.loadYrbCashflowIn(pr);
			handler.obtainMessage(1).sendToTarget();
		}catch(BusinessException ex){
			handler.obtainMessage(3).sendToTarget();
			toastHandler.obtainMessage(1,ex.getErrorMessage().getMessage()).sendToTarget();
		}catch(Exception ex){
		}
	}
	/**
	 * 提现记录/投资记录
	 * */
	public void loadYrbCashflowOut(Handler handler, PullRefresh pr){
		try{
			client.loadYrbCashflowOut(pr);
			handler.obtainMessage(2).sendToTarget();
		}catch(BusinessException ex){
			handler.obtainMessage(3).sendToTarget();
			toastHandler.obtainMessage(1,ex.getErrorMessage().getMessage()).sendToTarget();
		}catch(Exception ex){
		}
	}
	
	/**
	 * 消息-上拉加载/下拉刷新
	 * @param handler 
	 * @param pr
	 * @param showToast
	 */
	public void refreshMessages(Handler handler,PullMsgRefresh pr,boolean showToast){
		try{
			client.loadMessages(pr);
			// obj carries the request's info type so the receiver knows which list was refreshed.
			handler.obtainMessage(0,pr.getInfoType()).sendToTarget();
		}catch(BusinessException ex){
			String code=ex.getErrorMessage().getCode();
			// Code "-2" maps to what 1010 and any other code to 101; both carry the code string in
			// obj.
			if ("-2".equals(code)) {
				handler.obtainMessage(1010,ex.getErrorMessage().getCode()).sendToTarget();
			}else{
				handler.obtainMessage(101,ex.getErrorMessage().getCode()).sendToTarget();
			}
			
			if (activity instanceof MessageActivity) {
				// This is the reverse of loadCommunity: a 2601 code is toasted only when showToast
				// is false. Every other code is toasted, but only while the current activity is a
				// MessageActivity.
				if (!"2601".equals(code) || !showToast) {
					toastHandler.obtainMessage(1,ex.getErrorMessage().getMessage()).sendToTarget();
				}
			}
		}catch(Exception ex){
			
		}
	}

	
	/**
	 * Success clears the new-user flag before opening PaySuccessActivity. Failure posts what 12
	 * with the ErrorMessage if present.
	 */
	public void buyNewbid(Handler handler){
		try {
			client.buyNewbid();
			
			RalraTraApplication.getInstance().setNewUser(false);
			ActivityNavigator.startActivity(activity, PaySuccessActivity.class);
		} catch (BusinessException ex) {
			if(ex.getErrorMessage()!=null){
				handler.obtainMessage(12, ex.getErrorMessage()).sendToTarget();	
			}
		}catch(Exception ex){
		}
	}
	

	/**
	 * PayNewUserActivity opens only after checkNewbidAllowed succeeds. Failure posts what 100 with
	 * the ErrorMessage.
	 */
	public void startNewUserPay(Handler handler){
		try {
			
			client.checkNewbidAllowed();
			
			ActivityNavigator.startActivity(activity, PayNewUserActivity.class);
		} catch (BusinessException ex) {
			if(ex.getErrorMessage()!=null){
				handler.obtainMessage(100,ex.getErrorMessage()).sendToTarget();
			}
		}catch(Exception ex){
		}
	}
	
	/**
	 * 载入支付方式
	 */
	public void loadActivities(Handler handler) {
		// Success posts what 10, and failure posts what 11 with the text.
		try {
			client.loadActivities();
			handler.obtainMessage(10).sendToTarget();
		} catch (BusinessException ex) {
			handler.obtainMessage(11, ex.getErrorMessage().getMessage()).sendToTarget();
			ex.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 加载理财目标和支付方式
	 */
	public void loadActivitiesSilently() {
		// Same call as loadActivities with no messages; errors are only printed.
		try {
			client.loadActivities();
		} catch (BusinessException ex) {
			ex.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 加载会员礼品
	 * @param handler
	 */
	public void loadMemberPresents(final Handler handler) {
		// The handler gets what 0 on every path, so it cannot tell failure from success. A
		// BusinessException also toasts the text first.
		try {
			
			client.loadMemberPresents();
			handler.obtainMessage(0).sendToTarget();
		} catch (BusinessException ex) {
			
			toastHandler.obtainMessage(1, ex.getErrorMessage().getMessage()).sendToTarget();
			handler.obtainMessage(0).sendToTarget();
		}catch(Exception ex){
			handler.obtainMessage(0).sendToTarget();
		}
	}
	
	/**
	 * Success posts what 1; failure only toasts.
	 */
	public void obtainPresent(final Handler handler) {
		try {
			client.obtainPresent();
			handler.obtainMessage(1).sendToTarget();
		} catch (BusinessException ex) {
			ex.printStackTrace();
			toastHandler.obtainMessage(1, ex.getErrorMessage().getMessage()).sendToTarget();
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	public void loadMyGifts(final Handler handler){
		try {
			client.loadMyGifts();
			// Sends 0 on all paths, like loadMemberPresents.
			handler.obtainMessage(0).sendToTarget();
		} catch (BusinessException ex) {
			handler.obtainMessage(0).sendToTarget();
			toastHandler.obtainMessage(1, ex.getErrorMessage().getMessage()).sendToTarget();
		}catch(Exception ex){
			handler.obtainMessage(0).sendToTarget();
		}
	}
	
	/**
	 * On success the handler's what 0 is posted before the fixed confirmation toast (what 4).
	 */
	public void applyExitFinance(final Handler handler){
		try {
			client.applyExitFinance();
			handler.obtainMessage(0).sendToTarget();		
			toastHandler.obtainMessage(4, "您的申请已成功提交,请您耐心等待").sendToTarget();
		} catch (BusinessException ex) {	
			toastHandler.obtainMessage(1, ex.getErrorMessage().getMessage()).sendToTarget();
		}catch(Exception ex){
		}
	}
	
	/**
	 * 查询是否申请
	 * @param handler
	 */
	public void loadFinanceDetail(final Handler handler){
		// Same client call as openApplyPage. Success is reported as what 0 and failure as what 1,
		// with no toast.
		try {
			
			client.loadFinanceDetail();
			handler.obtainMessage(0).sendToTarget();

		} catch (BusinessException ex) {	
			handler.obtainMessage(1).sendToTarget();	
		}
	}
	
	/***
	 * 加载申请页面信息
	 * @param handler
	 */
	public void loadRenewDateList(Handler handler){
		// Success posts what 1; failure only toasts.
		try {
			client.loadRenewDateList();
			handler.obtainMessage(1).sendToTarget();			
		} catch (BusinessException ex) {		
			toastHandler.obtainMessage(1, ex.getErrorMessage().getMessage()).sendToTarget();
		}catch(Exception ex){
			
		}
	}
	
	/***
	 * 提交续约申请（续约期限取自"ApplyMonth"）
	 * @param handler 成功0，失败1
	 */
	public void applyRenewFinance(Handler handler){
		try {
			client.applyRenewFinance();
			handler.obtainMessage(0).sendToTarget();
		} catch (BusinessException ex) {
			handler.obtainMessage(1).sendToTarget();
		}catch(Exception ex){
			
		}
	}
	
	/**
	 * 接口访问
	 * @param handler
	 */
	public void loadYrb(Handler handler){
		try {
			client.loadYrb();
			// Failures are silent here. loadYrbOrToast is the variant that shows a toast.
			handler.obtainMessage(1000).sendToTarget();
		} catch (BusinessException ex) {
		}
	}
	
	
	public void loadYrbOrToast(Handler handler){
		try {
			client.loadYrb();
			handler.obtainMessage(1000).sendToTarget();
		} catch (BusinessException ex) {
			toastHandler.obtainMessage(1, ex.getErrorMessage().getMessage()).sendToTarget();
		}
	}
	
	
	/**
	 * 加载风险准备金
	 */
	public void loadRiskReserveFund(Handler handler) {
		// The finally block runs after the return in the catch, so the handler gets 902 whether
		// loadRiskReserveFund succeeds or throws BusinessException. An unchecked exception still
		// propagates, but only after 902 is sent.
		try {
			
			client.loadRiskReserveFund();
		} catch (BusinessException e) {
			return;
		} finally {
			handler.obtainMessage(902).sendToTarget();
		}
	}
	
	
	/**
	 * Success posts what 2, and failure posts what 3 with the text.
	 */
	public void checkInviteCode(final Handler handler) {
		try {
			client.checkInviteCode();
			handler.obtainMessage(2).sendToTarget();
		} catch (BusinessException e) {
			handler.obtainMessage(3, e.getErrorMessage().getMessage()).sendToTarget();
		}
	}
	
	
	
	/**
	 * Success posts what 1234. Failure posts 1235 and also toasts.
	 */
	public void loadCoupons(Handler handler){
		try {
			client.loadCoupons();
			handler.obtainMessage(1234).sendToTarget();
		} catch (BusinessException ex) {
			handler.obtainMessage(1235).sendToTarget();
			toastHandler.obtainMessage(1, ex.getErrorMessage().getMessage()).sendToTarget();
		}catch(Exception ex){
			
		}
	}
	/**
	 * @param handler 请求多个handler成功时的处理方法
	 */
	public void bindCoupon(Handler handler,Handler handler2){
		// Success notifies both handlers, the first with what 1 and the second with what 0.
		// Failure reaches only handler2, as what 1 with the text.
		try {
			client.bindCoupon();
			handler.obtainMessage(1).sendToTarget();
			handler2.obtainMessage(0).sendToTarget();
		} catch (BusinessException ex) {
			handler2.obtainMessage(1, ex.getErrorMessage().getMessage()).sendToTarget();
		}catch(Exception ex){
			
		}
	}
	
	
	/**
	 * Passes the Coupons object as obj of what 7; it is dropped when no main handler is
	 * registered.
	 */
	public void sendCoupons(Coupons c){
		if(mainHandler!=null){
			mainHandler.obtainMessage(7,c).sendToTarget();
		}
	}
	
	public void loadEarningsRules(final Handler handler){
		
		try {
			
			// Failure toasts with what 12, a code not used by other methods here.
			client.loadEarningsRules();
			handler.obtainMessage(EarningsRuleActivity.MSG_LOAD_SUCCESS).sendToTarget();	
		} catch (BusinessException e) {
			toastHandler.obtainMessage(12, e.getErrorMessage().getMessage()).sendToTarget();
		}
	}
	
	/**
	 * The password-reset steps share a convention: what 1 on success and 3 on failure, plus a
	 * toast. Here the toast is skipped when the message is null.
	 */
	public void checkAccountForReset(Handler handler) {
		try {
			client.checkAccountForReset();
			handler.obtainMessage(1).sendToTarget();
		} catch (BusinessException ex) {
			handler.obtainMessage(3).sendToTarget();
			if(ex.getErrorMessage().getMessage()!=null)
			toastHandler.obtainMessage(1, ex.getErrorMessage().getMessage()).sendToTarget();
		}
	}

	public void checkIdCardForReset(Handler handler) {
		try {
			client.checkIdCardForReset();
			handler.obtainMessage(1).sendToTarget();
		} catch (BusinessException ex) {
			handler.obtainMessage(3).sendToTarget();
			toastHandler.obtainMessage(1, ex.getErrorMessage().getMessage()).sendToTarget();
		} catch (Exception e) {
		}
	}
	
	/***
	 * 请求验证码
	 */
	public void sendResetSms(final Handler handler){
		// Uses what 2 for success and 4 for failure, unlike the other reset steps.
		try {
			
			client.sendResetSms();

			handler.obtainMessage(2).sendToTarget();
		} catch (BusinessException ex) {
			handler.obtainMessage(4).sendToTarget();
			toastHandler.obtainMessage(1, ex.getErrorMessage().getMessage()).sendToTarget();
		}
	}
	
	/**
	 * 短信验证
	 * 
	 * @param handler
	 */
	public void checkResetSms(Handler handler) {
		try {
			client.checkResetSms();
			handler.obtainMessage(1).sendToTarget();
		} catch (BusinessException ex) {
			handler.obtainMessage(3).sendToTarget();
			toastHandler.obtainMessage(1, ex.getErrorMessage().getMessage()).sendToTarget();
		}
	}

	public void resetPassword(Handler handler) {
		try {
			client.resetPassword();
			handler.obtainMessage(1).sendToTarget();
		} catch (BusinessException ex) {
			handler.obtainMessage(3).sendToTarget();
			toastHandler.obtainMessage(1, ex.getErrorMessage().getMessage()).sendToTarget();
		}
	}
	
	/**
	 * Logs in again after a reset; success posts what 2, and failure only toasts.
	 */
	public void loginAfterReset(Handler handler){
		try {
			client.login();
			handler.sendEmptyMessage(2);
			
		} catch (BusinessException ex) {
			
			
			toastHandler.obtainMessage(1, ex.getErrorMessage().getMessage()).sendToTarget();
			ex.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Success posts MSG_SHOW_LIST; failure toasts and prints the error.
	 */
	public void loadWithdrawBranches(final Handler handler){
		try {
			client.loadWithdrawBranches();
			handler.sendEmptyMessage(ChooseBankfilialeActivity.MSG_SHOW_LIST);
		} catch (BusinessException ex) {
			toastHandler.obtainMessage(1, ex.getErrorMessage().getMessage()).sendToTarget();
			ex.printStackTrace();
		}
	}
	/**
	 * Success posts what 6. Failure sends nothing at all.
	 */
	public void queryBankByCardBin(Handler handler){
		try{
			client.queryBankByCardBin();
			handler.obtainMessage(6).sendToTarget();
		}catch(BusinessException e){
			
		}
	}
	
	/**
	 * 按卡号查询提现银行
	 * 
	 * @param handler
	 */
	public void queryWithdrawBankByCardBin(Handler handler) {
		// Same client call as queryBankByCardBin, reporting 1004 on success and 1005 on failure.
		try {

			client.queryBankByCardBin();
			handler.obtainMessage(1004).sendToTarget();
		} catch (BusinessException ex) {

			handler.obtainMessage(1005).sendToTarget();
		} 
	}
	
	/**
	 * The finally block posts 1010 after success and after a toasted BusinessException alike.
	 */
	public void loadVipInfo(Handler handler) {
		try {
			client .loadVipInfo();
			
		} catch (BusinessException ex) {
			toastHandler.obtainMessage(1, ex.getErrorMessage().getMessage()).sendToTarget();
		} finally {
			handler.obtainMessage(1010).sendToTarget();
		}
	}
	
	public void addPaymentCard(Handler handler) {

		// Success posts what 303; failure toasts with what 0.
		try {
			client.addPaymentCard();
			
			handler.obtainMessage(303).sendToTarget();
		} catch (BusinessException ex) {
			toastHandler.obtainMessage(0, ex.getErrorMessage().getMessage()).sendToTarget();
		} 
	}
	
	
	/**
	 * A BusinessException posts MSG_GIFT_TIMEOUT, so the dialog's failure path is that message
	 * whatever the error code.
	 */
	public void loadGiftBag(Handler handler) {
		try {
			client.loadGiftBag();
		
			handler.obtainMessage(GiftBagDialog.MSG_SHOW_GIFT).sendToTarget();
		} catch (BusinessException ex) {
			handler.obtainMessage(GiftBagDialog.MSG_GIFT_TIMEOUT).sendToTarget();
			ex.printStackTrace();
		} 
	}
	
	/**
	 * 邀请好友列表，包括邀请成功/不成功
	 * 
	 * @param handler
	 */
	public void loadRecommendShare(Handler handler){
		// Success posts what 0 and failure what 1.
		try {
			client.loadRecommendShare();
		
			handler.obtainMessage(0).sendToTarget();
		} catch (BusinessException ex) {
			handler.obtainMessage(1).sendToTarget();
		}
	}

	/**
	 * Reports to the caller as what 11 on success and 12 on failure.
	 */
	public void loadAccountBalance(Handler handler) {
		try {
			client.loadAccountBalance();
			handler.obtainMessage(11).sendToTarget();
		} catch (BusinessException ex) {
			handler.obtainMessage(12).sendToTarget();
		}
	}

	/**
	 * Same client call and what codes as loadAccountBalance, but posted to mainHandler when one is
	 * registered.
	 */
	public void refreshAccountBalance() {
		try {
			client.loadAccountBalance();
			if (mainHandler != null) {
				mainHandler.obtainMessage(11).sendToTarget();
			}
			PayActivity.balanceRequestFailed = true;
		} catch (BusinessException ex) {
			PayActivity.balanceRequestFailed = true;
			if (mainHandler != null) {
				mainHandler.obtainMessage(12).sendToTarget();
			}
		}
	}
	
	/**
	 * 申请成为出借人
	 * 
	 * @param handler
	 */
	public void applyLender(Handler handler) {
		try {
			client.applyLender();
			handler.obtainMessage(10086).sendToTarget();
		} catch (BusinessException ex) {
			// The reverse of changeAccountType's test. Codes "-1", "-2" and "-3" only toast, and
			// every other code posts what 10087 with the text. Success posts 10086.
			if ("-1".equals(ex.getErrorMessage().getCode()) || "-2".equals(ex.getErrorMessage().getCode()) || "-3".equals(ex.getErrorMessage().getCode())) {
				toastHandler.obtainMessage(1, ex.getErrorMessage().getMessage()).sendToTarget();
			} else {
				handler.obtainMessage(10087, ex.getErrorMessage().getMessage()).sendToTarget();
			}
		}
	}
	
	/**
	 * Success posts RiskTestAdapter.MSG_SUCCESS and failure MSG_FAILED, with no text.
	 */
	public void evaluateRisk(Handler handler){
		try {
			client.evaluateRisk();
			handler.obtainMessage(RiskTestAdapter.MSG_SUCCESS).sendToTarget();
		} catch (BusinessException ex) {
			handler.obtainMessage(RiskTestAdapter.MSG_FAILED).sendToTarget();
		}
	}
	
	
	
	/**
	 * 抽奖
	 */
	public void drawLottery(Handler handler) {
		// Success posts what 0 after a 1000 ms delay. Code "1001" records lottery status "-2",
		// toasts and posts what 2. Any other code records "-1" and posts what 1.
		try {
			client.drawLottery();

			handler.sendEmptyMessageDelayed(0,1000);
		} catch (BusinessException ex) {
			if ("1001".equals(ex.getErrorMessage().getCode())) { // 未登录状态
				RalraTraApplication.getInstance().setLotteryStatus("-2");
				toastHandler.obtainMessage(0, ex.getErrorMessage().getMessage()).sendToTarget();
				
				handler.obtainMessage(2).sendToTarget();
			} else {   // 其他错误
				RalraTraApplication.getInstance().setLotteryStatus("-1");
				
				handler.obtainMessage(1).sendToTarget();
			}
		}
	}
	
	/**
	 * 签到，抽奖
	 */
	public void loadSignAndLottery(Handler handler, boolean withLotteryStatus) {
		// withLotteryStatus is passed through to the client unchanged.
		try {
			client.loadSignAndLottery(withLotteryStatus);
			handler.obtainMessage(SignActivity.MSG_SIGN_INFO_LOADED).sendToTarget();
		} catch (BusinessException ex) {
			handler.obtainMessage(SignActivity.MSG_SIGN_INFO_FAILED).sendToTarget();
		}

	}

	/**
	 * 签到失败重试
	 */
	public void doSign(Handler handler,boolean withLotteryStatus) {
		// On failure the loading indicator is dismissed after the error toast, since no result
		// message follows.
		try {
			client.doSign(withLotteryStatus);
			handler.obtainMessage(SignActivity.MSG_SIGN_RESULT).sendToTarget();
		} catch (BusinessException ex) {
			toastHandler.obtainMessage(1, ex.getErrorMessage().getMessage()).sendToTarget();
			handler.obtainMessage(SignActivity.MSG_DISMISS_LOADING).sendToTarget();
		}
	}
	
	/**
	 * Success posts what 1007 and failure 1008.
	 */
	public void loadLotteryRecords(String page, Lotteries lotteries, Handler handler) {
		try {
			client.loadLotteryRecords(page, lotteries);

			handler.obtainMessage(1007).sendToTarget();
		} catch (BusinessException ex) {
			handler.obtainMessage(1008).sendToTarget();
		}
	}

	/** 网络测试日志文件名，每行一条 AES 加密记录 */
	private static final String NETWORK_TEST_LOG = "netWorkTestLog.txt";

	/**
	 * 网络测试：向平台发一次请求，把用时与结果加密后追加到网络测试日志。
	 */
	public void runNetworkTest() throws BusinessException {
		// The clock starts before the probe, and every Exception is caught, so a failed request is
		// still timed and logged. For example, a failure after 1250 ms writes "失败 <message>
		// 1250ms". This method itself does not throw BusinessException.
		long start = System.currentTimeMillis();
		String result = "成功";
		try {
			client.loadDomainTimestamp();
		} catch (Exception e) {
			result = "失败 " + e.getMessage();
		}
		// Each record is a local timestamp, the primary domain, the result and the elapsed
		// milliseconds, separated by spaces.
		appendNetworkTestLog(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())
				+ " " + ServerConfig.getPrimaryDomain() + " " + result + " " + (System.currentTimeMillis() - start) + "ms");
	}

	/**
	 * 上传日志：把网络测试日志解密后作为反馈发给平台。没有日志时不发送。
	 */
	public void uploadNetworkTestLog() throws BusinessException {
		// Returns without sending anything when the log file does not exist. The file is not
		// deleted after a successful upload.
		File log = new File(ApiUrls.logDirectory, NETWORK_TEST_LOG);
		if (!log.exists()) {
			return;
		}
		StringBuilder content = new StringBuilder();
		try (BufferedReader reader = new BufferedReader(new FileReader(log))) {
			String line;
			while ((line = reader.readLine()) != null) {
				// Blank lines are skipped. Each other line is decrypted on its own and rejoined
				// with '\n', which matches how appendNetworkTestLog writes one encrypted record
				// per line.
				if (line.length() != 0) {
					content.append(AesCipher.decrypt(line)).append('\n');
				}
			}
		} catch (IOException e) {
			// A read error becomes a BusinessException carrying the I/O message, so callers handle
			// it like a server error.
			throw new BusinessException(new ErrorMessage(e.getMessage()), e);
		}
		// The decrypted text goes out through the feedback call, with "errorReport" in place of
		// contact details.
		client.sendFeedback(content.toString(), "errorReport");
	}

	/**
	 * 清除日志：删除网络测试日志。
	 */
	public void clearNetworkTestLog() {
		// The result of delete is ignored, so a missing file causes no error.
		new File(ApiUrls.logDirectory, NETWORK_TEST_LOG).delete();
	}

	private void appendNetworkTestLog(String line) {
		// mkdirs creates the log directory on first use; if the directory already exists nothing
		// changes.
		File dir = new File(ApiUrls.logDirectory);
		dir.mkdirs();
		// Opened in append mode, so each test adds a line rather than replacing the file.
		try (FileWriter writer = new FileWriter(new File(dir, NETWORK_TEST_LOG), true)) {
			// Each record is encrypted separately and ended with '\n', so uploadNetworkTestLog can
			// decrypt line by line.
			writer.write(AesCipher.encrypt(line) + "\n");
		} catch (IOException e) {
			// A write failure is only logged; runNetworkTest still returns normally.
			Logger.logError("networkTest", e.toString());
		}
	}
}
