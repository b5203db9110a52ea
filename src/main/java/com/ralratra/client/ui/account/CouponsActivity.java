/*
 * Shows the user's coupon list, either for browsing or, when the static bizType is TYPE_SELECT,
 * for picking a coupon against an order amount and sub id passed in the intent. onCreate gets the
 * shared AppFlowController. setupViews writes order values into its data store. If the network is
 * up, refreshCoupons puts bizType in the store and runs CouponsRefreshTask on a background thread
 * behind a progress dialog. showCoupons rebuilds the list from the store's CouponsInfo entry and
 * re-marks the stored selectCoupons choice, and the empty view doubles as a retry button.
 */
package com.ralratra.client.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralratra.client.R;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.entities.Coupons;
import com.ralratra.client.ui.BaseActivity;
import com.ralratra.client.ui.adapter.CouponsAdapter;
import com.ralratra.common.net.NetworkUtil;
import com.ralratra.common.util.ActivityNavigator;
import com.ralratra.common.util.EventTracker;
import com.ralratra.common.util.ProgressDialogUtil;
import com.ralratra.common.util.ToastUtil;
import com.ralratra.common.util.UiHelper;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

public class CouponsActivity extends BaseActivity implements View.OnClickListener
{
	ListView couponsList;
	CouponsAdapter adapter;
	/**
	 * Backing list handed to the adapter; showCoupons clears and refills it in place, so the
	 * adapter and this field share one instance.
	 */
	List<Coupons> coupons = new ArrayList<Coupons>();
	public static final String TYPE_NORMAL = "0";
	public static final String TYPE_SELECT = "1";
	LinearLayout emptyView;
	Handler handler = new CouponsMessageHandler(this);
	private Button rightButton;
	AppFlowController session;
	/**
	 * Static, so the mode outlives any single activity instance; setBizType has to run before the
	 * activity is created, because setupViews reads it in onCreate and the retry path reads it
	 * again later.
	 */
	static String bizType = TYPE_NORMAL;
	private AdapterView.OnItemClickListener itemClickListener = new  CouponsItemClickListener(this);
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coupons_layout);
		session = AppFlowController.getInstance(this);
		
		findViews();
		setupViews();

	}

	private void findViews()
	{
		couponsList = (ListView) findViewById(R.id.lv_coupons);
		emptyView = (LinearLayout) findViewById(R.id.ll_coupons_empty);
		rightButton = (Button) findViewById(R.id.main_top_right);
	}

	private void setupViews()
	{
		TextView title = (TextView) findViewById(R.id.tv_main_top_title);
		title.setText("我的优惠劵");
		emptyView.setOnClickListener(this);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setText(R.string.coupons_rule);
		rightButton.setOnClickListener(this);
		// In select mode the purchase amount and sub id from the intent go into the shared data
		// store ahead of refreshCoupons; in normal mode the order amount is forced to "0".
		if (bizType.equals(TYPE_SELECT))
		{
			title.setText("选择优惠劵");
			String buyAmount = getIntent().getStringExtra("buyAmount");
			String subId = getIntent().getStringExtra("subId");
			session.getDataStore().put("orderAmount", buyAmount);
			session.getDataStore().put("subId", subId);
			findViewById(R.id.tv_rule).setVisibility(View.VISIBLE);
		}
		else
		{
			session.getDataStore().put("orderAmount", "0");
		}
		// With no network the list is hidden and the empty view is shown, so the user has
		// something to tap to retry.
		if (!NetworkUtil.isNetworkAvailable(this))
		{
			ToastUtil.showToast(this, "网络无法连接，请稍后再试", Toast.LENGTH_SHORT);
			emptyView.setVisibility(View.VISIBLE);
			couponsList.setVisibility(View.GONE);
		}
		else
		{
			emptyView.setVisibility(View.GONE);
			couponsList.setVisibility(View.VISIBLE);
			refreshCoupons(bizType);
		}
	}

	public void showCoupons()
	{
		emptyView.setVisibility(View.GONE);
		couponsList.setVisibility(View.VISIBLE);
		// Cleared before refilling so that a repeat call does not duplicate entries.
		coupons.clear();
		LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.coupons_item_head, null);
		couponsList.addHeaderView(layout);
		adapter = new CouponsAdapter(this, coupons);
		adapter.setFlowController(session);
		couponsList.setOnItemClickListener(itemClickListener);
		couponsList.setAdapter(adapter);
		List<Coupons> list = (List<Coupons>) session.getDataStore().get("CouponsInfo");
		if (list != null)
		{
			coupons.addAll(list);
		}
		// A previously chosen coupon is matched by card number. A usable match is marked selected
		// and passed to session.sendCoupons, and every non-matching item is unselected. A match
		// that is not usable keeps whatever select flag it already had.
		Coupons coupon = (Coupons) session.getDataStore().get("selectCoupons");
		if (coupon == null)
		{
			adapter.notifyDataSetChanged();
		}
		else
		{
			for (Coupons item : coupons)
			{
				if (item.getCardNum().equals(coupon.getCardNum()))
				{
					if (item.isUseable())
					{
						item.setSelect(true);
						session.sendCoupons(coupon);
					}
				}
				else
				{
					item.setSelect(false);
				}
			}
			adapter.notifyDataSetChanged();
		}
	}

	private void refreshCoupons(String type)
	{
		// The dialog is not cancelable, so the user waits for the task; bizType is written to the
		// store before the thread starts.
		ProgressDialogUtil.showProgressDialog(this, "请稍等…", false);
		session.getDataStore().put("bizType", type);
		new Thread(new CouponsRefreshTask(this)).start();
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.main_top_right:
				EventTracker.trackEventById(this, 301308, "");
				startActivity(new Intent(this, CouponsRuleActivity.class));
				UiHelper.pushActivityFromTop(this);
				break;
			case R.id.ll_coupons_empty:
				// Tapping the empty view retries the load, but only when the network is up;
				// otherwise it shows the same toast as setupViews.
				if (NetworkUtil.isNetworkAvailable(this))
				{
					refreshCoupons(bizType);
				}
				else
				{
					ToastUtil.showToast(this, "网络无法连接，请稍后再试", Toast.LENGTH_SHORT);
				}
				break;
			default:
				break;
		}
	}

	public static String getBizType()
	{
		return bizType;
	}

	public static void setBizType(String bizType)
	{
		CouponsActivity.bizType = bizType;
	}
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}
	@Override
	public void onBackPressed()
	{
		// Back finishes at once with a slide-right transition and calls TCAgent.onPause, without
		// going through super.onBackPressed.
		finish();
		ActivityNavigator.applySlideRightTransition(this);
		TCAgent.onPause(this);
	}
}
