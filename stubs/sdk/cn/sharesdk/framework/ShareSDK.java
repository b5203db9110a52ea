// Stand-in for ShareSDK's entry point (not served by any registry): remembers that it was initialised.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
	public static boolean initialized;

	public static void initSDK(Context context) {
		initialized = true;
	}
}
