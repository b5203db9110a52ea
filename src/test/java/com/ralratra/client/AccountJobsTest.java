package com.ralratra.client;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.core.SessionStore;
import com.ralratra.client.entities.AccountUserInfo;
import com.ralratra.client.entities.Coupons;
import com.ralratra.client.entities.ApplyDetail;
import com.ralratra.client.entities.ChooseItem;
import com.ralratra.client.entities.OrderList;
import com.ralratra.client.entities.P2pService;
import com.ralratra.client.entities.PayNewInfo;
import com.ralratra.client.entities.SubVerify;
import com.ralratra.client.entities.YRBMessage;
import com.ralratra.client.ui.MainFragmentActivity;
import com.ralratra.client.ui.account.AccountActivity;
import com.ralratra.client.ui.account.ApplyActivity;
import com.ralratra.client.ui.account.ChooseDateActivity;
import com.ralratra.client.ui.account.CouponsActivity;
import com.ralratra.client.ui.account.OrderDetailActivity;
import com.ralratra.client.ui.account.ProductListActivity;
import com.ralratra.client.ui.account.RiskTestActivity;
import com.ralratra.client.ui.account.TwoDimensionActivity;
import com.ralratra.client.ui.account.VipInfoActivity;
import com.ralratra.client.ui.account.YRBActivity;
import com.ralratra.client.ui.account.YRBListActivity;
import com.ralratra.client.ui.adapter.AccountAdapter;
import com.ralratra.client.ui.adapter.P2pServiceAdapter;
import com.ralratra.client.ui.fragment.YrdAccountFragment;
import com.ralratra.client.ui.login.LoginActivity;
import com.ralratra.client.ui.view.CircleProgressBar;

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
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account jobs, through the real screens against the stand-in platform: the account tab and my
 * orders, an order's detail and its exit or renewal, coupons, YRB points, VIP and the invite QR code.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

	private static final AtomicInteger MOBILES = new AtomicInteger(6000);

	/** The main screen keeps its tab index in a static; the next test class starts on the home tab again. */
	@After
	public void backToTheHomeTab() {
		MainFragmentActivity.setCurrentTabIndex(0);
	}

	@Test
	public void afterAPurchaseTheAccountTabShowsTheBalanceAndMyOrdersLeadToTheOrdersFigures() throws Exception {
		userWithBalance("5000");
		buy("102", "2", "21", "1000");

		// What the purchase result screen sets before the user goes back to the account tab.
		YrdAccountFragment.needsRefresh = true;
		MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
		main.findViewById(R.id.tab_rb_3).performClick();
		settle();
		assertEquals("4,000.00", text(main, R.id.tv_acc_accountBalance));
		assertEquals("1000", text(main, R.id.tv_acc_investingAmount));

		main.findViewById(R.id.rl_acc_products_tip).performClick();
		Intent next = started(main);
		assertEquals(ProductListActivity.class.getName(), next.getComponent().getClassName());
		ProductListActivity orders = Robolectric.buildActivity(ProductListActivity.class, next).setup().get();
		settle();
		ListView list = (ListView) orders.findViewById(R.id.lv_accout_money);
		assertEquals(1, list.getAdapter().getCount());
		P2pService order = (P2pService) list.getAdapter().getItem(0);
		assertEquals("月月盈", order.getP2pserviceName());
		// a row reused for an order without a status keeps none of this order's income or label
		P2pServiceAdapter rows = new P2pServiceAdapter(orders, java.util.Arrays.asList(order, new P2pService()));
		View reused = rows.getView(1, rows.getView(0, null, list), list);
		assertEquals("---", ((TextView) reused.findViewById(R.id.tv_acc_income)).getText().toString());
		assertEquals("", ((TextView) reused.findViewById(R.id.tv_acc_income_text)).getText().toString());
		// a bought order not yet earning shows "投资中" for its date; a tap tells when it starts (this
		// list's row below SDK 16)
		TextView date = (TextView) new AccountAdapter(orders, java.util.Collections.singletonList(order))
				.getView(0, null, list).findViewById(R.id.tv_acc_date);
		assertEquals("投资中", date.getText().toString());
		date.performClick();
		assertTrue(dialogTexts(ShadowDialog.getLatestDialog()).contains("起息日为购买成功后的下一个工作日"));
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);

		next = started(orders);
		assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
		OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, next).setup().get();
		settle();
		assertEquals("投资详情", text(detail, R.id.tv_main_top_title));
		assertEquals("1000.00", text(detail, R.id.tv_order_amount));
		assertEquals(order.getExpectedIncomeAmount(), text(detail, R.id.tv_order_income));
		assertTrue(((CircleProgressBar) detail.findViewById(R.id.circle_order)).getText().toString().contains("入账中"));
	}

	@Test
	public void applyingToExitAnOrderMarksItExitingOnThePlatform() throws Exception {
		userWithBalance("5000");
		buy("102", "2", "21", "1000");
		OrderDetailActivity detail = openOrder();
		Button exit = (Button) detail.findViewById(R.id.bt_order);
		assertEquals("申请退出", exit.getText().toString());

		exit.performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertTrue(dialogTexts(confirm).contains("是否申请退出"));
		confirm.findViewById(R.id.bt_dialog_no_title_right).performClick();
		settle();

		assertEquals("退出审核中", exit.getText().toString());
		assertTrue(!exit.isEnabled());
		P2pService onPlatform = platformOrders().get(0);
		assertEquals("退出中", onPlatform.getFinOrderStatus());
		assertEquals("1", onPlatform.getCanApply());
	}

	@Test
	public void renewingAnOrderOffersThePlatformsTermsAndSubmitsTheRenewal() throws Exception {
		userWithBalance("5000");
		buy("103", "3", "31", "1000");
		OrderDetailActivity detail = openOrder();

		detail.findViewById(R.id.order_detail_bt_apply).performClick();
		settle();
		Intent choose = started(detail);
		assertEquals(ChooseDateActivity.class.getName(), choose.getComponent().getClassName());
		ChooseDateActivity dates = Robolectric.buildActivity(ChooseDateActivity.class, choose).setup().get();
		ListView months = (ListView) dates.findViewById(R.id.lv_choose_date);
		assertEquals(4, months.getAdapter().getCount());
		ChooseItem sixMonths = (ChooseItem) months.getAdapter().getItem(2);
		months.performItemClick(months.getAdapter().getView(2, null, months), 2, 2);
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertTrue(dialogTexts(confirm).contains("续约6个月"));
		confirm.findViewById(R.id.bt_dialog_no_title_right).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(dates).getResultCode());
		assertEquals("6", AppFlowController.getInstance().getDataStore().get("ApplyMonth"));

		shadowOf(detail).receiveResult(choose, Activity.RESULT_OK, null);
		settle();
		Intent apply = started(detail);
		assertNotNull("no renewal confirmation opened", apply);
		assertEquals(ApplyActivity.class.getName(), apply.getComponent().getClassName());
		ApplyActivity confirmScreen = Robolectric.buildActivity(ApplyActivity.class, apply).setup().get();
		assertEquals("节节高", text(confirmScreen, R.id.order_apply_tv_name));
		assertEquals("1000.00", text(confirmScreen, R.id.order_apply_tv_money));
		// the chosen term, with the end date and income the platform gave for it in the list
		assertEquals("6个月", text(confirmScreen, R.id.order_apply_tv_period));
		assertEquals(sixMonths.getEndDate(), text(confirmScreen, R.id.order_apply_tv_income_data));
		assertEquals(sixMonths.getWillBeIncome(), text(confirmScreen, R.id.order_apply_tv_income));

		confirmScreen.findViewById(R.id.order_apply_bt_apply).performClick();
		settle();
		assertTrue(dialogTexts(ShadowDialog.getLatestDialog()).contains("续约申请提交成功"));
		AppFlowController.getInstance().client.loadFinanceDetail();
		ApplyDetail onPlatform = (ApplyDetail) AppFlowController.getInstance().getDataStore().get("ApplyDetailResp");
		assertEquals("2", onPlatform.getApplyType());
		assertEquals("6", onPlatform.getApplyMonth());
	}

	@Test
	public void bindingACouponCodeAddsItToTheListAndAnUnknownCodeShowsThePlatformsMessage() throws Exception {
		userWithBalance("0");
		CouponsActivity.setBizType("0");
		CouponsActivity coupons = Robolectric.buildActivity(CouponsActivity.class).setup().get();
		settle();
		ListView list = (ListView) coupons.findViewById(R.id.lv_coupons);
		assertEquals(1, list.getAdapter().getCount()); // only the "add" header

		Dialog dialog = openBindDialog(list);
		((EditText) dialog.findViewById(R.id.et_dialog_coupons)).setText("NOSUCHCODE");
		dialog.findViewById(R.id.bt_dialog_right).performClick();
		settle();
		assertEquals("兑换码无效", ((TextView) dialog.findViewById(R.id.tv_dialog_message)).getText().toString());
		assertEquals(1, list.getAdapter().getCount());

		((EditText) dialog.findViewById(R.id.et_dialog_coupons)).setText("YH10A2026");
		dialog.findViewById(R.id.bt_dialog_right).performClick();
		settle();
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("YH10A2026", ((Coupons) list.getAdapter().getItem(1)).getCardNum());
		assertTrue(!dialog.isShowing());
	}

	@Test
	public void theYrbListShowsThePlatformsEntries() throws Exception {
		userWithBalance("5000");
		buy("102", "2", "21", "1000");
		AppFlowController flow = AppFlowController.getInstance();
		flow.client.loadGiftBag();

		YRBListActivity yrb = Robolectric.buildActivity(YRBListActivity.class).setup().get();
		settle();
		ListView all = (ListView) yrb.findViewById(R.id.yrb_list_all);
		assertEquals(1, all.getAdapter().getCount());
		assertEquals("投资礼包", ((YRBMessage) all.getAdapter().getItem(0)).getTitle());
		View row = all.getAdapter().getView(0, null, all);
		assertEquals("投资礼包", ((TextView) row.findViewById(R.id.come_from)).getText().toString());

		// the gift of 1000 yuan at level 1 is 1 point; 100 points make one yuan
		YRBActivity worth = Robolectric.buildActivity(YRBActivity.class).setup().get();
		settle();
		assertEquals("0.01", text(worth, R.id.acc_yrb_amount));
		assertEquals("100宜人币=1元", text(worth, R.id.acc_yrb_radio));
	}

	@Test
	public void theVipPageShowsTheLevelFromThePlatform() throws Exception {
		userWithBalance("20000");
		buy("102", "2", "21", "12000");
		AppFlowController.getInstance().client.loadAccountInfoV2();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VipInfoActivity.class);
		intent.putExtra("AccInfo", (AccountUserInfo) AppFlowController.getInstance().getDataStore().get("AccountInfoResp"));

		VipInfoActivity vip = Robolectric.buildActivity(VipInfoActivity.class, intent).setup().get();
		settle();
		assertEquals("白银会员", text(vip, R.id.acc_vip_level_name));
		assertEquals("12000.00/50000", text(vip, R.id.acc_vip_level_min_max));
		assertEquals("还差38000.00点财富值升级至黄金会员", text(vip, R.id.acc_vip_level_next));
		assertEquals(View.GONE, vip.findViewById(R.id.acc_vip_personal_rl).getVisibility());

		// the platform's key account is offered its personal service
		TestApp.login("13500000001", "ka123456");
		AppFlowController.getInstance().client.loadAccountInfoV2();
		intent.putExtra("AccInfo", (AccountUserInfo) AppFlowController.getInstance().getDataStore().get("AccountInfoResp"));
		VipInfoActivity key = Robolectric.buildActivity(VipInfoActivity.class, intent).setup().get();
		settle();
		assertEquals(View.VISIBLE, key.findViewById(R.id.acc_vip_personal_rl).getVisibility());
	}

	@Test
	public void aUserWhoHasNotTakenTheRiskTestIsOfferedIt() throws Exception {
		userWithBalance("0");
		AppFlowController.getInstance().client.loadAccountInfoV2();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountActivity.class);
		intent.putExtra("AccInfo", (AccountUserInfo) AppFlowController.getInstance().getDataStore().get("AccountInfoResp"));
		AccountActivity account = Robolectric.buildActivity(AccountActivity.class, intent).setup().get();
		assertEquals("去测评", text(account, R.id.tv_risk_level));
		account.findViewById(R.id.rl_risk_test).performClick();
		assertEquals(RiskTestActivity.class.getName(), started(account).getComponent().getClassName());
	}

	@Test
	public void theQrCodeScreenShowsACodeOfTheInviteLink() throws Exception {
		String passportId = userWithBalance("0");
		AppFlowController.getInstance().client.loadAccountInfoV2();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountActivity.class);
		intent.putExtra("AccInfo", (AccountUserInfo) AppFlowController.getInstance().getDataStore().get("AccountInfoResp"));
		AccountActivity account = Robolectric.buildActivity(AccountActivity.class, intent).setup().get();

		account.findViewById(R.id.rl_my_qr_code).performClick();
		Intent next = started(account);
		assertEquals(TwoDimensionActivity.class.getName(), next.getComponent().getClassName());
		TwoDimensionActivity qr = Robolectric.buildActivity(TwoDimensionActivity.class, next).setup().get();

		Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.two_dimension_img)).getDrawable()).getBitmap();
		int[] pixels = new int[code.getWidth() * code.getHeight()];
		code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
		String decoded = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
		assertEquals(next.getExtras().getString("url"), decoded);
		assertTrue(decoded.contains("rel=" + passportId + "&"));
	}

	@Test
	public void loggedOutTheAccountTabOffersTheLoginAndItsTilesOpenTheLoginScreen() throws Exception {
		TestApp.server();
		RalraTraApplication.getInstance().setLoggedIn(false);
		AppFlowController.getInstance().getDataStore().remove("loginData");
		MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
		main.findViewById(R.id.tab_rb_3).performClick();
		settle();

		assertEquals(View.VISIBLE, main.findViewById(R.id.rl_acc_top_no_login).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.rl_acc_top_login).getVisibility());
		main.findViewById(R.id.rl_acc_coupon_tip).performClick();
		assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());
	}

	@Test
	public void aUserWithoutOrdersSeesTheEmptyPageWithTheWayToBuy() throws Exception {
		userWithBalance("0");
		ProductListActivity.setNeedRefresh(false);
		ProductListActivity orders = Robolectric.buildActivity(ProductListActivity.class).setup().get();
		settle();
		assertEquals(View.VISIBLE, orders.findViewById(R.id.acc_no_ying).getVisibility());
		assertEquals(View.GONE, orders.findViewById(R.id.sv_acc_list).getVisibility());
	}

	@Test
	public void anExitThePlatformRefusesShowsItsMessageAndLeavesTheButton() throws Exception {
		userWithBalance("5000");
		buy("102", "2", "21", "1000");
		OrderDetailActivity detail = openOrder();
		AppFlowController.getInstance().client.applyExitFinance(); // applied meanwhile from elsewhere

		Button exit = (Button) detail.findViewById(R.id.bt_order);
		exit.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_no_title_right).performClick();
		settle();
		assertEquals("该订单已提交申请，请耐心等待审核", ShadowToast.getTextOfLatestToast());
		assertEquals("申请退出", exit.getText().toString());
		assertTrue(exit.isEnabled());
	}

	@Test
	public void anEndedOrderWithIncomePlaysTheCoinAnimationOnlyTheFirstTime() throws Exception {
		TestApp.server();
		P2pService ended = new P2pService();
		ended.setFinOrderNo("F" + MOBILES.incrementAndGet());
		ended.setFinOrderStatus("已结束");
		ended.setProductId("2");
		ended.setExitNextOpt("1");
		ended.setCanApply("3");
		ended.setInvestAmount("1000.00");
		ended.setIncomeAmount("6.58");
		ended.setExpectedIncome("8.00");
		ended.setExpectedIncomeAmount("6.58");
		ended.setInvestDate("2026-01-01");
		ended.setFrozenTime("30");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
		intent.putExtra("P2pService", ended);

		OrderDetailActivity first = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
		settle();
		assertEquals(View.VISIBLE, first.findViewById(R.id.iv_order_anim).getVisibility());
		assertTrue(((TextView) first.findViewById(R.id.circle_order)).getText().toString().contains("6.58"));

		OrderDetailActivity again = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
		settle();
		assertEquals(View.GONE, again.findViewById(R.id.iv_order_anim).getVisibility());
	}

	// ---- the steps the tests share

	/** A registered, logged-in user with a real name and the given balance, recharged through the app's service. */
	private static String userWithBalance(String amount) throws Exception {
		String mobile = TestApp.userWithBalance(amount);
		SessionStore store = AppFlowController.getInstance().getDataStore();
		store.put("mobile.for.test", mobile);
		return (String) store.get("passportId");
	}

	/** Buys a product with the balance through the app's service: subscribe, payment SMS, pay. */
	private static void buy(String serviceSubId, String productId, String productSubId, String amount) throws Exception {
		AppFlowController flow = AppFlowController.getInstance();
		SessionStore store = flow.getDataStore();
		String passportId = (String) store.get("passportId");
		SubVerify sub = new SubVerify();
		sub.setPassportId(passportId);
		sub.setInvestAmount(amount);
		sub.setProductId(productId);
		sub.setProductSubId(productSubId);
		sub.setServiceSubId(serviceSubId);
		store.put("SubVerify", sub);
		flow.client.verifySubscribe();
		PayNewInfo pay = new PayNewInfo();
		pay.setPassportId(passportId);
		pay.setFinOrderNo((String) store.get("finOrderNo"));
		pay.setBankId("");
		pay.setUseAccountAmt(amount);
		pay.setToPayAmt("0");
		pay.setTotalPayAmt(amount);
		pay.setYrbPayAmt("0");
		pay.setCardNum("");
		store.put("SMSPayInfo", pay);
		flow.client.sendPaymentSms();
		PayNewInfo confirm = new PayNewInfo();
		confirm.setPassportId(passportId);
		confirm.setBankId("");
		confirm.setOrderNo((String) store.get("orderNo"));
		confirm.setSmsCode(TestApp.server().smsCode((String) store.get("mobile.for.test")));
		store.put("PayInfo", confirm);
		flow.client.payOrder();
	}

	/** The logged-in user's orders as the platform holds them, read through the app's service. */
	private static List<P2pService> platformOrders() throws Exception {
		AppFlowController flow = AppFlowController.getInstance();
		flow.client.loadOrderList("1", null);
		return ((OrderList) flow.getDataStore().get("orderListResp")).getP2pserviceList();
	}

	/** Opens the detail screen of the user's newest order, as the order list does. */
	private static OrderDetailActivity openOrder() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
		Bundle extras = new Bundle();
		extras.putSerializable("P2pService", platformOrders().get(0));
		intent.putExtras(extras);
		OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
		settle();
		return detail;
	}

	private static Dialog openBindDialog(ListView list) {
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull(dialog);
		return dialog;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String dialogTexts(Dialog dialog) {
		StringBuilder all = new StringBuilder();
		collect(dialog.getWindow().getDecorView(), all);
		return all.toString();
	}

	private static void collect(View view, StringBuilder all) {
		if (view instanceof TextView) {
			all.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), all);
			}
		}
	}

	/** Lets background requests finish and the main looper run what they posted. */
	private static void settle() throws InterruptedException {
		for (int i = 0; i < 12; i++) {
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
