// Stand-in for ShareSDK's one-key-share panel (not served by any registry). show() opens a plain list
// dialog of the platforms and the app's custom items; picking a platform runs the app's customize
// callback and records the parameters it filled in (lastShared), picking a custom item runs its listener.
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.ArrayList;
import java.util.List;

public class OnekeyShare {
	/** The platform and parameters of the last share made through the panel. */
	public static Platform lastPlatform;
	public static ShareParams lastShared;

	private static final String[] PLATFORMS = { Wechat.NAME, WechatMoments.NAME, SinaWeibo.NAME };
	private final List<String> customLabels = new ArrayList<String>();
	private final List<View.OnClickListener> customListeners = new ArrayList<View.OnClickListener>();
	private ShareContentCustomizeCallback callback;
	private String title;
	private OnekeyShareTheme theme;

	public void setTheme(OnekeyShareTheme theme) {
		this.theme = theme;
	}

	public void setDialogMode() {
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setCustomerLogo(Bitmap logo, String label, View.OnClickListener listener) {
		customLabels.add(label);
		customListeners.add(listener);
	}

	public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
		this.callback = callback;
	}

	public void show(final Context context) {
		final List<String> items = new ArrayList<String>();
		for (String p : PLATFORMS) {
			items.add(p);
		}
		items.addAll(customLabels);
		new AlertDialog.Builder(context).setTitle(title)
				.setItems(items.toArray(new String[0]), (dialog, which) -> {
					if (which < PLATFORMS.length) {
						share(new Platform(PLATFORMS[which]));
					} else {
						customListeners.get(which - PLATFORMS.length).onClick(null);
					}
				}).show();
	}

	void share(Platform platform) {
		ShareParams params = new ShareParams();
		if (callback != null) {
			callback.onShare(platform, params);
		}
		lastPlatform = platform;
		lastShared = params;
	}
}
