/*
 * Check-in calendar screen that loads the month's sign and lottery data on a worker thread;
 * SignActivityHandler then calls loadSignInfo or showSignResult on the UI thread, which read
 * results from the shared SessionStore and remove each key after use. The application object
 * caches, for the passport id in its session tag, the signed day as start time, the lottery day as
 * end time and a sign marker as selected date, where -1 and -2 are error codes. The static
 * selectedDateMillis is the day treated as today and is shifted to server dates, and signState
 * picks the lottery button's visibility and the gift mark.
 */
package com.ralratra.client.ui.sign;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralratra.client.RalraTraApplication;
import com.ralratra.client.R;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.core.SessionStore;
import com.ralratra.client.entities.Lottery;
import com.ralratra.client.entities.LotteryInfo;
import com.ralratra.client.entities.SignInfo;
import com.ralratra.client.entities.SignStatus;
import com.ralratra.client.ui.BaseActivity;
import com.ralratra.client.ui.account.LuckActivity;
import com.ralratra.client.ui.dialog.LuckDialog;
import com.ralratra.client.ui.fragment.YrdAccountFragment;
import com.ralratra.common.net.NetworkUtil;
import com.ralratra.common.util.ActivityNavigator;
import com.ralratra.common.util.EventTracker;
import com.ralratra.common.util.ProgressDialogUtil;
import com.ralratra.common.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * @description 签到
 */
public class SignActivity extends BaseActivity implements
		View.OnClickListener {
	/** 获取签到信息成功 */
	public static final int MSG_SIGN_INFO_LOADED = 1001;
	/** 获取签到信息失败 */
	public static final int MSG_SIGN_INFO_FAILED = 1002;
	/** 签到结果 */
	public static final int MSG_SIGN_RESULT = 1003;
	/** 关闭加载框 */
	public static final int MSG_DISMISS_LOADING = 1004;
	/** 有抽奖活动状态 */
	public static final int STATE_ACTIVE = 1;
	/** 签到成功状态 */
	public static final int STATE_SIGNED = 2;
	/** 可以签到状态 */
	public static final int STATE_PENDING = 3;
	/** 未登录状态 */
	public static final int STATE_NOT_LOGGED_IN = 4;
	/**
	 * Set by updateSignState when the cached selected date is -1.
	 */
	public static final int STATE_ERROR = 5;
	/**
	 * Set by updateSignState when the cached selected date is -2.
	 */
	public static final int STATE_EXPIRED = 6;
	/** 非抽奖日状态 */
	public static final int STATE_NO_LOTTERY = 7;
	/** 抽奖日隐藏状态 */
	public static final int STATE_HIDDEN = 8;
	/** 跳转抽奖页面标示 */
	public static final int REQUEST_LUCK = 8001;

	/**
	 * Static, so isPassportSignedToday can read it without an instance; 0 means no screen has set
	 * it yet, and that method then compares against the system clock.
	 */
	private static long selectedDateMillis = 0;
	/**
	 * Must hold a String under "passportId", which several methods trim before comparing it with
	 * the session tag.
	 */
	private SessionStore sessionData;
	/** 日历控件 */
	private CalendarView calendarView;
	/** 显示当前日期 */
	private TextView dateText;
	/** 签到状态 */
	private TextView statusText;
	/** 签到记录按钮 */
	private Button recordButton;
	/** 抽奖按钮 */
	private Button lotteryButton;
	/** 签到按钮 */
	private Button signButton;
	/** 抽奖列表布局 */
	private LinearLayout lotteriesLayout;
	/** 是否签到过 */
	private boolean signedToday = false;
	/** 今天是否为抽奖日 */
	boolean hasLotteryToday = false;
	/** 签到服务 */
	AppFlowController signService;
	/** 是否显示今日礼物标记 */
	private boolean showSignMark = false;
	/** 签到天 */
	private String[] signedDays = null;
	/** 抽奖天 */
	private String[] lotteryDays = null;
	/** 页面状态 */
	private int signState = 0;
	/** 界面逻辑处理器 */
	Handler uiHandler = new SignActivityHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sign_layout);

		signService = AppFlowController.getInstance(this);
		sessionData = signService.getDataStore();

		// If the cached session tag is not this passport's id (trimmed, case-insensitive), the
		// cached times belong to another user, so all three are zeroed and the tag is taken over.
		if(! RalraTraApplication.getInstance().getSessionTag().trim()
				.equalsIgnoreCase(((String) sessionData.get("passportId")).trim())){
			RalraTraApplication.getInstance().setStartTime(0);
			RalraTraApplication.getInstance().setEndTime(0);
			RalraTraApplication.getInstance().setSelectedDate(0);
			RalraTraApplication.getInstance().setSessionTag((String) sessionData.get("passportId"));
		}
		// bindViews must run first, since initCalendar attaches listeners to the views it binds
		// and refreshCalendar writes to them.
		bindViews();
		initCalendar();
	}

	/**
	 * 初始化
	 */
	private void bindViews() {
		calendarView = (CalendarView) findViewById(R.id.vw_calendar);
		dateText = (TextView) findViewById(R.id.tv_calendar_date);
		statusText = (TextView) findViewById(R.id.tv_sign_status);
		recordButton = (Button) findViewById(R.id.btn_sign_record);
		lotteryButton = (Button) findViewById(R.id.btn_lottery);
		lotteriesLayout = (LinearLayout) findViewById(R.id.lly_lotteries);
		signButton = (Button) findViewById(R.id.btn_sign);
	}

	/**
	 * 初始化日历控件
	 */
	private void initCalendar() {
		signButton.setOnClickListener(this);
		recordButton.setOnClickListener(this);
		lotteryButton.setOnClickListener(this);

		// 默认选中今天日期
		selectedDateMillis = calendarView.getCalendateInMillis();
		refreshCalendar(false);
		// 重新加载加载签到记录数据
		requestSignRecords();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// After LuckActivity returns OK the state is recomputed from the cached marker;
		// updateLotteryButton must precede setTodayGift because it sets showSignMark.
		if (REQUEST_LUCK == requestCode) {
			if (RESULT_OK == resultCode) {
				// 刷新抽奖日签到状态
				updateSignState();
				updateLotteryButton();
				calendarView.setTodayGift(showSignMark);
			}
		}
	}
	@Override
	public void onBackPressed() {
		// 设置标示，通知个人中心页面刷新
		if (isPassportSignedToday(((String) sessionData.get("passportId")).trim())) {
			YrdAccountFragment.signStale = true;
		}
		super.onBackPressed();
	}

	@Override
	public void goBack(View view) {
		// 设置标示，通知个人中心页面刷新
		if (isPassportSignedToday(((String) sessionData.get("passportId")).trim())) {
			YrdAccountFragment.signStale = true;
		}
		super.goBack(view);
	}

	@Override
	protected void onDestroy() {
		// Drops queued messages and callbacks so pending worker results are not handled after the
		// screen is destroyed.
		uiHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_sign_record:
			EventTracker.trackEventByName(this, getString(R.string.signup_reward));
			ActivityNavigator.startActivityWithBundle(this, null, LotteryRecordActivity.class, false);
			break;
		case R.id.btn_lottery:
			EventTracker.trackEventByName(this, getString(R.string.signup_to));
			// 打开抽奖页面
			openLuckActivity();
			break;
		case R.id.btn_sign:
			// 签到按钮点击事件
			EventTracker.trackEventByName(this, getString(R.string.signup_gonow));
			requestSign();
			break;
		}
	}

	/**
	 * 刷新日历控件
	 *
	 * @param isToday
	 *            true 时同时刷新抽奖入口
	 */
	private void refreshCalendar(boolean isToday) {
		// 刷新当前显示日期
		String date = calendarView.getYearAndmonth();
		// The year-month string is split on '-', the first part used as year and the second as
		// month for the header text.
		String data[] = date.split("-");
		dateText.setText(data[0] + "年" + data[1] + "月");

		long startTime = RalraTraApplication.getInstance().getStartTime();

		if(RalraTraApplication.getInstance().getSessionTag().trim()
				.equalsIgnoreCase(((String) sessionData.get("passportId")).trim())){
			// Both sides are formatted as yyyy-MM-dd in the default zone, so any two times on the
			// same day match; a zeroed start time does not match a present-day selection.
			if(formatDate(startTime,"yyyy-MM-dd").equals(formatDate(selectedDateMillis,"yyyy-MM-dd"))){
				signedToday = true;
			}else{
				signedToday = false;
			}
		}else{
			signedToday = false;
		}
		updateSignUi(signedToday, isToday);
	}

	/**
	 * 更新签到按钮和签到状态显示
	 */
	private void updateSignUi(boolean signed, boolean refreshLotteryButton) {
		if (signed) {
			// 签到状态
			statusText.setText(
					getResources().getString(R.string.sign_activity_signed_text));
			// setCompoundDrawables draws with the drawable's current bounds, so they are set to
			// its minimum size first.
			Drawable drawable = getResources().getDrawable(R.drawable.ic_signed);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			statusText.setCompoundDrawables(null, null, drawable, null);

			// 签到按钮
			signButton.setText(
					getResources().getString(R.string.sign_activity_button_signed_text));
			signButton.setEnabled(false);
		} else {
			// 未签到状态
			statusText.setText(
					getResources().getString(R.string.sign_activity_no_sign_text));
			Drawable drawable = getResources().getDrawable(R.drawable.ic_no_sign);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			statusText.setCompoundDrawables(null, null, drawable, null);

			// 签到按钮状态
			signButton.setText(
					getResources().getString(R.string.sign_activity_button_no_sign_text));
			signButton.setEnabled(true);
		}
		// 显示/隐藏抽奖入口
		if (refreshLotteryButton) {
			updateLotteryButton();
		}
	}

	/**
	 * 根据页面状态，更新抽奖进入按钮
	 */
	private void updateLotteryButton() {
		// This is the only writer of showSignMark, so callers must run it before passing
		// showSignMark to the calendar.
		int buttonState = 0;
		switch (signState) {
			// Only STATE_ACTIVE shows the button; only STATE_SIGNED and STATE_EXPIRED turn on the
			// gift mark.
			case STATE_ACTIVE:
				showSignMark = false;
				buttonState = View.VISIBLE;
				break;
			case STATE_SIGNED:
				showSignMark = true;
				buttonState = View.GONE;
				break;
			case STATE_PENDING:
				showSignMark = false;
				buttonState = View.GONE;
				break;
			case STATE_NO_LOTTERY:
				showSignMark = false;
				buttonState = View.GONE;
				break;
			case STATE_ERROR:
				showSignMark = false;
				buttonState = View.GONE;
				break;
			case STATE_EXPIRED:
				showSignMark = true;
				buttonState = View.GONE;
				break;
			case STATE_NOT_LOGGED_IN:
				showSignMark = false;
				buttonState = View.GONE;
				break;
			case STATE_HIDDEN:
				showSignMark = false;
				buttonState = View.GONE;
				break;
			default:
				showSignMark = false;
				buttonState = View.GONE;
				break;
		}
		lotteryButton.setVisibility(buttonState);
	}

	/**
	 * 更新页面状态
	 */
	private void updateSignState() {
		// A positive marker on or after the selected day gives SIGNED and an earlier one ACTIVE;
		// -1 gives ERROR, -2 EXPIRED, 0 or other negatives ACTIVE; another user's cache gives
		// NOT_LOGGED_IN. Example: a marker one day before selectedDateMillis yields ACTIVE.
		if(RalraTraApplication.getInstance().getSessionTag().trim()
				.equalsIgnoreCase(((String) sessionData.get("passportId")).trim())){
			long selectedDate = RalraTraApplication.getInstance().getSelectedDate();
			if(selectedDate > 0){
				if(formatDate(selectedDate,"yyyy-MM-dd").equals(formatDate(selectedDateMillis,"yyyy-MM-dd"))){
					signState = STATE_SIGNED;
				}else if(selectedDate>selectedDateMillis){
					signState = STATE_SIGNED;
				}else {
					signState = STATE_ACTIVE;
				}
			}else if(-1==selectedDate){
				signState = STATE_ERROR;
			}else if(-2==selectedDate){
				signState = STATE_EXPIRED;
			}else {
				signState = STATE_ACTIVE;
			}

		}else{
			signState = STATE_NOT_LOGGED_IN;
		}
	}

	/**
	 * 打开抽奖页面
	 */
	final void openLuckActivity() {
		ActivityNavigator.startActivityForResult(this, LuckActivity.class, REQUEST_LUCK);
	}

	/**
	 * 签到结果：弹出提示框
	 */
	final void showSignResult() {
		// 签到状态显示
		int resultDrawable = R.drawable.ic_sign_success;
		// Zero title, text or button ids leave the dialog's own defaults, since only non-zero ids
		// are applied below.
		int resultTitle = 0;
		int resultText = 0;
		int buttonText = 0;
		// 签到结果
		SignStatus signStatus = (SignStatus) sessionData
				.get("signStatus");
		if (signStatus != null) {
			// Status "1" (signed now) and "2" (already signed) both apply the server's date; any
			// other value shows the failure image.
			if ("1".equals(signStatus.status)) {
				// 签到成功
				resultTitle = R.string.sign_result_success_title;
				applySignDate(signStatus.today);
			} else if ("2".equals(signStatus.status)) {
				// 已经签到
				resultTitle = R.string.sign_result_signed_title;
				applySignDate(signStatus.today);
			} else {
				// 其他状态（包含签到失败）
				resultDrawable = R.drawable.ic_sign_failure;
				resultTitle = R.string.sign_result_failure_title;
			}
		} else {
			// With no sign status, resource id 0 is passed to setImageResource, leaving the result
			// image empty.
			resultDrawable = 0;
		}
		// 抽奖信息结果
		LotteryInfo lotteryInfo = (LotteryInfo) sessionData
				.get("hasLottery");

		if (lotteryInfo != null) {
			// Type "1" also records the selected day as the lottery day (end time), which
			// isSelectedDateCurrentUser compares later.
			if ("1".equals(lotteryInfo.prizeDrawType)) {
				// 抽奖信息：有抽奖活动
				EventTracker.trackEventByName(this, getString(R.string.signup_dialog));
				resultText = R.string.sign_dialog_text_lottery;
				buttonText = R.string.sign_dialog_button_text_lottery;
				signState = STATE_ACTIVE;
				saveSignTime(selectedDateMillis);
			} else if ("2".equals(lotteryInfo.prizeDrawType)) {
				// 抽奖信息：隐藏抽奖活动
				signState = STATE_HIDDEN;
			} else {
				// 抽奖信息：无抽奖活动
				signState = STATE_SIGNED;
			}
		} else {
			// 抽奖信息：未登录
			signState = STATE_NOT_LOGGED_IN;
		}
		// 刷新抽奖日签到状态
		refreshCalendar(true);
		// showSignMark was just set by updateLotteryButton, reached through refreshCalendar(true)
		// above.
		calendarView.setTodayGift(showSignMark);

		// 签到结果对话框
		final LuckDialog luckDialog = new LuckDialog(SignActivity.this);
		//显示签到状态
		luckDialog.resultImage.setImageResource(resultDrawable);
		if (resultTitle != 0) {
			luckDialog.content1View.setText(getResources().getString(resultTitle));
		}
		if (resultText != 0) {
			// 显示抽奖信息
			luckDialog.content2View.setText(getResources().getString(resultText));
			luckDialog.content2View.setTextColor(luckDialog.content1View.getTextColors());
		} else {
			luckDialog.content2View.setVisibility(View.GONE);
		}
		// 显示按钮
		if (buttonText != 0) {
			luckDialog.okButton.setText(getResources().getString(buttonText));
		}
		//隐藏类型
		luckDialog.typeView.setText("");
		//点击外部可取消对话框
		luckDialog.setCanceledOnTouchOutside(true);
		// lotteryInfo was read before the keys are removed below, so the listener keeps its own
		// reference.
		luckDialog.okButton.setOnClickListener(new LotteryDialogClickListener(SignActivity.this,lotteryInfo,luckDialog));
		// Both results are consumed here so a later read of the store does not reuse them.
		sessionData.remove("signStatus");
		sessionData.remove("hasLottery");
	}

	/**
	 * 更新签到日期显示
	 * @param signDate 签到日期（yyyy-MM-dd）
	 */
	private void applySignDate(String signDate) {
		// Saved first, so the start time holds the signed day before the selection moves.
		saveSignDate(signDate);
		if (signDate != null) {
			// For a yyyy-MM-dd string the day starts at index 8, so a date ending in "-07" gives
			// 7.
			int signDay = Integer.parseInt(signDate.substring(8).trim());
			//签到日期与当前选中日期不同
			if(!formatDate(selectedDateMillis,"yyyy-MM-dd").equals(signDate)){
				// Same month: the selection moves to the server date and that day joins the signed
				// list. Other month: the selection steps one day toward it and the calendar shows
				// only that day, with no lottery days and the list hidden.
				if(formatDate(selectedDateMillis,"yyyy-MM").equals(signDate.substring(0, 7))){
					advanceSelectedDate(signDate);
					String[] days = appendSignedDay(signDay+"");
					calendarView.updateDate(selectedDateMillis,days,lotteryDays,showSignMark);
				}else{
					advanceSelectedDate(signDate.substring(0 , 7));
					//刚好相邻两个月
					calendarView.updateDate(selectedDateMillis,new String[]{signDay+""}, null, showSignMark);
					lotteriesLayout.setVisibility(View.GONE);
				}
			}else{
				String[] days = appendSignedDay(signDay+"");
				calendarView.updateDate(selectedDateMillis,days,lotteryDays,showSignMark);
			}
		}
	}

	/**
	 * 添加签到日期
	 * @param day 签到日
	 * @return 增加签到日期的列表
	 */
	private String[] appendSignedDay(String day) {
		// Returns a new array one longer than signedDays, leaving the field unchanged; a day
		// already present is added again.
		String[] newSignedDays ;
		if (signedDays != null) {
			newSignedDays = new String[signedDays.length + 1];
			System.arraycopy(signedDays, 0, newSignedDays, 0, signedDays.length);
			newSignedDays[signedDays.length] = day+"";
		} else {
			newSignedDays = new String[]{day+""};
		}
		return newSignedDays;
	}
	/**
	 * 保存签到日期
	 * @param date 签到日期（yyyy-MM-dd）
	 */
	private void saveSignDate(String date) {
		// Only trimmed 10-character dates are stored; Calendar months are 0-based, and set keeps
		// the current time of day.
		if (date != null && date.trim().length() == 10) {
			Calendar calendar = Calendar.getInstance();
			calendar.set(Integer.parseInt(date.substring(0, 4)) ,
					Integer.parseInt(date.substring(5, 7)) - 1 ,
					Integer.parseInt(date.substring(8)));

			RalraTraApplication.getInstance().setStartTime(calendar.getTimeInMillis());
		}
	}

	/**
	 * 根据给定日期（yyyy-MM-dd）或月份（yyyy-MM）调整选中日期
	 * @param today 日期或月份
	 */
	private void advanceSelectedDate(String today) {
		Calendar calendar = Calendar.getInstance();
		// Longer than 7 characters means a full date, set as given at the current time of day;
		// otherwise it is a yyyy-MM month.
		if(today.length()>7){
			calendar.set(Integer.parseInt(today.substring(0, 4)),
					Integer.parseInt(today.substring(5, 7)) - 1,
					Integer.parseInt(today.substring(8)));
		}else{
			//刚好相邻两个月：向该月方向移动一天
			calendar.set(Integer.parseInt(today.substring(0, 4)) ,
					Integer.parseInt(today.substring(5, 7)) - 1 ,1);
			// Steps one day (86,400,000 ms, within int range) toward the month's first day: a
			// selection on the 1st with the previous month as target moves back to that month's
			// last day, while a selection away from the month edge stays in its own month.
			if(selectedDateMillis > calendar.getTimeInMillis()){
				calendar.setTimeInMillis(selectedDateMillis-1000*60*60*24);
			}else{
				calendar.setTimeInMillis(selectedDateMillis+1000*60*60*24);
			}
		}

		selectedDateMillis = calendar.getTimeInMillis();
	}

	/**
	 *  处理加载到的签到信息
	 */
	final void loadSignInfo() {
		// Both lists are cleared so days from an earlier load are not reused when the new data
		// lacks them.
		lotteryDays = null;
		signedDays = null;
		SignInfo signInfo = (SignInfo) sessionData.get("signInfo");
		boolean newMonth = false;
		if (signInfo != null) {
			if(signInfo.days != null && signInfo.days.length()>0){
				// 签到天：用逗号分割
				signedDays = signInfo.days.split(",");
			}
			if(signInfo.today != null){
				// 返回今天的日期，与本地的当前日期比较，
				// 如果本地的当前日期与服务端返回的不一样，则以服务端的日期为准
				if (!formatDate(selectedDateMillis, "yyyy-MM-dd").equals(signInfo.today)) {
					advanceSelectedDate(signInfo.today);
					// newMonth forces the redraw at the end even when there are no lottery days.
					newMonth = true;
				}
			}
		}

		// If the server's day number is among the signed days, the selected day is cached as the
		// signed day; e.g. today ending "-12" with days "3,12" matches.
		if(signedDays!=null
				&& signedDays.length > 0
				&& signInfo!=null
				&& signInfo.today!=null
				&& signInfo.today.trim().length() == 10 ){
			int signDay = Integer.parseInt(signInfo.today.trim().substring(8));
			for(int i=0;i<signedDays.length;i++){
				if(signDay == Integer.parseInt(signedDays[i].trim())){
					RalraTraApplication.getInstance().setStartTime(selectedDateMillis);
					break;
				}
			}
		}
		sessionData.remove("signInfo");

		// 每月的抽奖信息
		ArrayList<Lottery> lotteryList = (ArrayList<Lottery>) sessionData
				.get("lotteryList");
		if (lotteryList != null && lotteryList.size() > 0) {
			lotteryDays = new String[lotteryList.size()];
			//抽奖列表不在当前月时调整选中日期
			if(lotteryList.get(0).date != null
					&& !formatDate(selectedDateMillis, "yyyy-MM")
					.equals(lotteryList.get(0).date.substring(0, 7))){
				advanceSelectedDate(lotteryList.get(0).date.substring(0, 7));
			}
			lotteriesLayout.setVisibility(View.VISIBLE);
			// Cleared before the title row is added so reloads do not stack rows.
			lotteriesLayout.removeAllViews();
			LayoutInflater inflater = LayoutInflater.from(this);
			View lotteryView = inflater.inflate(R.layout.sign_lottery_list_title, null);
			lotteriesLayout.addView(lotteryView);
			// A two-digit, zero-padded day matched as text, so lottery dates must pad their day
			// the same way.
			String today = formatDate(selectedDateMillis, "dd");
			for (int i = 0; i < lotteryList.size(); i++) {
				lotteryDays[i] = lotteryList.get(i).date.substring(8);
				if (today.equals(lotteryDays[i])) {
					// A lottery on the selected day sets the flag later passed to doSign and
					// caches that day as end time.
					hasLotteryToday = true;
					RalraTraApplication.getInstance().setEndTime(selectedDateMillis);
				}
				lotteryView = inflater.inflate(R.layout.sign_lottery_list_item, null);
				TextView describeText = (TextView) lotteryView.findViewById(R.id.lottery_item);
				String description = lotteryList.get(i).describe;
				describeText.setText(description);
				lotteriesLayout.addView(lotteryView);
			}
		} else {
			lotteriesLayout.setVisibility(View.GONE);
		}
		sessionData.remove("lotteryList");
		// 是否有抽奖入口信息
		LotteryInfo hasLotteryInfo = (LotteryInfo) sessionData
				.get("hasLottery");
		if (hasLotteryInfo != null) {
			// Type "1" clears the sign marker to 0, which updateSignState maps to ACTIVE.
			if ("1".equals(hasLotteryInfo.prizeDrawType)) {
				// 抽奖信息：有抽奖活动
				signState = STATE_ACTIVE;
				RalraTraApplication.getInstance().setSelectedDate(0);
			} else if ("2".equals(hasLotteryInfo.prizeDrawType)) {
				// 抽奖信息：隐藏抽奖活动
				signState = STATE_HIDDEN;
			} else {
				// Other types: if the cached lottery day is the selected day for this user, signed
				// or pending follows from the cached start time; otherwise it is not a lottery
				// day.
				if (isSelectedDateCurrentUser()) {
					// 抽奖信息：无抽奖活动
					String passportId = ((String) sessionData.get("passportId")).trim();
					if(isPassportSignedToday(passportId)){
						signState = STATE_SIGNED;
						// Stores the selected day as the marker, which updateSignState later maps
						// to SIGNED.
						RalraTraApplication.getInstance().setSelectedDate(selectedDateMillis);
					} else {
						signState = STATE_PENDING;
					}
				} else {
					// 非抽奖日
					signState = STATE_NO_LOTTERY;
				}
			}
		} else {
			// 抽奖信息：未登录
			signState = STATE_NOT_LOGGED_IN;
		}
		sessionData.remove("hasLottery");
		// Without lottery days or a month shift, the calendar is redrawn only when signed days
		// exist and the lottery button is left as is; otherwise the button is refreshed first so
		// updateDate gets a current showSignMark.
		if(lotteryDays == null
				&& !newMonth){
			if(signedDays!= null && signedDays.length>0){
				calendarView.updateDate(selectedDateMillis,signedDays,lotteryDays, showSignMark);
				refreshCalendar(false);
			}
		}else{
			updateLotteryButton();
			calendarView.updateDate(selectedDateMillis,signedDays,lotteryDays, showSignMark);
			refreshCalendar(false);
		}
		// Closes the dialog opened by requestSignRecords; the handler runs this method on failure
		// too.
		ProgressDialogUtil.dismissProgressDialog();
	}

	/**
	 * 重新加载加载签到记录数据
	 */
	private void requestSignRecords() {
		if (NetworkUtil.isNetworkAvailable(SignActivity.this)) {
			ProgressDialogUtil.showProgressDialog(SignActivity.this,
					getResources().getString(R.string.product_details_text_dialog_loading), true);
			new Thread(new SignInfoLoadTask(this)).start();
		} else {
			ToastUtil.showToastResId(this, R.string.toast_message_net, Toast.LENGTH_SHORT);
		}
	}

	/**
	 * 日期格式转换
	 *
	 * @param seconds 毫秒时间戳
	 * @param format 日期格式
	 * @return 格式化后的日期
	 */
	private static String formatDate(long seconds, String format) {
		// Builds a formatter per call with the default locale and time zone, so day comparisons
		// follow the device's zone.
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(new Date(seconds));
	}

	/**
	 * 判断passportId是否已经签过到
	 */
	public static boolean isPassportSignedToday(String passportId) {
		boolean signTag = false;
		if (RalraTraApplication.getInstance().getSessionTag().trim()
				.equalsIgnoreCase(passportId)) {
			long startTime = RalraTraApplication.getInstance().getStartTime();
			// 0 means no screen has set a selection yet, so the system clock's day is used.
			if(0==selectedDateMillis){
				if (formatDate(startTime, "yyyy-MM-dd")
						.equals(formatDate(System.currentTimeMillis(), "yyyy-MM-dd"))) {
					signTag = true;
				}
			}else {
				if (formatDate(startTime, "yyyy-MM-dd")
						.equals(formatDate(selectedDateMillis, "yyyy-MM-dd"))) {
					signTag = true;
				}
			}
		}
		return signTag;
	}
	private void saveSignTime(long selectedDateMillis) {
		// Stores the lottery day as end time; the parameter hides the static field of the same
		// name.
		RalraTraApplication.getInstance().setEndTime(selectedDateMillis);
	}
	/**
	 * 判断当前选中日期是否是当前登录用户的抽奖日期
	 */
	private boolean isSelectedDateCurrentUser(){
		boolean isCurrentUserSelect = false;
		// True only when the tag matches and the cached end time falls on the selected day.
		if(RalraTraApplication.getInstance().getSessionTag().trim()
				.equalsIgnoreCase(((String) sessionData.get("passportId")).trim())){
			long signedTime = RalraTraApplication.getInstance().getEndTime();
			if(formatDate(signedTime,"yyyy-MM-dd")
					.equals(formatDate(selectedDateMillis,"yyyy-MM-dd"))){
				isCurrentUserSelect = true;
			}
		}
		return isCurrentUserSelect;
	}
	/**
	 * 签到
	 */
	private void requestSign() {
		if (NetworkUtil.isNetworkAvailable(this)) {
			// The loading text is a literal here; LotteryLoadTask runs doSign off the UI thread
			// and reports through uiHandler.
			ProgressDialogUtil.showProgressDialog(this, "加载中...", true);
			new Thread(new LotteryLoadTask(this)).start();
		} else {
			ToastUtil.showToastResId(this, R.string.toast_message_net,
					Toast.LENGTH_SHORT);
		}
	}
}
