// Stand-in for ShareSDK's Platform (the SDK is not served by any registry): a named share target.
package cn.sharesdk.framework;

import android.graphics.Bitmap;

public class Platform {
	private final String name;

	public Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** What a share to this platform carries; the stand-in keeps it for whoever looks. */
	public static class ShareParams {
		public int shareType;
		public String title;
		public String text;
		public String url;
		public String imagePath;
		public String imageUrl;
		public Bitmap imageData;

		public void setShareType(int shareType) { this.shareType = shareType; }
		public void setTitle(String title) { this.title = title; }
		public void setText(String text) { this.text = text; }
		public void setUrl(String url) { this.url = url; }
		public void setImagePath(String imagePath) { this.imagePath = imagePath; }
		public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
		public void setImageData(Bitmap imageData) { this.imageData = imageData; }
	}
}
