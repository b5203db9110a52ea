package com.ralratra.client;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentTabHost;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.entities.ServiceInfo;
import com.ralratra.client.entities.UserCardList;
import com.ralratra.client.ui.MainFragmentActivity;
import com.ralratra.client.ui.fragment.HomeFragment;
import com.ralratra.client.ui.pay.PayActivity;
import com.ralratra.client.ui.pay.PaySuccessActivity;
import com.ralratra.client.ui.product.ProductDetailsActivity;
import com.ralratra.client.ui.share.ShareMattersActivity;
import com.ralratra.client.ui.view.LoopViewPager;
import com.ralratra.client.ui.view.PullToRefreshView;
import com.ralratra.client.ui.webview.WebActivity;
import com.ralratra.stubserver.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home and buy jobs, through the real screens against the stand-in platform: the home tab, the product
 * list and details, and buying a product with the account balance and the SMS code.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeAndBuyJobsTest {


	@Test
	public void homeTabShowsPlatformBannersAndFeaturedProductAndRefreshLoadsThemAgain() throws Exception {
		TestApp.server();
		MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
		settle(main);
		LoopViewPager banners = (LoopViewPager) main.findViewById(R.id.viewpager);
		TextView productName = (TextView) main.findViewById(R.id.tv_home_product_name);
		assertEquals(3, banners.getAdapter().getCount());
		assertEquals("新手专享", productName.getText().toString());
		assertEquals("立即投资", text(main, R.id.bt_home_buy));
		// each page shows the picture that the platform serves at the banner's address
		for (int i = 0; i < banners.getChildCount(); i++) {
			Bitmap picture = ((BitmapDrawable) ((ImageView) banners.getChildAt(i).findViewById(R.id.image)).getDrawable()).getBitmap();
			assertNotNull(shadowOf(picture).getCreatedFromStream());
			assertEquals(160, picture.getWidth());
		}

		// Tapping the pages: a web banner opens the web page, the "邀请好友" banner the page it names.
		java.util.Set<String> opened = new java.util.HashSet<>();
		for (int i = 0; i < banners.getChildCount(); i++) {
			banners.getChildAt(i).findViewById(R.id.image).performClick();
			Intent next;
			while ((next = started(main)) != null) {
				opened.add(next.getComponent().getClassName());
			}
		}
		assertTrue(opened.toString(), opened.contains(ShareMattersActivity.class.getName()));
		assertTrue(opened.toString(), opened.contains(WebActivity.class.getName()));

		// A pull to refresh fetches both again: with the cached copies gone, they can only come back
		// from the platform.
		RalraTraApplication.getInstance().setHomeServiceInfo(null);
		AppFlowController.getInstance().getDataStore().remove("carouselist");
		productName.setText("");
		HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("0");
		home.onHeaderRefresh((PullToRefreshView) main.findViewById(R.id.home_refresh));
		settle(main);
		assertEquals("新手专享", productName.getText().toString());
		assertNotNull(AppFlowController.getInstance().getDataStore().get("carouselist"));
	}

	@Test
	public void withNoProductOnOfferTheHomeTabStillFinishesLoading() throws Exception {
		JsonArray products = TestApp.data(TestApp.server()).getAsJsonArray("products");
		JsonArray offered = products.deepCopy();
		while (products.size() > 0) {
			products.remove(0);
		}
		// as at a fresh start, so the home load shows its progress dialog
		HomeFragment.sLoading = false;
		try {
			MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
			settle(main);
			assertTrue(!ShadowDialog.getLatestDialog().isShowing());
		} finally {
			products.addAll(offered);
		}
	}

	@Test
	public void aFeaturedProductComingOnSaleIsOfferedWhenItsCountdownEnds() throws Exception {
		TestApp.server();
		MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
		settle(main);
		// The cached featured product goes on sale in 2 seconds; back on the home tab it is drawn again.
		ServiceInfo featured = RalraTraApplication.getInstance().getHomeServiceInfo();
		featured.setSaleStatus("0");
		featured.setCountDownForSale("2");
		featured.setLocalTime(null);
		RalraTraApplication.getInstance().setHomeServiceInfo(featured);
		FragmentTabHost tabs = (FragmentTabHost) main.findViewById(android.R.id.tabhost);
		tabs.setCurrentTab(1);
		tabs.setCurrentTab(0);
		ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
		assertTrue(text(main, R.id.bt_home_buy).endsWith("后开售"));

		ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
		assertEquals("立即投资", text(main, R.id.bt_home_buy));
	}

	@Test
	public void aProductWhoseSaleStartsLaterCountsDownToItsStartAndIsThenOnSale() throws Exception {
		JsonObject product = null;
		for (JsonElement p : TestApp.data(TestApp.server()).getAsJsonArray("products")) {
			product = "季季享".equals(p.getAsJsonObject().get("p2pserviceName").getAsString()) ? p.getAsJsonObject() : product;
		}
		String begin = product.get("beginSaleTime").getAsString();
		product.addProperty("beginSaleTime",
				new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 3000)));
		try {
			ServiceInfo soon = listed("季季享");
			assertEquals("0", soon.getSaleStatus());
			assertTrue(Integer.parseInt(soon.getCountDownForSale()) >= 2);
			assertTrue(text(details(soon), R.id.product_detail_purchase).contains("后开售"));

			Thread.sleep(3000);
			ServiceInfo started = listed("季季享");
			assertEquals("2", started.getSaleStatus());
			assertEquals("立即购买", text(details(started), R.id.product_detail_purchase));
		} finally {
			product.addProperty("beginSaleTime", begin);
		}
	}

	@Test
	public void aProductCountingDownCanBeBoughtOnceARefreshShowsItOnSale() throws Exception {
		JsonObject product = null;
		for (JsonElement p : TestApp.data(TestApp.server()).getAsJsonArray("products")) {
			product = "季季享".equals(p.getAsJsonObject().get("p2pserviceName").getAsString()) ? p.getAsJsonObject() : product;
		}
		String begin = product.get("beginSaleTime").getAsString();
		product.addProperty("beginSaleTime",
				new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 600000)));
		try {
			ProductDetailsActivity screen = details(listed("季季享"));
			assertTrue(text(screen, R.id.product_detail_purchase).contains("后开售"));

			product.addProperty("beginSaleTime", begin);
			screen.onHeaderRefresh(null);
			settle(screen);
			assertEquals("立即购买", text(screen, R.id.product_detail_purchase));
			screen.findViewById(R.id.product_detail_purchase).performClick();
			assertNotNull(started(screen));
		} finally {
			product.addProperty("beginSaleTime", begin);
		}
	}

	/** The product of that name as the app's product list loads it from the platform. */
	private static ServiceInfo listed(String name) throws Exception {
		AppFlowController flow = AppFlowController.getInstance();
		flow.client.loadProductList();
		@SuppressWarnings("unchecked")
		List<ServiceInfo> products = (List<ServiceInfo>) flow.getDataStore().get("ServiceList");
		for (ServiceInfo p : products) {
			if (name.equals(p.getP2pserviceName())) {
				return p;
			}
		}
		throw new AssertionError(name + " is not listed");
	}

	/** The product's details screen, as the product list opens it. */
	private static ProductDetailsActivity details(ServiceInfo product) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class);
		intent.putExtra("serviceInfo", product);
		return Robolectric.buildActivity(ProductDetailsActivity.class, intent).setup().get();
	}

	@Test
	public void productListOpensTheDetailsOfTheTappedProduct() throws Exception {
		TestApp.server();
		MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
		((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(1);
		settle(main);
		ListView list = (ListView) main.findViewById(R.id.product_list);
		// Position 0 is the list's header; the platform's four products follow.
		assertEquals(5, list.getAdapter().getCount());
		int position = 2;
		ServiceInfo tapped = (ServiceInfo) list.getAdapter().getItem(position);
		assertEquals("月月盈", tapped.getP2pserviceName());
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);

		Intent next = started(main);
		assertEquals(ProductDetailsActivity.class.getName(), next.getComponent().getClassName());
		ProductDetailsActivity details = Robolectric.buildActivity(ProductDetailsActivity.class, next).setup().get();
		settle(details);
		assertEquals("月月盈", text(details, R.id.tv_main_top_title));
		assertEquals(tapped.getExpectedIncome(), text(details, R.id.tv_product_detail_expectedIncome));
		assertEquals(tapped.getFrozenTime(), text(details, R.id.tv_product_detail_frozenTime));
		// The platform gives amounts in units of 10,000 yuan: 0.1 is shown as 1,000 yuan.
		assertEquals("0.1", tapped.getInvestMinAmount());
		assertEquals("1,000", text(details, R.id.tv_product_detail_investMinAmount));
		assertEquals("1000", text(details, R.id.product_money));

		// the expected income of those 1,000 yuan over its one-month term, at 8% a year
		Calendar start = Calendar.getInstance();
		start.add(Calendar.DATE, 1);
		Calendar end = (Calendar) start.clone();
		end.add(Calendar.MONTH, 1);
		long days = Math.round((end.getTimeInMillis() - start.getTimeInMillis()) / 86400000.0);
		assertEquals(new BigDecimal(1000 * 8 * days).divide(BigDecimal.valueOf(36500), 2, RoundingMode.DOWN).toPlainString(),
				text(details, R.id.tv_product_detail_expectedIncomeAmount) + text(details, R.id.tv_product_detail_expectedIncomeDecimals));

		// An amount past int range turns plus off, and buying brings it down to the most for one order.
		((EditText) details.findViewById(R.id.product_money)).setText("99999999999");
		settle(details);
		assertTrue(!details.findViewById(R.id.bt_product_details_plus).isEnabled());
		details.findViewById(R.id.product_detail_purchase).performClick();
		assertEquals("500000", text(details, R.id.product_money));
	}

	@Test
	public void buyingWithTheBalanceAndTheSmsCodeReachesTheSuccessPage() throws Exception {
		PlatformServer server = TestApp.server();
		String mobile = TestApp.userWithBalance("5000");
		PayActivity pay = openPayScreen("1000");

		Dialog codeDialog = requestCode(pay);
		enterCode(codeDialog, server.smsCode(mobile));
		settle(pay);

		Intent next = started(pay);
		assertEquals(PaySuccessActivity.class.getName(), next.getComponent().getClassName());
		ActivityController<PaySuccessActivity> page = Robolectric.buildActivity(PaySuccessActivity.class, next).setup();
		assertEquals("购买结果", text(page.get(), R.id.tv_main_top_title));
		assertEquals("4000.00", platformBalance());

		// the page, once left, holds on to no receiver of its gift broadcast
		page.pause().stop().destroy();
		for (ShadowApplication.Wrapper receiver : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
			assertNotEquals("com.ralratra.client.ui.pay.PaySuccessReceiver", receiver.getBroadcastReceiver().getClass().getName());
		}
	}

	@Test
	public void aWrongSmsCodeShowsThePlatformsMessageAndPaysNothing() throws Exception {
		PlatformServer server = TestApp.server();
		String mobile = TestApp.userWithBalance("5000");
		PayActivity pay = openPayScreen("1000");

		Dialog codeDialog = requestCode(pay);
		String wrong = "000000".equals(server.smsCode(mobile)) ? "111111" : "000000";
		enterCode(codeDialog, wrong);
		settle(pay);

		assertTrue(dialogTexts(ShadowDialog.getLatestDialog()).contains("短信验证码错误"));
		assertNull(started(pay));
		assertEquals("5000.00", platformBalance());
	}

	@Test
	public void anAmountOverTheBalanceWithoutACardAsksForACardAndSendsNoCode() throws Exception {
		PlatformServer server = TestApp.server();
		String mobile = TestApp.userWithBalance("500");
		AppFlowController flow = AppFlowController.getInstance();
		flow.getDataStore().put("pay.delBankCardId",
				((com.ralratra.client.entities.UserCard) flow.getDataStore().get("add.userCard")).getBankId());
		flow.client.deletePayCard();
		String codeBefore = server.smsCode(mobile);
		PayActivity pay = openPayScreen("1000");

		requestCode(pay);

		assertTrue(dialogTexts(ShadowDialog.getLatestDialog()).contains("请先添加银行卡"));
		assertEquals(codeBefore, server.smsCode(mobile));
		assertEquals("500.00", platformBalance());
	}

	@Test
	public void buyingWithANewCardGoesTheWayOfItsBankAndVerifiesTheCard() throws Exception {
		PlatformServer server = TestApp.server();
		// ICBC: the new card, then the payment confirmed with its SMS code
		String mobile = TestApp.newUserWithRealName();
		PayActivity pay = openPayScreen("1500");
		MoneyJobsTest.addCard(pay, TestApp.cardNo(mobile), mobile);
		enterCode(ShadowDialog.getLatestDialog(), server.smsCode(mobile));
		settle(pay);
		assertEquals(PaySuccessActivity.class.getName(), started(pay).getComponent().getClassName());
		AppFlowController flow = AppFlowController.getInstance();
		flow.client.loadUserCardList();
		assertTrue(((UserCardList) flow.getDataStore().get("UserCardListResp")).getCardlist().get(0).isAuthen());

		// CCB: a one-yuan check of the card first, then the payment from the pay screen
		mobile = TestApp.newUserWithRealName();
		pay = openPayScreen("1500");
		MoneyJobsTest.addCard(pay, "621700" + mobile.substring(3) + "01", mobile);
		enterCode(ShadowDialog.getLatestDialog(), server.smsCode(mobile));
		settle(pay);
		assertEquals("1.00", platformBalance());
		enterCode(requestCode(pay), server.smsCode(mobile));
		settle(pay);
		assertEquals(PaySuccessActivity.class.getName(), started(pay).getComponent().getClassName());
	}

	// ---- the steps the tests share

	/** Opens the platform's 月月盈 product, types the amount and taps buy; returns the pay screen it opens. */
	private static PayActivity openPayScreen(String amount) throws Exception {
		ProductDetailsActivity details = details(listed("月月盈"));
		settle(details);
		((EditText) details.findViewById(R.id.product_money)).setText(amount);
		details.findViewById(R.id.product_detail_purchase).performClick();
		settle(details);
		Intent next = started(details);
		assertNotNull("the buy tap opened no screen", next);
		assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
		PayActivity pay = Robolectric.buildActivity(PayActivity.class, next).setup().get();
		settle(pay);
		return pay;
	}

	/** Agrees to the protocol and taps the code button; returns the dialog that shows then. */
	private static Dialog requestCode(PayActivity pay) throws Exception {
		((CheckBox) pay.findViewById(R.id.checkBox_procotol)).setChecked(true);
		pay.findViewById(R.id.bt_pay_code).performClick();
		settle(pay);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull(dialog);
		return dialog;
	}

	private static void enterCode(Dialog codeDialog, String code) {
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

	private static String dialogTexts(Dialog dialog) {
		StringBuilder all = new StringBuilder();
		collect(dialog.getWindow().getDecorView(), all);
		return all.toString();
	}

	private static void collect(android.view.View view, StringBuilder all) {
		if (view instanceof TextView) {
			all.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), all);
			}
		}
	}

	/** Lets background requests finish and the main looper run what they posted. */
	private static void settle(Activity screen) throws InterruptedException {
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
