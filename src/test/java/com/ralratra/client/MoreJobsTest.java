package com.ralratra.client;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralratra.client.ui.more.ProblemActivity;
import com.ralratra.client.ui.more.QuestionActivity;
import com.ralratra.client.ui.more.SecurityActivity;
import com.ralratra.client.ui.more.SetActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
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
		RalraTraApplication.getInstance().setPushOn(true);
		SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
		CompoundButton push = (CompoundButton) set.findViewById(R.id.sb_push);
		assertTrue(push.isChecked());

		push.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(RalraTraApplication.getInstance().isPushOn());
		assertFalse(pushRegistered());

		push.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(RalraTraApplication.getInstance().isPushOn());
		assertTrue(pushRegistered());
	}

	@Test
	public void theSecurityPagesShowTheRiskPostOnTheSecondPage() {
		SecurityActivity security = Robolectric.buildActivity(SecurityActivity.class).setup().get();
		ViewPager pager = (ViewPager) security.findViewById(R.id.viewpager);
		pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		pager.layout(0, 0, 480, 800);

		pager.setCurrentItem(1, false);
		// pages are added as they are built: 0, 1, then 2 ahead of the user
		assertEquals(3, pager.getChildCount());
		assertEquals(View.VISIBLE, pager.getChildAt(1).findViewById(R.id.ll_security_post).getVisibility());
		assertEquals(View.GONE, pager.getChildAt(2).findViewById(R.id.ll_security_post).getVisibility());
	}

	@Test
	public void aQuestionOpensItsAnswer() {
		Intent intent = new Intent().putExtra("position", 2).putExtra("title", "账户问题");
		ProblemActivity problems = Robolectric.buildActivity(ProblemActivity.class, intent).setup().get();
		ListView list = (ListView) problems.findViewById(R.id.lv_problem);
		list.layout(0, 0, 480, 4000);
		View row = list.getChildAt(2);
		assertEquals(View.GONE, row.findViewById(R.id.answer_detail).getVisibility());

		list.performItemClick(row, 2, 2);
		row = list.getAdapter().getView(2, null, list);
		assertEquals("忘记密码怎么办？", ((TextView) row.findViewById(R.id.problem_item_title)).getText().toString());
		assertEquals(View.VISIBLE, row.findViewById(R.id.answer_detail).getVisibility());
		assertTrue(((TextView) row.findViewById(R.id.answer)).getText().toString().contains("找回密码"));
	}

	@Test
	public void aQuestionReachesThePlatformAndAnEmptyOneIsRefused() throws Exception {
		QuestionActivity question = Robolectric.buildActivity(QuestionActivity.class).setup().get();
		EditText content = (EditText) question.findViewById(R.id.question_01);
		View submit = question.findViewById(R.id.bt_submit);
		assertFalse(submit.isEnabled());

		content.setText("   ");
		submit.performClick();
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());

		content.setText("提现什么时候到账？");
		submit.performClick();
		for (int i = 0; i < 100 && TestApp.server().feedbacks().isEmpty(); i++) {
			Thread.sleep(50);
		}
		assertEquals("提现什么时候到账？", TestApp.server().feedbacks().get(TestApp.server().feedbacks().size() - 1));
	}
}
