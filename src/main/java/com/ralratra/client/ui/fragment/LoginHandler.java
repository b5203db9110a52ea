/*
 * Handles the login screen's results on the thread whose looper it was created on, with one branch
 * per LoginFragment MSG_ code; unknown codes are ignored. It holds the fragment strongly and calls
 * its package-visible members.
 */
package com.ralratra.client.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ralratra.client.RalraTraApplication;
import com.ralratra.client.ui.dialog.DialogHelper2;
import com.ralratra.client.ui.login.ID5DialogActivity;
import com.ralratra.client.ui.view.LocusPassWordView;
import com.ralratra.common.util.ActivityNavigator;
import com.ralratra.common.util.ToastUtil;

class LoginHandler extends Handler {
	final LoginFragment loginFragment;

	LoginHandler(LoginFragment fragment) {
		loginFragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case LoginFragment.MSG_CHANGE_ID_DIALOG:
			loginFragment.showChangeIdDialog();
			break;
		case LoginFragment.MSG_LOGIN_SUCCESS:// 登录成功
			// This flag is set on every successful login, before either branch below runs.
			YrdAccountFragment.needsRefresh = true;

			// When no pattern password is set yet, lock-pattern setup replaces the normal finish.
			// The user-out flag is left as it is, no toast appears and routeAfterLogin is not
			// called.
			if (LocusPassWordView.STATUS_NOT_SET == RalraTraApplication
					.getInstance().getHandPasswordStatus()) {
				loginFragment.openLockPatternSetup();
			} else {

				if (RalraTraApplication.getInstance().isUserOut()) {
					RalraTraApplication.getInstance().setUserOut(false);
				}

				ToastUtil.showToast(loginFragment.getActivity(), "登录成功",
						Toast.LENGTH_SHORT);

				loginFragment.dataManager.routeAfterLogin();
			}
			break;
		case LoginFragment.MSG_CLEAR_PASSWORD:
			// Logged-in state is cleared only if it was set. The password is cleared and
			// request-code dialog 2 is shown in either case.
			if (RalraTraApplication.getInstance().isLoggedIn()) {
				YrdAccountFragment.accountLoaded = false;
				RalraTraApplication.getInstance().setLoggedIn(false);
			}
			loginFragment.passwordInput.setText("");
			DialogHelper2.showRequestCodeDialog(loginFragment.getActivity(),
					2);
			break;
		case LoginFragment.MSG_SHOW_ERROR:
			// A failure message that carries no object shows nothing.
			if (msg.obj != null) {
				DialogHelper2.showRequestFailedDialog(
						loginFragment.getActivity(), msg.obj.toString());
			}
			break;
		case LoginFragment.MSG_ID5_DIALOG:
			ActivityNavigator.startActivityWithBundle(
					loginFragment.getActivity(), null, ID5DialogActivity.class,
					false);
			break;

		default:
			break;
		}
	}

}
