package com.ralratra.client;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.ralratra.client.entities.User;
import com.ralratra.client.ui.GuideActivity;
import com.ralratra.client.ui.MainActivity;
import com.ralratra.client.ui.MainFragmentActivity;
import com.ralratra.client.ui.fragment.CommunityFragment;
import com.ralratra.client.ui.fragment.HomeFragment;
import com.ralratra.client.ui.lockPattern.LockPatternActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start as the program joins it: splash, guide on first start, main tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

	@Before
	public void setUp() {
		TestApp.server();
		MainFragmentActivity.setCurrentTabIndex(0);
	}

	@Test
	public void firstStartGoesFromSplashThroughGuideToMainTabs() throws Exception {
		MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
		// the splash loads the init data from the platform in the background
		for (int i = 0; i < 100 && RalraTraApplication.getInstance().getInitDataResp() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertNotNull(RalraTraApplication.getInstance().getInitDataResp());

		Intent next = afterSplash(splash);
		assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
		ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_pager);
		assertEquals(5, pager.getAdapter().getCount());
		pager.setCurrentItem(4, false);
		shadowOf(Looper.getMainLooper()).idle();
		guide.findViewById(R.id.btn_guide_enter).performClick();
		Intent main = shadowOf(guide).getNextStartedActivity();
		assertEquals(MainFragmentActivity.class.getName(), main.getComponent().getClassName());
		assertTrue(guide.isFinishing());

		MainFragmentActivity tabs = Robolectric.buildActivity(MainFragmentActivity.class, main).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		FragmentTabHost host = (FragmentTabHost) tabs.findViewById(android.R.id.tabhost);
		RadioGroup tabBar = (RadioGroup) tabs.findViewById(R.id.rg_tab_menu);
		assertEquals(5, tabBar.getChildCount());
		assertEquals(R.id.tab_rb_1, tabBar.getCheckedRadioButtonId());
		assertEquals(0, host.getCurrentTab());
		assertTrue(tabs.getSupportFragmentManager().findFragmentByTag("0") instanceof HomeFragment);

		// the splash registered this device for push, which signs nobody in: the product tab
		// lists the platform's products for a visitor
		tabBar.check(R.id.tab_rb_2);
		ListView products = null;
		for (int i = 0; i < 100 && (products == null || products.getAdapter() == null); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			products = (ListView) tabs.findViewById(R.id.product_list);
		}
		assertFalse(RalraTraApplication.getInstance().isLoggedIn());
		assertTrue(products.getAdapter().getCount() > 1);
	}

	@Test
	public void laterStartSkipsTheGuide() {
		// GuideActivity clears this flag once the guide has been seen
		RalraTraApplication.getInstance().setGuidePending(false);
		MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
		Intent next = afterSplash(splash);
		assertEquals(MainFragmentActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void laterStartAsksForTheGesturePasswordWhenOneIsSet() {
		RalraTraApplication app = RalraTraApplication.getInstance();
		app.setGuidePending(false);
		User user = new User();
		user.setAccount("13800000001");
		app.setUser(user);
		app.saveHandPassword("01258");
		MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
		Intent next = afterSplash(splash);
		assertEquals(LockPatternActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(1, next.getIntExtra("LockPattern_status", 0));
	}

	@Test
	public void communityTabSwitchesFragmentAndClearsItsRedPoint() {
		MainFragmentActivity tabs = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
		View redPoint = tabs.findViewById(R.id.iv_main_tab_point);
		assertEquals(View.VISIBLE, redPoint.getVisibility());

		tabs.findViewById(R.id.tab_rb_4).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		FragmentTabHost host = (FragmentTabHost) tabs.findViewById(android.R.id.tabhost);
		assertEquals(3, host.getCurrentTab());
		assertEquals(3, MainFragmentActivity.getCurrentTabIndex());
		assertTrue(tabs.getSupportFragmentManager().findFragmentByTag("3") instanceof CommunityFragment);
		assertEquals(View.GONE, redPoint.getVisibility());
	}

	/** Lets the splash's delay pass; returns the screen it starts. */
	private static Intent afterSplash(MainActivity splash) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertNotNull("the splash started no screen", next);
		return next;
	}
}
