package com.ralratra.client;

import android.content.Context;
import android.os.Looper;
import android.widget.CompoundButton;

import com.ralratra.client.ui.more.SetActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The more tab's jobs: settings, questions, risk test, sharing, web pages, push and app update.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreJobsTest {

	@Before
	public void setUp() {
		TestApp.server();
	}

	private static boolean pushRegistered() {
		return RalraTraApplication.getInstance().getSharedPreferences("xg_push_stand_in", Context.MODE_PRIVATE)
				.getBoolean("registered", false);
	}

	@Test
	public void pushSwitchTurnsPushOffAndOn() {
		RalraTraApplication.getInstance().setAutoUpdate(true);
		SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
		CompoundButton push = (CompoundButton) set.findViewById(R.id.sb_push);
		assertTrue(push.isChecked());

		push.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(RalraTraApplication.getInstance().isAutoUpdate());
		assertFalse(pushRegistered());

		push.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(RalraTraApplication.getInstance().isAutoUpdate());
		assertTrue(pushRegistered());
	}
}
