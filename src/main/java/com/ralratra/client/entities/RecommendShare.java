/*
 * Groups the texts, links and image addresses used when sharing the invite page, plus the activity
 * rules list, as public fields with no accessors, so callers read and write them directly and any
 * field may be null.
 */
package com.ralratra.client.entities;

import java.io.Serializable;
import java.util.ArrayList;

public class RecommendShare implements Serializable {

	/** 邀请页分享标题 */
	public String shareTitle;

	/** 邀请页分享内容 */
	public String shareContent;

	/** 邀请页分享后得的微信图片奖励 */
	public String sharePageImgReward;
	/** 分享标题内容 */
	public String sharePageImgRewardText;
	/** 邀请页分享返利 */
	public String sharePageRebate;

	/** 邀请页分享链接 */
	public String shareUrl;

	/** 微信好友图片链接 */
	public String shareWxImgUrl;

	/** 微博分享图片链接 */
	public String shareWbImgUrl;

	/** 邀请页 1-12月文字说明 */
	public String sharePage1MonthReward;
	/**
	 * Same kind of month text as sharePage1MonthReward, for 3 months; the next three fields cover
	 * 6, 9 and 12.
	 */
	public String sharePage3MonthReward;
	public String sharePage6MonthReward;
	public String sharePage9MonthReward;
	public String sharePage12MonthReward;

	/** 邀请页 活动规则 */
	public ArrayList<String> explainData;
}
