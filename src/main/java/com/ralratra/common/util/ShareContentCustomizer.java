/*
 * Adjusts the parameters ShareSDK is about to send, per platform, using one message. For WeChat
 * friends, Sina Weibo and WeChat Moments it tags the download link, swaps the client_type text for
 * a per-platform value, records the share, and fills the text, link and image fields; any other
 * platform's parameters are left as they are.
 */
package com.ralratra.common.util;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.ralratra.client.R;
import com.ralratra.client.entities.ShareMessage;
import com.ralratra.client.ui.webview.WebActivity;

class ShareContentCustomizer implements ShareContentCustomizeCallback
{
	public static final String CLIENT_TYPE_PARAM = "client_type";
	private Context context;
	private ShareMessage message;

	public ShareContentCustomizer(Context context, ShareMessage message)
	{
		this.context = context;
		this.message = message;
	}

	@Override
	public void onShare(Platform platform, ShareParams paramsToShare)
	{
		String title = message.getTitle(); // 分享标题
		String text = message.getText(); // 分享摘要
		String imageURL = message.getImageURL();// 分享图片
		String url = message.getDownURL();// 下载链接
		String w_content = message.getW_content();// 微信：分享摘要
		String w_pic = message.getW_pic();
		 
		if (Wechat.NAME.equals(platform.getName()))
		{
			// The pair is appended with "&", so it is added only when the link already has a
			// query; "host/p?a=1" gains "&sharefrom=<page>&shareto=C2002", while a link with no
			// "?" is sent untagged.
			if (url.contains("?"))
			{
				url += "&sharefrom=" + WebActivity.pageCode + "&shareto=C2002";
			}

			ShareHelper.recordShare(context, ShareHelper.shareCategory, title, 1);
			paramsToShare.setShareType(4);
			paramsToShare.setTitle(title);
			paramsToShare.setText(w_content);
			// With no custom WeChat picture, the bundled share icon is supplied as bitmap data,
			// and the image URL set below is then null or empty.
			if (w_pic == null || TextUtils.isEmpty(w_pic))
			{
				paramsToShare.setImageData(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_share));
			}
			paramsToShare.setUrl(url.replace(CLIENT_TYPE_PARAM, "c_wxhy"));
			paramsToShare.setImagePath("");
			paramsToShare.setImageUrl(w_pic);
		}
		else if (SinaWeibo.NAME.equals(platform.getName()))
		{
			ShareHelper.recordShare(context, ShareHelper.shareCategory, title, 6);
			Logger.logDebug("新浪分享的内容", message.toString());
			if (url.contains("?"))
			{
				url += "&sharefrom=" + WebActivity.pageCode + "&shareto=C2003";
			}
			// The link is joined onto the summary with no separator, and this combined string is
			// the only text set for Weibo.
			String shareText = text + url.replace(CLIENT_TYPE_PARAM, "c_wxpyq");
			paramsToShare.setText(shareText);
			// Prefers the WeChat picture when it is non-empty and otherwise falls back to the
			// message's general image URL.
			paramsToShare.setImageUrl(w_pic != null && !TextUtils.isEmpty(w_pic) ? w_pic : imageURL);
		}
		else if (WechatMoments.NAME.equals(platform.getName()))
		{
			if (url.contains("?"))
			{
				url += "&sharefrom=" + WebActivity.pageCode + "&shareto=C2001";
			}

			ShareHelper.recordShare(context, ShareHelper.shareCategory, title, 2);
			paramsToShare.setShareType(4);
			// When the message's display flag is set, the Moments title shows the WeChat summary
			// instead of the title.
			if (message.getIsDisplay())
			{
				paramsToShare.setTitle(w_content);
			}
			else
			{
				paramsToShare.setTitle(title);
			}
			if (w_pic == null || TextUtils.isEmpty(w_pic))
			{
				paramsToShare.setImageData(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_share));
			}
			paramsToShare.setUrl(url.replace(CLIENT_TYPE_PARAM, "c_wxpyq"));
			paramsToShare.setImagePath("");
			paramsToShare.setImageUrl(w_pic);
		}
	}
}
