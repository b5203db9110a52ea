/*
 * Implements the app's calls to a remote backend. Each method reads its inputs from the shared
 * SessionStore or the application singleton and packs them as name-value pairs under the
 * "AjaxParams" parameter of a Request. It runs the request through the application's API service
 * and, on a "success" result, writes the response data back to the store, to the application or to
 * static screen flags. Any other result becomes a BusinessException with the server's message and,
 * in many methods, its error code. Calls coordinate only through store keys, so order matters:
 * login or register writes "passportId", "token" and "loginData", which most later calls read, and
 * the reset, payment and recharge flows pass values such as "AccountCheckResp", "batchNo" and
 * "orderNo" from one call to the next.
 */
package com.ralratra.client.service;

import android.text.TextUtils;

import com.ralratra.client.RalraTraApplication;
import com.ralratra.client.core.SessionStore;
import com.ralratra.client.core.AppService;
import com.ralratra.client.entities.AccountCheckData;
import com.ralratra.client.entities.AccountUserInfo;
import com.ralratra.client.entities.Card;
import com.ralratra.client.entities.CommunityTitle;
import com.ralratra.client.entities.LoginData;
import com.ralratra.client.entities.Lotteries;
import com.ralratra.client.entities.Luck;
import com.ralratra.client.entities.Message;
import com.ralratra.client.entities.MessageList;
import com.ralratra.client.entities.Move;
import com.ralratra.client.entities.OrderList;
import com.ralratra.client.entities.P2pService;
import com.ralratra.client.entities.PayNewInfo;
import com.ralratra.client.entities.PullMsgRefresh;
import com.ralratra.client.entities.PullRefresh;
import com.ralratra.client.entities.Register;
import com.ralratra.client.entities.ServiceInfo;
import com.ralratra.client.entities.SubVerify;
import com.ralratra.client.entities.UpdateData;
import com.ralratra.client.entities.User;
import com.ralratra.client.entities.WithdrawBankInfo;
import com.ralratra.client.entities.json.AccountCheckResp;
import com.ralratra.client.entities.json.AccountInfoResp;
import com.ralratra.client.entities.json.AccountUserInfoResp;
import com.ralratra.client.entities.json.AddUserCardResp;
import com.ralratra.client.entities.json.ApplyDetailResp;
import com.ralratra.client.entities.json.ApplyRenewResp;
import com.ralratra.client.entities.json.ApplyResp;
import com.ralratra.client.entities.json.BalanceResp;
import com.ralratra.client.entities.json.BankResp;
import com.ralratra.client.entities.json.BankfilialeResp;
import com.ralratra.client.entities.json.BaseResp;
import com.ralratra.client.entities.json.CardBinResp;
import com.ralratra.client.entities.json.CarouseListResp;
import com.ralratra.client.entities.json.CommunityResp;
import com.ralratra.client.entities.json.CouponsAddResp;
import com.ralratra.client.entities.json.CouponsResp;
import com.ralratra.client.entities.json.DelWithdrawBankResp;
import com.ralratra.client.entities.json.EarnlingsRuleListResp;
import com.ralratra.client.entities.json.GetMemberResp;
import com.ralratra.client.entities.json.GiftBagResp;
import com.ralratra.client.entities.json.GiftResp;
import com.ralratra.client.entities.json.InitDataResp;
import com.ralratra.client.entities.json.LoginResp;
import com.ralratra.client.entities.json.LotteryListResp;
import com.ralratra.client.entities.json.LotteryRecordResp;
import com.ralratra.client.entities.json.LotteryStatusResp;
import com.ralratra.client.entities.json.LuckResp;
import com.ralratra.client.entities.json.MemberResp;
import com.ralratra.client.entities.json.MessageResp;
import com.ralratra.client.entities.json.MoveResp;
import com.ralratra.client.entities.json.OrderListResp;
import com.ralratra.client.entities.json.PayResp;
import com.ralratra.client.entities.json.PayStatusResp;
import com.ralratra.client.entities.json.RecommendShareResp;
import com.ralratra.client.entities.json.RegisterResp;
import com.ralratra.client.entities.json.RiskReserveFundResp;
import com.ralratra.client.entities.json.RiskResultResp;
import com.ralratra.client.entities.json.SMSVerifyResp;
import com.ralratra.client.entities.json.ServiceInfoDetailResp;
import com.ralratra.client.entities.json.ServiceInfoResp;
import com.ralratra.client.entities.json.SignStatusResp;
import com.ralratra.client.entities.json.SubVerifyResp;
import com.ralratra.client.entities.json.SupportBankResp;
import com.ralratra.client.entities.json.SupportWithdrawBankListResp;
import com.ralratra.client.entities.json.UpdateResp;
import com.ralratra.client.entities.json.UserCardListResp;
import com.ralratra.client.entities.json.UserCardResp;
import com.ralratra.client.entities.json.UserIDCheckResp;
import com.ralratra.client.entities.json.UserSignDaysResp;
import com.ralratra.client.entities.json.VipInfoResp;
import com.ralratra.client.entities.json.WithdrawBankResp;
import com.ralratra.client.entities.json.WithdrawCardListResp;
import com.ralratra.client.entities.json.WithdrawSMSCodeResp;
import com.ralratra.client.entities.json.YRBMessageListResp;
import com.ralratra.client.entities.json.YZMSendResp;
import com.ralratra.client.entities.json.YrbInfoResp;
import com.ralratra.client.ui.account.ProductListActivity;
import com.ralratra.client.ui.fragment.HomeFragment;
import com.ralratra.client.ui.fragment.ProductListFragment;
import com.ralratra.client.ui.fragment.YrdAccountFragment;
import com.ralratra.client.ui.fragment.CommunityFragment;
import com.ralratra.client.ui.member.GiftActivity;
import com.ralratra.client.ui.member.MemberActivity;
import com.ralratra.common.exception.BusinessException;
import com.ralratra.common.exception.ErrorMessage;
import com.ralratra.common.net.Request;
import com.ralratra.common.util.Logger;
import com.ralratra.common.util.aes.AesCipher;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * The class keeps no state of its own beyond the store it was given, so everything a call needs
 * must already be in that store or in the application singleton before it runs. Methods marked
 * SneakyThrows let the checked BusinessException escape without declaring it.
 */
public class AppServiceImpl implements AppService {

	/**
	 * The exact result string of a successful call. Every method tests it with SUCCESS.equals, so
	 * a null result counts as a failure instead of throwing a NullPointerException.
	 */
	private static final String SUCCESS = "success";
	private String tag = "AppServiceImpl";
	/**
	 * The shared key-value store through which this service receives its inputs and publishes its
	 * results. Every method uses this one instance, so a key written by one call, such as
	 * "passportId", is the one read by the next.
	 */
	private SessionStore cache;

	/**
	 * The store is supplied by the caller and kept as given; nothing here creates or clears it.
	 */
	public AppServiceImpl(SessionStore cache) {
		this.cache = cache;
	}
	
	/**
	 * Logs in with the User held under "AccountInfo", whose account and password must be non-null
	 * because both are trimmed before AesCipher.encrypt. The application's device token and
	 * channel id go along as deviceNo and marketId. A success with data fills "loginData",
	 * "passportId", "token" and "accountStatus" for later calls, a success with null data changes
	 * nothing, and any other result throws.
	 */
	@Override
	@SneakyThrows
	public void login() {
		User accountInfo = (User)cache.get("AccountInfo");
		String deviceNo = RalraTraApplication.getInstance().getToken();
		String marketId = RalraTraApplication.getInstance().getChannelId();
		Request request = new Request<LoginResp>();
		List<NameValuePair> innerList = new ArrayList<>();
		innerList.add(new BasicNameValuePair("account", AesCipher.encrypt(accountInfo.getAccount().trim())));
		innerList.add(new BasicNameValuePair("password", AesCipher.encrypt(accountInfo.getPassword().trim())));
		innerList.add(new BasicNameValuePair("deviceNo", deviceNo));
		innerList.add(new BasicNameValuePair("marketId", marketId));
		request.addParameter("AjaxParams", innerList);
		request.setUrl("https://api.p2p-platform.example/p2puserController/p2puserLoginV3.action");
		request.setResponseClass(LoginResp.class);
		
		LoginResp resp = (LoginResp)RalraTraApplication.getApiService().execute(request);
		if (SUCCESS.equals(resp.getResult())) {
			if (resp.getData() !=null) {
				// Only an account whose type cannot be changed is marked logged in here. When
				// isAccountTypeChangeable is true the app stays logged out until changeAccountType
				// succeeds, and that call uses the "token" entry written below.
				if (!resp.getData().isAccountTypeChangeable()) {
					RalraTraApplication.getInstance().setLoggedIn(true);
					// The token becomes the application's user id, which loadActivities reads back
					// through getLoginUserId.
					RalraTraApplication.getInstance().setUserId(resp.getData().getToken());
				}
				// An isNew of "1" leaves the new-user flag as it was, and any other
				// non-null value clears it. A null isNew leaves the flag untouched.
				if (resp.getData().getIsNew() != null) {
					if ("1".equals(resp.getData().getIsNew())) {
						if (RalraTraApplication.getInstance().isNewUser()) {
							RalraTraApplication.getInstance().setNewUser(true);
						} else {
							RalraTraApplication.getInstance().setNewUser(false);
						}
					} else {
						RalraTraApplication.getInstance().setNewUser(false);
					}
				}
				// The stored password is replaced by its AesCipher.encrypt form before the user
				// goes to setUser. Register hands setUser the same form.
				accountInfo.setPassword(AesCipher.encrypt(accountInfo.getPassword().trim()));
				RalraTraApplication.getInstance().setUser(accountInfo);
				cache.put("loginData", resp.getData());
				// passportId prefers the token and falls back to the response's passportId only
				// when the token is null or empty. For example, token "" with passportId "p9"
				// stores "p9", while token "t1" stores "t1" whatever passportId holds.
				cache.put("passportId",
						TextUtils.isEmpty(resp.getData().getToken()) ?
								resp.getData().getPassportId() : resp.getData().getToken());
				// Unlike "passportId", the raw token is stored even when it is empty, so "token"
				// and "passportId" can differ after a login that returned only a passportId.
				cache.put("token", resp.getData().getToken());
				// A null or empty status is stored as "", so readers of "accountStatus" get a
				// string after login.
				cache.put("accountStatus",
						TextUtils.isEmpty(resp.getData().getAccountStatus()) ?
								"" : resp.getData().getAccountStatus());
			}
		} else {
			// The failure carries both the server's error code and its message, so callers can
			// branch on the code.
			throw new BusinessException(new ErrorMessage(resp.getErrorCode(), resp.getMsg()));
		}
	}

	/**
	 * Confirms the account type change for the session held in "token", which login writes. On
	 * success the app is marked logged in, which finishes the path login leaves open when the type
	 * is changeable. A failure carries only the message.
	 */
	@Override
	@SneakyThrows
	public void changeAccountType() {
		final String token = (String)cache.get("token");
		Request request = new Request<BaseResp>();
		List<NameValuePair> innerList = new ArrayList<>();
		innerList.add(new BasicNameValuePair("token", token));
		request.addParameter("AjaxParams", innerList);
		request.setUrl("https://api.p2p-platform.example/p2paccountController/changeAccountTypeV2.action");
		request.setResponseClass(BaseResp.class);
		
		BaseResp resp = (BaseResp)RalraTraApplication.getApiService().execute(request);
		if (SUCCESS.equals(resp.getResult())) {
			RalraTraApplication.getInstance().setLoggedIn(true);
		} else {
			throw new BusinessException(new ErrorMessage(resp.getMsg()));
		}
	}

	/**
	 * Requests a registration SMS code for the number under "mobileNo", which is sent in its
	 * AesCipher.encrypt form. Success changes no state; the empty branch exists so that only a
	 * failure has an effect, the thrown server message.
	 */
	@Override
	@SneakyThrows
	public void sendRegisterSms() {
		final String mobileNo = (String)cache.get("mobileNo");	
		Request request = new Request<BaseResp>();
		List<NameValuePair> innerList = new ArrayList<>();
		innerList.add(new BasicNameValuePair("mobileNo", AesCipher.encrypt(mobileNo)));
		request.addParameter("AjaxParams", innerList);
		request.setUrl("https://api.p2p-platform.example/lenderController/getMobileCheckCodeForRegister.action");
		request.setResponseClass(BaseResp.class);
		
		BaseResp resp = (BaseResp)RalraTraApplication.getApiService().execute(request);
		if (SUCCESS.equals(resp.getResult())) {
			
		} else {
			throw new BusinessException(new ErrorMessage(resp.getMsg()));
		}			
	}

	/**
	 * Registers with the Register object under "register". The mobile number and password go
	 * through AesCipher.encrypt, while the SMS code, device number and invitation code are sent as
	 * given, and the channel id comes from the application. A success logs the app in and stores a
	 * User built from the raw mobile number and the encrypted password, the same shape login
	 * passes to setUser.
	 */
	@Override
	@SneakyThrows
	public void register() {
		String marketId = RalraTraApplication.getInstance().getChannelId();
		Register register = (Register)cache.get("register");	
		Request request = new Request<RegisterResp>();
		List<NameValuePair> innerList = new ArrayList<>();
		innerList.add(new BasicNameValuePair("mobileNo", AesCipher.encrypt(register.getMobileNo())));
		innerList.add(new BasicNameValuePair("password", AesCipher.encrypt(register.getPassword())));
		innerList.add(new BasicNameValuePair("smsCode", register.getVerificationCode()));
		innerList.add(new BasicNameValuePair("deviceNo", register.getDeviceNo()));
		innerList.add(new BasicNameValuePair("marketId", marketId));
		innerList.add(new BasicNameValuePair("inviteCode", register.getInvitationCode()));
		request.addParameter("AjaxParams", innerList);
		request.setUrl("https://api.p2p-platform.example/lenderController/lenderRegister.action");
		request.setResponseClass(RegisterResp.class);
		
		RegisterResp resp = (RegisterResp)RalraTraApplication.getApiService().execute(request);
		if (SUCCESS.equals(resp.getResult())) {
			// The logged-in flag is set on any success before the data is checked, so a success
			// with null data still logs in but leaves the session keys unset.
			RalraTraApplication.getInstance().setLoggedIn(true);
			User user = new User();
			user.setAccount(register.getMobileNo());
			user.setPassword(AesCipher.encrypt(register.getPassword()));			
			RalraTraApplication.getInstance().setUser(user);
			if (resp.getData() != null) {
				RalraTraApplication.getInstance().setUserId(resp.getData().getToken());
			}
			// Same isNew rule as in login: "1" keeps the new-user flag, another non-null
			// value clears it, and null leaves it untouched.
			if (null !=resp.getData()
					&& resp.getData().getIsNew() != null) {
				if ("1".equals(resp.getData().getIsNew())) {
					if (RalraTraApplication.getInstance().isNewUser()) {
						RalraTraApplication.getInstance().setNewUser(true);
					} else {
						RalraTraApplication.getInstance().setNewUser(false);
					}
				} else {
					RalraTraApplication.getInstance().setNewUser(false);
				}
			}
			// Unlike login, "passportId" falls back to "" instead of a passportId field, and
			// "accountStatus" is stored as the server sent it, which may be null.
			if (resp.getData() !=null) {
				cache.put("loginData", resp.getData());
				cache.put("passportId", TextUtils.isEmpty(resp.getData().getToken()) ? "" : resp.getData().getToken());
				cache.put("accountStatus", resp.getData().getAccountStatus());
				cache.put("token", resp.getData().getToken());
			}
		} else {
			throw new BusinessException(new ErrorMessage(resp.getMsg()));
		}
	}

	/**
	 * Loads the service descriptions used for login and payment, sending an empty parameter list.
	 * Only a result of "failure" throws, so any other non-success result returns quietly with
	 * nothing changed. A success must carry a list, because its size is read directly.
	 */
	@Override
	public void loadServiceInfo() throws BusinessException {
		Request request = new Request<ServiceInfoResp>();
		request.addParameter("AjaxParams",
				new ArrayList<NameValuePair>());
		request.setUrl("https://api.p2p-platform.example/p2pserviceController/p2pserviceInfo.action");
		request.setResponseClass(ServiceInfoResp.class);

		ServiceInfoResp resp = (ServiceInfoResp) RalraTraApplication.getApiService().execute(request);
		if (SUCCESS.equals(resp.getResult())) {
			ArrayList<ServiceInfo> infos = resp.getData();
			// Position decides the role: index 0 becomes the login service info and
			// "serviceInfoHalf", and index 1 becomes the pay service info and "serviceInfoOne".
			// With one entry only the first role is filled, with zero entries nothing changes, and
			// entries past index 1 are ignored.
			if (infos.size() == 1) {
				RalraTraApplication.getInstance().setLoginServiceInfo(infos.get(0));
				cache.put("serviceInfoHalf", infos.get(0));
			} else if (infos.size() >= 2) {
				RalraTraApplication.getInstance().setLoginServiceInfo(infos.get(0));
				RalraTraApplication.getInstance().setPayServiceInfo(infos.get(1));
				cache.put("serviceInfoHalf", infos.get(0));
				cache.put("serviceInfoOne", infos.get(1));
			}
		} else if ("failure".equals(resp.getResult())) {
			throw new BusinessException(
					new ErrorMessage(resp.getMsg()));
		}
	}
	
	/**
	 * Checks for a new version by sending the version code, the device id as imei, and the channel
	 * id. On success the update data goes both to "updateData" and to the application, and it must
	 * be non-null because a field of it is read straight away.
	 */
	@Override
	@SneakyThrows
	public void checkVersion() {
		Request request = new Request<UpdateResp>();
		List<NameValuePair> innerList = new ArrayList<>();
		// Appending "" turns the number into its decimal text, so 57 is sent as "57".
		innerList.add(new BasicNameValuePair("versionNo", RalraTraApplication.getInstance().versionCode + ""));
		innerList.add(new BasicNameValuePair("imei", RalraTraApplication.getInstance().deviceId));
		innerList.add(new BasicNameValuePair("marketId", RalraTraApplication.getInstance().getChannelId()));
		request.addParameter("AjaxParams",
				innerList);
		request.setUrl("https://api.p2p-platform.example/basicServicesController/versionValidaty.action");
		request.setResponseClass(UpdateResp.class);
		
		UpdateResp resp = (UpdateResp)RalraTraApplication.getApiService().execute(request);
		if (SUCCESS.equals(resp.getResult())) {
			UpdateData data = resp.getData();
			cache.put("updateData", data);
			RalraTraApplication.getInstance().setUpdateData(data);
			// The QQ group is taken from the response's qqGroup field. checkVersion and
			// updateVersion write the same entries, so whichever ran last wins.
			RalraTraApplication.getInstance().setQqGroup(data.getQqGroup());
		} else {
			throw new BusinessException(new ErrorMessage(resp.getMsg()));
		}
	}
	
	/**
	 * Runs the same update flow as checkVersion against another endpoint. It identifies the device
	 * by the application's getToken value sent as "token", the value login sends as deviceNo,
	 * instead of by an imei.
	 */
	@Override
	@SneakyThrows
	public void updateVersion() {
		final String token = RalraTraApplication.getInstance().getToken();
		
		Request request = new Request<UpdateResp>();
		List<NameValuePair> innerList = new ArrayList<>();
		innerList.add(new BasicNameValuePair("versionNo", RalraTraApplication.getInstance().versionCode + ""));
		innerList.add(new BasicNameValuePair("token", token));
		innerList.add(new BasicNameValuePair("marketId", RalraTraApplication.getInstance().getChannelId()));
		request.addParameter("AjaxParams",
				innerList);
		request.setUrl("https://api.p2p-platform.example/basicServicesController/versionUpdate.action");
		request.setResponseClass(UpdateResp.class);
		
		UpdateResp resp = (UpdateResp)RalraTraApplication.getApiService().execute(request);
		if (SUCCESS.equals(resp.getResult())) {
			UpdateData data = resp.getData();
			cache.put("updateData", data);
			RalraTraApplication.getInstance().setUpdateData(data);
			RalraTraApplication.getInstance().setQqGroup(data.getQqGroup());
		} else {
			throw new BusinessException(new ErrorMessage(resp.getMsg()));
		}
	}
	
	/**
	 * Loads account info for the session in "passportId", sent under the name passportId. A
	 * success with data caches the balance and the data and tells YrdAccountFragment the account
	 * has loaded; a success with null data changes nothing.
	 */
	@Override
	@SneakyThrows
	public void loadAccountInfo() {
		final String token = (String)cache.get("passportId");	
		Request request = new Request<AccountInfoResp>();
		List<NameValuePair> innerList = new ArrayList<>();		
		innerList.add(new BasicNameValuePair("passportId", token));
		request.addParameter("AjaxParams", innerList);
		request.setUrl("https://api.p2p-platform.example/p2paccountController/myAccountInfo.action");
		request.setResponseClass(AccountInfoResp.class);
		
		AccountInfoResp resp = (AccountInfoResp)RalraTraApplication.getApiService().execute(request);
		if (SUCCESS.equals(resp.getResult())) {
			if (resp.getData() != null) {
				// An empty or null balance is stored as the Integer 0 and any other balance as the
				// server's string, so "accountBalance" can hold either type. loadAccountBalance
				// stores the string "0" instead, so readers must accept both.
				cache.put("accountBalance", TextUtils.isEmpty(resp.getData().getAccountBalance()) ? 0 : resp.getData().getAccountBalance());
				cache.put("AccountInfoResp", resp.getData());
				YrdAccountFragment.setAccountLoaded(true);
			}
		} else {
			throw new BusinessException(new ErrorMessage(resp.getMsg()));
		}
	}
	
	/**
	 * Second version of the account load. The same "passportId" value is sent under the name
	 * token, and the data is an AccountUserInfo, the type openAccount later casts
	 * "AccountInfoResp" to.
	 */
	@Override
	@SneakyThrows
	public void loadAccountInfoV2() {
		final String token = (String)cache.get("passportId");	
		Request request = new Request<AccountUserInfoResp>();
		List<NameValuePair> innerList = new ArrayList<>();		
		innerList.add(new BasicNameValuePair("token", token));
		request.addParameter("AjaxParams", innerList);
		request.setUrl("https://api.p2p-platform.example/p2paccountController/myAccountInfoV2.action");
		request.setResponseClass(AccountUserInfoResp.class);
		
		AccountUserInfoResp resp = (AccountUserInfoResp)RalraTraApplication.getApiService().execute(request);
		if (SUCCESS.equals(resp.getResult())) {
			if (resp.getData() != null) {
				cache.put("accountBalance", TextUtils.isEmpty(resp.getData().getAccountBalance()) ? 0 : resp.getData().getAccountBalance());		
				// The session token is copied into the returned data, so readers of
				// "AccountInfoResp" have it alongside the user fields.
				resp.getData().setToken(token);
				cache.put("AccountInfoResp", resp.getData());
				YrdAccountFragment.setAccountLoaded(true);
			}
		} else {
			throw new BusinessException(new ErrorMessage(resp.getMsg()));
		}
	}
	
	/**
	 * The pageNo argument is sent as pageNo, and the session token comes from the passportId entry.
	 * With data null, the response replaces "orderListResp". With a holder, the page is merged
	 * into it.
	 */
	@Override
	@SneakyThrows
	public void loadOrderList(String pageNo, OrderList data) {
		final String passportId = (String)cache.get("passportId");
		
		Request request = new Request<OrderListResp>();
		List<NameValuePair> innerList = new ArrayList<>();
		innerList.add(new BasicNameValuePair("token", passportId));
		innerList.add(new BasicNameValuePair("pageNo", pageNo));
		request.addParameter("AjaxParams", innerList);
		request.setUrl("https://api.p2p-platform.example/p2paccountController/myOrderList.action");
		request.setResponseClass(OrderListResp.class);
		
		// The try around execute makes an exception from the call itself also set "orderListState"
		// to false before it is rethrown. Together with the failure branch below, every failed
		// call leaves the flag false and every success leaves it true.
		OrderListResp resp = null;
		try {
			resp = (OrderListResp)RalraTraApplication.getApiService().execute(request);
		} catch (BusinessException e) {
			cache.put("orderListState", false);
			throw e;
		}
		
		
		if (SUCCESS.equals(resp.getResult())) {
			List<P2pService> p2pserviceList = resp.getData().getP2pserviceList();
			// The product list screen's loaded flag is set on any success, before the merge.
			ProductListActivity.setLoaded(true);
			if (data != null) {
				// With updateStatus "1" the holder's list is emptied before the page is appended.
				// For example, a holder with 10 orders that receives 10 more ends with 20 when the
				// status is not "1", and with exactly 10 when it is.
				if ("1".equals(resp.getData().getUpdateStatus())) {
					data.getP2pserviceList().clear();
				}
				data.getP2pserviceList().addAll(p2pserviceList);
				// The paging fields are copied from the newest response, so the holder's page
				// number, count and total describe the last page fetched.
				data.setPageNo(resp.getData().getPageNo());
				data.setAllCount(resp.getData().getAllCount());
				data.setPageTotal(resp.getData().getPageTotal());
				data.setUpdateStatus(resp.getData().getUpdateStatus());				
				// The holder itself is stored, so a caller that reuses one holder across pages
				// sees the merged list under "orderListResp".
				cache.put("orderListResp", data);	
				cache.put("orderListState", true);
			} else {
				// Without a holder the page replaces the cached list, so nothing from earlier
				// pages is kept.
				cache.put("orderListResp", resp.getData());					
				cache.put("orderListState", true);
			}			
		} else {
			cache.put("orderListState", false);
			throw new BusinessException(new ErrorMessage(resp.getErrorCode(), resp.getMsg()));
		}
	}

	/**
	 * Sends the payment SMS for the PayNewInfo under "SMSPayInfo", passing its amounts and
	 * identifiers unchanged. On success that same object is also kept as "PayNewInfoSuccess", and
	 * the server's order number goes to "orderNo", which queryPayStatus reads.
	 */
	@Override
	@SneakyThrows
	public void sendPaymentSms() {
		PayNewInfo payInfo = (PayNewInfo)cache.get("SMSPayInfo");
		Request request = new Request<SMSVerifyResp>();
		List<NameValuePair> innerList = new ArrayList<>();
		innerList.add(new BasicNameValuePair("passportId", payInfo.getPassportId()));
		innerList.add(new BasicNameValuePair("finOrderNo", payInfo.getFinOrderNo()));
		innerList.add(new BasicNameValuePair("bankId", payInfo.getBankId()));
		innerList.add(new BasicNameValuePair("useAccountAmt", payInfo.getUseAccountAmt()));
		innerList.add(new BasicNameValuePair("toPayAmt", payInfo.getToPayAmt()));
		innerList.add(new BasicNameValuePair("totalPayAmt", payInfo.getTotalPayAmt()));
		innerList.add(new BasicNameValuePair("yrbPayAmt", payInfo.getYrbPayAmt()));
		innerList.add(new BasicNameValuePair("cardNum", payInfo.getCardNum()));
		request.addParameter("AjaxParams", innerList);
		request.setUrl("https://api.p2p-platform.example/p2pfundNewController/sendPaymentSMSVerify.action");
		request.setResponseClass(SMSVerifyResp.class);


		SMSVerifyResp resp = (SMSVerifyResp)RalraTraApplication.getApiService().execute(request);
		if (SUCCESS.equals(resp.getResult())) {
			cache.put("PayNewInfoSuccess", payInfo);
			// "orderNo" is shared with the recharge SMS, the add-card calls and addPaymentCard, so
			// whichever of them ran last decides which order queryPayStatus and
			// queryRechargeStatus ask about.
			cache.put("orderNo",resp.getData().getOrderNo());
		} else {
			throw new BusinessException(new ErrorMessage(resp.getErrorCode(), resp.getMsg()));
		}
	}
	
	/**
	 * Completes a payment from the PayNewInfo under "PayInfo". Its orderNo and smsCode must
	 * already be set on that object, because this call takes the order number from the object and
	 * not from the "orderNo" entry. The result data goes to "PayResp".
	 */
	@Override
	@SneakyThrows
	public void payOrder() {
		PayNewInfo payInfo = (PayNewInfo)cache.get("PayInfo");
		Request request = new Request<PayResp>();
		List<NameValuePair> innerList = new ArrayList<>();
		innerList.add(new BasicNameValuePair("passportId", payInfo.getPassportId()));
		innerList.add(new BasicNameValuePair("bankId", payInfo.getBankId()));
		innerList.add(new BasicNameValuePair("orderNo", payInfo.getOrderNo()));
		innerList.add(new BasicNameValuePair("smsCode", payInfo.getSmsCode()));
		request.addParameter("AjaxParams", innerList);
		request.setUrl("https://api.p2p-platform.example/p2pfundNewController/payOrder.action");
		request.setResponseClass(PayResp.class);
	
		PayResp resp = (PayResp)RalraTraApplication.getApiService().execute(request);
		if (SUCCESS.equals(resp.getResult())) {			
			cache.put("PayResp", resp.getData());
		} else {
			throw new BusinessException(new ErrorMessage(resp.getErrorCode(), resp.getMsg()));
		}
	}

	/**
	 * Sends the recharge SMS for the object under "SMSRechargeInfo" with only the passport id,
	 * bank id and total amount. The returned order number lands in the shared "orderNo" entry.
	 */
	@Override
	@SneakyThrows
	public void sendRechargeSms() {
		PayNewInfo rechargeInfo = (PayNewInfo)cache.get("SMSRechargeInfo");
		Request request = new Request<SMSVerifyResp>();
		List<NameValuePair> innerList = new ArrayList<>();
		innerList.add(new BasicNameValuePair("passportId", rechargeInfo.getPassportId()));
		innerList.add(new BasicNameValuePair("bankId", rechargeInfo.getBankId()));
		innerList.add(new BasicNameValuePair("totalPayAmt", rechargeInfo.getTotalPayAmt()));
		request.addParameter("AjaxParams", innerList);
		request.setUrl("https://api.p2p-platform.example/p2prechargeNewController/sendRechargeSMSVerify.action");
		request.setResponseClass(SMSVerifyResp.class);

		SMSVerifyResp resp = (SMSVerifyResp)RalraTraApplication.getApiService().execute(request);		
		if (SUCCESS.equals(resp.getResult())) {
			cache.put("orderNo",resp.getData().getOrderNo());
		} else {
			throw new BusinessException(new ErrorMessage(resp.getErrorCode(), resp.getMsg()));
		}
	}
	
	/**
	 * Completes a recharge with the object under "rechargeInfo", reading the order number and SMS
	 * code from it. Success stores nothing, so the caller learns the outcome only from whether the
	 * call throws.
	 */
	@Override
	@SneakyThrows
	public void rechargeOrder() {
		PayNewInfo rechargeInfo = (PayNewInfo)cache.get("rechargeInfo");
		Request request = new Request<BaseResp>();
		List<NameValuePair> innerList = new ArrayList<>();
		innerList.add(new BasicNameValuePair("passportId", rechargeInfo.getPassportId()));
		innerList.add(new BasicNameValuePair("bankId", rechargeInfo.getBankId()));
		innerList.add(new BasicNameValuePair("smsCode", rechargeInfo.getSmsCode()));
		innerList.add(new BasicNameValuePair("orderNo", rechargeInfo.getOrderNo()));
		request.addParameter("AjaxParams", innerList);
		request.setUrl("https://api.p2p-platform.example/p2prechargeNewController/rechargeOrder.action");
		request.setResponseClass(BaseResp.class);

		BaseResp resp = (BaseResp)RalraTraApplication.getApiService().execute(request);
		if (SUCCESS.equals(resp.getResult())) {
		} else {
			throw new BusinessException(new ErrorMessage(resp.getErrorCode(), resp.getMsg()));
		}
	}
	
	/**
	 * Polls the recharge status of the order in "orderNo" for the session in "passportId". The
	 * status string is parsed as an int, so "3" is stored as 3 under "rechargeStatus", and a
	 * non-numeric status throws NumberFormatException out of the method.
	 */
	@Override
	@SneakyThrows
	public void queryRechargeStatus() {
		String passportId = (String)cache.get("passportId");
		String orderNo = (String)cache.get("orderNo");
		Request request = new Request<PayStatusResp>();
		List<NameValuePair> innerList = new ArrayList<>();
		innerList.add(new BasicNameValuePair("passportId", passportId));
		innerList.add(new BasicNameValuePair("orderNo", orderNo));
		request.addParameter("AjaxParams", innerList);
		request.setUrl("https://api.p2p-platform.example/p2prechargeController/queryRechargeStatus.action");
		request.setResponseClass(PayStatusResp.class);

		PayStatusResp resp = (PayStatusResp)RalraTraApplication.getApiService().execute(request);
		if (SUCCESS.equals(resp.getResult())) {
			if (resp.getData() !=null) {
				cache.put("rechargeStatus", Integer.parseInt(resp.getData().status));
			}
		} else {
			throw new BusinessException(new ErrorMessage(resp.getMsg()));
		}
	}

	/**
	 * Sends feedback text and a contact account together with the current session id, if there is
	 * one.
	 */
	@Override
	@SneakyThrows
	public void sendFeedback(String content, String account) {
		Request request = new Request<BaseResp>();
		String passportId = (String)cache.get("passportId");
		// A missing session becomes "", so feedback can also be sent before login.
		passportId = TextUtils.isEmpty(passportId) ? "" : passportId;
		List<NameValuePair> innerList = new ArrayList<>();
		innerList.add(new BasicNameValuePair("passportId", passportId));
		innerList.add(new BasicNameValuePair("account", account));
		innerList.add(new BasicNameValuePair("content", content));
		request.addParameter("AjaxParams", innerList);
		request.setUrl("https://api.p2p-platform.example/basicServicesController/addFeedback.action");
		request.setResponseClass(BaseResp.class);

		BaseResp resp = (BaseResp)RalraTraApplication.getApiService().execute(request);
		if (SUCCESS.equals(resp.getResult())) {

		} else {
			throw new BusinessException(new ErrorMessage(resp.getMsg()));
		}
	}

	/**
	 * Checks that the ID card number, mobile number and name in the Card under "idcard" belong
	 * together. The card number and mobile number are trimmed before AesCipher.encrypt but the
	 * name is not, so spaces around the name are sent as well.
	 */
	@Override
	@SneakyThrows
	public void verifyAccountAndIdCard() {
		Card cardInfo = (Card)cache.get("idcard");
		Request request = new Request<BaseResp>();
		List<NameValuePair> innerList = new ArrayList<>();
		innerList.add(new BasicNameValuePair("idCardNo", AesCipher.encrypt(cardInfo.getIdCardNo().trim())));
		innerList.add(new BasicNameValuePair("mobileNo", AesCipher.encrypt(cardInfo.getMobileNo().trim())));
		innerList.add(new BasicNameValuePair("name", AesCipher.encrypt(cardInfo.getName())));
		request.addParameter("AjaxParams", innerList);
		request.setUrl("https://api.p2p-platform.example/p2puserController/accountAndIdCardNoValidaty.action");
		request.setResponseClass(BaseResp.class);

		BaseResp resp = (BaseResp)RalraTraApplication.getApiService().execute(request);
		if (SUCCESS.equals(resp.getResult())) {
		} else {
			throw new BusinessException(new ErrorMessage(resp.getErrorCode(), resp.getMsg()));
		}
		
	}

	/**
	 * Checks the registration state of the mobile number from the same "idcard" Card. The outcome
	 * is only whether the call throws, with the server's code and message.
	 */
	@Override
	@SneakyThrows
	public void checkMobileRegistered() {
		Card cardInfo = (Card)cache.get("idcard");
		Request request = new Request<BaseResp>();
		List<NameValuePair> innerList = new ArrayList<>();
		innerList.add(new BasicNameValuePair("mobileNo", AesCipher.encrypt(cardInfo.getMobileNo().trim())));
		request.addParameter("AjaxParams", innerList);
		request.setUrl("https://api.p2p-platform.example/lenderController/checkMobileForForRegister.action");
		request.setResponseClass(BaseResp.class);

		BaseResp resp = (BaseResp)RalraTraApplication.getApiService().execute(request);
		if (SUCCESS.equals(resp.getResult())) {
		} else {
			throw new BusinessException(new ErrorMessage(resp.getErrorCode(), resp.getMsg()));
		}
	}

	/**
	 * Submits the risk questionnaire answers, held as one string under "optionList", with the
	 * session as token. The returned level is stored as "risklevel".
	 */
	@Override
	@SneakyThrows
	public void evaluateRisk() {
		String optionList = (String)cache.get("optionList");	
		String passportId =  (String)cache.get("passportId");
		Request request = new Request<RiskResultResp>();
		List<NameValuePair> innerList = new ArrayList<>();
		innerList.add(new BasicNameValuePair("optionList", optionList));
		innerList.add(new BasicNameValuePair("token", passportId));
		request.addParameter("AjaxParams", innerList);
		request.setUrl("https://api.p2p-platform.example/basicServicesController/riskEvaluate.action");
		request.setResponseClass(RiskResultResp.class);

		RiskResultResp resp = (RiskResultResp)RalraTraApplication.getApiService().execute(request);
		if (SUCCESS.equals(resp.getResult())) {
			cache.put("risklevel", resp.getData().getLevel());
		} else {
			throw new BusinessException(new ErrorMessage(resp.getErrorCode(), resp.getMsg()));
		}
	}

	/**
	 * Opens the account with the name and ID card number under "ID5.name" and "ID5.card", both
	 * sent through AesCipher.encrypt. On success the cached session data is patched locally
	 * instead of reloaded, so later readers see the new name and status without another request.
	 */
	@Override
	@SneakyThrows
	public void openAccount() {
		String nameOpen =  cache.getString("ID5.name");
		String idCardOpen =  cache.getString("ID5.card");
		final String token = (String)cache.get("passportId");

		Request request = new Request<BaseResp>();
		List<NameValuePair> innerList = new ArrayList<>();
		innerList.add(new BasicNameValuePair("idCardNo", AesCipher.encrypt(idCardOpen)));
		innerList.add(new BasicNameValuePair("name", AesCipher.encrypt(nameOpen)));
		innerList.add(new BasicNameValuePair("token", token));
		request.addParameter("AjaxParams", innerList);
		request.setUrl("https://api.p2p-platform.example/p2puserController/openAccount.action");
		request.setResponseClass(BaseResp.class);
		
		BaseResp resp = (BaseResp)RalraTraApplication.getApiService().execute(request);
		if (SUCCESS.equals(resp.getResult())) {
			// "loginData" must already hold the LoginData stored by login or register. Its name is
			// set, accountStatus becomes "1", and the same "1" is copied to the "accountStatus"
			// entry.
			LoginData loginData = (LoginData)cache.get("loginData");
			loginData.setName(nameOpen);
			loginData.setAccountStatus("1");
			cache.put("accountStatus", loginData.getAccountStatus());
			cache.put("loginData", loginData);
			
			// The cached account info is patched only when one was loaded, so opening an account
			// before any account load does not throw here.
			AccountUserInfo accountUserInfo = (AccountUserInfo)cache.get("AccountInfoResp");
			if (null !=accountUserInfo) {
				accountUserInfo.setName(nameOpen);
				cache.put("AccountInfoResp", accountUserInfo);
			}
		} else {
			throw new BusinessException(new ErrorMessage(resp.getErrorCode(), resp.getMsg()));
		}
	}

	/**
	 * Verifies a purchase for the SubVerify under "SubVerify". When data comes back, the financing
	 * order number is kept in "finOrderNo", which loadGiftBag sends together with this same
	 * SubVerify's invest amount.
	 */
	@Override
	@SneakyThrows
	public void verifySubscribe() {
		SubVerify subData = (SubVerify)cache.get("SubVerify");
		Request request = new Request<SubVerifyResp>();
		List<NameValuePair> innerList = new ArrayList<>();
		innerList.add(new BasicNameValuePair("passportId", subData.getPassportId()));
		innerList.add(new BasicNameValuePair("investAmount", subData.getInvestAmount()));
		innerList.add(new BasicNameValuePair("productId", subData.getProductId()));
		innerList.add(new BasicNameValuePair("productSubId", subData.getProductSubId()));
		innerList.add(new BasicNameValuePair("serviceSubId", subData.getServiceSubId()));
		request.addParameter("AjaxParams", innerList);
		request.setUrl("https://api.p2p-platform.example/p2porderController/subscribeVerify.action");
		request.setResponseClass(SubVerifyResp.class);

		SubVerifyResp resp = (SubVerifyResp)RalraTraApplication.getApiService().execute(request);
		if (SUCCESS.equals(resp.getResult())) {
			if (resp.getData() !=null) {
				cache.put("finOrderNo", resp.getData().getFinOrderNo());
			}
		} else {
			throw new BusinessException(new ErrorMessage(resp.getErrorCode(), resp.getMsg()));
		}
	}

	/**
	 * Buys the new-user product described by the ServiceInfo in "pay.newUserInfo" for the amount
	 * in "pay.newUserAmount". The server fields are filled as follows: yearRate from
	 * getExpectedIncome, income from getKeyword, and frozenTime, minAmount and maxAmount from
	 * their matching getters. Success stores nothing.
	 */
	@Override
	@SneakyThrows
	public void buyNewbid() {
		String token = (String)cache.get("passportId");
		ServiceInfo serviceInfo = (ServiceInfo)cache.get("pay.newUserInfo");
		String buyAmount = (String)cache.get("pay.newUserAmount");
		Request request = new Request<BaseResp>();
		List<NameValuePair> innerList = new ArrayList<>();
		innerList.add(new BasicNameValuePair("token", token));
		innerList.add(new BasicNameValuePair("yearRate", serviceInfo.getExpectedIncome()));
		innerList.add(new BasicNameValuePair("frozenTime", serviceInfo.getFrozenTime()));
		innerList.add(new BasicNameValuePair("minAmount", serviceInfo.getInvestMinAmount()));
		innerList.add(new BasicNameValuePair("maxAmount", serviceInfo.getInvestMaxAmount()));
		innerList.add(new BasicNameValuePair("buyAmount", buyAmount));
		innerList.add(new BasicNameValuePair("income", serviceInfo.getKeyword()));
		
		request.addParameter("AjaxParams", innerList);
		request.setUrl("https://activity.p2p-platform.example/newBidController/buy_newbid.action");
		request.setResponseClass(BaseResp.class);
		
		BaseResp resp = (BaseResp)RalraTraApplication.getApiService().execute(request);
		if (SUCCESS.equals(resp.getResult())) {
		} else {
			throw new BusinessException(new ErrorMessage(resp.getErrorCode(), resp.getMsg()));
		}
	}

	/**
	 * Polls the payment status of the order in "orderNo". The status is parsed as an int into
	 * "payStatus", and the date is kept as "payDate". A non-numeric status throws
	 * NumberFormatException.
	 */
	@Override
	@SneakyThrows
	public void queryPayStatus() {
		String passportId = (String)cache.get("passportId");
		String orderNo = (String)cache.get("orderNo");
		Request request = new Request<PayStatusResp>();
		List<NameValuePair> innerList = new ArrayList<>();
		innerList.add(new BasicNameValuePair("passportId", passportId));
		innerList.add(new BasicNameValuePair("orderNo", orderNo));
		request.addParameter("AjaxParams", innerList);
		request.setUrl("https://api.p2p-platform.example/p2pfundController/queryPayOrderStatus.action");
		request.setResponseClass(PayStatusResp.class);

		PayStatusResp resp = (PayStatusResp)RalraTraApplication.getApiService().execute(request);
		if (SUCCESS.equals(resp.getResult())) {
			if (resp.getData() !=null) {
				cache.put("payStatus", Integer.parseInt(resp.getData().status));
				cache.put("payDate", resp.getData().date);
			}
		} else {
			throw new BusinessException(new ErrorMessage(resp.getMsg()));
		}
	}

	/**
	 * Registers the device token and channel id with the backend. Nothing changes on success, and
	 * a failure throws with the server message.
	 */
	@Override
	@SneakyThrows
	public void registerDevice() {
		String deviceNo = RalraTraApplication.getInstance().getToken();
		String marketId = RalraTraApplication.getInstance().getChannelId();
		Request request = new Request<BaseResp>();
		List<NameValuePair> innerList = new ArrayList<>();
		innerList.add(new BasicNameValuePair("deviceNo", deviceNo));
		innerList.add(new BasicNameValuePair("marketId", marketId));
		request.addParameter("AjaxParams", innerList);
		request.setUrl("https://api.p2p-platform.example/basicServicesController/addDevice.action");
		request.setResponseClass(BaseResp.class);

		BaseResp resp = (BaseResp)RalraTraApplication.getApiService().execute(request);
		if (SUCCESS.equals(resp.getResult())) {
		} else {
			throw new BusinessException(new ErrorMessage(resp.getMsg()));
		}
	}

	/**
	 * Loads the bank configuration with no parameters into both the application's bank list and
	 * the "BankResp" entry, so both hold the same data after a success.
	 */
	@Override
	public void loadBankConfig() throws BusinessException {
		Request request = new Request<BankResp>();
		request.addParameter("AjaxParams",
				new ArrayList<NameValuePair>());
		request.setUrl("https://api.p2p-platform.example/basicServicesController/getBankConfig.action");
		request.setResponseClass(BankResp.class);

		BankResp resp = (BankResp) RalraTraApplication.getApiService().execute(request);
		if (SUCCESS.equals(resp.getResult())) {
			RalraTraApplication.getInstance().setBankList(resp.getData());
			cache.put("BankResp", resp.getData());
		} else {
			throw new BusinessException(
					new ErrorMessage(resp.getMsg()));
		}
	}

	/**
	 * Loads the product list and sends the "product.passportId" value as token only when it is
	 * non-empty. Only a "failure" result throws; any other non-success result returns quietly.
	 */
	@Override
	@SneakyThrows
	public void loadProductList() {
		String passportId =  (String)cache.get("product.passportId");
		String isNew =  (String)cache.get("product.isNew");
		Request request = new Request<ServiceInfoResp>();
		List<NameValuePair> innerList = new ArrayList<>();
		if (!TextUtils.isEmpty(passportId)) {
			innerList.add(new BasicNameValuePair("token", passportId));
		}
		request.addParameter("AjaxParams", innerList);
		request.setUrl("https://api.p2p-platform.example/p2pserviceController/p2pserviceInfoListV2.action");
		request.setResponseClass(ServiceInfoResp.class);
		
		ServiceInfoResp resp = (ServiceInfoResp)RalraTraApplication.getApiService().execute(request);
		if (SUCCESS.equals(resp.getResult())) {
			ArrayList<ServiceInfo> serviceInfos = resp.getData();
			// An empty list is not cached and does not set listLoaded, so the previous
			// "ServiceList" and the flag stay as they were.
			if (serviceInfos.size() > 0) {
				ProductListFragment.listLoaded = true;
				cache.put("ServiceList", serviceInfos);	
			}			
		} else if ("failure".equals(resp.getResult())) {
			throw new BusinessException(
					new ErrorMessage(resp.getMsg()));
		}
	}
	
	/**
	 * Loads one product's detail by the id in "product.id"; an empty id is left out of the request
	 * entirely. Only "failure" throws, and a success with null data leaves "ProductDetail"
	 * unchanged.
	 */
	@Override
	@SneakyThrows
	public void loadProductDetail() {
		String serviceId =  (String)cache.get("product.id");		
		Request request = new Request<ServiceInfoDetailResp>();
		List<NameValuePair> innerList = new ArrayList<>();
		if (null !=serviceId && !TextUtils.isEmpty(serviceId)) {
			innerList.add(new BasicNameValuePair("id", serviceId));
		}
		request.addParameter("AjaxParams", innerList);
		request.setUrl("https://api.p2p-platform.example/p2pserviceController/p2pserviceInfoDetail.action");
		request.setResponseClass(ServiceInfoDetailResp.class);
		
		ServiceInfoDetailResp resp = (ServiceInfoDetailResp)RalraTraApplication.getApiService().execute(request);
		if (SUCCESS.equals(resp.getResult())) {
			ServiceInfo serviceInfo = resp.getData();
			if (serviceInfo !=null) {
				cache.put("ProductDetail", serviceInfo);		
			}		
		} else if ("failure".equals(resp.getResult())) {
			throw new BusinessException(
					new ErrorMessage(resp.getMsg()));
		}
	}

    /**
     * Only the first entry of the home list is used, as the home service info. It also sets
     * HomeFragment.sLoading.
     */
    @Override
    public void loadHomeService() throws BusinessException {
        Request request = new Request<ServiceInfoResp>();
        request.addParameter("AjaxParams",
                new ArrayList<NameValuePair>());

        request.setUrl("https://api.p2p-platform.example/p2pserviceController/p2pserviceInfoHomeV2.action");
        request.setResponseClass(ServiceInfoResp.class);

        ServiceInfoResp resp = (ServiceInfoResp) RalraTraApplication.getApiService().execute(request);
        if (SUCCESS.equals(resp.getResult())) {
            if (resp.getData() !=null) {
            	if (!resp.getData().isEmpty()) {
            		RalraTraApplication.getInstance().setHomeServiceInfo(resp.getData().get(0));
            	}
            	// sLoading is set whenever the data is non-null, even for an empty list.
            	// refreshHomeService makes the same request without touching this flag.
            	HomeFragment.sLoading = true;
            }	
        } else {
            throw new BusinessException(
                    new ErrorMessage(resp.getMsg()));
        }

	}
    
    /**
     * Loads the banks supported for payment cards for the current session and stores the data as
     * "SupportBankResp", whether or not it is null.
     */
    @Override
    @SneakyThrows
    public void loadSupportBanks() {
		Request request = new Request<SupportBankResp>();
		List<NameValuePair> innerList = new ArrayList<>();
		innerList.add(new BasicNameValuePair("token", (String)cache.get("passportId")));
		request.addParameter("AjaxParams", innerList);
		request.setUrl("https://api.p2p-platform.example/bankController/supportBankList.action");
		request.setResponseClass(SupportBankResp.class);
		
		SupportBankResp resp = (SupportBankResp)RalraTraApplication.getApiService().execute(request);
		if (SUCCESS.equals(resp.getResult())) {
			cache.put("SupportBankResp", resp.getData());
		} else {
			throw new BusinessException(
					new ErrorMessage(resp.getMsg()));
		}
    	
    }

	/**
	 * Loads the user's bank cards with bankCardNo sent as an empty string. loadUserCardList uses
	 * the same endpoint; it leaves that field out, uses another response class and stores under
	 * "UserCardListResp".
	 */
	@Override
	@SneakyThrows
	public void loadUserCard() {
		Request request = new Request<UserCardResp>();
		List<NameValuePair> innerList = new ArrayList<>();
		innerList.add(new BasicNameValuePair("passportId", (String)cache.get("passportId")));
		innerList.add(new BasicNameValuePair("bankCardNo", ""));
		request.addParameter("AjaxParams", innerList);
		request.setUrl("https://api.p2p-platform.example/bankController/userBankList.action");
		request.setResponseClass(UserCardResp.class);
		
		UserCardResp resp = (UserCardResp)RalraTraApplication.getApiService().execute(request);
		if (SUCCESS.equals(resp.getResult())) {
			cache.put("UserCardResp", resp.getData());
		} else {
			throw new BusinessException(
					new ErrorMessage(resp.getMsg()));
		}
	}

	@Override
	@SneakyThrows
	public void loadUserCardList() {
		Request request = new Request<UserCardListResp>();
		List<NameValuePair> innerList = new ArrayList<>();
		innerList.add(new BasicNameValuePair("passportId", (String)cache.get("passportId")));
		request.addParameter("AjaxParams", innerList);
		request.setUrl("https://api.p2p-platform.example/bankController/userBankList.action");
		request.setResponseClass(UserCardListResp.class);
		
		UserCardListResp resp = (UserCardListResp)RalraTraApplication.getApiService().execute(request);
		if (SUCCESS.equals(resp.getResult())) {
			cache.put("UserCardListResp", resp.getData());
		} else {
			throw new BusinessException(
					new ErrorMessage(resp.getMsg()));
		}
		
	}

	/**
	 * Adds a card during payment and sends the payment SMS in one call. The session and order
	 * fields come from "SMSPayInfo", and the card number and its phone come from "add.bankCardNo"
	 * and "add.phoneNo" through AesCipher.encrypt.
	 */
	@Override
	@SneakyThrows
	public void addCardForPayment() {
		PayNewInfo payInfo = (PayNewInfo)cache.get("SMSPayInfo");
		Request request = new Request<AddUserCardResp>();
		List<NameValuePair> innerList = new ArrayList<>();
		String bankCardNo = (String)cache.get("add.bankCardNo");
		String phoneNo = (String)cache.get("add.phoneNo");
		innerList.add(new BasicNameValuePair("passportId", payInfo.getPassportId()));
		innerList.add(new BasicNameValuePair("bankCardNo", AesCipher.encrypt(bankCardNo)));
		innerList.add(new BasicNameValuePair("bankMobileNo", AesCipher.encrypt(phoneNo)));
		innerList.add(new BasicNameValuePair("finOrderNo", payInfo.getFinOrderNo()));
		innerList.add(new BasicNameValuePair("useAccountAmt", payInfo.getUseAccountAmt()));
		innerList.add(new BasicNameValuePair("toPayAmt", payInfo.getToPayAmt()));
		innerList.add(new BasicNameValuePair("totalPayAmt", payInfo.getTotalPayAmt()));
		// Unlike sendPaymentSms, yrbPayAmt and cardNum are never sent blank: a null or blank value
		// such as "  " becomes "0".
		innerList.add(new BasicNameValuePair("yrbPayAmt", payInfo.getYrbPayAmt() == null || TextUtils.isEmpty(payInfo.getYrbPayAmt().trim()) ? "0" : payInfo.getYrbPayAmt()));
		innerList.add(new BasicNameValuePair("cardNum", payInfo.getCardNum() == null || TextUtils.isEmpty(payInfo.getCardNum().trim()) ? "0" : payInfo.getCardNum()));
		request.addParameter("AjaxParams", innerList);
		request.setUrl("https://api.p2p-platform.example/sendSmsUtilController/sendPaymentSmsAndAddBank.action");
		request.setResponseClass(AddUserCardResp.class);
		
		AddUserCardResp resp = (AddUserCardResp)RalraTraApplication.getApiService().execute(request);
		if (SUCCESS.equals(resp.getResult())) {
			cache.put("orderNo",resp.getData().getOrderNo());
			// theWay must be numeric, because it is parsed to an Integer for "pay.theway". The
			// returned order number, card data and phone number go to "orderNo", "add.userCard"
			// and "pay.phone" for the following steps.
			cache.put("pay.theway", Integer.parseInt(resp.getData().getTheWay()));
			cache.put("add.userCard", resp.getData());
			cache.put("pay.phone", resp.getData().getCellphone());
		} else {
			throw new BusinessException(
					new ErrorMessage(resp.getMsg()));
		}
	}

	/**
	 * Adds a card during recharge and sends the recharge SMS. The passport id and total amount
	 * come from the "SMSPayInfo" entry, and the parsed way goes to "recharge.theway" instead of
	 * "pay.theway". The other stored keys match addCardForPayment.
	 */
	@Override
	@SneakyThrows
	public void addCardForRecharge() {
		PayNewInfo payInfo = (PayNewInfo)cache.get("SMSPayInfo");		
		Request request = new Request<AddUserCardResp>();
		List<NameValuePair> innerList = new ArrayList<>();
		String bankCardNo = (String)cache.get("add.bankCardNo");
		String phoneNo = (String)cache.get("add.phoneNo");
		innerList.add(new BasicNameValuePair("passportId", payInfo.getPassportId()));
		innerList.add(new BasicNameValuePair("bankCardNo", AesCipher.encrypt(bankCardNo)));
		innerList.add(new BasicNameValuePair("bankMobileNo", AesCipher.encrypt(phoneNo)));
		innerList.add(new BasicNameValuePair("totalPayAmt", payInfo.getTotalPayAmt()));
		request.addParameter("AjaxParams", innerList);
		request.setUrl("https://api.p2p-platform.example/sendSmsUtilController/sendRechargeSmsAndAddBank.action");
		request.setResponseClass(AddUserCardResp.class);
		
		AddUserCardResp resp = (AddUserCardResp)RalraTraApplication.getApiService().execute(request);
		if (SUCCESS.equals(resp.getResult())) {
			cache.put("orderNo",resp.getData().getOrderNo());
			cache.put("recharge.theway", Integer.parseInt(resp.getData().getTheWay()));
			cache.put("add.userCard", resp.getData());
			cache.put("pay.phone", resp.getData().getCellphone());
		} else {
			throw new BusinessException(
					new ErrorMessage(resp.getMsg()));
		}
	}

	/**
	 * Transfers the amount in "transfer.money" for the session. Nothing is stored, so success
	 * shows only as a normal return.
	 */
	@Override
	@SneakyThrows
	public void transferAccountMoney() {
		String passportId = (String)cache.get("passportId");
		String money = (String)cache.get("transfer.money");
		Request request = new Request<BaseResp>();
		List<NameValuePair> innerList = new ArrayList<>();		
		innerList.add(new BasicNameValuePair("transAmt", money));
		innerList.add(new BasicNameValuePair("passportId", passportId));
		request.addParameter("AjaxParams", innerList);
		request.setUrl("https://api.p2p-platform.example/withdrawCashController/transferUserAccountMoney.action");
		request.setResponseClass(BaseResp.class);
		
		BaseResp resp = (BaseResp)RalraTraApplication.getApiService().execute(request);
		if (SUCCESS.equals(resp.getResult())) {
			
		} else {
			throw new BusinessException(
					new ErrorMessage(resp.getMsg()));
		}
	}

	/**
	 * Loads the banks allowed for withdrawal, with no parameters, into "withdraw.supportBankList".
	 */
	@Override
	public void loadWithdrawBanks() throws BusinessException {
		Request request = new Request<SupportWithdrawBankListResp>();
		request.addParameter("AjaxParams",
				new ArrayList<NameValuePair>());
		request.setUrl("https://api.p2p-platform.example/withdrawCashController/withdrawBankListNew.action");
		request.setResponseClass(SupportWithdrawBankListResp.class);

		SupportWithdrawBankListResp resp = (SupportWithdrawBankListResp) RalraTraApplication.getApiService().execute(request);
		if (SUCCESS.equals(resp.getResult())) {
			cache.put("withdraw.supportBankList", resp.getData());
		} else {
			throw new BusinessException(
					new ErrorMessage(resp.getMsg()));
		}	
	}

	/**
	 * Adds a withdrawal card from the WithdrawBankInfo under "add.WithdrawBankInfo". Only the card
	 * number goes through AesCipher.encrypt; the bank, city, province and pay bank ids are sent as
	 * given. The returned card info is kept in "add.userWithdrawInfo" when present.
	 */
	@Override
	@SneakyThrows
	public void addWithdrawBankCard() {
		WithdrawBankInfo bankInfo = (WithdrawBankInfo)cache.get("add.WithdrawBankInfo");
		String passportId = (String)cache.get("passportId");
		Request request = new Request<WithdrawBankResp>();
		List<NameValuePair> innerList = new ArrayList<>();		
		innerList.add(new BasicNameValuePair("bankCardNo", AesCipher.encrypt(bankInfo.getBankCardNo())));
		innerList.add(new BasicNameValuePair("bankId", bankInfo.getBankId()));
		innerList.add(new BasicNameValuePair("bankCityId", bankInfo.getBankCityId()));
		innerList.add(new BasicNameValuePair("bankProvinceId", bankInfo.getBankProvinceId()));
		innerList.add(new BasicNameValuePair("payBankId", bankInfo.getPayBankId()));
		innerList.add(new BasicNameValuePair("passportId", passportId));
		request.addParameter("AjaxParams", innerList);
		request.setUrl("https://api.p2p-platform.example/withdrawCashController/addWithdrawBankCard.action");
		request.setResponseClass(WithdrawBankResp.class);
		
		WithdrawBankResp resp = (WithdrawBankResp)RalraTraApplication.getApiService().execute(request);
		if (SUCCESS.equals(resp.getResult())) {
			if (resp.getData() !=null) {
				cache.put("add.userWithdrawInfo", resp.getData());
			}
		} else {
			throw new BusinessException(
					new ErrorMessage(resp.getMsg()));
		}
	}

	/**
	 * Submits a withdrawal of the amount in "withdraw.chooseMoney" to the card in "bankCardId",
	 * with the code in "withdraw.smsCode". Success stores nothing, and a failure carries the error
	 * code.
	 */
	@Override
	@SneakyThrows
	public void submitWithdraw() {
		String passportId = (String)cache.get("passportId");
		final String drawAmt = (String)cache.get("withdraw.chooseMoney");
		final String bankCardId = (String)cache.get("bankCardId");
		String smsCode = (String)cache.get("withdraw.smsCode");
		Request request = new Request<BaseResp>();
		List<NameValuePair> innerList = new ArrayList<>();		
		innerList.add(new BasicNameValuePair("passportId", passportId));
		innerList.add(new BasicNameValuePair("drawAmt", drawAmt));
		innerList.add(new BasicNameValuePair("bankCardId", bankCardId));
		innerList.add(new BasicNameValuePair("smsCode", smsCode));
		request.addParameter("AjaxParams", innerList);
		request.setUrl("https://api.p2p-platform.example/withdrawCashController/submitWithdraw.action");
		request.setResponseClass(BaseResp.class);
		
		BaseResp resp = (BaseResp)RalraTraApplication.getApiService().execute(request);
		if (SUCCESS.equals(resp.getResult())) {		
		} else {
			throw new BusinessException(new ErrorMessage(resp.getErrorCode(), resp.getMsg()));
		}
	}

	/**
	 * Asks for the withdrawal SMS code for the session. The phone number returned goes to
	 * "pay.phone", the same key the card-adding calls write.
	 */
	@Override
	@SneakyThrows
	public void sendWithdrawSms() {
		String passportId = (String)cache.get("passportId");		
		Request request = new Request<WithdrawSMSCodeResp>();
		List<NameValuePair> innerList = new ArrayList<>();		
		innerList.add(new BasicNameValuePair("passportId", passportId));
		request.addParameter("AjaxParams", innerList);
		request.setUrl("https://api.p2p-platform.example/withdrawCashController/sendWithdrawSms.action");
		request.setResponseClass(WithdrawSMSCodeResp.class);
		
		WithdrawSMSCodeResp resp = (WithdrawSMSCodeResp)RalraTraApplication.getApiService().execute(request);
		if (SUCCESS.equals(resp.getResult())) {
			if (resp.getData() != null) {
				cache.put("pay.phone", resp.getData().getCellphone());
			}
		} else {
			throw new BusinessException(new ErrorMessage(resp.getMsg()));
		}
	}

	/**
	 * Loads the user's withdrawal cards into "withdraw.UserCardList" when data comes back.
	 */
	@Override
	@SneakyThrows
	public void loadWithdrawCards() {
		String passportId = (String)cache.get("passportId");	
		Request request = new Request<WithdrawCardListResp>();
		List<NameValuePair> innerList = new ArrayList<>();		
		innerList.add(new BasicNameValuePair("passportId", passportId));
		request.addParameter("AjaxParams", innerList);
		request.setUrl("https://api.p2p-platform.example/withdrawCashController/withdrawBankCardList.action");
		request.setResponseClass(WithdrawCardListResp.class);
		
		WithdrawCardListResp resp = (WithdrawCardListResp)RalraTraApplication.getApiService().execute(request);
		if (SUCCESS.equals(resp.getResult())) {
			if (resp.getData() !=null) {
				cache.put("withdraw.UserCardList", resp.getData());
			}
		} else {
			throw new BusinessException(new ErrorMessage(resp.getMsg()));
		}
	}

	/**
	 * Deletes the withdrawal card whose id is in "delBankCardId". The response data replaces
	 * "withdraw.UserCardList" directly, so no separate loadWithdrawCards call happens here.
	 */
	@Override
	@SneakyThrows
	public void deleteWithdrawCard() {
		String passportId = (String)cache.get("passportId");	
		String bankCardId = cache.getString("delBankCardId");
		Request request = new Request<DelWithdrawBankResp>();
		List<NameValuePair> innerList = new ArrayList<>();		
		innerList.add(new BasicNameValuePair("passportId", passportId));
		innerList.add(new BasicNameValuePair("bankCardId", bankCardId));
		request.addParameter("AjaxParams", innerList);
		request.setUrl("https://api.p2p-platform.example/withdrawCashController/delWithdrawBankCard.action");
		request.setResponseClass(DelWithdrawBankResp.class);
		
		DelWithdrawBankResp resp = (DelWithdrawBankResp)RalraTraApplication.getApiService().execute(request);
		if (SUCCESS.equals(resp.getResult())) {
			if (resp.getData() !=null) {
				cache.put("withdraw.UserCardList", resp.getData());
			}
		} else {
			throw new BusinessException(new ErrorMessage(resp.getMsg()));
		}
	}

	/**
	 * Deletes the payment card in "pay.delBankCardId", sending the session as token. The cached
	 * card lists are not touched, so callers must reload them if they need current data.
	 */
	@Override
	@SneakyThrows
	public void deletePayCard() {
		String token = (String)cache.get("passportId");	
		String payBankCardId = cache.getString("pay.delBankCardId");
		Request request = new Request<BaseResp>();
		List<NameValuePair> innerList = new ArrayList<>();		
		innerList.add(new BasicNameValuePair("token", token));
		innerList.add(new BasicNameValuePair("payBankCardId", payBankCardId));
		request.addParameter("AjaxParams", innerList);
		request.setUrl("https://api.p2p-platform.example/bankController/delUserPayBankCard.action");
		request.setResponseClass(BaseResp.class);
		
		BaseResp resp = (BaseResp)RalraTraApplication.getApiService().execute(request);
		if (SUCCESS.equals(resp.getResult())) {
			
		} else {
			throw new BusinessException(new ErrorMessage(resp.getMsg()));
		}
	}

	/**
	 * Loads the home carousel with adaption fixed at "1". A success with data updates both the
	 * "carouselist" entry and the application's copy of the whole response.
	 */
	@Override
	@SneakyThrows
	public void loadCarousel() {
		Request request = new Request<CarouseListResp>();
		List<NameValuePair> innerList = new ArrayList<>();
		innerList.add(new BasicNameValuePair("adaption", "1"));
		request.addParameter("AjaxParams", innerList);
		request.setUrl("https://api.p2p-platform.example/basicServicesController/carouselList.action");
		request.setResponseClass(CarouseListResp.class);
		
		CarouseListResp resp = (CarouseListResp)RalraTraApplication.getApiService().execute(request);
		if (SUCCESS.equals(resp.getResult())) {
			if (resp.getData() !=null) {
				cache.put("carouselist", resp.getData());						
				RalraTraApplication.getInstance().setCarouselResponse(resp);
			}
		} else {
			throw new BusinessException(new ErrorMessage(resp.getMsg()));
		}
	}


	/**
	 * Loads community posts around the post id in pullData, using its refresh direction and count.
	 * The version comes from the application's stored community title, or "-1" when none is
	 * stored.
	 */
	@Override
	@SneakyThrows
	public void loadCommunity(PullRefresh pullData) {
		Request request = new Request<CommunityResp>();
		List<NameValuePair> innerList = new ArrayList<>();
		CommunityTitle nativeData = RalraTraApplication
				.getInstance().getCommunityTitle();
		innerList.add(new BasicNameValuePair("id", pullData.getId()));
		innerList.add(new BasicNameValuePair("refreshDirection", pullData
				.getRefreshDirection()));
		innerList
				.add(new BasicNameValuePair("version",
						(null == nativeData) ? "-1" : nativeData.getVersion()));
		innerList.add(new BasicNameValuePair("count", pullData.getCount()));
		request.addParameter("AjaxParams", innerList);
		request.setUrl("https://api.p2p-platform.example/communityController/getCommunityData.action");
		request.setResponseClass(CommunityResp.class);

		CommunityResp resp = (CommunityResp) RalraTraApplication.getApiService()
				.execute(request);
		if (SUCCESS.equals(resp.getResult())) {
			if (resp.getData() != null) {
				// The current time in milliseconds, as text, is saved under "CommunityFragment"
				// together with the loading flag, recording when this fetch happened.
				RalraTraApplication
						.getInstance()
						.setSecureValue("CommunityFragment",
								System.currentTimeMillis() + "");
				CommunityFragment.loading = true;
				cache.put("CommunityData", resp.getData());
			}
		} else {
			// Error code 2601 gets the same timestamp and flag as a success, but the exception is
			// still thrown afterwards, so the caller sees the error while the flag and timestamp
			// are already set.
			if ("2601".equals(resp.getErrorCode())) {
				RalraTraApplication.getInstance().setSecureValue(
						"CommunityFragment",
						System.currentTimeMillis() + "");
				CommunityFragment.loading = true;
			}
			throw new BusinessException(new ErrorMessage(resp.getErrorCode(), resp.getMsg()));
		}
	}
	
	/**
	 * Asks whether the session may buy the new-user product. The answer is only whether the call
	 * throws, with the server's code and message.
	 */
	@Override
	@SneakyThrows
	public void checkNewbidAllowed() {
		String token =  (String)cache.get("passportId");
		Request request = new Request<BaseResp>();
		List<NameValuePair> innerList = new ArrayList<>();		
		innerList.add(new BasicNameValuePair("token", token));
		
		request.addParameter("AjaxParams", innerList);
		request.setUrl("https://activity.p2p-platform.example/newBidController/check_allow_newbid.action");
		request.setResponseClass(BaseResp.class);
		
		BaseResp resp = (BaseResp)RalraTraApplication.getApiService().execute(request);
		if (SUCCESS.equals(resp.getResult())) {
			
		} else {
			throw new BusinessException(new ErrorMessage(resp.getErrorCode(), resp.getMsg()));
		}
	}

	/**
	 * Loads the activity list, sending the user id as token when present and the new-user flag as
	 * isNew. Each activity's new flag is computed before the list is stored.
	 */
	@Override
	@SneakyThrows
	public void loadActivities() {
		String token = RalraTraApplication.getInstance().getLoginUserId();
		// isNew is always "1" or "0", taken from the new-user flag.
		String isNew = RalraTraApplication.getInstance().isNewUser() ? "1" : "0";
		Request request = new Request<MoveResp>();
		List<NameValuePair> innerList = new ArrayList<>();
		if (null !=token && !TextUtils.isEmpty(token)) {
			innerList.add(new BasicNameValuePair("token", token));
		}
		if (null !=isNew) {
			innerList.add(new BasicNameValuePair("isNew", isNew));
		}
		request.addParameter("AjaxParams", innerList);
		request.setUrl("https://activity.p2p-platform.example/activityController/getActivityList.action");
		request.setResponseClass(MoveResp.class);
		
		MoveResp resp = (MoveResp)RalraTraApplication.getApiService().execute(request);
		if (SUCCESS.equals(resp.getResult())) {
			List<Move> moveNewList = resp.getData();
			if (moveNewList != null) {				
				// First pass: an activity is new unless isOver is "1".
				for (Move m : moveNewList) {
					if ("1".equals(m.getIsOver())) {
						m.setNew(false);
					} else {
						m.setNew(true);
					}
				}
				// carry the "new" flag over from the previously stored activities
				ArrayList<Move> moveList = RalraTraApplication.getInstance().getMoveList();
				if (moveList != null && moveList.size() >0) {
					// For each id present in both lists the stored flag wins, but an activity with
					// isOver "1" always ends up not new. For example, stored id "7" has new false
					// and the fresh "7" has isOver "0": the first pass sets it to true and this
					// loop sets it back to false. Each stored item is compared with every fresh
					// item.
					for (Move m1 : moveList) {
						for (Move m : moveNewList) {
							if (m1.getId().equals(m.getId())) {
								m.setNew(m1.isNew());
								if ("1".equals(m.getIsOver())) {
									m.setNew(false);
								}
							}
						}
					}
				}
			}
			// The whole response is stored even when its data is null, replacing the application's
			// previous MoveResp.
			cache.put("MoveData", resp.getData());
			RalraTraApplication.getInstance().setMoveResp(resp);
		} else {
			throw new BusinessException(new ErrorMessage(resp.getMsg()));
		}			
	}

	/**
	 * Loads the presents list for the session into "MemberResp" and the application.
	 */
	@Override
	@SneakyThrows
	public void loadMemberPresents() {
		final String passportId =  (String)cache.get("passportId");
		Request request = new Request<MemberResp>();
		List<NameValuePair> innerList = new ArrayList<>();
		innerList.add(new BasicNameValuePair("token", passportId));
		
		request.addParameter("AjaxParams", innerList);
		request.setUrl("https://activity.p2p-platform.example/presentController/presentList.action");
		request.setResponseClass(MemberResp.class);
		
		MemberResp resp = (MemberResp)RalraTraApplication.getApiService().execute(request);
		if (SUCCESS.equals(resp.getResult())) {
			if (resp.getData() != null) {
				// The static flag on MemberActivity is raised only when data arrives.
				MemberActivity.suppressLoading = true;
				cache.put("MemberResp", resp.getData());
				RalraTraApplication.getInstance().setMemberResp(resp);
			}			
		} else {
			// On a failed result the application's previous member list is put back under
			// "MemberResp" before the throw, so readers of that key still find the last list. An
			// exception from execute itself skips this step.
			cache.put("MemberResp", RalraTraApplication.getInstance().getMemberList());
			throw new BusinessException(new ErrorMessage(resp.getMsg()));
		}	
	}

	/**
	 * Claims the present whose id is in "memberID" and stores the returned code under
	 * "GetMemberResp" after URL decoding.
	 */
	@Override
	@SneakyThrows
	public void obtainPresent() {
		final String passportId =  (String)cache.get("passportId");
		final String memberId =  (String)cache.get("memberID");
		Request request = new Request<GetMemberResp>();
		List<NameValuePair> innerList = new ArrayList<>();
		innerList.add(new BasicNameValuePair("token", passportId));
		innerList.add(new BasicNameValuePair("presentId", memberId));
		
		request.addParameter("AjaxParams", innerList);
		request.setUrl("https://activity.p2p-platform.example/presentController/obtainPresent.action");
		request.setResponseClass(GetMemberResp.class);
		
		GetMemberResp resp = (GetMemberResp)RalraTraApplication.getApiService().execute(request);
		if (SUCCESS.equals(resp.getResult())) {
			if (resp.getData() !=null) {
				try {
					String code = resp.getData();
					// Decoding turns escapes such as "%20", and also "+", into spaces. The catch
					// cannot fire in practice, because every Java platform must support UTF-8.
					code = URLDecoder.decode(code, "UTF-8");
					cache.put("GetMemberResp", code);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		} else {
			throw new BusinessException(new ErrorMessage(resp.getMsg()));
		}	
	}

	/**
	 * Loads the user's own presents with the same fallback as loadMemberPresents: on a failed
	 * result, "GiftResp" gets the application's previous gift list before the exception is thrown.
	 */
	@Override
	@SneakyThrows
	public void loadMyGifts() {
		final String passportId =  (String)cache.get("passportId");
		Request request = new Request<GiftResp>();
		List<NameValuePair> innerList = new ArrayList<>();
		innerList.add(new BasicNameValuePair("token", passportId));			
		
		request.addParameter("AjaxParams", innerList);
		request.setUrl("https://activity.p2p-platform.example/presentController/myPresents.action");
		request.setResponseClass(GiftResp.class);
		
		GiftResp resp = (GiftResp)RalraTraApplication.getApiService().execute(request);
		if (SUCCESS.equals(resp.getResult())) {
			if (resp.getData() !=null) {
				GiftActivity.suppressLoading = true;
				cache.put("GiftResp", resp.getData());
				RalraTraApplication.getInstance().setGiftResp(resp);
			}			
		} else {
			cache.put("GiftResp", RalraTraApplication.getInstance().getGiftList());
			throw new BusinessException(new ErrorMessage(resp.getMsg()));
		}	
	}

	/**
	 * Loads the details of the financing in "orderID" for the session and stores them as
	 * "ApplyDetailResp". A failure carries the error code.
	 */
	@Override
	@SneakyThrows
	public void loadFinanceDetail() {
		String token =  (String)cache.get("passportId");
		String financeId =  (String)cache.get("orderID");
		Request request = new Request<ApplyDetailResp>();
		List<NameValuePair> innerList = new ArrayList<>();		
		innerList.add(new BasicNameValuePair("token", token));
		innerList.add(new BasicNameValuePair("financeId", financeId));
		// the renewal term chosen in ChooseDateActivity, so the details are the platform's for that term
		innerList.add(new BasicNameValuePair("renewTime", cache.getString("ApplyMonth")));
		request.addParameter("AjaxParams", innerList);
		request.setUrl("https://api.p2p-platform.example/p2porderController/applyFinanceDetails.action");
		request.setResponseClass(ApplyDetailResp.class);
		
		ApplyDetailResp resp = (ApplyDetailResp)RalraTraApplication.getApiService().execute(request);
		if (SUCCESS.equals(resp.getResult())) {
			if (resp.getData() !=null) {
				cache.put("ApplyDetailResp", resp.getData());
			}
		} else {
			throw new BusinessException(new ErrorMessage(resp.getErrorCode(), resp.getMsg()));
		}		
	}

	/**
	 * Applies to exit the financing and reports through canApply whether the server allows it.
	 */
	@Override
	@SneakyThrows
	public void applyExitFinance() {
		String token =  (String)cache.get("passportId");
		// Sends the "orderID" entry as financeId. On success canApply is written, the same key
		// that applyRenewFinance writes.
		String financeId =  (String)cache.get("orderID");
		Request request = new Request<ApplyResp>();
		List<NameValuePair> innerList = new ArrayList<>();		
		innerList.add(new BasicNameValuePair("token", token));
		innerList.add(new BasicNameValuePair("financeId", financeId));
		request.addParameter("AjaxParams", innerList);
		request.setUrl("https://api.p2p-platform.example/p2porderController/applyExitFinance.action");
		request.setResponseClass(ApplyResp.class);
		
		ApplyResp resp = (ApplyResp)RalraTraApplication.getApiService().execute(request);
		if (SUCCESS.equals(resp.getResult())) {
			if (resp.getData() !=null) {
				cache.put("canApply", resp.getData().getCanApply());
			}
		} else {
			throw new BusinessException(new ErrorMessage(resp.getMsg()));
		}
	}

	/**
	 * Applies to renew the financing in "orderID" for the term in "ApplyMonth", with renewType
	 * fixed at "0". canApply is written to the same key applyExitFinance uses, so a reader cannot
	 * tell which call set it.
	 */
	@Override
	@SneakyThrows
	public void applyRenewFinance() {
		String token =  (String)cache.get("passportId");
		String financeId =  (String)cache.get("orderID");
		String renewTime = cache.getString("ApplyMonth");
		Request request = new Request<ApplyResp>();
		List<NameValuePair> innerList = new ArrayList<>();		
		innerList.add(new BasicNameValuePair("token", token));
		innerList.add(new BasicNameValuePair("financeId", financeId));
		innerList.add(new BasicNameValuePair("renewType", "0"));
		innerList.add(new BasicNameValuePair("renewTime", renewTime));
		request.addParameter("AjaxParams", innerList);
		request.setUrl("https://api.p2p-platform.example/p2porderController/applyRenewFinance.action");
		request.setResponseClass(ApplyResp.class);
		
		ApplyResp resp = (ApplyResp)RalraTraApplication.getApiService().execute(request);
		if (SUCCESS.equals(resp.getResult())) {
			if (resp.getData() !=null) {
				cache.put("canApply", resp.getData().getCanApply());
			}
		} else {
			throw new BusinessException(new ErrorMessage(resp.getMsg()));
		}
	}

	/**
	 * Loads the terms offered for renewing the financing in "orderID" into "ApplyRenewResp".
	 */
	@Override
	@SneakyThrows
	public void loadRenewDateList() {
		String token =  (String)cache.get("passportId");
		String financeId =  (String)cache.get("orderID");
		Request request = new Request<ApplyRenewResp>();
		List<NameValuePair> innerList = new ArrayList<>();		
		innerList.add(new BasicNameValuePair("token", token));
		innerList.add(new BasicNameValuePair("financeId", financeId));
		request.addParameter("AjaxParams", innerList);
		request.setUrl("https://api.p2p-platform.example/p2porderController/applyRenewDateList.action");
		request.setResponseClass(ApplyRenewResp.class);
		
		ApplyRenewResp resp = (ApplyRenewResp)RalraTraApplication.getApiService().execute(request);
		if (SUCCESS.equals(resp.getResult())) {
			if (resp.getData() !=null) {
				cache.put("ApplyRenewResp", resp.getData());
			}
		} else {
			throw new BusinessException(new ErrorMessage(resp.getMsg()));
		}
	}

	/**
	 * Loads the session's YRB data for the service in "serviceInfo", sending its id as
	 * serviceSubId, or "" when no service is cached.
	 */
	@Override
	@SneakyThrows
	public void loadYrb() {
		String passportId =  (String)cache.get("passportId");
		final ServiceInfo service = (ServiceInfo)cache.get("serviceInfo");
		String serviceSubId = service != null ? service.getId() : "";
		Request request = new Request<YrbInfoResp>();
		List<NameValuePair> innerList = new ArrayList<>();		
		innerList.add(new BasicNameValuePair("passportId", passportId));
		innerList.add(new BasicNameValuePair("serviceSubId", serviceSubId));
		request.addParameter("AjaxParams", innerList);
		request.setUrl("https://api.p2p-platform.example/p2pYrbController/getValidYrb.action");
		request.setResponseClass(YrbInfoResp.class);
		
		YrbInfoResp resp = (YrbInfoResp)RalraTraApplication.getApiService().execute(request);
		if (SUCCESS.equals(resp.getResult())) {
			if (resp.getData() !=null) {
				cache.put("YrbInfo", resp.getData());
			}
		} else {
			throw new BusinessException(new ErrorMessage(resp.getMsg()));
		}
	}

	/**
	 * Validates the invitation code under "inviteCode". The outcome is only whether the call
	 * throws.
	 */
	@Override
	@SneakyThrows
	public void checkInviteCode() {
		String inviteCode = cache.getString("inviteCode");
		Request request = new Request<BaseResp>();
		List<NameValuePair> innerList = new ArrayList<>();		
		innerList.add(new BasicNameValuePair("inviteCode", inviteCode));
		request.addParameter("AjaxParams", innerList);
		request.setUrl("https://api.p2p-platform.example/p2puserController/checkInviteCode.action");
		request.setResponseClass(BaseResp.class);
		
		BaseResp resp = (BaseResp)RalraTraApplication.getApiService().execute(request);
		if (SUCCESS.equals(resp.getResult())) {
		} else {
			throw new BusinessException(new ErrorMessage(resp.getMsg()));
		}
	}

	/**
	 * Loads the coupons that fit an order of "orderAmount" for the business type in "bizType", and
	 * stores them as "CouponsInfo".
	 */
	@Override
	@SneakyThrows
	public void loadCoupons() {
		String passportId =  (String)cache.get("passportId");
		String bizType = cache.getString("bizType");
		String orderAmount = cache.getString("orderAmount");
		final ServiceInfo service = (ServiceInfo)cache.get("serviceInfo");
		String serviceSubId = service != null ? service.getId() : "";
		Logger.log("serviceSubId", serviceSubId);
		Request request = new Request<CouponsResp>();
		List<NameValuePair> innerList = new ArrayList<>();		
		innerList.add(new BasicNameValuePair("passportId", passportId));
		innerList.add(new BasicNameValuePair("bizType", bizType));
		innerList.add(new BasicNameValuePair("orderAmount", orderAmount));
		// serviceSubId depends on bizType: "0" sends "0", "1" sends the cached service id (or ""
		// when none is cached), and any other type sends no serviceSubId at all.
		if ("0".equals(bizType)) {
			innerList.add(new BasicNameValuePair("serviceSubId", "0"));
		}
		if ("1".equals(bizType)) {
			innerList.add(new BasicNameValuePair("serviceSubId", serviceSubId));
		}		
		request.addParameter("AjaxParams", innerList);
		request.setUrl("https://api.p2p-platform.example/p2pCouponsController/selectCardByUserId.action");
		request.setResponseClass(CouponsResp.class);
		
		CouponsResp resp = (CouponsResp)RalraTraApplication.getApiService().execute(request);
		if (SUCCESS.equals(resp.getResult())) {
			if (resp.getData() !=null) {
				cache.put("CouponsInfo", resp.getData());
			}
		} else {
			throw new BusinessException(new ErrorMessage(resp.getMsg()));
		}
	}

	/**
	 * Binds the coupon card number in "cardNumCoupons" for the given business type. A missing
	 * order amount or subId is sent as "", so both fields are always present, and the values are
	 * logged before the request.
	 */
	@Override
	@SneakyThrows
	public void bindCoupon() {
		String passportId =  (String)cache.get("passportId");
		String cardNum = cache.getString("cardNumCoupons");
		String bizType = cache.getString("bizType");
		String orderAmount = cache.getString("orderAmount");
		final String subId = cache.getString("subId");
		Logger.log("bizType", bizType);
		Logger.log("orderAmount", orderAmount);
		Logger.log("serviceSubId", subId);
		Request request = new Request<CouponsAddResp>();
		List<NameValuePair> innerList = new ArrayList<>();		
		innerList.add(new BasicNameValuePair("passportId", passportId));
		innerList.add(new BasicNameValuePair("cardNum", cardNum));
		innerList.add(new BasicNameValuePair("bizType", bizType));
		if (null !=orderAmount) {
			innerList.add(new BasicNameValuePair("orderAmount", orderAmount));
		} else {
			innerList.add(new BasicNameValuePair("orderAmount", ""));
		}
		if (null !=subId) {
			innerList.add(new BasicNameValuePair("serviceSubId", subId));
		} else {
			innerList.add(new BasicNameValuePair("serviceSubId", ""));
		}
		request.addParameter("AjaxParams", innerList);
		request.setUrl("https://api.p2p-platform.example/p2pCouponsController/bindCouponCard.action");
		request.setResponseClass(CouponsAddResp.class);
		
		CouponsAddResp resp = (CouponsAddResp)RalraTraApplication.getApiService().execute(request);
		if (SUCCESS.equals(resp.getResult())) {
			if (resp.getData() !=null) {
				cache.put("CouponsAdd", resp.getData());
			}
		} else {
			throw new BusinessException(new ErrorMessage(resp.getMsg()));
		}
	}
	
	/**
	 * Loads income rows for the amount, invest date, product and sub-product stored under the
	 * "earningsRule." keys.
	 */
	@Override
	@SneakyThrows
	public void loadEarningsRules() {
		String token =  (String)cache.get("passportId");
		String amount = cache.getString("earningsRule.amount");
		String investDate = cache.getString("earningsRule.investDate");
		String productId = cache.getString("earningsRule.productId");
		String productSubId = cache.getString("earningsRule.productSubId");
		Request request = new Request<EarnlingsRuleListResp>();
		List<NameValuePair> innerList = new ArrayList<>();		
		innerList.add(new BasicNameValuePair("token", token));
		innerList.add(new BasicNameValuePair("amount", amount));
		innerList.add(new BasicNameValuePair("investDate", investDate));
		innerList.add(new BasicNameValuePair("productId", productId));
		innerList.add(new BasicNameValuePair("productSubId", productSubId));
		request.addParameter("AjaxParams", innerList);
		request.setUrl("https://api.p2p-platform.example/p2porderController/getJiejieGaoIncomeList.action");
		request.setResponseClass(EarnlingsRuleListResp.class);
		
		EarnlingsRuleListResp resp = (EarnlingsRuleListResp)RalraTraApplication.getApiService().execute(request);
		if (SUCCESS.equals(resp.getResult())) {
			if (resp.getData() !=null) {
				cache.put("EarnlingsRuleListResp", resp.getData());
			}
		} else {
			throw new BusinessException(new ErrorMessage(resp.getMsg()));
		}
	}

	/**
	 * Loads messages relative to the compare time in the given direction. The token is "" when no
	 * session exists, so messages can load before login. Where the result is stored depends on
	 * infoType.
	 */
	@Override
	@SneakyThrows
	public void loadMessages(PullMsgRefresh refresh) {
		String passportId =  (String)cache.get("passportId");
		Request request = new Request<MessageResp>();
		List<NameValuePair> innerList = new ArrayList<>();		
		innerList.add(new BasicNameValuePair("token", passportId == null ? "" : passportId));
		innerList.add(new BasicNameValuePair("compareTime", refresh.getCompareTime()));
		innerList.add(new BasicNameValuePair("infoType", refresh.getInfoType()));
		innerList.add(new BasicNameValuePair("infoCount", refresh.getInfoCount()));
		innerList.add(new BasicNameValuePair("toward", refresh.getToward()));
		request.addParameter("AjaxParams", innerList);
		request.setUrl("https://api.p2p-platform.example/p2pInfoController/getInfoByParams.action");
		request.setResponseClass(MessageResp.class);
		
		MessageResp resp = (MessageResp)RalraTraApplication.getApiService().execute(request);
		if (SUCCESS.equals(resp.getResult())) {
			if (resp.getData() !=null) {				
				if ("2".equals(refresh.getInfoType())) {
					cache.put("MessageMainResp", resp.getData());
				} else if (TextUtils.isEmpty(refresh.getInfoType())) {
					cache.put("MessageResp", resp.getData());
					ArrayList<Message> mList = resp.getData();
					if (mList.size() >0) {
						// keep only the first message of info type "2"
						ArrayList<Message> messageList = new ArrayList<>(1);
						for (Message m : mList) {
							if ("2".equals(m.getInfoType())) {
								messageList.add(m);
								break;
							}
						}
						cache.put("MessageMainResp", messageList);
						RalraTraApplication.getInstance().setMessageListCache(new MessageList(messageList));
					}					
				} else {
					// Any other infoType goes only to "MessageResp", leaving "MessageMainResp" as
					// it was.
					cache.put("MessageResp", resp.getData());
				}	
			}
		} else {
			// An empty or null error code is replaced by "-1", so the ErrorMessage always gets a
			// code.
			throw new BusinessException(new ErrorMessage(TextUtils.isEmpty(resp.getErrorCode()) ? "-1"
					: resp.getErrorCode(), resp.getMsg()));
		}
	}

	/**
	 * Loads all YRB cash-flow entries with eventType "00", taking the page number from the
	 * refresh's getRefreshDirection value. The in and out variants differ only in eventType and
	 * cache key, so the three lists are kept apart.
	 */
	@Override
	@SneakyThrows
	public void loadYrbCashflowAll(PullRefresh refresh) {
		String token =  (String)cache.get("passportId");
		Request request = new Request<YRBMessageListResp>();
		List<NameValuePair> innerList = new ArrayList<>();		
		innerList.add(new BasicNameValuePair("token", token));
		innerList.add(new BasicNameValuePair("eventType", "00"));
		innerList.add(new BasicNameValuePair("pageNum", refresh.getRefreshDirection()));
		request.addParameter("AjaxParams", innerList);
		request.setUrl("https://api.p2p-platform.example/p2pYrbController/getYrbCashflow.action");
		request.setResponseClass(YRBMessageListResp.class);
		
		YRBMessageListResp resp = (YRBMessageListResp)RalraTraApplication.getApiService().execute(request);
		if (SUCCESS.equals(resp.getResult())) {					
			if (resp.getData() !=null) {
				cache.put("YRBMessageList", resp.getData());
			}
		} else {
			throw new BusinessException(new ErrorMessage(resp.getMsg()));
		}
	}

	/**
	 * The incoming variant uses eventType "01" and stores under "YRBMessageList_in".
	 */
	@Override
	@SneakyThrows
	public void loadYrbCashflowIn(PullRefresh refresh) {
		String token =  (String)cache.get("passportId");
		Request request = new Request<YRBMessageListResp>();
		List<NameValuePair> innerList = new ArrayList<>();		
		innerList.add(new BasicNameValuePair("token", token));
		innerList.add(new BasicNameValuePair("eventType", "01"));
		innerList.add(new BasicNameValuePair("pageNum", refresh.getRefreshDirection()));
		request.addParameter("AjaxParams", innerList);
		request.setUrl("https://api.p2p-platform.example/p2pYrbController/getYrbCashflow.action");
		request.setResponseClass(YRBMessageListResp.class);
		
		YRBMessageListResp resp = (YRBMessageListResp)RalraTraApplication.getApiService().execute(request);
		if (SUCCESS.equals(resp.getResult())) {					
			if (resp.getData() !=null) {
				cache.put("YRBMessageList_in", resp.getData());
			}
		} else {
			throw new BusinessException(new ErrorMessage(resp.getMsg()));
		}
	}

	/**
	 * The outgoing variant uses eventType "02" and stores under "YRBMessageList_out".
	 */
	@Override
	@SneakyThrows
	public void loadYrbCashflowOut(PullRefresh refresh) {
		String token =  (String)cache.get("passportId");
		Request request = new Request<YRBMessageListResp>();
		List<NameValuePair> innerList = new ArrayList<>();		
		innerList.add(new BasicNameValuePair("token", token));
		innerList.add(new BasicNameValuePair("eventType", "02"));
		innerList.add(new BasicNameValuePair("pageNum", refresh.getRefreshDirection()));
		request.addParameter("AjaxParams", innerList);
		request.setUrl("https://api.p2p-platform.example/p2pYrbController/getYrbCashflow.action");
		request.setResponseClass(YRBMessageListResp.class);
		
		YRBMessageListResp resp = (YRBMessageListResp)RalraTraApplication.getApiService().execute(request);
		if (SUCCESS.equals(resp.getResult())) {					
			if (resp.getData() !=null) {
				cache.put("YRBMessageList_out", resp.getData());
			}
		} else {
			throw new BusinessException(new ErrorMessage(resp.getMsg()));
		}
	}
	
	/**
	 * Loads risk reserve fund data without adding any AjaxParams. The data goes to both the store
	 * and the application.
	 */
	@Override
	@SneakyThrows
	public void loadRiskReserveFund() {
		Request request = new Request<RiskReserveFundResp>();
		request.setUrl("https://api.p2p-platform.example/p2pInitController/getRiskReserveFundData.action");
		request.setResponseClass(RiskReserveFundResp.class);
		
		RiskReserveFundResp resp = (RiskReserveFundResp)RalraTraApplication.getApiService().execute(request);
		if (SUCCESS.equals(resp.getResult())) {					
			if (resp.getData() !=null) {
				cache.put("RiskReserveFundResp", resp.getData());
                RalraTraApplication.getInstance().setRiskReserveFund(resp.getData());
			}
		} else {
			throw new BusinessException(new ErrorMessage(TextUtils.isEmpty(resp.getErrorCode()) ? "-1"
					: resp.getErrorCode(), resp.getMsg()));
		}
	}

	/**
	 * Loads startup data into "InitDataResp" and the application's copy of the response, also
	 * without adding parameters.
	 */
	@Override
	@SneakyThrows
	public void loadInitData() {
		Request request = new Request<InitDataResp>();
		request.setUrl("https://api.p2p-platform.example/p2pInitController/getInitData.action");
		request.setResponseClass(InitDataResp.class);
		
		InitDataResp resp = (InitDataResp)RalraTraApplication.getApiService().execute(request);
		if (SUCCESS.equals(resp.getResult())) {					
			if (resp.getData() !=null) {
				cache.put("InitDataResp", resp.getData());	
				RalraTraApplication.getInstance().setInitDataResp(resp);
			}
		} else {
			throw new BusinessException(new ErrorMessage(TextUtils.isEmpty(resp.getErrorCode()) ? "-1"
					: resp.getErrorCode(), resp.getMsg()));
		}
	}

	/**
	 * First step of the password reset: checks the account in "account_check" with the device id
	 * and the code in "verificationCode". The returned AccountCheckData is kept as
	 * "AccountCheckResp", and every later reset step sends its token as account.
	 */
	@Override
	@SneakyThrows
	public void checkAccountForReset() {
		String account = (String)cache.get("account_check");
		String verificationCode = (String)cache.get("verificationCode");
		Request request = new Request<AccountCheckResp>();
		List<NameValuePair> innerList = new ArrayList<>();		
		innerList.add(new BasicNameValuePair("account",AesCipher.encrypt(account.trim())));
		innerList.add(new BasicNameValuePair("deviceId",RalraTraApplication.getInstance().deviceId));
		innerList.add(new BasicNameValuePair("verificationCode",verificationCode));
		request.addParameter("AjaxParams", innerList);
		request.setUrl("https://api.p2p-platform.example/p2puserController/resetPassword/checkAccount.action");
		request.setResponseClass(AccountCheckResp.class);
		
		AccountCheckResp resp = (AccountCheckResp)RalraTraApplication.getApiService().execute(request);
		if (SUCCESS.equals(resp.getResult())) {
			if (resp.getData() !=null) {
				cache.put("AccountCheckResp", resp.getData());
			}
		} else if ("4005".equals(resp.getErrorCode())||"4010".equals(resp.getErrorCode())||"4011".equals(resp.getErrorCode())) {
			cache.put("accountErrorCode", resp.getErrorCode());
			cache.put("accountErrorMessage", resp.getMsg());
			throw new BusinessException(new ErrorMessage(resp.getErrorCode(), null));
		} else {
			throw new BusinessException(new ErrorMessage(TextUtils.isEmpty(resp.getErrorCode()) ? "-1"
					: resp.getErrorCode(), resp.getMsg()));
		}
	}

	/**
	 * Second reset step. "AccountCheckResp" must hold the data from checkAccountForReset, because
	 * its token is read without a null check. The ID number in "UserIDNumber" is trimmed and sent
	 * through AesCipher.encrypt.
	 */
	@Override
	@SneakyThrows
	public void checkIdCardForReset() {
		String token = ((AccountCheckData)cache.get("AccountCheckResp")).getToken();
		String idNumber = (String)cache.get("UserIDNumber");
		Request request = new Request<UserIDCheckResp>();
		List<NameValuePair> innerList = new ArrayList<>();		
		innerList.add(new BasicNameValuePair("deviceId",RalraTraApplication.getInstance().deviceId));
		innerList.add(new BasicNameValuePair("account",token));
		innerList.add(new BasicNameValuePair("idCard",AesCipher.encrypt(idNumber.trim())));
		request.addParameter("AjaxParams", innerList);
		request.setUrl("https://api.p2p-platform.example/p2puserController/resetPassword/checkIdCard.action");
		request.setResponseClass(UserIDCheckResp.class);
		
		UserIDCheckResp resp = (UserIDCheckResp)RalraTraApplication.getApiService().execute(request);
		if (SUCCESS.equals(resp.getResult())) {			
			if (resp.getData() !=null) {
				cache.put("UserIDCheckResp", resp.getData());
			}			
		} else {
			throw new BusinessException(new ErrorMessage(TextUtils.isEmpty(resp.getErrorCode()) ? "-1"
					: resp.getErrorCode(), resp.getMsg()));
		}
	}

	/**
	 * Sends the reset SMS, with a missing "verifyIdCardToken" sent as "". The returned batch
	 * number is stored in "batchNo", and checkResetSms and resetPassword both send it.
	 */
	@Override
	@SneakyThrows
	public void sendResetSms() {
		String token = ((AccountCheckData)cache.get("AccountCheckResp")).getToken();
		String verifyIdCardToken = (String)cache.get("verifyIdCardToken");
		Request request = new Request<YZMSendResp>();
		List<NameValuePair> innerList = new ArrayList<>();		
		innerList.add(new BasicNameValuePair("deviceId",RalraTraApplication.getInstance().deviceId));
		innerList.add(new BasicNameValuePair("account",token));
		innerList.add(new BasicNameValuePair("verifyIdCardToken",verifyIdCardToken == null ? "" : verifyIdCardToken));
		request.addParameter("AjaxParams", innerList);
		request.setUrl("https://api.p2p-platform.example/p2puserController/resetPassword/sendSms.action");
		request.setResponseClass(YZMSendResp.class);
		
		YZMSendResp resp = (YZMSendResp)RalraTraApplication.getApiService().execute(request);		
		if (SUCCESS.equals(resp.getResult())) {							
			if (resp.getData() !=null) {
				cache.put("batchNo", resp.getData().getBatchNo());
			}			
		} else {
			throw new BusinessException(new ErrorMessage(TextUtils.isEmpty(resp.getErrorCode()) ? "-1"
					: resp.getErrorCode(), resp.getMsg()));
		}
	}

	/**
	 * Checks the captcha against the batch from sendResetSms. Success sets "YZM_Checked" to true,
	 * and nothing here sets it back to false.
	 */
	@Override
	@SneakyThrows
	public void checkResetSms() {
		String token = ((AccountCheckData)cache.get("AccountCheckResp")).getToken();
		String verifyIdCardToken = (String)cache.get("verifyIdCardToken");
		String batchNo = (String)cache.get("batchNo");
		String captcha = (String)cache.get("captcha");
		Request request = new Request<BaseResp>();
		List<NameValuePair> innerList = new ArrayList<>();		
		innerList.add(new BasicNameValuePair("deviceId",RalraTraApplication.getInstance().deviceId));
		innerList.add(new BasicNameValuePair("account",token));
		innerList.add(new BasicNameValuePair("verifyIdCardToken",verifyIdCardToken == null ? "" : verifyIdCardToken));
		innerList.add(new BasicNameValuePair("batchNo",batchNo));
		innerList.add(new BasicNameValuePair("captcha",captcha));
		request.addParameter("AjaxParams", innerList);
		request.setUrl("https://api.p2p-platform.example/p2puserController/resetPassword/checkSms.action");
		request.setResponseClass(BaseResp.class);
		
		BaseResp resp = (BaseResp)RalraTraApplication.getApiService().execute(request);
		if (SUCCESS.equals(resp.getResult())) {					
			cache.put("YZM_Checked", true);
		} else {
			throw new BusinessException(new ErrorMessage(TextUtils.isEmpty(resp.getErrorCode()) ? "-1"
					: resp.getErrorCode(), resp.getMsg()));
		}		
	}

	/**
	 * Final reset step: sends the new password from "newPassword", trimmed and passed through
	 * AesCipher.encrypt. It uses the same account token, id-card token and batch number as the
	 * earlier steps, and success stores nothing.
	 */
	@Override
	@SneakyThrows
	public void resetPassword() {
		String token = ((AccountCheckData)cache.get("AccountCheckResp")).getToken();
		String verifyIdCardToken = (String)cache.get("verifyIdCardToken");
		String batchNo = (String)cache.get("batchNo");
		String newPassword = (String)cache.get("newPassword");
		Request request = new Request<BaseResp>();
		List<NameValuePair> innerList = new ArrayList<>();		
		innerList.add(new BasicNameValuePair("deviceId",RalraTraApplication.getInstance().deviceId));
		innerList.add(new BasicNameValuePair("account",token));
		innerList.add(new BasicNameValuePair("verifyIdCardToken",verifyIdCardToken == null ? "" : verifyIdCardToken));
		innerList.add(new BasicNameValuePair("batchNo",batchNo));
		innerList.add(new BasicNameValuePair("newPassword",AesCipher.encrypt(newPassword.trim())));
		request.addParameter("AjaxParams", innerList);
		request.setUrl("https://api.p2p-platform.example/p2puserController/resetPassword/resetPassword.action");
		request.setResponseClass(BaseResp.class);
		
		BaseResp resp = (BaseResp)RalraTraApplication.getApiService().execute(request);
		if (SUCCESS.equals(resp.getResult())) {					
		} else {
			throw new BusinessException(new ErrorMessage(TextUtils.isEmpty(resp.getErrorCode()) ? "-1"
					: resp.getErrorCode(), resp.getMsg()));
		}		
	}

	/**
	 * Loads the bank branches for the bank, city and province ids under the "withdraw.bank." keys.
	 */
	@Override
	@SneakyThrows
	public void loadWithdrawBranches() {
		String bankId = (String)cache.get("withdraw.bank.bankId");
		String bankCityId = (String)cache.get("withdraw.bank.bankCityId");
		String bankProvinceId = (String)cache.get("withdraw.bank.bankProvinceId");
		Request request = new Request<BankfilialeResp>();
		List<NameValuePair> innerList = new ArrayList<>();		
		innerList.add(new BasicNameValuePair("bankId",bankId));
		innerList.add(new BasicNameValuePair("bankCityId",bankCityId));
		innerList.add(new BasicNameValuePair("bankProvinceId",bankProvinceId));
		request.addParameter("AjaxParams", innerList);
		request.setUrl("https://api.p2p-platform.example/withdrawCashController/getWithdrawBankBranch.action");
		request.setResponseClass(BankfilialeResp.class);
		
		BankfilialeResp resp = (BankfilialeResp)RalraTraApplication.getApiService().execute(request);
		if (SUCCESS.equals(resp.getResult())) {
			
		} else {
			throw new BusinessException(new ErrorMessage(TextUtils.isEmpty(resp.getErrorCode()) ? "-1"
					: resp.getErrorCode(), resp.getMsg()));
		}
		
		// The whole response, not only its data, is stored, and only after the failure check, so
		// "BankfilialeResp" changes only on success.
		cache.put("BankfilialeResp", resp);
	}

	/**
	 * Looks up the bank for the card prefix in "cardBin" for the session.
	 */
	@Override
	@SneakyThrows
	public void queryBankByCardBin() {
		String token =  (String)cache.get("passportId");
		String cardBin =  cache.getString("cardBin");
		Request request = new Request<CardBinResp>();
		List<NameValuePair> innerList = new ArrayList<>();		
		innerList.add(new BasicNameValuePair("token", token));
		innerList.add(new BasicNameValuePair("cardBin", cardBin));
		request.addParameter("AjaxParams", innerList);
		request.setUrl("https://api.p2p-platform.example/bankController/queryBankInfoByCardBin.action");
		request.setResponseClass(CardBinResp.class);
		
		CardBinResp resp = (CardBinResp)RalraTraApplication.getApiService().execute(request);
		if (SUCCESS.equals(resp.getResult())) {
			
		} else {
			throw new BusinessException(new ErrorMessage(TextUtils.isEmpty(resp.getErrorCode()) ? "-1"
					: resp.getErrorCode(), resp.getMsg()));
		}
		// As with the branches, the whole response is cached, and only on success.
		cache.put("CardBinResp", resp);
	}

	/**
	 * Loads VIP info for the session and device id into "VipInfoResp".
	 */
	@Override
	@SneakyThrows
	public void loadVipInfo() {
		String passportId =  (String)cache.get("passportId");
		Request request = new Request<VipInfoResp>();
		List<NameValuePair> innerList = new ArrayList<>();
		innerList.add(new BasicNameValuePair("passportId", passportId));
		innerList.add(new BasicNameValuePair("deviceId", RalraTraApplication.getInstance().deviceId));		
		request.addParameter("AjaxParams", innerList);
		request.setUrl("https://api.p2p-platform.example/p2puserController/vip/getVipInfo.action");
		request.setResponseClass(VipInfoResp.class);
		
		VipInfoResp resp = null;
		try {
			resp = (VipInfoResp)RalraTraApplication.getApiService().execute(request);
			// "VipError" shows only whether execute threw. It is false as soon as a response
			// arrives, even one whose result is not success, and true, with "VipErrorMessage" set,
			// when the call itself failed.
			cache.put("VipError",false);
		} catch (BusinessException e) {
			cache.put("VipError",true);
			cache.put("VipErrorMessage",e.getErrorMessage().getMessage());
			throw e;
		}
		
		if (SUCCESS.equals(resp.getResult())) {
			if (resp.getData() !=null) {
				cache.put("VipInfoResp", resp.getData());
			}
		} else {
			throw new BusinessException(new ErrorMessage(TextUtils.isEmpty(resp.getErrorCode()) ? "-1"
					: resp.getErrorCode(), resp.getMsg()));
		}
	}

	/**
	 * Makes the same home request as loadHomeService but updates only the application's home
	 * service info and leaves HomeFragment.sLoading alone. An empty or null list changes nothing.
	 */
	@Override
	public void refreshHomeService() throws BusinessException {
		Request request = new Request<ServiceInfoResp>();
		request.addParameter("AjaxParams",
				new ArrayList<NameValuePair>());
		request.setUrl("https://api.p2p-platform.example/p2pserviceController/p2pserviceInfoHomeV2.action");
		request.setResponseClass(ServiceInfoResp.class);

		ServiceInfoResp resp = (ServiceInfoResp) RalraTraApplication.getApiService().execute(request);
		if (SUCCESS.equals(resp.getResult())) {
			if (resp.getData() !=null && !resp.getData().isEmpty()) {
            	RalraTraApplication.getInstance().setHomeServiceInfo(resp.getData().get(0));
            }	
		} else {
			throw new BusinessException(
					new ErrorMessage(resp.getMsg()));
		}
	}

    /**
     * Loads the gift bag for the order just verified, sending the device id, session, order number
     * and amount. Success stores the data, which may be null.
     */
    @Override
    @SneakyThrows
    public void loadGiftBag() {
        // "GiftBagInfo" is cleared to "" first, so after a failure readers find an empty string
        // instead of the bag from an earlier order.
        cache.put("GiftBagInfo", "");
        String passportId = (String)cache.get("passportId");
        String finOrderNo = (String)cache.get("finOrderNo");
        // The amount comes from the SubVerify that verifySubscribe used, and the order number from
        // the "finOrderNo" that call stored. "SubVerify" must be present.
        String amount = ((SubVerify)cache.get("SubVerify")).getInvestAmount();
        Request request = new Request<GiftBagResp>();
        List<NameValuePair> innerList = new ArrayList<NameValuePair>();
        innerList.add(new BasicNameValuePair("deviceId", RalraTraApplication.getInstance().deviceId));
        innerList.add(new BasicNameValuePair("passportId",passportId));
        innerList.add(new BasicNameValuePair("finOrderNo",finOrderNo));
        innerList.add(new BasicNameValuePair("amount",amount));
        request.addParameter("AjaxParams", innerList);
        request.setUrl("https://api.p2p-platform.example/p2puserController/vip/getGiftBag.action");
        request.setResponseClass(GiftBagResp.class);

        GiftBagResp resp = (GiftBagResp) RalraTraApplication.getApiService().execute(request);
        if (SUCCESS.equals(resp.getResult())) {

            cache.put("GiftBagInfo", resp.getData());

        } else {
            throw new BusinessException(new ErrorMessage(TextUtils.isEmpty(resp.getErrorCode()) ? "-1"
                    : resp.getErrorCode(), resp.getMsg()));
        }
    }

	/**
	 * Adds a payment card outside any order and asks for its SMS. The card number and phone number
	 * are trimmed before AesCipher.encrypt.
	 */
	@Override
	@SneakyThrows
	public void addPaymentCard() {
		String token = (String)cache.get("passportId");	
		String bankCardNo = (String)cache.get("add.bankCardNo");
		String phoneNo = (String)cache.get("add.phoneNo");
		Request request = new Request<AddUserCardResp>();
		List<NameValuePair> innerList = new ArrayList<>();
		innerList.add(new BasicNameValuePair("token", token));
		innerList.add(new BasicNameValuePair("bankCardNo", AesCipher.encrypt(bankCardNo.trim())));
		innerList.add(new BasicNameValuePair("bankMobileNo", AesCipher.encrypt(phoneNo.trim())));
		request.addParameter("AjaxParams", innerList);
		request.setUrl("https://api.p2p-platform.example/bankController/addPaymentCardAndSendSms.action");
		request.setResponseClass(AddUserCardResp.class);
		
		AddUserCardResp resp = (AddUserCardResp)RalraTraApplication.getApiService().execute(request);
		if (SUCCESS.equals(resp.getResult())) {
			cache.put("AddUserCardForShow", resp.getData());
			// The response always goes to "AddUserCardForShow". A card that is not authenticated
			// also fills "orderNo", "add.userCard" and "pay.phone" for the following steps.
			if (!resp.getData().isAuthen()) {
				cache.put("orderNo", resp.getData().getOrderNo());
				cache.put("add.userCard", resp.getData());
				cache.put("pay.phone", resp.getData().getCellphone());//手机号码
			}
			
		} else {
			throw new BusinessException(new ErrorMessage(TextUtils.isEmpty(resp.getErrorCode()) ? "-1"
					: resp.getErrorCode(), resp.getMsg()));
		}
	}

	/**
	 * Loads the sharing configuration. A success with null data is treated as a failure and throws
	 * with the server message.
	 */
	@Override
	public void loadRecommendShare() throws BusinessException {
		Request request = new Request<RecommendShareResp>();
		request.addParameter("AjaxParams",
				new ArrayList<NameValuePair>());
		request.setUrl("https://api.p2p-platform.example/p2pInitController/getRecommendShareConfig.action");
		request.setResponseClass(RecommendShareResp.class);

		RecommendShareResp resp = (RecommendShareResp) RalraTraApplication.getApiService().execute(request);
		if (SUCCESS.equals(resp.getResult()) && resp.getData() !=null) {
			cache.put("RecommendShare", resp.getData());
            	
		} else {
			throw new BusinessException(
					new ErrorMessage(resp.getMsg()));
		}
	}

	/**
	 * Requests the domain timestamp. Nothing from the response is kept, so only a thrown error can
	 * be observed.
	 */
	@Override
	@SneakyThrows
	public void loadDomainTimestamp() {
		Request request = new Request<BaseResp>();
		request.addParameter("AjaxParams",new ArrayList<NameValuePair>());
		request.setUrl("https://api.p2p-platform.example/basicServicesController/getDomainTimestamp.action");
		request.setResponseClass(BaseResp.class);
		
		BaseResp resp = (BaseResp)RalraTraApplication.getApiService().execute(request);
		if (SUCCESS.equals(resp.getResult())) {
		} else {
			throw new BusinessException(new ErrorMessage(TextUtils.isEmpty(resp.getErrorCode()) ? "-1"
					: resp.getErrorCode(), resp.getMsg()));
		}
	}

	/**
	 * Loads the balance for the session; an empty balance is stored as the string "0".
	 */
	@Override
	@SneakyThrows
	public void loadAccountBalance() {
		String token = (String)cache.get("passportId");	
		Request request = new Request<BalanceResp>();
		List<NameValuePair> innerList = new ArrayList<>();
		innerList.add(new BasicNameValuePair("token", token));
		request.addParameter("AjaxParams", innerList);
		request.setUrl("https://api.p2p-platform.example/p2paccountController/getAccountBalance.action");
		request.setResponseClass(BalanceResp.class);
		
		BalanceResp resp = (BalanceResp)RalraTraApplication.getApiService().execute(request);
		if (SUCCESS.equals(resp.getResult())) {
			if (resp.getData() !=null) {
				cache.put("accountBalance", TextUtils.isEmpty(resp.getData()) ? "0" : resp.getData());	
			}
		} else {
			throw new BusinessException(new ErrorMessage(TextUtils.isEmpty(resp.getErrorCode()) ? "-1"
					: resp.getErrorCode(), resp.getMsg()));
		}
	}

	/**
	 * Applies to become a lender with the User in "ChangeUser", sending the same fields as login:
	 * account and password through AesCipher.encrypt, plus the device token and channel id.
	 * Success changes no state.
	 */
	@Override
	@SneakyThrows
	public void applyLender() {
		User accountInfo = (User)cache.get("ChangeUser");
		String deviceNo = RalraTraApplication.getInstance().getToken();
		String marketId = RalraTraApplication.getInstance().getChannelId();
		Request request = new Request<BaseResp>();
		List<NameValuePair> innerList = new ArrayList<>();
		innerList.add(new BasicNameValuePair("account", AesCipher.encrypt(accountInfo.getAccount().trim())));
		innerList.add(new BasicNameValuePair("password", AesCipher.encrypt(accountInfo.getPassword().trim())));
		innerList.add(new BasicNameValuePair("deviceNo", deviceNo));
		innerList.add(new BasicNameValuePair("marketId", marketId));
		request.addParameter("AjaxParams", innerList);
		request.setUrl("https://api.p2p-platform.example/p2puserController/applyToBeALender.action");
		request.setResponseClass(BaseResp.class);
		
		BaseResp resp = (BaseResp)RalraTraApplication.getApiService().execute(request);
		if (SUCCESS.equals(resp.getResult())) {
			
		} else {
			throw new BusinessException(new ErrorMessage(TextUtils.isEmpty(resp.getErrorCode()) ? "-1"
					: resp.getErrorCode(), resp.getMsg()));
		}
	}

		/**
		 * Runs a lottery draw with the qualification id in "prizeDrawAptitudeID", which
		 * loadLotteryStatus writes. A success with data stores the result in "LuckResp" and passes
		 * its lotteryDate to the application's selected date text.
		 */
		@Override
		@SneakyThrows
		public void drawLottery() {
			final String token = (String)cache.get("passportId");	
			final String prizeDrawAptitudeId = cache.getString("prizeDrawAptitudeID");
			Request request = new Request<LuckResp>();
			List<NameValuePair> innerList = new ArrayList<>();
			innerList.add(new BasicNameValuePair("token", token));
			innerList.add(new BasicNameValuePair("prizeDrawAptitudeID", prizeDrawAptitudeId));
			request.addParameter("AjaxParams", innerList);
			request.setUrl("https://api.p2p-platform.example/lottery/userDoLottery.action");
			request.setResponseClass(LuckResp.class);
			
			LuckResp resp = (LuckResp)RalraTraApplication.getApiService().execute(request);
			if (SUCCESS.equals(resp.getResult())) {
				if (resp.getData() !=null) {
					cache.put("LuckResp", resp.getData());
					RalraTraApplication.getInstance().setSelectedDateText(resp.getData().lotteryDate);
				}
			} else {
				throw new BusinessException(new ErrorMessage(TextUtils.isEmpty(resp.getErrorCode()) ? "-1"
						: resp.getErrorCode(), resp.getMsg()));
			}
		}

		/**
		 * Loads the sign-in days and the lottery list, and the lottery status when asked. Every
		 * request runs even when an earlier one fails.
		 */
		@Override
		@SneakyThrows
		public void loadSignAndLottery(boolean withLotteryStatus) {
			final String token = (String)cache.get("passportId");
			Request request = new Request<UserSignDaysResp>();
			List<NameValuePair> innerList = new ArrayList<>();
			innerList.add(new BasicNameValuePair("token", token));
			request.addParameter("AjaxParams", innerList);
			request.setUrl("https://api.p2p-platform.example/checkin/getUserSignDays.action");
			request.setResponseClass(UserSignDaysResp.class);
			
			// only the first failure is reported, after all requests have run
			BusinessException e = null;
			boolean failed = false;
			// Only a non-success result is deferred. An exception thrown by execute itself leaves
			// the method at once and skips the remaining requests.
			UserSignDaysResp resp = (UserSignDaysResp)RalraTraApplication.getApiService().execute(request);
			if (SUCCESS.equals(resp.getResult())) {
				cache.put("signInfo", resp.getData());
			} else {
				failed = true;
				e = new BusinessException(new ErrorMessage(resp.getErrorCode(), resp.getMsg()));
			}
			
			request = new Request<LotteryListResp>();
			innerList = new ArrayList<>();
			innerList.add(new BasicNameValuePair("token", token));
			request.addParameter("AjaxParams", innerList);
			request.setUrl("https://api.p2p-platform.example/lottery/getLotteryList.action");
			request.setResponseClass(LotteryListResp.class);
			
			LotteryListResp resp1 = (LotteryListResp)RalraTraApplication.getApiService().execute(request);
			if (SUCCESS.equals(resp1.getResult())) {
				// The list's items, not the wrapper, are stored as "lotteryList".
				cache.put("lotteryList", resp1.getData().items);
			} else {
				if (!failed) {
					failed = true;
					e = new BusinessException(new ErrorMessage(resp1.getErrorCode(), resp1.getMsg()));
				}
			}
			
			if (withLotteryStatus) {
				try {
					loadLotteryStatus();
				} catch (Exception e1) {
					// loadLotteryStatus throws BusinessException without declaring it
					if (!(e1 instanceof BusinessException)) {
						throw e1;
					}
					if (!failed) {
						failed = true;
						e = (BusinessException) e1;
					}
				}
			}
			
			// For example, if the sign-in days fail with code A and the status load fails with
			// code B, the list is still loaded and cached, and the exception for A is thrown. With
			// no failure, the method returns normally.
			if (failed && e != null) {
				throw e;
			}
		}

		/**
		 * Loads whether the user has a lottery chance and stores the data as "hasLottery", even
		 * when it is null.
		 */
		@Override
		@SneakyThrows
		public void loadLotteryStatus() {
			final String token = (String)cache.get("passportId");
			Request request = new Request<LotteryStatusResp>();
			List<NameValuePair> innerList = new ArrayList<>();
			innerList.add(new BasicNameValuePair("token", token));
			request.addParameter("AjaxParams", innerList);
			request.setUrl("https://api.p2p-platform.example/lottery/userLotteryStatus.action");
			request.setResponseClass(LotteryStatusResp.class);
			
			LotteryStatusResp resp = (LotteryStatusResp)RalraTraApplication.getApiService().execute(request);
			if (SUCCESS.equals(resp.getResult())) {
				cache.put("hasLottery", resp.getData());
			} else {
				throw new BusinessException(new ErrorMessage(resp.getErrorCode(), resp.getMsg()));
			}
			
			// Only prizeDrawType "1" touches "prizeDrawAptitudeID": a present id is stored as it
			// is and a missing one as the Integer -1. Any other type leaves the entry from an
			// earlier call in place.
			if (resp.getData() != null && "1".equals(resp.getData().prizeDrawType)) {
				if (resp.getData() != null && resp.getData().prizeDrawAptitudeID !=null) {
					cache.put("prizeDrawAptitudeID",  resp.getData().prizeDrawAptitudeID);
				} else {
					cache.put("prizeDrawAptitudeID", -1);
				}
			}
		}

		/**
		 * Signs in for the session and stores the returned status as "signStatus". A failed
		 * sign-in throws before any status load.
		 */
		@Override
		@SneakyThrows
		public void doSign(boolean withLotteryStatus) {
			final String token = (String)cache.get("passportId");	
			Request request = new Request<SignStatusResp>();
			List<NameValuePair> innerList = new ArrayList<>();
			innerList.add(new BasicNameValuePair("token", token));
			request.addParameter("AjaxParams", innerList);
			request.setUrl("https://api.p2p-platform.example/checkin/userDoSign.action");
			request.setResponseClass(SignStatusResp.class);
			
			SignStatusResp resp = (SignStatusResp)RalraTraApplication.getApiService().execute(request);
			if (SUCCESS.equals(resp.getResult())) {
				cache.put("signStatus", resp.getData());
			} else {
				throw new BusinessException(new ErrorMessage(resp.getErrorCode(), resp.getMsg()));
			}
			
			// The status refresh runs only after a successful sign-in, and its failure does not
			// undo the sign-in result already stored.
			if (withLotteryStatus) {
				try {
					loadLotteryStatus();
				} catch (Exception e) {
					// loadLotteryStatus throws BusinessException without declaring it; that one is ignored
					if (!(e instanceof BusinessException)) {
						throw e;
					}
				}
			}
		}

		/**
		 * Loads a page of lottery history. Without a holder, the page replaces "Lotteries". With a
		 * holder, the records are appended, its page and totalPages are updated, and the holder is
		 * stored; for example, a holder with 20 records plus a page of 20 ends with 40 and the new
		 * page number. Unlike loadOrderList, nothing here empties the holder first.
		 */
		@Override
		@SneakyThrows
		public void loadLotteryRecords(String page, Lotteries lotteries) {
			final String token = (String)cache.get("passportId");	
			Request request = new Request<LotteryRecordResp>();
			List<NameValuePair> innerList = new ArrayList<>();
			innerList.add(new BasicNameValuePair("token", token));
			innerList.add(new BasicNameValuePair("page", page));
			request.addParameter("AjaxParams", innerList);
			request.setUrl("https://api.p2p-platform.example/lottery/getUserHistoryLottery.action");
			request.setResponseClass(LotteryRecordResp.class);
			
			LotteryRecordResp resp = (LotteryRecordResp)RalraTraApplication.getApiService().execute(request);
			if (SUCCESS.equals(resp.getResult())) {
				ArrayList<Luck> list = resp.getData().lotteries;
				if (lotteries != null) {
					lotteries.lotteries.addAll(list);
					lotteries.page = resp.getData().page;
					lotteries.totalPages = resp.getData().totalPages;
					cache.put("Lotteries", lotteries);
				} else {
					cache.put("Lotteries", resp.getData());
				}
			} else {
				throw new BusinessException(new ErrorMessage(resp.getErrorCode(), resp.getMsg()));		
			}
		}			
}
