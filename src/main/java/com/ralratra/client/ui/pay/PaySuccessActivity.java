/*
 * Purchase-success screen that fills order details from the shared AppFlowController store and
 * decides from the app's init data whether the VIP gift flow is on. With the gift on, the finish
 * button or Back opens a two-button dialog, and a share that returns SHARE_RESULT_CODE opens a
 * GiftBagDialog. With it off, both go straight to the account tab. A share panel slides by
 * slideOffset pixels when the arrow image is toggled. A receiver for GIFT_REQUEST_ACTION is
 * registered in setupViews and unregistered in onDestroy, so the two calls must stay paired.
 */
package com.ralratra.client.ui.pay;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewPropertyAnimator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralratra.client.RalraTraApplication;
import com.ralratra.client.R;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.entities.ServiceInfo;
import com.ralratra.client.entities.ShareMessage;
import com.ralratra.client.entities.json.InitDataResp;
import com.ralratra.client.ui.BaseActivity;
import com.ralratra.client.ui.dialog.DialogHelper;
import com.ralratra.client.ui.dialog.GiftBagDialog;
import com.ralratra.client.ui.fragment.YrdAccountFragment;
import com.ralratra.client.ui.share.ShareMattersActivity;
import com.ralratra.common.util.ActivityNavigator;
import com.ralratra.common.util.EventTracker;
import com.ralratra.common.util.FormatUtils;
import com.ralratra.common.util.UiHelper;

/**
 * 购买成功页面
 */
public class PaySuccessActivity extends BaseActivity implements OnClickListener {
	
	/**
	 * Sent with the share-screen request; only a result of SHARE_RESULT_CODE for this request can
	 * open the gift dialog in onActivityResult.
	 */
	private static final int SHARE_REQUEST_CODE = 1024;
	private static final int SHARE_RESULT_CODE = 2048;
	/**
	 * Term passed to shiftDate when exitNextOpt is "1", in place of the service's own frozen time.
	 */
	private static final int MAX_TERM_MONTHS = 24;
	
	/**
	 * Tab indices passed to openMainWithTab: returnToProducts uses 1 and returnToMain uses 2.
	 */
	public static final int TAB_PRODUCTS = 1;
	public static final int TAB_ACCOUNT = 2;

	private TextView tv_yidingyingqishu;
	private TextView tv_touzijine;
	private TextView tv_yuqinianhuashouyilv;
	private TextView tv_fengbiqi;
	private TextView tv_pay_success_end;
	private TextView tv_pay_success_begin;
	private TextView tv_pay_status_get_info;
	private ImageButton main_top_left;
	private Button main_top_right;
	TextView tv_pay_success_gift;
	TextView tv_pay_success_gift2;
	private TextView tv_pay_success_status_over;
	ImageView iv_pay_success_share;
	private LinearLayout ll_pay_success_status;
	private ImageView iv_pay_success_allow;

	AppFlowController dataStore;
	/**
	 * Length of each share-panel slide in milliseconds; the arrow's click guard uses this plus
	 * 150.
	 */
	private int animDuration = 400;
	/**
	 * True while the share panel is at rest. Each toggle flips it and moves the panel the opposite
	 * way.
	 */
	boolean allowCollapsed = true;
	
	//是否取消VIP礼包
	boolean noVipGift = false;

	/**
	 * Set only by applyGiftConfig. It selects event ids, whether the share bundle carries GetGift,
	 * and whether a returned share opens the gift dialog.
	 */
	private boolean vipGiftBag = false;

	private static String TAG = "PaySuccessActivity";

	GiftBagDialog shareDialog = null;
	Handler shareResultHandler = new PaySuccessHandler(this);

	/**
	 * Static, so every instance shares it; setupViews clears it to false each time this screen is
	 * built.
	 */
	public static boolean sResumeFlag = false;

	public static final int REQUEST_CODE_OPEN_ACCOUNT = 1002;

	public static final int REQUEST_CODE_VIEW_GIFT = 1003;

	/**
	 * Action matched by the IntentFilter that setupViews builds for giftReceiver.
	 */
	public static final String GIFT_REQUEST_ACTION = "request for gift";

	BroadcastReceiver giftReceiver = new PaySuccessReceiver(this);

	private LinearLayout ll_pay_success_share;
	LinearLayout ll_pay_success_share2,ll_pay_success_share3,ll_pay_success_gift;
	/**
	 * Expanding adds this to the panel's translationY and collapsing subtracts it, so both must
	 * see the same value or the panel drifts from its rest position.
	 */
	int slideOffset;

	Button bt_pay_success_share;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ActivityNavigator.applySlideLeftTransition(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ordersuccess_layout);
		dataStore = AppFlowController.getInstance(this);
		bindViews();
		setupViews();
	}

	private void bindViews() {
		main_top_left = (ImageButton) findViewById(R.id.main_top_left);
		main_top_right = (Button) findViewById(R.id.main_top_right);
		bt_pay_success_share = (Button) findViewById(R.id.bt_pay_success_share);
		tv_yidingyingqishu = (TextView) findViewById(R.id.tv_yidingyingqishu);
		tv_touzijine = (TextView) findViewById(R.id.tv_touzijine);
		tv_yuqinianhuashouyilv = (TextView) findViewById(R.id.tv_yuqinianhuashouyilv);
		tv_fengbiqi = (TextView) findViewById(R.id.tv_fengbiqi);
		tv_pay_success_end = (TextView) findViewById(R.id.tv_pay_success_end);
		tv_pay_success_begin = (TextView) findViewById(R.id.tv_pay_success_begin);
		tv_pay_status_get_info = (TextView) findViewById(R.id.tv_pay_status_get_info);
		tv_pay_success_gift = (TextView) findViewById(R.id.tv_pay_success_gift);
		tv_pay_success_gift2 = (TextView) findViewById(R.id.tv_pay_success_gift2);
		tv_pay_success_status_over = (TextView) findViewById(R.id.tv_pay_success_status_over);
		iv_pay_success_share = (ImageView) findViewById(R.id.iv_pay_success_share);
		ll_pay_success_share = (LinearLayout) findViewById(R.id.ll_pay_success_share);
		ll_pay_success_status = (LinearLayout) findViewById(R.id.ll_pay_success_status);
		ll_pay_success_share2 = (LinearLayout) findViewById(R.id.ll_pay_success_share2);
		ll_pay_success_share3 = (LinearLayout) findViewById(R.id.ll_pay_success_share3);
		ll_pay_success_gift = (LinearLayout) findViewById(R.id.ll_pay_success_gift);
		iv_pay_success_allow = (ImageView) findViewById(R.id.iv_pay_success_allow);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both the request code and the result code must match, and the gift switch must be on;
		// any other result, including a cancel, leaves the screen unchanged.
		if(SHARE_REQUEST_CODE == requestCode && resultCode == SHARE_RESULT_CODE){
			if(vipGiftBag){
				shareDialog = new GiftBagDialog(this,shareResultHandler);
				shareDialog.show();
			}
		}
	}
	private void setupViews() {
		YrdAccountFragment.needsRefresh = true;
		
		// The arrow stays hidden but keeps its listener, and its onClick case calls onBackPressed,
		// which goes through handleExit.
		main_top_left.setVisibility(View.GONE);
		main_top_left.setOnClickListener(this);
		
		main_top_right.setOnClickListener(this);
		main_top_right.setVisibility(View.VISIBLE);
		main_top_right.setText("完成");
		
		((TextView) findViewById(R.id.tv_main_top_title)).setText("购买结果");
		bt_pay_success_share.setOnClickListener(this);
		ll_pay_success_status.setOnClickListener(this);
		iv_pay_success_allow.setOnClickListener(this);

		// applyGiftConfig must run first: it sets the gift flags that later clicks read, and it
		// hides the share panel when the gift is off.
		applyGiftConfig();
		populateOrderInfo();
		// The listener is added after the gift setup, so the panel's visibility is already final
		// when the first layout pass reaches it.
		ll_pay_success_share.getViewTreeObserver().addOnGlobalLayoutListener(new PaySuccessLayoutListener(this));
		IntentFilter intent = new IntentFilter(GIFT_REQUEST_ACTION);
		// Android 14 throws unless an app-only broadcast is registered as not exported (flag from 13).
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(giftReceiver, intent, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(giftReceiver, intent);
		}
		// Cleared on every creation of this screen, after the receiver is registered.
		sResumeFlag = false;
	}

	/**
	 * The gift flow is on only when the init data, its data object and a switch value of exactly
	 * "1" are all present; a null at any step, or any other value, turns it off.
	 */
	private void applyGiftConfig() {
		InitDataResp initData = RalraTraApplication.getInstance().getInitDataResp();
		if (initData != null && initData.getData() != null
				&& "1".equals(initData.getData().getVipGiftBagSwich())) {
			// noVipGift keeps its field default of false here, so handleExit will show the gift
			// dialog.
			vipGiftBag = true;
		} else {
			noVipGift = true;
			vipGiftBag = false;
			ll_pay_success_share.setVisibility(View.GONE);
			ll_pay_success_gift.setVisibility(View.GONE);
			bt_pay_success_share.setText(R.string.share_with_friends_and_get_money);
		}
	}

	/**
	 * serviceInfo must be in the store, because its getters are called below without a null check.
	 */
	private void populateOrderInfo() {
		//获取到订单的信息
		String overDate = dataStore.getDataStore().getString("payDate");
		iv_pay_success_share.setImageResource(R.drawable.pay_success_share);
		bt_pay_success_share.setVisibility(View.VISIBLE);
		ll_pay_success_share3.setVisibility(View.VISIBLE);
		// Gift views are hidden here whatever the gift switch is, after applyGiftConfig has
		// already run.
		ll_pay_success_gift.setVisibility(View.GONE);
		tv_pay_success_gift.setVisibility(View.GONE);
		ServiceInfo serviceInfo = (ServiceInfo) dataStore.getDataStore().get("serviceInfo");
		//服务计划名字
		if(serviceInfo.getForNewUser()!=null && "2".equals(serviceInfo.getForNewUser())){
			tv_yidingyingqishu.setText("新手专享");
		}else{
			if(serviceInfo.getProductType() != null && "1".equals(serviceInfo.getProductType())){
			}
			tv_yidingyingqishu.setText(serviceInfo.getP2pserviceName()!=null && !TextUtils.isEmpty(serviceInfo.getP2pserviceName())?serviceInfo.getP2pserviceName():serviceInfo.getFrozenTime()+"月期宜定盈");
		}
		tv_yuqinianhuashouyilv.setText(serviceInfo.getExpectedIncome());
		tv_fengbiqi.setText(serviceInfo.getFrozenTime());
		tv_touzijine.setText(FormatUtils
				.formatTrimmedDecimal((String) dataStore.getDataStore().get("purchaseMoney")));
		// The start range runs from payDate plus 1 to payDate plus 3, both through
		// FormatUtils.addDays.
		tv_pay_success_begin.setText(FormatUtils.addDays(overDate, 1) + " ~ " + FormatUtils.addDays(overDate, 3));
		// A null or empty exitNextOpt, or any value other than "0" or "1", leaves the end range
		// and status texts as the layout defines them.
		if(!TextUtils.isEmpty(serviceInfo.getExitNextOpt())){
			if("0".equals(serviceInfo.getExitNextOpt())){
				// For "0" both ends use the service's own frozen time with the same 1 and 3
				// offsets, so a frozenTime of "12" passes 12 to both calls. A non-numeric
				// frozenTime makes Integer.valueOf throw NumberFormatException.
				tv_pay_success_end.setText(FormatUtils.shiftDate(overDate,Integer.valueOf(serviceInfo.getFrozenTime()), 1) + " ~ "+ FormatUtils.shiftDate(overDate, Integer.valueOf(serviceInfo.getFrozenTime()), 3));	
				tv_pay_status_get_info.setText(R.string.pay_stutas_over0);
			}else if("1".equals(serviceInfo.getExitNextOpt())){
				tv_pay_success_status_over.setText(R.string.pay_stutas_over);
				// For "1" the term is fixed at MAX_TERM_MONTHS, 24, whatever frozenTime holds, and
				// an extra status text is set.
				tv_pay_success_end.setText(FormatUtils.shiftDate(overDate, MAX_TERM_MONTHS, 1)+ " ~ "+ FormatUtils.shiftDate(overDate, MAX_TERM_MONTHS, 3));
				tv_pay_status_get_info.setText(R.string.pay_stutas_over1);
			}
		}
	}

	/**
	 * ViewPropertyAnimator, used by the arrow toggle, exists from API level 12, which this
	 * annotation declares.
	 */
	@TargetApi(12)
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.main_top_left:
				onBackPressed();
				break;
		case R.id.main_top_right:
			// The event id depends only on the gift switch; either way the exit goes through
			// handleExit.
			if (vipGiftBag) {
				EventTracker.trackEventById(this, 280901, "");
			} else {
				EventTracker.trackEventById(this, 280801, "");
			}
				handleExit();
				break;
			case R.id.iv_pay_success_allow:
				// Clicks repeated within 550 (animDuration 400 plus 150) are dropped.
				// translationYBy is relative, so overlapping slides would add up and move the
				// panel's rest position.
				if(FormatUtils.isRepeatedClickWithin(animDuration+150)){
					break;
				}
				if(allowCollapsed){
					EventTracker.trackEventById(this, 280905, "");
					allowCollapsed = false;
					iv_pay_success_allow.setImageResource(R.drawable.pay_success_allow);
					// Expanding moves the panel down by slideOffset pixels, and collapseAllowPanel
					// moves it back up by the same amount.
					ll_pay_success_share.animate().translationYBy(slideOffset).setDuration(animDuration);
				}else{
					collapseAllowPanel();
				}
				break;
			
		case R.id.bt_pay_success_share:
			// Both branches log event id 301311 and differ only in the label string taken from
			// resources.
			if (vipGiftBag) {
				EventTracker.trackEventById(this, 301311,
						getString(R.string.share_purchase_success_reward));
			} else {
				EventTracker.trackEventById(this, 301311,
						getString(R.string.share_purchase_success_reward_no));
			}
				Bundle bd = new Bundle();
				ShareMessage sm = new ShareMessage(getString(R.string.share_recomand_title),
						getString(R.string.share_recomand_content));
				sm.setDownURL("http://app.example/sell/ydy");
				bd.putSerializable("share.object", sm);
				bd.putSerializable("shareStyle.type", "0");
				bd.putSerializable("share.from", "success");
				// GetGift is added only with the gift switch on; when the switch is off the key is
				// absent rather than false.
				if (vipGiftBag) {
					bd.putBoolean("GetGift", true);
				}
				// Started for a result with SHARE_REQUEST_CODE, so onActivityResult can recognise
				// this share's return.
				ActivityNavigator.startActivityForResult(this, ShareMattersActivity.class, bd, SHARE_REQUEST_CODE);
				UiHelper.pushActivityFromTop(this);
				break;
		default:
			break;
		}
	}
	@TargetApi(12)
	final void collapseAllowPanel() {
		allowCollapsed = true;
		iv_pay_success_allow.setImageResource(R.drawable.pay_success_allow_down);
		ViewPropertyAnimator animator = ll_pay_success_share.animate();
		animator.translationYBy(-slideOffset).setDuration(animDuration);
	}
	/**
	 * Back does not close the screen directly; it takes the same path as the finish button.
	 */
	@Override
	public void onBackPressed() {
		handleExit();
	}

	@Override
	protected void onDestroy() {
		// Pairs with registerReceiver in setupViews; unregistering a receiver that is not
		// registered throws IllegalArgumentException, so the two calls must stay matched.
		unregisterReceiver(giftReceiver);
		super.onDestroy();
	}
	
	/**
	 * With the gift off, exits to the account tab at once; with it on, asks first through a
	 * two-button dialog.
	 */
	private void handleExit(){
		if(noVipGift){
			returnToMain();}
		else {
			showGiftDialog();
		}
	}

	/**
	 * The left button gets PaySuccessOkClickListener and the right gets
	 * PaySuccessCancelClickListener, and both receive the dialog instance.
	 */
	private void showGiftDialog() {
		DialogHelper dialog = new DialogHelper();
		dialog.showTwoButtonDialogAlt(this);
		dialog.messageView.setText(R.string.success_gift_share);
		dialog.getLeftButton().setOnClickListener(new PaySuccessOkClickListener(this, dialog));
		dialog.getLeftButton().setText("给钱也不要");
		dialog.getRightButton().setOnClickListener(new PaySuccessCancelClickListener(this, dialog));
		dialog.getRightButton().setText("再看看");
	}

	/**
	 * Opens the main screen on TAB_ACCOUNT, applies the slide transition and finishes, so this
	 * screen leaves the back stack.
	 */
	final void returnToMain() {
		ActivityNavigator.openMainWithTab(this, TAB_ACCOUNT);
		ActivityNavigator.applySlideLeftTransition(this);
		finish();
	}

	/**
	 * Same steps as returnToMain, but it opens TAB_PRODUCTS.
	 */
	private void returnToProducts() {
		ActivityNavigator.openMainWithTab(this, TAB_PRODUCTS);
		ActivityNavigator.applySlideLeftTransition(this);
		finish();
	}

	/**
	 * Starts PaySuccessRefreshTask on a new thread on each call, so repeated calls run separate
	 * threads.
	 */
	final void loadGiftData() {
		new Thread(new PaySuccessRefreshTask(this)).start();
	}
	
}
