// Stand-in for XG push's custom notification builder: holds the layout and look the app sets.
package com.tencent.android.tpush;

import android.graphics.Bitmap;
import android.net.Uri;

public class XGCustomPushNotificationBuilder {
	int layoutId, iconId, titleId, textId, iconDrawableId, timeId, defaults, flags;
	Bitmap iconBitmap;
	Uri sound;

	public XGCustomPushNotificationBuilder setLayoutId(int id) { layoutId = id; return this; }
	public XGCustomPushNotificationBuilder setLayoutIconDrawableBmp(Bitmap bmp) { iconBitmap = bmp; return this; }
	public XGCustomPushNotificationBuilder setLayoutIconId(int id) { iconId = id; return this; }
	public XGCustomPushNotificationBuilder setLayoutTitleId(int id) { titleId = id; return this; }
	public XGCustomPushNotificationBuilder setLayoutTextId(int id) { textId = id; return this; }
	public XGCustomPushNotificationBuilder setLayoutIconDrawableId(int id) { iconDrawableId = id; return this; }
	public XGCustomPushNotificationBuilder setLayoutTimeId(int id) { timeId = id; return this; }
	public XGCustomPushNotificationBuilder setSound(Uri uri) { sound = uri; return this; }
	public XGCustomPushNotificationBuilder setDefaults(int d) { defaults = d; return this; }
	public XGCustomPushNotificationBuilder setFlags(int f) { flags = f; return this; }
}
