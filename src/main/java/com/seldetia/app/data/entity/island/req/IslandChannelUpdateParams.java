/*
 * Describes a partial channel update. Every optional field starts at a sentinel, -1 for ints and
 * null for strings and voiceLimit, that means leave it unchanged, and toMap sends only the fields
 * that differ from it. Each static factory builds a params object for one kind of change through
 * the (islandId, channelId) constructor. islandId and channelId are not placed in the map.
 */
package com.seldetia.app.data.entity.island.req;

import com.seldetia.app.common.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

//岛频道修改参数
public class IslandChannelUpdateParams {

	/** 岛ID **/
	public long islandId;
	/** 频道ID **/
	public long channelId;
	/** (选传) 频道描述名称 **/
	public String title;
	/** 发言权限 **/
	public String allow;
	/** 拒绝权限 **/
	public String deny;
	/** 上麦人数限制 **/
	public Integer voiceLimit;

	//频道页面数据配置，-1为不更新
	public int articleSort=-1;
	//动态位置，-1为不更新
	public int articleDisplay=-1;
	/**文章评论排序，-1为不更新**/
	public int articleCommentSort=-1;
	/** 频道封面URL，空字符串为重置 **/
	public String coverUrl=null;
	/** 频道跳转URL **/
	public String jumpUrl=null;
	/** 语聊密码 **/
	public String voicePassword=null;
	/**-1不更新 **/
	public int autoMic=-1;
	/**自主抢麦的时间间隔 **/
	public int rateLimitDuration=-1;
	/**频道公告栏 **/
	public String notice=null;
	/**频道订阅集合 json格式 **/
	public String subscriptionBell=null;
	/**订阅时间颗粒，-1为不更新**/
	public int subscriptionPeriod=-1;



	public static IslandChannelUpdateParams updateTitleOptionOf(long islandId, long channelId, String title) {
		IslandChannelUpdateParams channelUpdateParams = new IslandChannelUpdateParams(islandId, channelId);
		channelUpdateParams.title = title;
		return channelUpdateParams;
	}

	/**
	 * Sets both subscription fields; passing -1 as subscriptionPeriod leaves the period out of the
	 * map while the ids are still sent.
	 */
	public static IslandChannelUpdateParams updateSubscribeOptionOf(long islandId, long channelId, String ids,int subscriptionPeriod) {
		IslandChannelUpdateParams channelUpdateParams = new IslandChannelUpdateParams(islandId, channelId);
		channelUpdateParams.subscriptionBell = ids;
		channelUpdateParams.subscriptionPeriod = subscriptionPeriod;
		return channelUpdateParams;
	}

	public static IslandChannelUpdateParams updateVoiceLimitOf(long islandId, long channelId, int voiceLimit) {
		IslandChannelUpdateParams channelUpdateParams = new IslandChannelUpdateParams(islandId, channelId);
		channelUpdateParams.voiceLimit = voiceLimit;
		return channelUpdateParams;
	}

	/**
	 * 修改频道公告栏
	 */
	public static IslandChannelUpdateParams updateNoticeOf(long islandId, long channelId, String notice) {
		IslandChannelUpdateParams channelUpdateParams = new IslandChannelUpdateParams(islandId, channelId);
		channelUpdateParams.notice = notice;
		return channelUpdateParams;
	}

	/**
	 * Uses an empty string rather than null, because toMap sends coverUrl whenever it is non-null;
	 * the empty value is what asks for the reset.
	 */
	public static IslandChannelUpdateParams updateResetCover(long islandId, long channelId) {
		IslandChannelUpdateParams channelUpdateParams = new IslandChannelUpdateParams(islandId, channelId);
		channelUpdateParams.coverUrl = "";
		return channelUpdateParams;
	}

	public IslandChannelUpdateParams(long islandId, long channelId) {
		this.islandId = islandId;
		this.channelId = channelId;
	}

	/**
	 * Strings are tested two ways. title, allow, deny and jumpUrl are skipped when empty, while
	 * coverUrl, voicePassword, notice and subscriptionBell are sent even as an empty string, since
	 * only null is skipped. So only the second group can be cleared with an empty string.
	 */
	public Map<String, String> toMap() {
		Map<String, String> map = new HashMap<>();
		if (StringUtils.isNotEmpty(title)) {
			map.put("title", title);
		}
		if (StringUtils.isNotEmpty(allow)) {
			map.put("allow", allow);
		}
		if (StringUtils.isNotEmpty(deny)) {
			map.put("deny", deny);
		}
		if (voiceLimit != null) {
			map.put("voiceLimit", voiceLimit.toString());
		}

		// Int fields are compared with -1 only, so 0 or any other value is sent; for example,
		// articleSort=0 sends "0".
		if (articleSort!=-1) {
			map.put("articleSort", String.valueOf(articleSort));
		}
		if (articleDisplay!=-1) {
			map.put("articleDisplay", String.valueOf(articleDisplay));
		}
		if (articleCommentSort!=-1) {
			map.put("articleCommentSort", String.valueOf(articleCommentSort));
		}
		if (coverUrl!=null) {
			map.put("coverUrl", coverUrl);
		}
		if (StringUtils.isNotEmpty(jumpUrl)) {
			map.put("jumpUrl", jumpUrl);
		}
		if (voicePassword!=null) {
			map.put("voicePassword",  String.valueOf(voicePassword));
		}
		if (rateLimitDuration!=-1) {
			map.put("rateLimitDuration",  String.valueOf(rateLimitDuration));
		}
		if (autoMic!=-1) {
			map.put("autoMic",  String.valueOf(autoMic));
		}
		if (notice!=null) {
			map.put("notice",  String.valueOf(notice));
		}
		if (subscriptionBell!=null) {
			map.put("subscriptionBell",  String.valueOf(subscriptionBell));
		}
		if (subscriptionPeriod!=-1) {
			map.put("subscriptionPeriod",  String.valueOf(subscriptionPeriod));
		}

		return map;
	}
}
