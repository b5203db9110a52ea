/*
 * Builds the "more" tab screen. onCreateView inflates the layout, wires the rows, the video image
 * and the bottom button to this fragment's onClick, and fills in the risk reserve text from the
 * application's init data. onResume relabels the bottom button and the settings detail line by
 * login state, so the labels follow logins and logouts done elsewhere. onClick dispatches on view
 * id to tracking events and to web pages or activities; the bottom button either opens the logout
 * confirmation, handing over this fragment's handler, or starts the login flow. onDestroy clears
 * that handler's queue.
 */
package com.ralratra.client.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralratra.client.RalraTraApplication;
import com.ralratra.client.R;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.entities.json.InitDataResp;
import com.ralratra.client.ui.dialog.DialogHelper2;
import com.ralratra.client.ui.login.LoginActivity;
import com.ralratra.client.ui.more.ContactUsActivity;
import com.ralratra.client.ui.more.FundInfoActivity;
import com.ralratra.client.ui.more.NormalIssueActivity;
import com.ralratra.client.ui.more.SecurityActivity;
import com.ralratra.client.ui.more.SetActivity;
import com.ralratra.client.ui.webview.WebActivity;
import com.ralratra.common.util.ActivityNavigator;
import com.ralratra.common.util.EventTracker;
import com.ralratra.common.util.FormatUtils;
import com.ralratra.common.util.UiHelper;

public class MoreFragment extends BaseFragment implements View.OnClickListener {
	
	
	/**
	 * The message DismissHandlerClickListener sends when the logout is confirmed.
	 */
	public static final int MESSAGE_TYPE = 1001;
	/**
	 * FragmentHandler is built with this fragment and handed to the logout confirmation dialog in
	 * showExitDialog; onDestroy empties its queue.
	 */
	private FragmentHandler handler = new FragmentHandler(this);
	private View.OnLongClickListener longClickListener = new FragmentLongClickListener(
			this);
	private RelativeLayout brandLayout, securityLayout, fundLayout;
	private LinearLayout teamLayout, linkUsLayout, problemLayout, evaluateLayout ;
	private LinearLayout setLayout;
	private View rootView;
	private AppFlowController accountManager;
	
	Button exitButton;
	private TextView setDetailText, riskValueText;
	private ImageView videoImage;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework adds the returned view to the
		// container itself.
		rootView = inflater.inflate(R.layout.more_fragment, container, false);
		accountManager = AppFlowController.getInstance(getActivity());
		// initViews must run before showRiskReserve, which writes into the riskValueText that
		// initViews looks up.
		initViews();
		showRiskReserve();
		return rootView;
	}

	private void initViews() {
		rootView.findViewById(R.id.main_top_left).setVisibility(View.INVISIBLE);
		((TextView) rootView.findViewById(R.id.tv_main_top_title))
				.setText(R.string.more);

		exitButton = (Button) rootView.findViewById(R.id.bt_exit_submit);
		exitButton.setOnClickListener(this);
		brandLayout = (RelativeLayout) rootView
				.findViewById(R.id.ll_pinpaijieshao);
		brandLayout.setOnClickListener(this);
		fundLayout = (RelativeLayout) rootView.findViewById(R.id.ll_fund);
		fundLayout.setOnClickListener(this);
		securityLayout = (RelativeLayout) rootView
				.findViewById(R.id.ll_security);
		securityLayout.setOnClickListener(this);
		teamLayout = (LinearLayout) rootView.findViewById(R.id.ll_teamInfo);
		teamLayout.setOnClickListener(this);
		setLayout = (LinearLayout) rootView.findViewById(R.id.ll_set);
		setLayout.setOnClickListener(this);
		problemLayout = (LinearLayout) rootView.findViewById(R.id.ll_problem);
		problemLayout.setOnClickListener(this);
		linkUsLayout = (LinearLayout) rootView.findViewById(R.id.ll_linkus);
		linkUsLayout.setOnClickListener(this);
		evaluateLayout = (LinearLayout) rootView.findViewById(R.id.ll_evaluate);
		evaluateLayout.setOnClickListener(this);
		riskValueText = (TextView) rootView.findViewById(R.id.more_risk_value);
		setDetailText = (TextView) rootView.findViewById(R.id.set_detail);

		videoImage = (ImageView) rootView.findViewById(R.id.more_video);
		videoImage.setOnClickListener(this);
	}

	private void showRiskReserve() {
		// Starts from the R.string.risksMoney default and takes the server value only when the
		// init response, its data and the amount are all non-null.
		String money = getString(R.string.risksMoney);
		InitDataResp response = RalraTraApplication.getInstance().getInitDataResp();
		if (response != null && response.getData() != null
				&& response.getData().getRiskReserveFundMoney() != null) {
			money = response.getData().getRiskReserveFundMoney();
		}

		String newMoney = null;
		try {
			// Strips commas, parses the amount and divides by 100000000. For example,
			// "1,234,567,890" becomes 12.3456789, and "12.3456789" goes to formatAmountTruncated
			// with 1 as the second argument. Because the concatenation uses Double.toString,
			// quotients below 0.001 come out in scientific notation, such as "1.0E-5".
			Double moneyWanyuan = Double.parseDouble(FormatUtils
					.removeCommas(money)) / 100000000;
			newMoney = FormatUtils.formatAmountTruncated("" + moneyWanyuan, 1);
		} catch (NumberFormatException e) {
			newMoney = getString(R.string.risksMoney2);
		}
		// The more_secure_info resource is used as a format string, with newMoney as its only
		// argument.
		riskValueText.setText(String.format(
				getResources().getString(R.string.more_secure_info), newMoney));
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, not only at creation, so returning from the login or logout
		// screens updates the labels.
		refreshLoginState();
	}

	/**
	 * Needs exitButton and setDetailText to be bound by initViews first. Both branches set the
	 * button text and the detail line together.
	 */
	final void refreshLoginState() {
		if (RalraTraApplication.getInstance().isLoggedIn()) {
			exitButton.setText(R.string.anquantuichu);
			setDetailText.setText(R.string.shoushimima_andother);
		} else {
			exitButton.setText(R.string.login);
			setDetailText.setText(R.string.check_updata_andother);
		}
	}

	@Override
	public void onClick(View v) {
		// Each case records its own tracking event id before navigating, except ll_evaluate, which
		// records none.
		switch (v.getId()) {
		case R.id.more_video: {
			EventTracker.trackEventById(getActivity(),
					280501, "");
			// Web pages open in WebActivity with a bundle holding title, share "0", url and cache
			// true. The video, brand and team cases differ only in title, url and event id.
			Bundle bundle = new Bundle();
			bundle.putString("title",
					getString(R.string.more_vedio_title));
			bundle.putString("share",
					"0");
			bundle.putString("url",
					"http://appsource.media-one.example/webpage/banner/video/introductionVideo.html");
			bundle.putBoolean("cache", true);
			ActivityNavigator.startActivityWithBundle(getActivity(), bundle,
					WebActivity.class, false);
			break;
		}
		case R.id.ll_pinpaijieshao: {
			EventTracker.trackEventById(getActivity(),
					280502, "");
			Bundle bundle = new Bundle();
			bundle.putString("title",
					getString(R.string.pinpaijieshao));
			bundle.putString("share",
					"0");
			bundle.putString("url",
					"http://appsource.media-two.example/webpage/common/brandIntroduction.html");
			bundle.putBoolean("cache", true);
			ActivityNavigator.startActivityWithBundle(getActivity(), bundle,
					WebActivity.class, false);
			break;
		}
		// Security passes false as an extra argument, like the web cases, while fund, contact,
		// problem and settings use the two-argument form.
		case R.id.ll_security:
			EventTracker.trackEventById(getActivity(),
					280503, "");
			ActivityNavigator.startActivity(getActivity(),
					SecurityActivity.class, false);
			break;
		case R.id.ll_fund:
			EventTracker.trackEventById(getActivity(),
					280504, "");
			ActivityNavigator.startActivity(getActivity(),
					FundInfoActivity.class);
			break;
		case R.id.ll_teamInfo: {
			EventTracker.trackEventById(getActivity(),
					280505, "");
			Bundle bundle = new Bundle();
			bundle.putString("title", getString(R.string.teaminfo));
			bundle.putString("share",
					"0");
			bundle.putString("url",
					"http://appsource.media-two.example/webpage/common/seniorIntroduction/seniorIntroduction.html");
			bundle.putBoolean("cache", true);
			ActivityNavigator.startActivityWithBundle(getActivity(), bundle,
					WebActivity.class, false);
		}
			break;
		case R.id.ll_linkus:
			EventTracker.trackEventById(getActivity(),
					280506, "");
			ActivityNavigator.startActivity(getActivity(),
					ContactUsActivity.class);
			break;
		case R.id.ll_problem:
			EventTracker.trackEventById(getActivity(),
					280507, "");
			ActivityNavigator.startActivity(getActivity(),
					NormalIssueActivity.class);
			break;
		case R.id.ll_evaluate:
			// The market URI is built from the running package name, so it points at this app's
			// own listing.
			Uri uri = Uri.parse("market://details?id="
					+ getActivity().getPackageName());
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// fall back to the web store page when no market app can handle the intent
			if (getActivity().getPackageManager().queryIntentActivities(intent, 0x10000).size() <= 0) {
            	uri = Uri.parse("http://android.myapp.com/myapp/detail.htm?apkName=com.ralratra.client");
    			intent = new Intent(Intent.ACTION_VIEW, uri);
    			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            startActivity(intent);
			break;
		case R.id.ll_set:
			EventTracker.trackEventById(getActivity(),
					280509, "");
			ActivityNavigator.startActivity(getActivity(), SetActivity.class);
			break;
		// The button's action uses the same isLoggedIn check that refreshLoginState uses for its
		// label.
		case R.id.bt_exit_submit:
			if (RalraTraApplication.getInstance().isLoggedIn()) {
				EventTracker.trackEventById(getActivity(),
						280510, "");
				showExitDialog();
			} else {
				EventTracker.trackEventById(getActivity(),
						280511, "");
				Intent intent1 = new Intent(getActivity(), LoginActivity.class);
				// The static login state is set before startActivity, so it is already in place
				// when LoginActivity starts. LoginRedirectClickListener reads this same static
				// state through getLoginState.
				LoginActivity.setLoginState(LoginActivity.STATE_FROM_SETTINGS);
				getActivity().startActivity(intent1);
				UiHelper.pushActivityFromTop(getActivity());
			}
			break;
		default:
			break;
		}
	}

	private void showExitDialog() {
		DialogHelper2.showLogoutConfirmDialog(getActivity(), handler);
	}

	@Override
	public void onDestroy() {
		// Passing null removes every pending callback and message for this handler, so nothing
		// left queued is processed after the fragment is destroyed.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

}
