package com.ralratra.client;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralratra.client.entities.Community;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.entities.Gift;
import com.ralratra.client.entities.Luck;
import com.ralratra.client.entities.Member;
import com.ralratra.client.entities.Message;
import com.ralratra.client.entities.Move;
import com.ralratra.client.entities.YrbInfo;
import com.ralratra.client.ui.MainFragmentActivity;
import com.ralratra.client.ui.account.LuckActivity;
import com.ralratra.client.ui.community.CalculatorActivity;
import com.ralratra.client.ui.community.CalculatorResultActivity;
import com.ralratra.client.ui.community.SaveActivity;
import com.ralratra.client.ui.community.SaveResultActivity;
import com.ralratra.client.ui.fragment.CommunityFragment;
import com.ralratra.client.ui.member.GiftActivity;
import com.ralratra.client.ui.member.MemberActivity;
import com.ralratra.client.ui.member.MemberExplainActivity;
import com.ralratra.client.ui.member.MoveActivity;
import com.ralratra.client.ui.message.MessageActivity;
import com.ralratra.client.ui.message.MessageConActivity;
import com.ralratra.client.ui.sign.CalendarView;
import com.ralratra.client.ui.account.YRBListActivity;
import com.ralratra.client.ui.sign.LotteryRecordActivity;
import com.ralratra.client.ui.sign.SignActivity;
import com.ralratra.client.ui.webview.WebActivity;
import com.ralratra.stubserver.PlatformServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Member gifts and moves, daily sign-in and lottery, the community tab with its calculators, and
 * messages; through the real screens against the stand-in platform.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberCommunityJobsTest {

	private static final AtomicInteger SEQ = new AtomicInteger();

	private PlatformServer server;

	@Before
	public void setUp() {
		server = TestApp.server();
		// what an earlier test cached stays in the preferences; the community tab starts empty
		RalraTraApplication.getInstance().setCommunityList(null);
		RalraTraApplication.getInstance().setCommunityTitle(null);
		RalraTraApplication.getInstance().setSecureValue(CommunityFragment.TAG, "");
		RalraTraApplication.getInstance().setMessageList(null);
		RalraTraApplication.getInstance().setMessageSettings(null);
	}

	/** Leaves the tab and calculator red points as a fresh install has them, for the tests after these. */
	@After
	public void tearDown() {
		for (String key : new String[] { "redPointCommunity", CommunityFragment.RED_POINT_FEED,
				CommunityFragment.RED_POINT_EDU, CommunityFragment.RED_POINT_HOUSE }) {
			RalraTraApplication.getInstance().setSecureValue(key, "");
		}
	}

	/** A fresh registered user, logged in through the app's flow. */
	private String loggedInUser() {
		String mobile = String.format("137%08d", (System.nanoTime() / 1000 + SEQ.incrementAndGet()) % 100000000L);
		server.addUser(mobile, "pass1234");
		return TestApp.login(mobile, "pass1234");
	}

	// ---------------------------------------------------------------- sign-in and lottery

	@Test
	public void signingInTodayMarksTheCalendarAndTheDrawShowsThePrizeThatTheRecordLists() throws Exception {
		loggedInUser();
		SignActivity sign = Robolectric.buildActivity(SignActivity.class).setup().get();
		Button signButton = (Button) sign.findViewById(R.id.btn_sign);
		settle();
		assertTrue(signButton.isEnabled());
		assertEquals("今日未签到", text(sign, R.id.tv_sign_status));

		signButton.performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.tv_luck_content1) != null);
		Dialog result = ShadowDialog.getLatestDialog();
		assertEquals("签到成功", ((TextView) result.findViewById(R.id.tv_luck_content1)).getText().toString());
		assertEquals("今日已签到", text(sign, R.id.tv_sign_status));
		assertFalse(signButton.isEnabled());
		int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		assertTrue("today carries the signed mark", dayMarks(sign)[today - 1] >= 2);

		// opened again, the page reads the day as signed from the platform and offers the draw it earned
		SignActivity again = Robolectric.buildActivity(SignActivity.class).setup().get();
		waitFor(() -> again.findViewById(R.id.btn_lottery).getVisibility() == View.VISIBLE);
		assertFalse(again.findViewById(R.id.btn_sign).isEnabled());
		again.findViewById(R.id.btn_lottery).performClick();
		Intent luckIntent = started(again);
		assertEquals(LuckActivity.class.getName(), luckIntent.getComponent().getClassName());

		LuckActivity luck = Robolectric.buildActivity(LuckActivity.class, luckIntent).setup().get();
		// the draw is held to the pool's first prize, 5 points, so that the points list below shows it
		JsonObject data = TestApp.data(server);
		JsonArray prizes = data.getAsJsonArray("prizes"), first = new JsonArray();
		first.add(prizes.get(0));
		data.add("prizes", first);
		try {
			luck.findViewById(R.id.bt_luck_submit).performClick();
			waitFor(() -> "已抽奖".equals(text(luck, R.id.bt_luck_submit)));
		} finally {
			data.add("prizes", prizes);
		}
		assertEquals(View.VISIBLE, luck.findViewById(R.id.tv_luck_result0).getVisibility());
		assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.bt_luck_ok));

		// what the platform drew: the record lists it, and the page and the points agree with it
		LotteryRecordActivity record = Robolectric.buildActivity(LotteryRecordActivity.class).setup().get();
		ListView list = (ListView) record.findViewById(R.id.lv_lottery_record);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		String prize = ((Luck) list.getAdapter().getItem(0)).awardDesc;
		assertTrue(texts(list.getAdapter().getView(0, null, list)).contains(prize));
		AppFlowController.getInstance().client.loadYrb();
		String points = ((YrbInfo) AppFlowController.getInstance().getDataStore().get("YrbInfo")).getValidYrb();
		boolean won = !"谢谢参与".equals(prize);
		assertTrue(texts(luck.getWindow().getDecorView()).contains(won ? "恭喜你获得" + prize : "好可惜没有中奖"));
		assertEquals(won ? prize.replace("元宝", ".00") : "0.00", points);
		YRBListActivity yrb = Robolectric.buildActivity(YRBListActivity.class).setup().get();
		ListView all = (ListView) yrb.findViewById(R.id.yrb_list_all);
		waitFor(() -> all.getAdapter() != null && all.getAdapter().getCount() == 1);
		assertTrue(texts(all.getAdapter().getView(0, null, all)).contains("+5."));
	}

	// ---------------------------------------------------------------- community tab

	@Test
	public void communityTabListsThePlatformItemsAndOpensOneInTheWebPage() throws Exception {
		MainFragmentActivity main = communityTab();
		CommunityFragment tab = (CommunityFragment) main.getSupportFragmentManager().findFragmentByTag("3");
		ListView list = (ListView) tab.getView().findViewById(R.id.lv_community);
		waitFor(() -> list.getAdapter().getCount() > 0);

		assertEquals(6, list.getAdapter().getCount());
		assertEquals("理财小课堂：复利的力量", ((Community) list.getAdapter().getItem(0)).getTitle());
		assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.ll_community_calculator).getVisibility());

		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Intent web = started(main);
		assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("https://static.p2p-platform.example/c/6.html", web.getStringExtra("homeSlideUrl"));
	}

	// ---------------------------------------------------------------- calculators

	@Test
	public void educationCalculatorComputesFromTheTypedFiguresAndShowsTheYearlySchedule() {
		CalculatorActivity calc = openCalculator(R.id.rl_community_edu);
		type(calc, R.id.et_0, "10000");
		type(calc, R.id.et_1, "5");
		type(calc, R.id.et_2, "9.3");
		assertEquals("65805.01", text(calc, R.id.tv_investment_money));

		calc.findViewById(R.id.bt_cal_submit).performClick();
		Intent next = started(calc);
		assertEquals(CalculatorResultActivity.class.getName(), next.getComponent().getClassName());
		CalculatorResultActivity result = Robolectric.buildActivity(CalculatorResultActivity.class, next).setup().get();
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		assertEquals("65805.01元", text(result, R.id.tv_cal_money));
		assertEquals(RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.encourage)[1],
				text(result, R.id.tv_cal_money_encourage));
		assertEquals(5, ((ListView) result.findViewById(R.id.lv_save_result)).getAdapter().getCount());
	}

	@Test
	public void houseCalculatorComputesTheYearlyAmountForThePrice() {
		CalculatorActivity calc = openCalculator(R.id.rl_community_house);
		type(calc, R.id.et_0, "200");
		type(calc, R.id.et_1, "5");
		type(calc, R.id.et_2, "9.3");
		assertEquals("303928.22", text(calc, R.id.tv_investment_money));

		calc.findViewById(R.id.bt_cal_submit).performClick();
		CalculatorResultActivity result = Robolectric.buildActivity(CalculatorResultActivity.class, started(calc))
				.setup().get();
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		assertEquals("303928.22元", text(result, R.id.tv_cal_money));
		assertEquals(5, ((ListView) result.findViewById(R.id.lv_save_result)).getAdapter().getCount());
	}

	@Test
	public void pensionCalculatorComputesTheYearlyInvestmentAndBothPhases() {
		MainFragmentActivity main = communityTab();
		main.findViewById(R.id.rl_community_save).performClick();
		Intent intent = started(main);
		assertEquals(SaveActivity.class.getName(), intent.getComponent().getClassName());
		SaveActivity save = Robolectric.buildActivity(SaveActivity.class, intent).setup().get();
		type(save, R.id.et_save_age, "30");
		type(save, R.id.et_save_choose_money, "5");
		type(save, R.id.et_save_choose_age, "20");
		assertEquals("3099.31", text(save, R.id.tv_save_investment_money));

		save.findViewById(R.id.bt_save_next).performClick();
		SaveResultActivity result = Robolectric.buildActivity(SaveResultActivity.class, started(save)).setup().get();
		ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
		assertEquals("3099.31", text(result, R.id.tv_save_money_yrd));
		assertEquals(30, ((ListView) result.findViewById(R.id.lv_save_result)).getAdapter().getCount());
		assertEquals(20, ((ListView) result.findViewById(R.id.lv_save_get_result)).getAdapter().getCount());
	}

	@Test
	public void calculatorsRefuseAnEmptyField() {
		CalculatorActivity calc = openCalculator(R.id.rl_community_edu);
		type(calc, R.id.et_1, "");
		assertEquals("--", text(calc, R.id.tv_investment_money));
		calc.findViewById(R.id.bt_cal_submit).performClick();
		assertNull(started(calc));
		assertEquals("投资年限为1到50年", ShadowToast.getTextOfLatestToast());

		SaveActivity save = Robolectric.buildActivity(SaveActivity.class).setup().get();
		type(save, R.id.et_save_choose_money, "");
		save.findViewById(R.id.bt_save_next).performClick();
		assertNull(started(save));
		assertEquals("领取金额为1-9999", ShadowToast.getTextOfLatestToast());

		// a result page opened with no figures closes instead of crashing on them
		assertTrue(Robolectric.buildActivity(CalculatorResultActivity.class).setup().get().isFinishing());
	}

	@Test
	public void calculatorFieldsAreHeldToTheirLimitsWhileTyping() {
		CalculatorActivity house = openCalculator(R.id.rl_community_house);
		type(house, R.id.et_0, "20000");
		assertEquals("10000", text(house, R.id.et_0));
		assertEquals("房产总价最多为10000万元", ShadowToast.getTextOfLatestToast());
		type(house, R.id.et_2, "8.25");
		assertEquals("8.2", text(house, R.id.et_2));
		type(house, R.id.et_2, "35");
		assertEquals("20", text(house, R.id.et_2));
		type(house, R.id.et_1, "120");
		assertEquals("99", text(house, R.id.et_1));
		assertEquals("投资年限为1到99年", ShadowToast.getTextOfLatestToast());
	}

	// ---------------------------------------------------------------- messages

	@Test
	public void messageListShowsTheMessagesAndOpeningOneMarksItRead() {
		MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
		ListView list = (ListView) messages.findViewById(R.id.ms_community);
		waitFor(() -> list.getAdapter().getCount() > 0);
		int count = list.getAdapter().getCount();
		assertEquals(3, count);
		Message first = (Message) list.getAdapter().getItem(0);
		assertEquals("系统升级公告", first.getTitle());
		assertEquals("0", first.getIsRead());

		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Intent con = started(messages);
		assertEquals(MessageConActivity.class.getName(), con.getComponent().getClassName());
		assertEquals("1", RalraTraApplication.getInstance().getMessageList().getList().get(0).getIsRead());
		MessageConActivity detail = Robolectric.buildActivity(MessageConActivity.class, con).setup().get();
		assertEquals("系统升级公告", text(detail, R.id.con_title));

		MessageActivity reopened = Robolectric.buildActivity(MessageActivity.class).setup().get();
		ListView again = (ListView) reopened.findViewById(R.id.ms_community);
		assertEquals("1", ((Message) again.getAdapter().getItem(0)).getIsRead());
		assertEquals("0", ((Message) again.getAdapter().getItem(1)).getIsRead());

		reopened.findViewById(R.id.main_top_right).performClick();
		assertEquals("已全部设置为已读", ShadowToast.getTextOfLatestToast());
		assertTrue(MessageActivity.isAllRead());

		// a message's link opens its page in the browser
		MessageConActivity linked = Robolectric.buildActivity(MessageConActivity.class,
				new Intent().putExtra("msg", (Message) again.getAdapter().getItem(1))).setup().get();
		assertEquals("查看活动", text(linked, R.id.con_link_text));
		linked.findViewById(R.id.con_link_value).performClick();
		assertEquals("http://static.p2p-platform.example/a/2.html", started(linked).getDataString());
	}

	// ---------------------------------------------------------------- member

	@Test
	public void memberPageJoinsAndListsGiftsAndMoves() {
		loggedInUser();
		Bundle level = new Bundle();
		level.putString("level", "1");
		MemberActivity member = Robolectric.buildActivity(MemberActivity.class,
				new Intent().putExtras(level)).setup().get();
		ListView presents = (ListView) member.findViewById(R.id.lv_member);
		waitFor(() -> presents.getAdapter() != null && presents.getAdapter().getCount() > 1);
		Member first = (Member) presents.getAdapter().getItem(1);
		assertEquals("视频会员月卡", first.getTitle());
		member.findViewById(R.id.main_top_right).performClick();
		assertEquals(MemberExplainActivity.class.getName(), started(member).getComponent().getClassName());

		View row = presents.getAdapter().getView(1, null, presents);
		TextView claim = (TextView) row.findViewById(R.id.tv_member_type);
		assertEquals("免费领取", claim.getText().toString());
		claim.performClick();
		Intent web = waitForStart(member);
		assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
		assertTrue(web.getStringExtra("url").startsWith("https://static.p2p-platform.example/g/1.html?code=G"));
		MemberActivity reopened = Robolectric.buildActivity(MemberActivity.class,
				new Intent().putExtras(level)).setup().get();
		ListView claimed = (ListView) reopened.findViewById(R.id.lv_member);
		waitFor(() -> claimed.getAdapter() != null && claimed.getAdapter().getCount() > 1);
		assertEquals("已领取", ((TextView) claimed.getAdapter().getView(1, null, claimed)
				.findViewById(R.id.tv_member_type)).getText().toString());

		GiftActivity gifts = Robolectric.buildActivity(GiftActivity.class, new Intent().putExtras(level)).setup().get();
		ListView giftList = (ListView) gifts.findViewById(R.id.lv_gift);
		waitFor(() -> giftList.getAdapter().getCount() == 1);
		assertEquals("视频会员月卡", ((Gift) giftList.getAdapter().getItem(0)).getTitle());

		MoveActivity moves = Robolectric.buildActivity(MoveActivity.class).setup().get();
		moves.onRefresh();
		ListView moveList = (ListView) moves.findViewById(R.id.lv_move);
		waitFor(() -> moveList.getAdapter() != null && moveList.getAdapter().getCount() > 0);
		assertEquals("双十二加息节", ((Move) moveList.getAdapter().getItem(0)).getTitle());
	}

	// ---------------------------------------------------------------- helpers

	private MainFragmentActivity communityTab() {
		MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
		main.findViewById(R.id.tab_rb_4).performClick();
		ShadowLooper.idleMainLooper();
		return main;
	}

	private CalculatorActivity openCalculator(int entry) {
		MainFragmentActivity main = communityTab();
		main.findViewById(entry).performClick();
		Intent intent = started(main);
		assertEquals(CalculatorActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(CalculatorActivity.class, intent).setup().get();
	}

	private static int[] dayMarks(SignActivity sign) throws Exception {
		CalendarView calendar = (CalendarView) sign.findViewById(R.id.vw_calendar);
		Field f = CalendarView.class.getDeclaredField("dayMarks");
		f.setAccessible(true);
		return (int[]) f.get(calendar);
	}

	private static void type(Activity a, int id, String value) {
		((EditText) a.findViewById(id)).setText(value);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String texts(View view) {
		StringBuilder all = new StringBuilder();
		collect(view, all);
		return all.toString();
	}

	private static void collect(View view, StringBuilder all) {
		if (view instanceof TextView) {
			all.append(((TextView) view).getText()).append('|');
		}
		if (view instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), all);
			}
		}
	}

	/** The next activity started by the screen or through the application context, or null. */
	private static Intent started(Activity screen) {
		Intent next = shadowOf(screen).getNextStartedActivity();
		return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private static Intent waitForStart(Activity screen) {
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = started(screen)) != null);
		return next[0];
	}

	private static void settle() throws InterruptedException {
		for (int i = 0; i < 6; i++) {
			Thread.sleep(100);
			ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
		}
	}

	private static void waitFor(Supplier<Boolean> condition) {
		for (int i = 0; i < 100; i++) {
			ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
			if (condition.get()) {
				return;
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		fail("condition not reached");
	}
}
