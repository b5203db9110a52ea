package com.ralratra.client.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.Stack;

/**
 * 应用中打开的Activity栈，BaseActivity 创建时入栈、销毁时出栈
 */
public class ActivityStack {

	private static ActivityStack instance;
	private final Stack<Activity> activities = new Stack<Activity>();

	private ActivityStack() {
	}

	public static synchronized ActivityStack getInstance() {
		if (instance == null) {
			instance = new ActivityStack();
		}
		return instance;
	}

	/**
	 * 入栈
	 */
	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	/**
	 * 出栈并关闭（BankCardActivity、放弃支付等页面靠它退出）；在 onDestroy 里调用时只出栈
	 */
	public void removeActivity(Activity activity) {
		activities.remove(activity);
		if (!activity.isFinishing() && !activity.isDestroyed()) {
			activity.finish();
		}
	}

	/**
	 * 栈顶的Activity，栈为空时返回 null
	 */
	public Activity currentActivity() {
		if (activities.isEmpty()) {
			return null;
		}
		return activities.lastElement();
	}

	/**
	 * 关闭并移除指定的Activity
	 */
	public void finishActivity(Activity activity) {
		if (activity != null) {
			activities.remove(activity);
			activity.finish();
		}
	}

	/**
	 * 关闭指定类的所有Activity
	 */
	public void finishActivityByClass(Class<?> cls) {
		for (Activity activity : new java.util.ArrayList<Activity>(activities)) {
			if (activity.getClass().equals(cls)) {
				finishActivity(activity);
			}
		}
	}

	/**
	 * 关闭指定类的Activity之上的所有Activity
	 */
	public void removeAbove(Class<?> cls) {
		int index = -1;
		for (int i = activities.size() - 1; i >= 0; i--) {
			if (activities.get(i).getClass().equals(cls)) {
				index = i;
				break;
			}
		}
		if (index < 0) {
			return;
		}
		while (activities.size() > index + 1) {
			finishActivity(activities.lastElement());
		}
	}

	/**
	 * 从栈顶的Activity打开指定界面
	 */
	public void openActivity(Class<?> cls) {
		Activity top = currentActivity();
		if (top != null) {
			Intent intent = new Intent(top, cls);
			// 重新打开栈顶所在的界面（如找回密码页的"知道了"）时带上它的启动参数
			if (top.getClass() == cls && top.getIntent().getExtras() != null) {
				intent.putExtras(top.getIntent().getExtras());
			}
			top.startActivity(intent);
		}
	}

	/**
	 * 关闭所有Activity
	 */
	public void finishAll() {
		while (!activities.isEmpty()) {
			finishActivity(activities.lastElement());
		}
	}

	/**
	 * 退出应用
	 */
	public void exitApp(Context context) {
		finishAll();
	}
}
