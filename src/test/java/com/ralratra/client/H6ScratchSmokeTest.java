package com.ralratra.client;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.entities.AccountUserInfo;
import com.ralratra.client.entities.OrderList;
import com.ralratra.client.entities.P2pService;
import com.ralratra.client.entities.ProductInfo;
import com.ralratra.client.ui.account.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class H6ScratchSmokeTest {
	@Test
	public void smoke() throws Exception {
		TestApp.server();
		String mobile = "13600000001";
		TestApp.server().addUser(mobile, "abc12345");
		TestApp.login(mobile, "abc12345");
		AppFlowController flow = AppFlowController.getInstance();
		flow.client.loadAccountInfoV2();
		Intent i;
		i = new Intent(RuntimeEnvironment.getApplication(), AccountActivity.class);
		i.putExtra("AccInfo", (AccountUserInfo) flow.getDataStore().get("AccountInfoResp"));
		run(AccountActivity.class, i);
		run(YRBActivity.class, null);
		run(LuckActivity.class, null);
		i = new Intent(RuntimeEnvironment.getApplication(), OrderStatusActivity.class);
		i.putExtra("order.status", "理财中");
		run(OrderStatusActivity.class, i);
		i = new Intent(RuntimeEnvironment.getApplication(), EarningsRuleActivity.class);
		i.putExtra("rule.money", "1000");
		flow.getDataStore().put("earningsRule.investDate", "2026-01-01");
		flow.getDataStore().put("earningsRule.productId", "3");
		flow.getDataStore().put("earningsRule.productSubId", "31");
		run(EarningsRuleActivity.class, i);
		run(CouponsRuleActivity.class, null);
		run(ApplyInfoActivity.class, null);
		run(VipUpActivity.class, null);
		run(VipSharedActivity.class, null);
		i = new Intent(RuntimeEnvironment.getApplication(), VipPersonalActivity.class);
		i.putExtra("mobile", "400-000-0000");
		run(VipPersonalActivity.class, i);
		i = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class);
		ProductInfo p = new ProductInfo();
		i.putExtra("ProductInfo", p);
		run(DetailActivity.class, i);
		try {
			Activity luck = Robolectric.buildActivity(LuckActivity.class).setup().get();
			luck.findViewById(R.id.bt_luck_submit).performClick();
			for (int k = 0; k < 30; k++) { Thread.sleep(100); ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS); }
			StringBuilder sb = new StringBuilder(); collect(luck.getWindow().getDecorView(), sb);
			System.out.println("SMOKE LUCK " + sb.toString().replace('\n', '|') + " latestToast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		} catch (Throwable t) { System.out.println("SMOKE FAIL luck " + t); t.printStackTrace(System.out); }
		try {
			P2pService o = new P2pService();
			o.setFinOrderStatus("已结束"); o.setFinOrderNo("F1"); o.setIncomeAmount("12.50"); o.setInvestAmount("1000.00");
			o.setExpectedIncomeAmount("12.50"); o.setExpectedIncomeAmountNow("12.50"); o.setInvestDate("2026-01-01");
			o.setProductId("2"); o.setFrozenTime("30"); o.setFrozenDate("2026-02-01"); o.setStartCalcDate("2026-01-02");
			o.setExitNextOpt("1"); o.setCanApply("3"); o.setExpectedIncome("8.00"); o.setDays("0");
			i = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
			i.putExtra("P2pService", o);
			org.robolectric.android.controller.ActivityController<OrderDetailActivity> c = Robolectric.buildActivity(OrderDetailActivity.class, i).setup();
			c.get().onWindowFocusChanged(true);
			for (int k = 0; k < 40; k++) { Thread.sleep(100); ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS); }
			System.out.println("SMOKE ENDED anim visible=" + c.get().findViewById(R.id.iv_order_anim).getVisibility() + " ring=" + ((TextView) c.get().findViewById(R.id.circle_order)).getText());
			c.get().findViewById(R.id.iv_order_status).performClick();
			System.out.println("SMOKE ENDED next=" + org.robolectric.Shadows.shadowOf(c.get()).getNextStartedActivity());
			c.pause().stop().destroy();
		} catch (Throwable t) { System.out.println("SMOKE FAIL ended " + t); t.printStackTrace(System.out); }
	}

	private void run(Class<? extends Activity> c, Intent i) throws Exception {
		try {
			Activity a = (i == null ? Robolectric.buildActivity(c) : Robolectric.buildActivity(c, i)).setup().get();
			for (int k = 0; k < 10; k++) { Thread.sleep(100); ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS); }
			StringBuilder sb = new StringBuilder();
			collect(a.getWindow().getDecorView(), sb);
			System.out.println("SMOKE OK " + c.getSimpleName() + ": " + sb.toString().replace('\n', '|'));
		} catch (Throwable t) {
			System.out.println("SMOKE FAIL " + c.getSimpleName() + ": " + t);
			t.printStackTrace(System.out);
		}
	}

	private static void collect(View view, StringBuilder all) {
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
			all.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) view;
			for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), all);
		}
	}
}
