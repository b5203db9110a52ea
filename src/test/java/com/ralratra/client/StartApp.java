package com.ralratra.client;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralratra.client.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the launcher ui.MainActivity in Robolectric against the stand-in server, lets the
 * splash move on, follows the activities each screen starts (leaving a screen that waits for the user
 * with back) and prints what each shows (activity, title, visible texts). Run with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		System.out.println("stand-in server: " + TestApp.server().base());
		Activity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
		for (int step = 0; step < 10 && screen != null; step++) {
			Intent next = settle(screen);
			print(screen);
			if (next == null) {
				// a screen that waits for the user (the guide): leave it with back, as the user may
				System.out.println("   (back)");
				screen.onBackPressed();
				next = settle(screen);
			}
			if (next == null || next.getComponent() == null) {
				break;
			}
			@SuppressWarnings("unchecked")
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
			screen = Robolectric.buildActivity(cls, next).setup().get();
		}
	}

	/** Lets the screen's background work and delayed messages run (up to 10 s of clock); returns the activity it starts, if any. */
	private static Intent settle(Activity screen) throws InterruptedException {
		for (int i = 0; i < 20; i++) {
			Thread.sleep(150);
			ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
			Intent next = started(screen);
			if (next != null) {
				return next;
			}
		}
		return null;
	}

	/** The next activity the screen started, or one started through the application context. */
	private static Intent started(Activity screen) {
		Intent next = shadowOf(screen).getNextStartedActivity();
		return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private static void print(Activity screen) {
		View title = screen.findViewById(R.id.tv_main_top_title);
		Set<String> texts = new LinkedHashSet<>();
		collect(screen.getWindow().getDecorView(), texts);
		System.out.println("== " + screen.getClass().getName()
				+ (title instanceof TextView ? "  title: " + ((TextView) title).getText() : ""));
		System.out.println("   texts: " + texts);
	}

	private static void collect(View view, Set<String> texts) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
			texts.add(((TextView) view).getText().toString().trim());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), texts);
			}
		}
	}
}
