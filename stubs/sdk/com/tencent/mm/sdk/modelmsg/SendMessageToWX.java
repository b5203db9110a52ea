// Stand-in for WeChat's send-message request (the WeChat SDK is not served by any registry): WeChat
// itself is not here, so the last request the app built is kept for whoever looks.
package com.tencent.mm.sdk.modelmsg;

public class SendMessageToWX {
	public static class Req {
		public static final int WXSceneSession = 0;
		public static final int WXSceneTimeline = 1;
		public String transaction;
		public WXMediaMessage message;
		public int scene;
		public static Req last;

		public Req() {
			last = this;
		}
	}
}
