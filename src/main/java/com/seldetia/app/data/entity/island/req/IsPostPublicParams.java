/*
 * Collects the fields for publishing or editing a post and turns them into the request body in
 * toMap. channelId, type, articleId and creationType are always sent. Every other field is sent
 * only when non-null, so a null field drops its key, while an empty string still sends it.
 */
package com.seldetia.app.data.entity.island.req;

import com.seldetia.app.common.util.StringUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 发送/编辑 主html文章、动态消息 参数
 */
public class IsPostPublicParams implements Serializable {

	/** 频道ID **/
	public long channelId;
	/** 频道类型 **/
	public int type;
	/** 编辑文章: 文章id 编辑动态: 动态id 发送为: 0 **/
	public long articleId;
	// type = 0 普通文本
	/** 文本内容 **/
	public String content;
	// type = 2
	/** 标题 **/
	public String articleTitle;
	/** 富文本内容 **/
	public String richText;
	// type = 4
	/** 链接地址 **/
	public String linkUrl;
	/** 开放图谱内容 **/
	public String linkOgJson;
	// 以下字段非必填
	/** 图片列表json **/
	public String imageListJson;
	/** @用户列表json **/
	public String mentionTargetsJson;
	/** 带#的内容列表json **/
	public String hashtagJson;
	/** 1:原创，2:转载 **/
	public int creationType;
	/** 版权说明 **/
	public String copyright;
	/** 原文链接 **/
	public String originalLink;
	/** 编辑器的版本号 **/
	public String editorVer;
	/** 审核用文本内容 **/
	public String checkContent;

	/**
	 * Some key names differ from field names: content becomes textContent, articleTitle becomes
	 * title, and richText becomes richContent. Numbers go in as boxed values, not strings, since
	 * the map holds Object.
	 */
	public Map<String, Object> toMap() {
		Map<String, Object> map = new HashMap<>();
		map.put("channelId", channelId);
		map.put("type", type);
		map.put("articleId", articleId);

		// content alone is put as is; the other string fields pass through
		// StringUtils.toSafeString.
		if (content != null) {
			map.put("textContent", content);
		}

		if (articleTitle != null) {
			map.put("title", StringUtils.toSafeString(articleTitle));
		}
		if (richText != null) {
			map.put("richContent", StringUtils.toSafeString(richText));
		}

		if (linkUrl != null) {
			map.put("linkUrl", StringUtils.toSafeString(linkUrl));
		}

		if (linkOgJson != null) {
			map.put("linkOgJson", StringUtils.toSafeString(linkOgJson));
		}

		if (imageListJson != null) {
			map.put("imageListJson", StringUtils.toSafeString(imageListJson));
		}
		if (mentionTargetsJson != null) {
			map.put("mentionTargetsJson", StringUtils.toSafeString(mentionTargetsJson));
		}
		if (hashtagJson != null) {
			map.put("hashtagJson", StringUtils.toSafeString(hashtagJson));
		}

		map.put("creationType", creationType);

		if (copyright != null) {
			map.put("copyright", StringUtils.toSafeString(copyright));
		}

		if (originalLink != null) {
			map.put("originalLink", StringUtils.toSafeString(originalLink));
		}

		if (editorVer != null) {
			map.put("editorVer", StringUtils.toSafeString(editorVer));
		}

		if (checkContent != null) {
			map.put("checkContent", StringUtils.toSafeString(checkContent));
		}

		return map;
	}
}
