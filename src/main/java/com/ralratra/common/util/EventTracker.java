/*
 * Turns numeric interaction ids into named analytics events and reports them through the TCAgent
 * agent. Callers pass an id and an optional label to trackEventById. Its switch picks a fixed
 * event name and routes it to one of two private senders: one sends just the name, the other sends
 * the name with the label as a separate argument. Both senders read the shared static debugEnabled
 * flag, and when it is set they first post the event text to the app-wide toast handler and write
 * a debug log line. trackEventByName sends a caller-supplied name through the same path.
 */
package com.ralratra.common.util;

import android.content.Context;

import com.ralratra.client.core.AppFlowController;
import com.tendcloud.tenddata.TCAgent;

/**
 * Holds only static members, so callers never create an instance. The one piece of state is the
 * class-wide debugEnabled flag read by both senders.
 */
public class EventTracker {
	/**
	 * Public tag under which every debug line from the two senders is logged, so all event traces
	 * can be filtered together in the log output.
	 */
	public static final String logTag = "TalkDataTest";
	/**
	 * Starts false, and this class has no code that changes it. While it stays false the senders
	 * skip the toast and the log line and only report to TCAgent.
	 */
	private static boolean debugEnabled = false;

	/**
	 * Reports an event that has a name and no label. The debug branch is optional, but the TCAgent
	 * call after it runs on every call, whatever the flag says.
	 */
	private static void trackEvent(Context context, String name) {
		// The debug output is produced before the event is reported. A failure inside the debug
		// branch would therefore stop the TCAgent call from running.
		if (debugEnabled) {
			// Posts a message with what code 1 to the handler held by the AppFlowController
			// singleton. The message object is a fixed prefix joined to the event name, and the
			// handler decides how to show it; this method does not wait for it.
			AppFlowController.getInstance().getToastHandler()
					.obtainMessage(1, "示例应用埋点：" + name)
					.sendToTarget();
			// Writes the same event name under logTag, so the log and the toast show identical
			// text for one event.
			Logger.logDebug(logTag, name);
		}
		// The name is passed exactly as the switch supplied it. Two names that differ only by a
		// trailing character, such as a newline, are therefore reported as two separate events.
		TCAgent.onEvent(context, name);
	}
	
	/**
	 * Reports an event together with a label, used for cases where the caller's label tells apart
	 * items on one screen. For example, id 280102 with label "3" reaches this method with the
	 * banner name and suffix "3".
	 */
	private static void trackEventWithSuffix(Context context, String name, String suffix) {
		// In debug mode the toast and the log show name and suffix as one joined string. The
		// analytics call below keeps them as two separate values.
		if (debugEnabled) {
			// Same toast path as the plain sender, but the text is name plus suffix. With name
			// "首页-banner-" and suffix "3", the toast text ends in "首页-banner-3".
			AppFlowController.getInstance().getToastHandler()
					.obtainMessage(1, "示例应用埋点：" + name + suffix)
					.sendToTarget();
			// Logs the joined text under logTag. A null suffix would appear here as the word
			// "null", because Java string concatenation renders null that way.
			Logger.logDebug(logTag, name+suffix);
		}
		// Sends the name as the event id and the suffix as its label. TCAgent therefore groups all
		// labelled hits of one case under a single event and keeps the label as a sub-value.
		TCAgent.onEvent(context, name, suffix);
	}
	
	public static void trackEventCodeWithLabel(Context context, int code, String label) {

	}
	

	/**
	 * Maps an interaction id to its event. Cases that take a label pass it on, and every other
	 * case ignores it. Ids are grouped by their leading digits into screen blocks, and each name
	 * is written as a screen part, a hyphen, and an action part.
	 */
	public static void trackEventById(Context context, int id, String label) {
		// Java requires each case constant to be unique, so an id can map to only one event. The
		// order of cases does not affect lookup, which is why a block can list its ids out of
		// sequence.
		switch (id) {
		case 280101: trackEvent(context, "首页-消息中心"); break;
		// Banner taps are labelled: the label is sent as the second argument, so one event id
		// covers every banner.
		case 280102: trackEventWithSuffix(context, "首页-banner-", label); break;
		case 280103: trackEvent(context, "首页-活动中心"); break;
		case 280104: trackEvent(context, "首页-推荐送奖励"); break;
		case 280105: trackEvent(context, "首页-安全保障"); break;
		case 280106: trackEvent(context, "首页-推荐产品"); break;
		case 280107: trackEvent(context, "首页-首页到产品列表"); break;
		case 280108: trackEvent(context, "首页-首页到我的财富"); break;
		case 280109: trackEvent(context, "首页-首页到理财圈"); break;
		case 280110: trackEvent(context, "首页-首页到更多"); break;
		case 280111: trackEvent(context, "首页-免费注册"); break;
			
		// The 2802xx ids belong to the product list screen, and their names begin with the same
		// screen part.
		case 280201: trackEvent(context, "产品列表-风险备用金"); break;
		// Here the name is only the screen part and a hyphen. The whole distinction between
		// products comes from the label sent with it.
		case 280202: trackEventWithSuffix(context, "产品列表-",label); break;
		case 280203: trackEvent(context, "产品列表-产品列表到首页"); break;
		case 280204: trackEvent(context, "产品列表-产品列表到我的财富"); break;
		case 280205: trackEvent(context, "产品列表-产品列表到理财圈"); break;
		case 280206: trackEvent(context, "产品列表-产品列表到更多"); break;
		case 280207: trackEvent(context, "产品列表-活动入口"); break;
		
		// The 2803xx block runs from 280301 to 280316 with gaps. Ids not listed here, such as
		// 280308, fall through to the default case and send nothing.
		case 280301: trackEvent(context, "我的财富-我的账户"); break;
		case 280302: trackEvent(context, "我的财富-提现"); break;
		case 280303: trackEvent(context, "我的财富-礼品"); break;
		case 280304: trackEvent(context, "我的财富-会员"); break;
		case 280305: trackEvent(context, "我的财富-宜人币"); break;
		case 280306: trackEvent(context, "我的财富-优惠券"); break;
		// Inside the 2803xx block this case uses a different screen part from its neighbours, so
		// it is reported under its own event name with the label attached.
		case 280307: trackEventWithSuffix(context, "我的宜定盈-", label); break;
		case 280311: trackEvent(context, "我的财富-上拉加载更多"); break;
		case 280312: trackEvent(context, "我的财富-我的财富到首页"); break;
		case 280313: trackEvent(context, "我的财富-我的财富到产品列表"); break;
		case 280314: trackEvent(context, "我的财富-我的财富到理财圈"); break;
		case 280315: trackEvent(context, "我的财富-我的财富到更多"); break;
		case 280316: trackEvent(context, "我的财富-下拉刷新"); break;
			
		// The 2804xx block. Its navigation cases follow the same "X到Y" naming pattern as the other
		// main screens.
		case 280401: trackEvent(context, "理财圈-活动入口"); break;
		// The name has no trailing hyphen, so in debug output the label is joined directly to the
		// end of the name.
		case 280402: trackEventWithSuffix(context, "理财圈-理财文章",label); break;
		case 280403: trackEvent(context, "理财圈-上拉加载更多"); break;
		case 280404: trackEvent(context, "理财圈-理财圈到首页"); break;
		case 280405: trackEvent(context, "理财圈-理财圈到产品列表"); break;
		case 280406: trackEvent(context, "理财圈-理财圈到我的财富"); break;
		case 280407: trackEvent(context, "理财圈-理财圈到更多"); break;
		case 280408: trackEvent(context, "理财圈-下拉刷新"); break;
			
		// The 2805xx block. Every case here is unlabelled, so whatever label a caller passes is
		// dropped.
		case 280501: trackEvent(context, "更多-宜人贷视频"); break;
		case 280502: trackEvent(context, "更多-品牌介绍"); break;
		case 280503: trackEvent(context, "更多-安全保障"); break;
		case 280504: trackEvent(context, "更多-资金托管"); break;
		case 280505: trackEvent(context, "更多-管理团队"); break;
		case 280506: trackEvent(context, "更多-联系我们"); break;
		case 280507: trackEvent(context, "更多-常见问题"); break;
		case 280508: trackEvent(context, "更多-打赏好评"); break;
		case 280509: trackEvent(context, "更多-设置"); break;
		case 280510: trackEvent(context, "更多-安全退出"); break;
		case 280511: trackEvent(context, "更多-登录"); break;
		case 280512: trackEvent(context, "更多-更多到首页"); break;
		case 280513: trackEvent(context, "更多-更多到产品列表"); break;
		case 280514: trackEvent(context, "更多-更多到我的财富"); break;
		case 280515: trackEvent(context, "更多-更多到理财圈"); break;
			
		// The 2806xx block, all unlabelled, covering the actions on one detail screen.
		case 280601: trackEvent(context, "产品详情-分享"); break;
		case 280602: trackEvent(context, "产品详情-封闭期"); break;
		case 280603: trackEvent(context, "产品详情-产品详情"); break;
		case 280604: trackEvent(context, "产品详情-安全保障"); break;
		case 280605: trackEvent(context, "产品详情-预计收益"); break;
		case 280606: trackEvent(context, "产品详情-购买金额之加号"); break;
		case 280607: trackEvent(context, "产品详情-购买金额之减号"); break;
		case 280608: trackEvent(context, "产品详情-购买金额之手动输入"); break;
		case 280609: trackEvent(context, "产品详情-立即购买"); break;
		case 280610: trackEvent(context, "产品详情-活动入口"); break;
		case 280611: trackEvent(context, "产品详情-返回"); break;
			
		// The 2807xx block. Some actions come in pairs, one for checking a box and one for
		// unchecking it, and each side of a pair has its own id and its own event.
		case 280701: trackEvent(context, "支付-勾选优惠券"); break;
		case 280702: trackEvent(context, "支付-使用优惠券"); break;
		case 280703: trackEvent(context, "支付-勾选宜人币"); break;
		case 280704: trackEvent(context, "支付-勾选账户余额"); break;
		case 280705: trackEvent(context, "支付-选择银行卡"); break;
		case 280706: trackEvent(context, "支付-添加银行卡"); break;
		case 280707: trackEvent(context, "支付-返回"); break;
		case 280708: trackEvent(context, "支付-返回弹窗之是"); break;
		case 280709: trackEvent(context, "支付-返回弹窗之否"); break;
		case 280710: trackEvent(context, "支付-立即支付"); break;
		case 280711: trackEvent(context, "支付-短信验证码弹窗"); break;
		case 280712: trackEvent(context, "支付-短信验证码弹窗之关闭"); break;
		case 280713: trackEvent(context, "支付-短信验证码弹窗之重新获取"); break;
		case 280714: trackEvent(context, "支付-短信验证码弹窗之输入"); break;
		case 280715: trackEvent(context, "支付-短信验证码弹窗之确定"); break;
		case 280716: trackEvent(context, "支付-取消勾选优惠券"); break;
		case 280717: trackEvent(context, "支付-取消勾选宜人币"); break;
		case 280718: trackEvent(context, "支付-取消勾选账户余额"); break;
			
		// The 2808xx and 2809xx blocks share the same screen text and are told apart only by the
		// parenthesised part of the name, so their events stay separate.
		case 280801: trackEvent(context, "购买结果（开关关闭）-完成"); break;
		case 280802: trackEvent(context, "购买结果（开关关闭）-推荐送奖金"); break;
			
		case 280901: trackEvent(context, "购买结果（开关开启）-完成"); break;
		case 280902: trackEvent(context, "购买结果（开关开启）-完成之给钱也不要"); break;
		case 280903: trackEvent(context, "购买结果（开关开启）-完成之再看看"); break;
		case 280904: trackEvent(context, "购买结果（开关开启）-分享抽会员礼包"); break;
		case 280905: trackEvent(context, "购买结果（开关开启）-时间轴下拉"); break;
			
		// The 2810xx block mixes two screen parts. Ids 281001 to 281006 and 281015 to 281016 share
		// one part, while 281007 to 281014 use another.
		case 281001: trackEvent(context, "购买结果分享-微信好友"); break;
		case 281002: trackEvent(context, "购买结果分享-朋友圈"); break;
		case 281003: trackEvent(context, "购买结果分享-微博"); break;
		case 281004: trackEvent(context, "购买结果分享-短信"); break;
		case 281005: trackEvent(context, "购买结果分享-取消分享"); break;
		case 281006: trackEvent(context, "购买结果分享-关闭"); break;
		case 281007: trackEvent(context, "首页推荐送奖励-更多奖励规则"); break;
		case 281008: trackEvent(context, "首页推荐送奖励-立即查看奖励"); break;
		case 281009: trackEvent(context, "首页推荐送奖励-微信好友"); break;
		case 281010: trackEvent(context, "首页推荐送奖励-朋友圈"); break;
		case 281011: trackEvent(context, "首页推荐送奖励-微博"); break;
		case 281012: trackEvent(context, "首页推荐送奖励-短信"); break;
		case 281013: trackEvent(context, "首页推荐送奖励-复制"); break;
		case 281014: trackEvent(context, "首页推荐送奖励-关闭"); break;
		case 281015: trackEvent(context, "购买结果分享-复制"); break;
		case 281016: trackEvent(context, "购买结果分享-立即查看奖励"); break;
		// The two cases here are labelled and carry no hyphen in the name. Like every labelled
		// case, the label becomes the event's sub-value.
		case 281017: trackEventWithSuffix(context, "接口2访问", label); break;
		case 281018: trackEventWithSuffix(context, "DNS2接口", label); break;
			
		// The 29xxxx ids start a second range and follow the same screen-block layout as the
		// 28xxxx ids.
		case 290101: trackEvent(context, "首页-一起赚弹窗"); break;
		case 290102: trackEvent(context, "首页-消息弹窗"); break;
		case 290103: trackEvent(context, "首页-消息弹窗之关闭"); break;
		case 290104: trackEvent(context, "首页-消息弹窗之点击"); break;
		// Labelled: the label tells apart entries within a single event name.
		case 290105: trackEventWithSuffix(context, "活动中心-", label); break;
			
		case 290201: trackEvent(context, "安全保障-返回"); break;
		case 290202: trackEvent(context, "安全保障-右滑"); break;
		case 290203: trackEvent(context, "安全保障-左滑"); break;
		// The colon stays inside the name, so in debug output the label is printed right after it.
		case 290204: trackEventWithSuffix(context, "安全保障-图:", label); break;
		
		case 290301: trackEventWithSuffix(context, "消息中心-", label); break;
		case 290302: trackEvent(context, "消息中心-全部已读"); break;
		case 290303: trackEvent(context, "消息中心-返回"); break;
			
		// The 3001xx block splits one flow into two screen parts, given in brackets, plus a final
		// success action at 300114.
		case 300101: trackEvent(context, "注册(手机号)-手机号输入"); break;
		case 300102: trackEvent(context, "注册(手机号)-密码输入"); break;
		case 300103: trackEvent(context, "注册(手机号)-下一步"); break;
		case 300104: trackEvent(context, "注册(手机号)-注册就送"); break;
		case 300105: trackEvent(context, "注册(验证码)-短信验证码输入"); break;
		case 300106: trackEvent(context, "注册(验证码)-获取验证码"); break;
		case 300107: trackEvent(context, "注册(验证码)-邀请码输入"); break;
		case 300108: trackEvent(context, "注册(验证码)-完成注册"); break;
		case 300109: trackEvent(context, "注册(验证码)-注册协议"); break;
		case 300110: trackEvent(context, "注册(验证码)-返回"); break;
		case 300111: trackEvent(context, "注册(验证码)-返回弹窗"); break;
		case 300112: trackEvent(context, "注册(验证码)-返回弹窗之取消"); break;
		case 300113: trackEvent(context, "注册(验证码)-返回弹窗之确定"); break;
		case 300114: trackEvent(context, "注册成功页-确定"); break;
			
		// Every case in the 3002xx block is labelled with a "from" marker in the name, so the
		// label records where the screen was opened from. The names are sent exactly as written,
		// with or without the colon.
		case 300201: trackEventWithSuffix(context, "身份认证-页面展现from:", label); break;
		case 300202: trackEventWithSuffix(context, "身份认证-姓名输入from:", label); break;
		case 300203: trackEventWithSuffix(context, "身份认证-身份证号输入from", label); break;
		case 300204: trackEventWithSuffix(context, "身份认证-身份认证from:", label); break;	
		case 300205: trackEventWithSuffix(context, "身份认证-跳过from:", label); break;
			
		// The 3003xx block. Its last three names end in a newline character, and that character is
		// part of the reported event name.
		case 300301: trackEvent(context, "登录-手机号输入"); break;
		case 300302: trackEvent(context, "登录-密码输入"); break;
		case 300303: trackEvent(context, "登录-登陆"); break;
		case 300304: trackEvent(context, "登录-找回密码"); break;
		case 300305: trackEvent(context, "登录-注册领红包"); break;
		case 300306: trackEvent(context, "登录-转换身份"); break;
		case 300307: trackEvent(context, "登录-失败弹窗\n"); break;
		case 300308: trackEvent(context, "登录-失败弹窗之取消\n"); break;
		case 300309: trackEvent(context, "登录-失败弹窗之转化身份\n"); break;
			
		// The 3004xx block covers several screens in one flow: ids 300401 to 300417 use four
		// screen parts, and 300418 to 300421 below use a fifth.
		case 300401: trackEvent(context, "找回密码-账号输入"); break;
		case 300402: trackEvent(context, "找回密码-下一步"); break;
		case 300403: trackEvent(context, "找回密码-返回"); break;
		case 300404: trackEvent(context, "身份验证（找密码）-身份证输入"); break;
		case 300405: trackEvent(context, "身份验证（找密码）-下一步"); break;
		case 300406: trackEvent(context, "身份验证（找密码）-退出"); break;
		case 300407: trackEvent(context, "身份验证（找密码）-返回"); break;
		case 300408: trackEvent(context, "填写验证码-验证码输入"); break;
		case 300409: trackEvent(context, "填写验证码-重新获取"); break;
		case 300410: trackEvent(context, "填写验证码-下一步"); break;
		case 300411: trackEvent(context, "填写验证码-退出"); break;
		case 300412: trackEvent(context, "填写验证码-返回"); break;
		case 300413: trackEvent(context, "重设密码-新密码输入1"); break;
		case 300414: trackEvent(context, "重设密码-新密码输入2"); break;
		case 300415: trackEvent(context, "重设密码-完成"); break;
		case 300416: trackEvent(context, "重设密码-返回"); break;
		case 300417: trackEvent(context, "重设密码-退出"); break;
			
		case 300418: trackEvent(context, "身份转换-账号输入"); break;
		case 300419: trackEvent(context, "身份转换-密码输入"); break;
		case 300420: trackEvent(context, "身份转换-申请转换"); break;
		case 300421: trackEvent(context, "身份转换-客服电话"); break;
			
		// The 3005xx block: every case here is labelled, with no hyphen between the name and the
		// label.
		case 300501: trackEventWithSuffix(context, "分享之微信好友", label); break;
    case 300502: trackEventWithSuffix(context, "分享之朋友圈", label); break;
    case 300503: trackEventWithSuffix(context, "分享之短信", label); break;
    case 300504: trackEventWithSuffix(context, "分享之拷贝", label); break;
    case 300505: trackEventWithSuffix(context, "分享取消", label); break;
    
    // The 3006xx block is unlabelled, and it repeats share actions from the labelled 3005xx block
    // under separate names.
    case 300601: trackEvent(context, "养老储蓄-查看计划"); break;
    case 300602: trackEvent(context, "养老储蓄-分享"); break;
    case 300603: trackEvent(context, "养老储蓄-分享之微信好友"); break;
    case 300604: trackEvent(context, "养老储蓄-分享之朋友圈"); break;
    case 300605: trackEvent(context, "养老储蓄-短信"); break;
    case 300606: trackEvent(context, "养老储蓄-拷贝"); break;
    case 300607: trackEvent(context, "养老储蓄-取消"); break;
    case 300608: trackEvent(context, "养老储蓄-立即理财"); break;
    
    // The 3007xx block. It is listed out of numeric order, which does not affect lookup because
    // the switch matches on the value alone.
    case 300701: trackEvent(context, "选择支付银行卡-删除"); break;
    case 300702: trackEvent(context, "选择支付银行卡-长按"); break;
    case 300703: trackEventWithSuffix(context, "选择支付银行卡-选择银行卡", label); break;
    case 300706: trackEvent(context, "选择支付银行卡-X删除"); break;
    case 300704: trackEvent(context, "选择支付银行卡-添加支付银行卡"); break;
    case 300705: trackEvent(context, "选择支付银行卡-完成"); break;
    case 300707: trackEvent(context, "选择支付银行卡-删除弹窗"); break;
    case 300708: trackEvent(context, "选择支付银行卡-删除弹窗之取消"); break;
    case 300709: trackEvent(context, "选择支付银行卡-删除弹窗之确定"); break;
    
    case 300710: trackEvent(context, "添加支付银行卡-输入卡号"); break;
    case 300711: trackEvent(context, "添加支付银行卡-输入手机号"); break;
    case 300712: trackEvent(context, "添加支付银行卡-下一步"); break;
    case 300713: trackEvent(context, "添加支付银行卡-支持银行及限额"); break;
    
    // Only ids 300806 to 300810 exist in the 3008xx block. The lower ids in that block send
    // nothing.
    case 300806: trackEvent(context, "1元鉴权验证码弹窗-弹窗"); break;
    case 300807: trackEvent(context, "1元鉴权验证码弹窗-关闭"); break;
    case 300808: trackEvent(context, "1元鉴权验证码弹窗-重新获取"); break;
    case 300809: trackEvent(context, "1元鉴权验证码弹窗-验证码输入"); break;
    case 300810: trackEvent(context, "1元鉴权验证码弹窗-确定"); break;
    
    // The 3009xx block covers two screen parts, one for contact actions and one for feedback, each
    // with its pop-up sub-actions.
    case 300901: trackEvent(context, "联系我们-QQ群"); break;
    case 300902: trackEvent(context, "联系我们-微信号"); break;
    case 300903: trackEvent(context, "联系我们-客服热线"); break;
    case 300904: trackEvent(context, "联系我们-意见反馈"); break;
    case 300905: trackEvent(context, "联系我们-QQ群弹窗"); break;
    case 300906: trackEvent(context, "联系我们-QQ群弹窗之取消"); break;
    case 300907: trackEvent(context, "联系我们-QQ群弹窗之加QQ群"); break;
    case 300908: trackEvent(context, "联系我们-微信弹窗"); break;
    case 300909: trackEvent(context, "联系我们-微信弹窗之取消"); break;
    case 300910: trackEvent(context, "联系我们-微信弹窗之去关注"); break;
    case 300911: trackEvent(context, "意见反馈-输入内容"); break;
    case 300912: trackEvent(context, "意见反馈-提交反馈"); break;
    case 300913: trackEvent(context, "意见反馈-谢谢弹窗"); break;
    case 300914: trackEvent(context, "意见反馈-谢谢弹窗之微信号"); break;
    case 300915: trackEvent(context, "意见反馈-谢谢弹窗之QQ号"); break;
    case 300916: trackEvent(context, "意见反馈-好的"); break;
    
    // Labelled: the name and label identify which entry on the screen was tapped.
    case 300917: trackEventWithSuffix(context, "常见问题-", label); break;
    case 300918: trackEvent(context, "常见问题-客服热线"); break;
    
    // The settings actions come in on/off pairs, with a separate id for each state.
    case 300919: trackEvent(context, "设置-手势密码开启"); break;
    case 300920: trackEvent(context, "设置-手势密码关闭"); break;
    case 300921: trackEvent(context, "设置-推送消息开启"); break;
    case 300922: trackEvent(context, "设置-推送消息关闭"); break;
    case 300923: trackEvent(context, "设置-检测更新"); break;
    case 300924: trackEvent(context, "设置-更新弹窗"); break;
    case 300925: trackEvent(context, "设置-更新弹窗之取消"); break;
    case 300926: trackEvent(context, "设置-更新弹窗之更新"); break;
    case 300927: trackEvent(context, "设置-登录弹窗"); break;
    case 300928: trackEvent(context, "设置-登录弹窗之关闭"); break;
    case 300929: trackEvent(context, "设置-登录弹窗之输入密码"); break;
    case 300930: trackEvent(context, "设置-登录弹窗之确定"); break;
    
    case 300931: trackEvent(context, "开启手势密码-绘制密码1"); break;
    case 300932: trackEvent(context, "开启手势密码-绘制密码2"); break;
    case 300933: trackEvent(context, "开启手势密码-重新设置密码"); break;
    
    case 300934: trackEvent(context, "关闭手势密码-输入手势密码"); break;
    case 300935: trackEvent(context, "关闭手势密码-忘记手势密码"); break;
    case 300936: trackEvent(context, "关闭手势密码-忘记弹窗"); break;
    case 300937: trackEvent(context, "关闭手势密码-忘记弹窗之取消"); break;
    case 300938: trackEvent(context, "关闭手势密码-忘记弹窗之重新登陆"); break;
    
    // The 3010xx block. Id 301005 has no case and sends nothing, while the two seven-digit ids at
    // the end of the switch reuse the same screen part.
    case 301001: trackEvent(context, "我的账户-去认证"); break;
    // This name and most of the names that follow in this block end in a newline, which stays part
    // of the reported event id.
    case 301002: trackEvent(context, "我的账户-账户信息\n"); break;
    case 301003: trackEvent(context, "我的账户-会员\n"); break;
    case 301004: trackEvent(context, "我的账户-我的银行卡\n"); break;
    case 301006: trackEvent(context, "我的账户-返回\n"); break;
    
    case 301007: trackEvent(context, "会员-升级攻略\n"); break;
    // Labelled: the name ends in a colon and the caller's label completes it.
    case 301008: trackEventWithSuffix(context, "会员-:", label); break;
    case 301009: trackEvent(context, "会员-会员好礼\n"); break;
    case 301010: trackEvent(context, "会员-分享抽会员礼包\n"); break;
    case 301011: trackEvent(context, "会员-理财顾问\n"); break;
    
    case 301012: trackEvent(context, "我的银行卡支付-删除\n"); break;
    case 301013: trackEvent(context, "我的银行卡支付-提现\n"); break;
    case 301014: trackEvent(context, "我的银行卡支付-左滑\n"); break;
    case 301015: trackEvent(context, "我的银行卡支付-长按\n"); break;
    case 301016: trackEvent(context, "我的银行卡支付-添加支付银行卡\n"); break;
    case 301017: trackEvent(context, "我的银行卡支付-支持银行及限额\n"); break;
    case 301018: trackEvent(context, "我的银行卡支付-X删除\n"); break;
    case 301019: trackEvent(context, "我的银行卡支付-完成\n"); break;
    case 301020: trackEvent(context, "我的银行卡支付-删除弹窗之取消\n"); break;
    case 301021: trackEvent(context, "我的银行卡支付-删除弹窗之确定\n"); break;
    
    case 301022: trackEvent(context, "我的银行卡提现-删除\n"); break;
    case 301023: trackEvent(context, "我的银行卡提现-支付\n"); break;
    case 301024: trackEvent(context, "我的银行卡提现-左滑\n"); break;
    case 301025: trackEvent(context, "我的银行卡提现-长按\n"); break;
    case 301026: trackEvent(context, "我的银行卡提现-添加提现银行卡\n"); break;
    case 301027: trackEvent(context, "我的银行卡提现-X删除\n"); break;
    case 301028: trackEvent(context, "我的银行卡提现-完成\n"); break;
    case 301029: trackEvent(context, "我的银行卡提现-删除弹窗之取消\n"); break;
    case 301030: trackEvent(context, "我的银行卡提现-删除弹窗之确定\n"); break;
    
    // Every case in the 3011xx block is labelled, and some of the names end in a full-width colon,
    // which is sent as part of the name.
    case 301101: trackEventWithSuffix(context, "理财单详情-理财状态标签:", label); break;
    case 301102: trackEventWithSuffix(context, "理财单详情-查看理财状态弹窗：", label); break;
    case 301103: trackEventWithSuffix(context, "理财单详情-查看理财状态点击：", label); break;
    case 301104: trackEventWithSuffix(context, "理财单详情-续约规则：", label); break;
    case 301105: trackEventWithSuffix(context, "理财单详情-查看收益规则：", label); break;
    case 301106: trackEventWithSuffix(context, "理财单详情-申请退出：", label); break;
    case 301107: trackEventWithSuffix(context, "理财单详情-续约：", label); break;
    
    // The 3012xx block spans several screen parts across ids 301201 to 301228. Only 301215 takes a
    // label.
    case 301201: trackEvent(context, "提现-提现金额输入\n"); break;
    case 301202: trackEvent(context, "提现-选择银行卡\n"); break;
    case 301203: trackEvent(context, "提现-添加银行卡\n"); break;
    case 301204: trackEvent(context, "提现-立即提现\n"); break;
    case 301205: trackEvent(context, "提现-反馈\n"); break;
    case 301206: trackEvent(context, "提现-短信验证码弹窗\n"); break;
    case 301207: trackEvent(context, "提现-短信验证码弹窗之关闭\n"); break;
    case 301208: trackEvent(context, "提现-短信验证码弹窗之重新获取\n"); break;
    case 301209: trackEvent(context, "提现-短信验证码弹窗之输入\n"); break;
    case 301210: trackEvent(context, "提现-短信验证码弹窗之确定\n"); break;
    case 301211: trackEvent(context, "提现申请成功-确定\n"); break;
    case 301212: trackEvent(context, "提现申请成功-返回\n"); break;
    case 301213: trackEvent(context, "选择提现银行卡-删除\n"); break;
    case 301214: trackEvent(context, "选择提现银行卡-长按\n"); break;
    case 301215: trackEventWithSuffix(context, "选择提现银行卡-选择银行卡：", label); break;
    case 301216: trackEvent(context, "选择提现银行卡-添加提现银行卡\n"); break;
    case 301217: trackEvent(context, "选择提现银行卡-完成\n"); break;
    case 301218: trackEvent(context, "选择提现银行卡-X删除\n"); break;
    case 301219: trackEvent(context, "选择提现银行卡-删除弹窗之取消\n"); break;
    case 301220: trackEvent(context, "选择提现银行卡-删除弹窗之确定\n"); break;
    case 301221: trackEvent(context, "添加提现银行卡-输入卡号\n"); break;
    case 301222: trackEvent(context, "添加提现银行卡-开户银行之有名字\n"); break;
    case 301223: trackEvent(context, "添加提现银行卡-开户银行之无名字\n"); break;
    case 301224: trackEvent(context, "添加提现银行卡-开户行地区\n"); break;
    case 301225: trackEvent(context, "添加提现银行卡-确定\n"); break;
    case 301226: trackEvent(context, "添加提现银行卡-卡号不符弹窗\n"); break;
    case 301227: trackEvent(context, "添加提现银行卡-卡号不符弹窗之取消\n"); break;
    case 301228: trackEvent(context, "添加提现银行卡-卡号不符弹窗之确定\n"); break;
    // The 3013xx block mixes two labelled cases, 301301 and 301311 to 301312, with unlabelled
    // ones.
    case 301301: trackEventWithSuffix(context, "我的礼品-", label); break;
    case 301302: trackEvent(context, "宜人币-立即使用\n"); break;
    case 301303: trackEvent(context, "宜人币-历史记录\n"); break;
    case 301304: trackEvent(context, "宜人币记录-全部\n"); break;
    case 301305: trackEvent(context, "宜人币记录-收入\n"); break;
    case 301306: trackEvent(context, "宜人币记录-支出\n"); break;
    case 301307: trackEvent(context, "我的优惠劵-添加优惠劵\n"); break;
    case 301308: trackEvent(context, "我的优惠劵-使用说明\n"); break;
    case 301309: trackEvent(context, "我的优惠劵-优惠劵弹窗之添加\n"); break;
    case 301310: trackEvent(context, "我的优惠劵-优惠劵弹窗之取消\n"); break;
    case 301311: trackEventWithSuffix(context, "分享入口-", label); break;
    case 301312: trackEventWithSuffix(context, "分享方式-", label); break;
    // These seven-digit ids sit outside the six-digit block layout but are matched like any other
    // case.
    case 3010051: trackEvent(context, "我的账户-之未测评\n"); break;
    case 3010052: trackEvent(context, "我的账户-之测评结果\n"); break;
		// An unknown id is silently ignored: nothing is logged, shown or reported.
		default:
			break;
		}
	
	}
	
	/**
	 * Sends any caller-supplied name as an unlabelled event through the same debug and TCAgent
	 * path as the switch cases. The name is not checked against the fixed names above, so a
	 * matching string is counted under the same event.
	 */
	public static void trackEventByName(Context context, String name) {
		trackEvent(context, name);
	}
	
	public static void trackEventCode(Context context, int code) {
		
	}
	
}
