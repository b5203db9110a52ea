package com.ralratra.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralratra.client.R;
import com.ralratra.client.ui.MainFragmentActivity;

/**
 * 界面跳转工具。finish 为 true 时，跳转后关闭当前界面
 */
public class ActivityNavigator {

	/** 向左滑入的切换动画 */
	public static final int TRANSITION_SLIDE_LEFT = 1;
	/** 从上方进入的切换动画 */
	public static final int TRANSITION_FROM_TOP = 2;

	public static void startActivity(Context context, Class<?> cls) {
		startActivity(context, cls, false);
	}

	public static void startActivity(Context context, Class<?> cls, boolean finish) {
		startActivityWithBundle(context, null, cls, finish);
	}

	/**
	 * 带参数跳转并等待结果
	 */
	public static void startActivity(Activity activity, Class<?> cls, Bundle bundle, int requestCode) {
		startActivityForResult(activity, cls, bundle, requestCode);
	}

	public static void startActivityForResult(Activity activity, Class<?> cls, int requestCode) {
		startActivityForResult(activity, cls, null, requestCode);
	}

	public static void startActivityForResult(Activity activity, Class<?> cls, Bundle bundle, int requestCode) {
		Intent intent = new Intent(activity, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		activity.startActivityForResult(intent, requestCode);
	}

	public static void startActivityWithBundle(Context context, Bundle bundle, Class<?> cls, boolean finish) {
		Intent intent = new Intent(context, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		context.startActivity(intent);
		if (finish && context instanceof Activity) {
			((Activity) context).finish();
		}
	}

	public static void startActivityWithTransition(Activity activity, Bundle bundle, Class<?> cls, boolean finish,
			int transition) {
		startActivityWithBundle(activity, bundle, cls, finish);
		switch (transition) {
		case TRANSITION_SLIDE_LEFT:
			applySlideLeftTransition(activity);
			break;
		case TRANSITION_FROM_TOP:
			UiHelper.pushActivityFromTop(activity);
			break;
		default:
			break;
		}
	}

	/**
	 * 新界面从右侧滑入
	 */
	public static void applySlideLeftTransition(Activity activity) {
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	/**
	 * 返回时界面向右滑出
	 */
	public static void applySlideRightTransition(Activity activity) {
		activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

	/**
	 * 打开主界面并关闭当前界面，显示的标签页由调用方事先设置
	 */
	public static void openHomePage(Activity activity) {
		startActivity(activity, MainFragmentActivity.class, true);
		applySlideLeftTransition(activity);
	}

	/**
	 * 打开主界面的指定标签页
	 */
	public static void openMainWithTab(Context context, int tab) {
		MainFragmentActivity.setCurrentTabIndex(tab);
		startActivity(context, MainFragmentActivity.class);
	}

	/**
	 * 按类名打开界面（首页广告的 redirect_page），标题放在 "title" 中；没有该类时不跳转
	 */
	public static void startActivityByName(Activity activity, String className, String title, int transition,
			boolean finish) {
		Class<?> cls;
		try {
			cls = Class.forName(className);
		} catch (ClassNotFoundException e) {
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		startActivityWithTransition(activity, bundle, cls, finish, transition);
	}
}
