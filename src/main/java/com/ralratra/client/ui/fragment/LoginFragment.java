/*
 * Login screen. It validates the entered account and password, stores them in the
 * AppFlowController data store and starts a worker thread that performs the login. A LoginHandler
 * created with the fragment receives the outcome as one of the MSG_ codes and calls back into
 * showChangeIdDialog or openLockPatternSetup. Email suggestions come from EmailSuggestionAdapter
 * and EmailSuffixWatcher. Small listener classes in this package handle focus icons, touch
 * tracking and dialog buttons through the package-visible fields. onDestroy drops messages still
 * queued for the handler.
 */
package com.ralratra.client.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralratra.client.RalraTraApplication;
import com.ralratra.client.R;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.entities.User;
import com.ralratra.client.entities.json.InitDataResp;
import com.ralratra.client.ui.MainFragmentActivity;
import com.ralratra.client.ui.dialog.MessageDialog;
import com.ralratra.client.ui.lockPattern.LockPatternActivity;
import com.ralratra.client.ui.login.FindPasswordActivity;
import com.ralratra.client.ui.login.IdentityChangeActivity;
import com.ralratra.client.ui.login.LoginActivity;
import com.ralratra.client.ui.login.RegVerifyActivity;
import com.ralratra.common.util.ActivityNavigator;
import com.ralratra.common.util.EventTracker;
import com.ralratra.common.util.FormatUtils;
import com.ralratra.common.util.ProgressDialogUtil;
import com.ralratra.common.util.ToastUtil;
import com.ralratra.common.util.UiHelper;

public class LoginFragment extends BaseFragment implements View.OnClickListener {
	
	private ImageButton backButton;
	private TextView titleView;
	private LinearLayout registerLayout;
	private Button loginButton, registerButton;
	private TextView findPasswordView, changeIdView;
	
	/**
	 * The package-visible fields below are read directly by this package's listener, handler and
	 * runnable classes, so renaming them or making them private breaks those classes.
	 */
	AutoCompleteTextView usernameInput;
	EditText passwordInput;
	AppFlowController dataManager;
	/**
	 * Every entry starts with "@". EmailSuffixWatcher matches the typed tail from the first "@"
	 * against these entries, so an entry without "@" would never be offered.
	 */
	String[] emailSuffixes = { "@163.com", "@126.com", "@qq.com", "@sina.com", "@sohu.com", "@gmail.com", "@hotmail.com" };
	private InputMethodManager inputMethodManager;
	
	/**
	 * LoginHandler dispatches on these values, so they must stay distinct.
	 */
	public static final int MSG_CHANGE_ID_DIALOG = 1;
	public static final int MSG_LOGIN_SUCCESS = 2;
	public static final int MSG_CLEAR_PASSWORD = 3;
	public static final int MSG_SHOW_ERROR = 4;
	public static final int MSG_ID5_DIALOG = 5;
	
	/**
	 * Created at construction, so it exists before onCreateView runs. The threads started by
	 * startLogin and ChangeIdClickListener post their results to it.
	 */
	Handler handler = new LoginHandler(this);
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.login_layout, container, false);
		// dataManager must be set before any worker runs, because LoginRunnable and
		// ApplyChangeIdRunnable reach it through this fragment.
		dataManager = AppFlowController.getInstance(getActivity());
		inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		initViews(view);
		setupViews(view);
		return view;
	}
	
	@Override
	public void onResume() {
		// Each time the screen resumes, the username is prefilled with the last stored account
		// when there is one. The password is cleared every time.
		String account = RalraTraApplication.getInstance().getLoginUser().getAccount();
		if (!TextUtils.isEmpty(account)) {
			usernameInput.setText(account);
			usernameInput.setCompoundDrawablesWithIntrinsicBounds(R.drawable.lg_us_click, 0, 0, 0);
		}
		passwordInput.setText("");
		super.onResume();
	}
	
	private void initViews(View view) {
		backButton = (ImageButton) view.findViewById(R.id.main_top_left);
		backButton.setOnClickListener(this);
		titleView = (TextView) view.findViewById(R.id.tv_main_top_title);
		registerLayout = (LinearLayout) view.findViewById(R.id.bt_register);
		registerButton = (Button) view.findViewById(R.id.reg_bt);
		usernameInput = (AutoCompleteTextView) view.findViewById(R.id.et_username);
		passwordInput = (EditText) view.findViewById(R.id.et_password);
		loginButton = (Button) view.findViewById(R.id.bt_login);
		findPasswordView = (TextView) view.findViewById(R.id.main_top_right);
		changeIdView = (TextView) view.findViewById(R.id.tv_goto_change_id);
	}
	
	private void setupViews(View view) {
		titleView.setText("登录");
		backButton.setOnClickListener(this);
		
		// R.id.main_top_right is the same view as findPasswordView, which is made visible again
		// further down, so it ends up shown.
		view.findViewById(R.id.main_top_right).setVisibility(View.GONE);
		InitDataResp initData = RalraTraApplication.getInstance().getInitDataResp();
		// The register label comes from the init data when that text is non-empty. Otherwise the
		// fixed default label is used.
		if(initData!=null&&!TextUtils.isEmpty(initData.getData().getRegisterButton())){
			registerButton.setText(initData.getData().getRegisterButton());
		}else {
			registerButton.setText("注册领红包");
		}
		// The button itself is made non-clickable so that taps fall through to registerLayout,
		// whose click is handled in onClick.
		registerButton.setClickable(false);
		registerLayout.setOnClickListener(this);
		
		loginButton.setOnClickListener(this);
		setupUsernameAutoComplete();
		trackLoginTypeEvent();
		
		findPasswordView.setVisibility(View.VISIBLE);
		findPasswordView.setText("找回密码");
		findPasswordView.setOnClickListener(this);
		changeIdView.setOnClickListener(this);
		usernameInput.setOnTouchListener(new UsernameTouchListener(this));
		passwordInput.setOnTouchListener(new PasswordTouchListener(this));
	}
	
	/**
	 * 为用户名自动补齐添加相应功能，设置 AutoCompleteTextView 为自定义的 Adapter，实现邮箱后缀的自动提示
	 * 当输入“@”后默认自动弹出输入提示窗口。
	 */
	private void setupUsernameAutoComplete() {
		EmailSuggestionAdapter adapter = new EmailSuggestionAdapter(this, getActivity());
		usernameInput.setAdapter(adapter);
		usernameInput.setDropDownVerticalOffset(0);
		usernameInput.addTextChangedListener(new EmailSuffixWatcher(this, adapter));
		// A threshold of 3 makes the built-in filtering start at three characters. The drop-down
		// after "@" is opened by EmailSuffixWatcher, which calls showDropDown itself.
		usernameInput.setThreshold(3);
		usernameInput.setOnItemClickListener(new SuggestionItemClickListener(this));
		usernameInput.setOnFocusChangeListener(new UsernameFocusListener(this));
		passwordInput.setOnFocusChangeListener(new PasswordFocusListener(this));
	}
	
	/**
	 * 根据用户从哪个不同的入口进入登录页面，来点击登录页面，分别打上不同的Tag
	 */
	private void trackLoginTypeEvent() {
		// States other than the three listed log nothing. The value 4 is matched as a literal.
		switch (LoginActivity.getLoginState()) {
			case LoginActivity.STATE_FROM_ACCOUNT:
				EventTracker.trackEventCodeWithLabel(this.getActivity(), 5, "账户");
				break;
			case LoginActivity.STATE_FROM_SETTINGS:
				EventTracker.trackEventCodeWithLabel(this.getActivity(), 5, "更多");
				break;
			case 4:
				EventTracker.trackEventCodeWithLabel(this.getActivity(), 5, "宜定盈详情");
				break;
		}
	}
	
	@Override
	public void onClick(View view) {
		// The keyboard is hidden for both fields before any click is handled, whichever view was
		// tapped.
		final InputMethodManager imm = (InputMethodManager) this.getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(passwordInput.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(usernameInput.getWindowToken(), 0);
		if (view == loginButton) {
			EventTracker.trackEventById(this.getActivity(), 300303, "");
			// startLogin runs only when both fields pass validation. A failed check has already
			// shown its toast.
			if (validateInputs()) {
				startLogin();
			}
		} else if (view == registerLayout) {
			EventTracker.trackEventById(this.getActivity(), 300305, "");
			ActivityNavigator.startActivity(this.getActivity(), RegVerifyActivity.class);
			
		} else if (view == backButton) {
			// When there is no recorded entry state, back goes to the main activity on its first
			// tab. Otherwise the host activity simply finishes.
			if (LoginActivity.getLoginState() == LoginActivity.STATE_NONE) {
				MainFragmentActivity.setCurrentTabIndex(0);
				ActivityNavigator.startActivity(getActivity(), MainFragmentActivity.class);
				UiHelper.pushActivityFromBottom(getActivity());
			} else {
				getActivity().finish();
				UiHelper.pushActivityFromBottom(getActivity());
			}
			
		} else if (view == findPasswordView) {
			EventTracker.trackEventById(this.getActivity(), 300304, "");
			Bundle bundle = new Bundle();
			// Type depends on the host activity's simple class name: 1 for LoginActivity, 2 for
			// MainFragmentActivity, 0 for any other host. Renaming either activity changes the
			// value that is sent.
			String pageName = this.getActivity().getClass().getSimpleName();
			// 登录页面
			if (("LoginActivity").equals(pageName)) {
				bundle.putInt("Type", 1);
			} else if (("MainFragmentActivity").equals(pageName)) {
				bundle.putInt("Type", 2);
			} else {
				bundle.putInt("Type", 0);
			}
			ActivityNavigator.startActivityWithBundle(this.getActivity(), bundle, FindPasswordActivity.class, false);
			ActivityNavigator.applySlideLeftTransition(this.getActivity());
			
		} else if (view == changeIdView) {
			EventTracker.trackEventById(this.getActivity(), 300306, "");
			ActivityNavigator.startActivity(this.getActivity(), IdentityChangeActivity.class, false);
		}
	}
	
	private void startLogin() {
		// The credentials are placed in the data store before the worker thread starts, so they
		// are present when it runs.
		saveAccountInfo();
		ProgressDialogUtil.showProgressDialog(getActivity(), "登录中…", false);
		// LoginRunnable dismisses this progress dialog, and the results arrive through handler.
		new Thread(new LoginRunnable(this)).start();
	}
	
	private void saveAccountInfo() {
		
		// Stores the raw, untrimmed field text under "AccountInfo", while validateInputs checks
		// trimmed copies.
		User user = new User();
		user.setAccount(usernameInput.getText().toString());
		user.setPassword(passwordInput.getText().toString());
		dataManager.getDataStore().put("AccountInfo", user);
	}
	
	private boolean validateInputs() {
		boolean result = false;
		String email = usernameInput.getText().toString().trim();
		String pwd = passwordInput.getText().toString().trim();
		// Each FormatUtils check returns an error message, or empty text when the value is
		// acceptable. The password is checked only after the account passes, so at most one toast
		// appears.
		String emailText = FormatUtils.validateAccount(email, getActivity());
		if (!TextUtils.isEmpty(emailText)) {
			ToastUtil.showToast(getActivity(), emailText, ToastUtil.durationMillis);
		} else {
			String pwdText = FormatUtils.validateLoginPassword(pwd, getActivity());
			if (!TextUtils.isEmpty(pwdText)) {
				ToastUtil.showToast(getActivity(), pwdText, ToastUtil.durationMillis);
			} else {
				result = true;
			}
		}
		return result;
	}
	
	final void showChangeIdDialog() {
		// Builds a two-button dialog. The right button runs ChangeIdClickListener and the left
		// runs CancelClickListener, and each receives this dialog so it can dismiss it.
		MessageDialog dialog = new MessageDialog(this.getActivity(), MessageDialog.TYPE_TWO_BUTTON);
		
		EventTracker.trackEventById(this.getActivity(), 300307, "");
		dialog.setMessageResId(R.string.change_id_and_login);
		dialog.setRightButton(R.string.apply_to_change_id, new ChangeIdClickListener(this, dialog));
		dialog.setLeftButton(R.string.cancel, new CancelClickListener(this, dialog));
	}
	
	final void openLockPatternSetup() {
		Bundle bundle = new Bundle();
		// MODE_SETUP_SKIPPABLE is passed under "LockPattern_status". Finishing the host activity
		// afterwards keeps the login screen out of the back stack.
		bundle.putInt("LockPattern_status", LockPatternActivity.MODE_SETUP_SKIPPABLE);// 从登录页面跳转过去
		ActivityNavigator.startActivityWithBundle(getActivity(), bundle, LockPatternActivity.class, false);
		this.getActivity().finish();
		
	}
	
	/**
	 * Marks the first occurrence of the website address in the find_pwd string with a clickable
	 * WebsiteLinkSpan and a colour span over the same range. The string must contain that address,
	 * because an indexOf result of -1 would give setSpan a negative start.
	 */
	private SpannableString buildFindPasswordText() {
		String message = getActivity().getResources().getString(R.string.find_pwd);
		SpannableString spannableString = new SpannableString(message);
		spannableString.setSpan(new WebsiteLinkSpan(this, 0), message.indexOf("www.lender.example"), message.indexOf("www.lender.example") + "www.lender.example".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(getActivity().getResources().getColor(R.color.new_color_2));
		spannableString.setSpan(foregroundSpan, message.indexOf("www.lender.example"), message.indexOf("www.lender.example") + "www.lender.example".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableString;
	}
	
	@Override
	public void onDestroy() {
		// removeCallbacksAndMessages(null) drops every message already queued, so none of them is
		// handled after the fragment is destroyed.
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
	}
	
}
