/*
 * Holds the fields for forwarding content from one island to a target channel and renders them as
 * a string map for the request.
 */
package com.seldetia.app.data.entity.island.req;

import com.seldetia.app.common.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class IslandForwardParams {

	/** 源岛ID **/
	public long sourceIslandId;
	/** 目标岛频道ID **/
	public long targetIslandChannelId;
	/** 是否同步更新主页 **/
	public int syncUserPage;
	/** 平台类型 **/
	public int maCodeType = 2;
	/** 转发时新留言 **/
	public String content;
	// 需要转发的字段

	/** 文章留言内容 **/
	public String relatedContent;
	/** 文章图片链接 **/
	public String relatedImageUrl;
	/** 文章跳转链接 **/
	public String relatedJumpUrl;
	/** 1 文章 2 评论 3 回复 4 动态 **/
	public int relatedType;
	/** 临时token，为了防刷 **/
	public String tk;

	/**
	 * Every key is always sent, with strings passed through StringUtils.toSafeString;
	 * targetIslandChannelId is not in the map, and maCodeType goes out as "2" unless it is
	 * changed.
	 */
	public Map<String, String> toMap() {
		Map<String, String> map = new HashMap<>();
        map.put("sourceIslandId", String.valueOf(sourceIslandId));
        map.put("syncUserPage", String.valueOf(syncUserPage));
        map.put("maCodeType", String.valueOf(maCodeType));
        map.put("content",StringUtils.toSafeString(content));
        map.put("relatedContent", StringUtils.toSafeString(relatedContent));
        map.put("relatedImageUrl", StringUtils.toSafeString(relatedImageUrl));
        map.put("relatedJumpUrl", StringUtils.toSafeString(relatedJumpUrl));
        map.put("relatedType", String.valueOf(relatedType));
        map.put("tk", StringUtils.toSafeString(tk));
		return map;
	}
}
