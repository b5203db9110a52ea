package com.ralratra.client;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.core.SessionStore;
import com.ralratra.client.entities.UserCardList;
import com.ralratra.client.entities.WithdrawBankInfo;
import com.ralratra.client.ui.CityActivity;
import com.ralratra.client.ui.account.RechargeMoneyActivity;
import com.ralratra.client.ui.account.WithDrawSuccessActivity;
import com.ralratra.client.ui.account.WithdrawActivity;
import com.ralratra.client.ui.bank.AddBankCardActivity;
import com.ralratra.client.ui.bank.AddWithDrawBankActivity;
import com.ralratra.client.ui.bank.BankCardActivity;
import com.ralratra.client.ui.bank.ChooseBankActivity;
import com.ralratra.client.ui.bank.ChooseBankfilialeActivity;
import com.ralratra.client.ui.pay.PayActivity;
import com.ralratra.client.ui.pay.PayRechargeSuccessActivity;
import com.ralratra.common.util.ProgressDialogUtil;
import com.ralratra.stubserver.PlatformServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The money jobs, through the real screens against the stand-in platform: recharge, withdrawal,
 * withdrawal cards (add by BIN and city, list, delete), payment cards, and the branch search.
 */
@RunWith(RobolectricTestRunner.class)
public class MoneyJobsTest {


	/** Recharge switches the pay screen's static mode; the last progress dialog is static too. */
	@After
	public void purchaseModeBack() {
		PayActivity.setPurchaseMode(true);
		ProgressDialogUtil.dismissProgressDialog();
	}

	@Test
	public void rechargeWithABoundCardAndItsSmsCodeReachesTheSuccessPageAndRaisesTheBalance() throws Exception {
		PlatformServer server = TestApp.server();
		String mobile = TestApp.userWithBalance("100");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RechargeMoneyActivity.class);
		intent.putExtra("accountBalance", "100.00");
		RechargeMoneyActivity recharge = Robolectric.buildActivity(RechargeMoneyActivity.class, intent).setup().get();

		// An empty amount is refused on the spot.
		recharge.findViewById(R.id.bt_recharge_ok).performClick();
		settle();
		assertEquals("充值金额不能为空", ShadowToast.getTextOfLatestToast());
		assertNull(started(recharge));

		((EditText) recharge.findViewById(R.id.et_recharge_money)).setText("500");
		recharge.findViewById(R.id.bt_recharge_ok).performClick();
		settle();
		Intent next = started(recharge);
		assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
		PayActivity pay = Robolectric.buildActivity(PayActivity.class, next).setup().get();
		settle();
		assertEquals("充值", text(pay, R.id.tv_main_top_title));

		pay.findViewById(R.id.bt_pay_code).performClick();
		settle();
		enterCode(ShadowDialog.getLatestDialog(), server.smsCode(mobile));
		settle();

		next = started(pay);
		assertEquals(PayRechargeSuccessActivity.class.getName(), next.getComponent().getClassName());
		Activity success = Robolectric.buildActivity(PayRechargeSuccessActivity.class, next).setup().get();
		assertEquals("500.00", text(success, R.id.tv_recharge_success_money));
		assertEquals("600.00", platformBalance());
	}

	@Test
	public void rechargeWithANewCardGoesTheWayOfItsBank() throws Exception {
		PlatformServer server = TestApp.server();
		// ICBC: the new card and the amount, confirmed with the SMS code on the pay screen
		String mobile = TestApp.newUserWithRealName();
		PayActivity pay = rechargePage("500");
		AddBankCardActivity add = addCard(pay, TestApp.cardNo(mobile), mobile);
		assertTrue(add.isFinishing());
		enterCode(ShadowDialog.getLatestDialog(), server.smsCode(mobile));
		settle();
		Intent next = started(pay);
		assertEquals(PayRechargeSuccessActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("500.00", platformBalance());

		// CCB: the new card is checked first, charging one yuan into the balance
		mobile = TestApp.newUserWithRealName();
		pay = rechargePage("500");
		add = addCard(pay, "621700" + mobile.substring(3) + "01", mobile);
		Dialog check = ShadowDialog.getLatestDialog();
		assertEquals(View.VISIBLE, check.findViewById(R.id.dialog_pay_1_yuan_layout).getVisibility());
		enterCode(check, server.smsCode(mobile));
		settle();
		assertTrue(add.isFinishing());
		assertEquals("1.00", platformBalance());
		// then the amount is paid from the checked card, on the pay screen it came back to
		assertEquals("中国建设银行支付", text(pay, R.id.tv_bank_default_name));
		pay.findViewById(R.id.bt_pay_code).performClick();
		settle();
		enterCode(ShadowDialog.getLatestDialog(), server.smsCode(mobile));
		settle();
		assertEquals(PayRechargeSuccessActivity.class.getName(), started(pay).getComponent().getClassName());
		assertEquals("501.00", platformBalance());
	}

	@Test
	public void withdrawingToAWithdrawalCardWithTheSmsCodeLowersTheBalance() throws Exception {
		PlatformServer server = TestApp.server();
		String mobile = TestApp.userWithBalance("1000");
		addWithdrawCard(mobile);
		WithdrawActivity withdraw = openWithdraw("1,000.00");
		assertEquals("尾号" + TestApp.cardNo(mobile).substring(15), text(withdraw, R.id.tv_withdraw_bank_default_lastnum));

		((EditText) withdraw.findViewById(R.id.et_withdraw_money)).setText("300");
		withdraw.findViewById(R.id.bt_withdraw_next).performClick();
		settle();
		enterCode(ShadowDialog.getLatestDialog(), server.smsCode(mobile));
		settle();

		Intent next = started(withdraw);
		assertEquals(WithDrawSuccessActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("700.00", platformBalance());
	}

	@Test
	public void withdrawingMoreThanTheBalanceOrLessThanFiftyShowsTheMessageAndSendsNoCode() throws Exception {
		PlatformServer server = TestApp.server();
		String mobile = TestApp.userWithBalance("1000");
		addWithdrawCard(mobile);
		WithdrawActivity withdraw = openWithdraw("1,000.00");
		String codeBefore = server.smsCode(mobile);

		((EditText) withdraw.findViewById(R.id.et_withdraw_money)).setText("1000.01");
		withdraw.findViewById(R.id.bt_withdraw_next).performClick();
		settle();
		assertEquals(withdraw.getString(R.string.acc_withdraw_money_change_hint), ShadowToast.getTextOfLatestToast());

		((EditText) withdraw.findViewById(R.id.et_withdraw_money)).setText("49.99");
		withdraw.findViewById(R.id.bt_withdraw_next).performClick();
		settle();
		assertEquals(withdraw.getString(R.string.acc_withdraw_hint), ShadowToast.getTextOfLatestToast());

		assertEquals(codeBefore, server.smsCode(mobile));
		assertEquals("1000.00", platformBalance());
	}

	@Test
	public void deletingTheFirstDigitsOfACardNumberDropsOnlyOneMore() throws Exception {
		TestApp.userWithBalance("100");
		AddWithDrawBankActivity add = Robolectric.buildActivity(AddWithDrawBankActivity.class).setup().get();
		EditText number = (EditText) add.findViewById(R.id.et_acc_add_bankcard_num);
		for (char digit : "62220200".toCharArray()) {
			number.append(String.valueOf(digit));
		}
		assertEquals("6222 0200", number.getText().toString());
		// backspace four times after the fourth digit: the text then starts with the space
		for (int end = 4; end > 0; end--) {
			number.getText().delete(end - 1, end);
		}
		assertEquals(" 020", number.getText().toString());
	}

	@Test
	public void aWithdrawalCardAddedByNumberAndCityIsListedAndCanBeDeleted() throws Exception {
		String mobile = TestApp.userWithBalance("100");
		AddWithDrawBankActivity add = Robolectric.buildActivity(AddWithDrawBankActivity.class).setup().get();
		settle();

		// Typing the card number looks its bank up by the first six digits.
		EditText number = (EditText) add.findViewById(R.id.et_acc_add_bankcard_num);
		for (char digit : TestApp.cardNo(mobile).toCharArray()) {
			number.append(String.valueOf(digit));
			settle(1);
		}
		settle();
		assertEquals("中国工商银行", text(add, R.id.tv_add_bank));

		// The city comes from the province-and-city picker.
		add.findViewById(R.id.rl_add_bank_address).performClick();
		Intent cityIntent = started(add);
		assertEquals(CityActivity.class.getName(), cityIntent.getComponent().getClassName());
		CityActivity city = Robolectric.buildActivity(CityActivity.class, cityIntent).setup().get();
		settle();
		pick(city, "广东省");
		pick(city, "深圳市");
		assertEquals(Activity.RESULT_OK, shadowOf(city).getResultCode());
		assertTrue(city.isFinishing());
		assertTrue(!add.isFinishing());
		shadowOf(add).receiveResult(cityIntent, Activity.RESULT_OK, shadowOf(city).getResultIntent());
		assertEquals("广东省-深圳市", text(add, R.id.tv_add_bank_address));

		add.findViewById(R.id.bt_addbank_ok).performClick();
		settle();
		assertTrue(add.isFinishing());

		// The withdrawal tab of the bank card screen lists it.
		BankCardActivity cards = Robolectric.buildActivity(BankCardActivity.class).setup().get();
		settle();
		((ViewPager) cards.findViewById(R.id.bank_card_view)).setCurrentItem(1);
		settle();
		ListView list = withdrawList(cards);
		assertEquals(1, list.getAdapter().getCount());
		WithdrawBankInfo card = (WithdrawBankInfo) list.getAdapter().getItem(0);
		assertEquals("中国工商银行", card.getBankName());
		assertEquals("440300", card.getBankCityId());

		// Delete mode, the row's delete button, and the confirm button remove it on the platform.
		cards.findViewById(R.id.main_top_right).performClick();
		list.getAdapter().getView(0, null, list).findViewById(R.id.delete).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.bt_dialog_no_title_right).performClick();
		settle();
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals(0, withdrawList(cards).getAdapter().getCount());
		AppFlowController.getInstance().client.loadWithdrawCards();
		for (Object left : (List<?>) AppFlowController.getInstance().getDataStore().get("withdraw.UserCardList")) {
			assertTrue(!card.getBankCardId().equals(((WithdrawBankInfo) left).getBankCardId()));
		}
	}

	@Test
	public void aCardOfABankThatDoesNotPayOutShowsThePlatformsReasonAndIsNotSubmitted() throws Exception {
		TestApp.userWithBalance("100");
		AddWithDrawBankActivity add = Robolectric.buildActivity(AddWithDrawBankActivity.class).setup().get();
		settle();
		EditText number = (EditText) add.findViewById(R.id.et_acc_add_bankcard_num);
		for (char digit : "6216610000000000001".toCharArray()) {
			number.append(String.valueOf(digit));
			settle(1);
		}
		settle();
		assertEquals("该银行暂不支持提现", text(add, R.id.bank_card_tv_prompt));
		assertEquals("", text(add, R.id.tv_add_bank));

		add.findViewById(R.id.bt_addbank_ok).performClick();
		settle();
		assertEquals(add.getString(R.string.bank_toast_msg_hint2), ShadowToast.getTextOfLatestToast());
		assertTrue(!add.isFinishing());
	}

	@Test
	public void aPaymentCardAddedWithItsSmsCodeIsListed() throws Exception {
		PlatformServer server = TestApp.server();
		String mobile = TestApp.newUserWithRealName();
		BankCardActivity cards = Robolectric.buildActivity(BankCardActivity.class).setup().get();
		settle();
		payPage(cards).findViewById(R.id.ll_add_bank).performClick();
		Intent next = started(cards);
		assertEquals(AddBankCardActivity.class.getName(), next.getComponent().getClassName());
		AddBankCardActivity add = Robolectric.buildActivity(AddBankCardActivity.class, next).setup().get();

		((EditText) add.findViewById(R.id.et_add_bankcard)).setText(TestApp.cardNo(mobile));
		((EditText) add.findViewById(R.id.et_add_phone)).setText(mobile);
		add.findViewById(R.id.bt_add_next).performClick();
		settle();
		enterCode(ShadowDialog.getLatestDialog(), server.smsCode(mobile));
		settle();

		assertTrue(add.isFinishing());
		shadowOf(cards).receiveResult(next, BankCardActivity.RESULT_ADD_CARD_OK, null);
		settle();
		ListView list = (ListView) payPage(cards).findViewById(R.id.bank_card_list);
		assertEquals(1, list.getAdapter().getCount());
	}

	@Test
	public void aPaymentCardDeletedInTheCardChooserIsGoneFromThePlatform() throws Exception {
		TestApp.userWithBalance("100");
		ChooseBankActivity chooser = Robolectric.buildActivity(ChooseBankActivity.class).setup().get();
		settle();
		ListView list = (ListView) chooser.findViewById(R.id.list_bankcard_choose);
		assertEquals(1, list.getAdapter().getCount());

		chooser.findViewById(R.id.main_top_right).performClick();
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_no_title_right).performClick();
		settle();

		assertEquals(0, list.getAdapter().getCount());
		AppFlowController.getInstance().client.loadUserCardList();
		assertTrue(((UserCardList) AppFlowController.getInstance().getDataStore().get("UserCardListResp")).getCardlist().isEmpty());
	}

	@Test
	public void theBranchSearchListsTheBanksBranchesInTheCityAndReturnsTheTappedOne() throws Exception {
		TestApp.userWithBalance("100");
		SessionStore cache = AppFlowController.getInstance().getCache();
		cache.put("withdraw.bank.bankId", "1");
		cache.put("withdraw.bank.bankProvinceId", "110000");
		cache.put("withdraw.bank.bankCityId", "110100");
		ChooseBankfilialeActivity branches = Robolectric.buildActivity(ChooseBankfilialeActivity.class).setup().get();
		settle();

		ListView list = (ListView) branches.findViewById(R.id.list_bankfiliale_choose);
		assertTrue(list.getAdapter().getCount() > 0);
		String first = ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.bankfiliale_item_textView)).getText().toString();
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);

		assertEquals(Activity.RESULT_OK, shadowOf(branches).getResultCode());
		assertEquals(first, shadowOf(branches).getResultIntent().getStringExtra("bankfiliale"));
	}

	// ---- the steps the tests share

	/** A withdrawal card of the user's own number, added through the service as the add screen does. */
	private static void addWithdrawCard(String mobile) throws Exception {
		WithdrawBankInfo card = new WithdrawBankInfo();
		card.setBankCardNo(TestApp.cardNo(mobile));
		card.setBankId("1");
		card.setBankProvinceId("440000");
		card.setBankCityId("440300");
		card.setPayBankId("");
		card.setBankUserName("张三");
		AppFlowController.getInstance().getCache().put("add.WithdrawBankInfo", card);
		AppFlowController.getInstance().client.addWithdrawBankCard();
	}

	/** The pay screen of a recharge of that amount, as the recharge screen opens it. */
	private static PayActivity rechargePage(String amount) throws Exception {
		RechargeMoneyActivity recharge = Robolectric.buildActivity(RechargeMoneyActivity.class,
				new Intent().putExtra("accountBalance", platformBalance())).setup().get();
		((EditText) recharge.findViewById(R.id.et_recharge_money)).setText(amount);
		recharge.findViewById(R.id.bt_recharge_ok).performClick();
		settle();
		PayActivity pay = Robolectric.buildActivity(PayActivity.class, started(recharge)).setup().get();
		settle();
		return pay;
	}

	/** A new card typed into the add-card screen that the pay screen opens, and submitted. */
	static AddBankCardActivity addCard(PayActivity pay, String cardNo, String mobile) throws Exception {
		pay.findViewById(R.id.ll_add_layout).performClick();
		AddBankCardActivity add = Robolectric.buildActivity(AddBankCardActivity.class, started(pay)).setup().get();
		((EditText) add.findViewById(R.id.et_add_bankcard)).setText(cardNo);
		((EditText) add.findViewById(R.id.et_add_phone)).setText(mobile);
		add.findViewById(R.id.bt_add_next).performClick();
		settle();
		return add;
	}

	/** The withdraw screen as the account tab opens it: the shown balance and the loaded cards. */
	private static WithdrawActivity openWithdraw(String balance) throws Exception {
		AppFlowController flow = AppFlowController.getInstance();
		flow.getDataStore().put("withdraw.money", balance);
		flow.client.loadWithdrawCards();
		WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
		settle();
		return withdraw;
	}

	private static void pick(CityActivity city, String name) throws Exception {
		ListView list = (ListView) city.findViewById(R.id.city_listView);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			android.view.View row = list.getAdapter().getView(i, null, list);
			if (name.equals(((TextView) row.findViewById(R.id.city_item_textView)).getText().toString())) {
				list.performItemClick(row, i, i);
				settle();
				return;
			}
		}
		throw new AssertionError(name + " is not listed");
	}

	private static android.view.View payPage(BankCardActivity cards) {
		ViewPager pager = (ViewPager) cards.findViewById(R.id.bank_card_view);
		return pager.getChildAt(0);
	}

	private static ListView withdrawList(BankCardActivity cards) {
		ViewPager pager = (ViewPager) cards.findViewById(R.id.bank_card_view);
		return (ListView) pager.getChildAt(1).findViewById(R.id.bank_card_list);
	}

	private static void enterCode(Dialog codeDialog, String code) {
		assertNotNull("no code dialog", codeDialog);
		((EditText) codeDialog.findViewById(R.id.et_dialog_SMS_code)).setText(code);
		codeDialog.findViewById(R.id.bt_pay_dialog_ok).performClick();
	}

	/** The balance the platform holds for the logged-in user, read through the app's service. */
	private static String platformBalance() throws Exception {
		AppFlowController flow = AppFlowController.getInstance();
		flow.client.loadAccountBalance();
		return flow.getDataStore().getString("accountBalance");
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Lets background requests finish and the main looper run what they posted. */
	private static void settle() throws InterruptedException {
		settle(12);
	}

	private static void settle(int rounds) throws InterruptedException {
		for (int i = 0; i < rounds; i++) {
			Thread.sleep(100);
			ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
		}
	}

	/** The next activity started by the screen or through the application context, or null. */
	private static Intent started(Activity screen) {
		Intent next = shadowOf(screen).getNextStartedActivity();
		return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}
}
