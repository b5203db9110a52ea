package com.ralratra.client.core;

import com.ralratra.client.entities.Lotteries;
import com.ralratra.client.entities.OrderList;
import com.ralratra.client.entities.PullMsgRefresh;
import com.ralratra.client.entities.PullRefresh;
import com.ralratra.common.exception.BusinessException;

/**
 * 平台接口：每个方法从 SessionStore 取参数，请求平台，成功时把结果写回 SessionStore，
 * 失败时抛出带平台错误码与提示的 BusinessException。
 */
public interface AppService {

	void login() throws BusinessException;

	void changeAccountType() throws BusinessException;

	void sendRegisterSms() throws BusinessException;

	void register() throws BusinessException;

	void loadServiceInfo() throws BusinessException;

	void checkVersion() throws BusinessException;

	void updateVersion() throws BusinessException;

	void loadAccountInfo() throws BusinessException;

	void loadAccountInfoV2() throws BusinessException;

	void loadOrderList(String pageNo, OrderList data) throws BusinessException;

	void sendPaymentSms() throws BusinessException;

	void payOrder() throws BusinessException;

	void sendRechargeSms() throws BusinessException;

	void rechargeOrder() throws BusinessException;

	void queryRechargeStatus() throws BusinessException;

	void sendFeedback(String content, String account) throws BusinessException;

	void verifyAccountAndIdCard() throws BusinessException;

	void checkMobileRegistered() throws BusinessException;

	void evaluateRisk() throws BusinessException;

	void openAccount() throws BusinessException;

	void verifySubscribe() throws BusinessException;

	void buyNewbid() throws BusinessException;

	void queryPayStatus() throws BusinessException;

	void registerDevice() throws BusinessException;

	void loadBankConfig() throws BusinessException;

	void loadProductList() throws BusinessException;

	void loadProductDetail() throws BusinessException;

	void loadHomeService() throws BusinessException;

	void loadSupportBanks() throws BusinessException;

	void loadUserCard() throws BusinessException;

	void loadUserCardList() throws BusinessException;

	void addCardForPayment() throws BusinessException;

	void addCardForRecharge() throws BusinessException;

	void transferAccountMoney() throws BusinessException;

	void loadWithdrawBanks() throws BusinessException;

	void addWithdrawBankCard() throws BusinessException;

	void submitWithdraw() throws BusinessException;

	void sendWithdrawSms() throws BusinessException;

	void loadWithdrawCards() throws BusinessException;

	void deleteWithdrawCard() throws BusinessException;

	void deletePayCard() throws BusinessException;

	void loadCarousel() throws BusinessException;

	void loadCommunity(PullRefresh pullData) throws BusinessException;

	void checkNewbidAllowed() throws BusinessException;

	void loadActivities() throws BusinessException;

	void loadMemberPresents() throws BusinessException;

	void obtainPresent() throws BusinessException;

	void loadMyGifts() throws BusinessException;

	void loadFinanceDetail() throws BusinessException;

	void applyExitFinance() throws BusinessException;

	void applyRenewFinance() throws BusinessException;

	void loadRenewDateList() throws BusinessException;

	void loadYrb() throws BusinessException;

	void checkInviteCode() throws BusinessException;

	void loadCoupons() throws BusinessException;

	void bindCoupon() throws BusinessException;

	void loadEarningsRules() throws BusinessException;

	void loadMessages(PullMsgRefresh refresh) throws BusinessException;

	void loadYrbCashflowAll(PullRefresh refresh) throws BusinessException;

	void loadYrbCashflowIn(PullRefresh refresh) throws BusinessException;

	void loadYrbCashflowOut(PullRefresh refresh) throws BusinessException;

	void loadRiskReserveFund() throws BusinessException;

	void loadInitData() throws BusinessException;

	void checkAccountForReset() throws BusinessException;

	void checkIdCardForReset() throws BusinessException;

	void sendResetSms() throws BusinessException;

	void checkResetSms() throws BusinessException;

	void resetPassword() throws BusinessException;

	void loadWithdrawBranches() throws BusinessException;

	void queryBankByCardBin() throws BusinessException;

	void loadVipInfo() throws BusinessException;

	void refreshHomeService() throws BusinessException;

	void loadGiftBag() throws BusinessException;

	void addPaymentCard() throws BusinessException;

	void loadRecommendShare() throws BusinessException;

	void loadDomainTimestamp() throws BusinessException;

	void loadAccountBalance() throws BusinessException;

	void applyLender() throws BusinessException;

	void drawLottery() throws BusinessException;

	void loadSignAndLottery(boolean withLotteryStatus) throws BusinessException;

	void loadLotteryStatus() throws BusinessException;

	void doSign(boolean withLotteryStatus) throws BusinessException;

	void loadLotteryRecords(String page, Lotteries lotteries) throws BusinessException;

}
