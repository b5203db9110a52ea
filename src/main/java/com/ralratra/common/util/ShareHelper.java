/*
 * Builds and shows the share dialog and holds the static state that the share listeners read.
 * share stores the category and product name, checks the network, adds SMS and copy-link items to
 * a ShareSDK dialog, and attaches a content customizer for the built-in platforms. The listeners
 * and the customizer later call recordShare, which turns a platform code into a log label, and the
 * copy-link listener calls copyToClipboard.
 */
package com.ralratra.common.util;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;

import com.ralratra.client.R;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.entities.ShareMessage;
import com.ralratra.client.ui.webview.WebActivity;
import com.ralratra.common.net.NetworkUtil;

public class ShareHelper
{
    // 宣传语
	public static final String SLOGAN = "投10万赚1万，1000元起投，风险金保障。小积累大财富，点击下载示例金融";
	
	public static final String IMAGE_URL = "http://cdn.example/upload/share/android_share.png";
	
	public static final String DOWNLOAD_PAGE_URL = "http://cdn.example/downApp/mobileDownApp.html?marketNo=MobileMoneyAndroid_406";
	
	/**
	 * Category of the most recent share call; listeners read it when tapped instead of keeping
	 * their own copy.
	 */
	public static int shareCategory = 0;
	
	public static String productName = "示例金融";

	/**
	 * 
	 * <p>
	 * description:调用ShareSDK进行分享，支持微信好友、朋友圈、新浪微博、短信、复制链接
	 * </p>
	 */
	public static void share(Context context, ShareMessage message, int categoryId, String pName)
	{
		// Both statics are set before the network check, so they change even when no dialog is
		// shown.
		shareCategory = categoryId;
		productName = pName;
		
		// The network check uses the flow controller's current activity, not the context passed
		// in.
		if (!NetworkUtil.isNetworkAvailable(AppFlowController.getInstance().getActivity()))
		{
			ToastUtil.showToastResId(context, R.string.toast_message_net, ToastUtil.durationMillis);
		}        
		else
		{
			ShareSDK.initSDK(context);
			OnekeyShare oks = new OnekeyShare();
			oks.setTheme(OnekeyShareTheme.CLASSIC);
			oks.setDialogMode();
			// 设置短信分享内容
			addSmsItem(oks, context, message.getText(), message.getDownURL(), message.getTitle());
			addCopyLinkItem(oks, context, message.getDownURL(), message.getTitle());
			// 定制分享平台定制分享内容
			oks.setShareContentCustomizeCallback(new ShareContentCustomizer(context, message));
			// 显示分享UI
			oks.show(context);
		}        
	}
	
	private static void addCopyLinkItem(OnekeyShare oks, Context context, String url, String title)
	{
		// Tags with target C2009 only when a query is present; the client_type text stays in place
		// until the listener replaces it at tap time.
		if(url.contains("?")){
			url += "&sharefrom=" + WebActivity.pageCode + "&shareto=C2009";
		}
		
		oks.setCustomerLogo(BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_copy), "复制链接",
		        new CopyLinkListener(context,title,url));
	}

	private static void addSmsItem(OnekeyShare oks, Context context, String text, String downURL, String title)
	{
		if(downURL.contains("?")){
			downURL += "&sharefrom=" + WebActivity.pageCode + "&shareto=C2010";
		}
		
		// Summary and link are joined with no separator: text "Hi " and link "p?a=1" give "Hi
		// p?a=1&sharefrom=<page>&shareto=C2010".
		String smsBody = text + downURL;
		oks.setCustomerLogo(BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_message), "短信",
		        new SmsShareListener(context,title,smsBody));
	}

	/**
	 * 
	 * <p>
	 * description:添加扫一扫的自定义按钮至分享选项
	 * </p>
	 * 
	 * @param oks
	 */
	private static void addQrCodeItem(OnekeyShare oks, Context context, String downloadPageURL)
	{
		Bitmap iconQrcode = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
		String labelQrcode = context.getString(R.string.scan_now);
		QrCodeListener qrcodeListener = new QrCodeListener(context, downloadPageURL);
		// Sets the dialog title to the same scan label that the item uses.
		oks.setTitle(labelQrcode);
		oks.setCustomerLogo(iconQrcode, labelQrcode, qrcodeListener);
	}

	
	@SuppressWarnings("deprecation")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
	
	static void copyToClipboard(String text, Context context)
	{
		// API 11 is Honeycomb, which added the content clipboard; older devices use the text-only
		// android.text manager.
		if (android.os.Build.VERSION.SDK_INT >= 11)
		{
			ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
			// The text serves as both the clip label and its content.
			ClipData clipData = ClipData.newPlainText(text, text);
			clip.setPrimaryClip(clipData);
		}
		else
		{
			android.text.ClipboardManager clip = (android.text.ClipboardManager) context
			        .getSystemService(Context.CLIPBOARD_SERVICE);
			clip.setText(text);
		}
		
	}

    /**
     * Case 100 returns the productName field last stored by share, and the other known ids return
     * fixed labels; any id outside 100 to 104 gets the fallback label.
     */
    private static String getCategoryName(int categoryId, String pName)
    {
        String categoryName = "";
        switch(categoryId)
        {
            case 104:
                categoryName = "存钱买房";
                break;
            case 100:
                categoryName = productName;
                break;
            case 101:
                categoryName = "产品详情";
                break;
            case 103:
                categoryName = "教育投资";
                break;
            case 102:
                categoryName = "养老储蓄";
                break;
            default:
                categoryName = "未知";
        }
            
        return categoryName;
    }
    
    /**
     * 
     * <p>description: 记录分享到指定平台时的相关日志 </p>
     * @param paltform 分享平台
     */
    public static void recordShare(Context context, int categoryId, String pName, int paltform)
    {
        // Each code from 1 to 6 logs the same event id with a label of platform name, a dash and
        // the category label; any other code logs nothing.
        switch(paltform)
        {
            case 1:// 微信好友
                EventTracker.trackEventById(context, 301312, "微信－" + getCategoryName(categoryId,pName));
                break;
            case 2:// 朋友圈
            	EventTracker.trackEventById(context, 301312, "朋友圈－" + getCategoryName(categoryId,pName));
                break;
            case 3:// 当面扫
            	EventTracker.trackEventById(context, 301312, "当面扫－" + getCategoryName(categoryId,pName));
                break;
            case 4:// 短信
            	EventTracker.trackEventById(context, 301312, "短信－" + getCategoryName(categoryId,pName));
                break;
            case 5:// 复制链接
            	EventTracker.trackEventById(context, 301312, "复制链接－" + getCategoryName(categoryId,pName));
                break;
            case 6:// 新浪微博
            	EventTracker.trackEventById(context, 301312, "新浪微博－" + getCategoryName(categoryId,pName));
                break;
        }
    }
}
