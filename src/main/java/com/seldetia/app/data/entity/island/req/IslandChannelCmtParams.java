/*
 * Holds the fields for posting or editing a comment or reply in a channel and turns them into
 * string maps. toMap serves a new comment; toEditMap serves an edit that changes only text,
 * mentions and hashtags. messageId, channelId, isExpression and ver appear in neither map.
 */
package com.seldetia.app.data.entity.island.req;

import com.seldetia.app.common.util.StringUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 岛评论参数
 */
public class IslandChannelCmtParams implements Serializable {

	/** 后台定义内容类型 1 富文本，4 超链接，8 分享动态，9文本（表情包） 10 图片 元素类型 **/
	public int type;
	/** 评论/回复id **/
	public long messageId;
	/** 频道id **/
	public long channelId;

	/** 资源json **/
	public String resourceJson;
	/** 评论内容文本 **/
	public String content;
	/** 引用评论内容(回复评论时) **/
	public String relatedContent;
	/** 引用文章或动态图片(回复评论时) **/
	public String relatedImageUrl;
	/** 引用文章或动态跳转(回复评论时) **/
	public String relatedJumpUrl;

	/**
	 * 引用类型 1 文章 2 评论 3 回复 4 动态
	 * **/
	public int relatedType;
	/** 是否为表情评论 **/
	public boolean isExpression;
	/** at相关参数列表 json格式 **/
	public String mentionTargetsJson;
	/** 带#的内容列表json **/
	public String hashtagJson;
	/** 临时令牌 **/
	public String tk;
	/** 当前修改的评论或回复的类型, 0为原创 1为翻译 **/
	public int ver;

	/** 引用的评论 id **/
	public Long referencedMessageId;

	public boolean isOriginal() {
		return ver == 0;
	}

	/**
	 * Falls back to an empty string whenever StringUtils.isEmpty reports tk empty, unlike toMap,
	 * which passes tk through StringUtils.toSafeString.
	 */
	public String getTk() {
		return StringUtils.isEmpty(tk) ? "" : tk;
	}

	public Map<String, String> toMap() {
		Map<String, String> map = new HashMap<>();
		map.put("type", String.valueOf(type));
		map.put("resourceJson", StringUtils.toSafeString(resourceJson));
		map.put("content", StringUtils.toSafeString(content));
		map.put("relatedType", String.valueOf(relatedType));
		map.put("relatedContent", StringUtils.toSafeString(relatedContent));
		map.put("relatedImageUrl", StringUtils.toSafeString(relatedImageUrl));
		map.put("relatedJumpUrl", StringUtils.toSafeString(relatedJumpUrl));
		map.put("mentionTargetsJson", StringUtils.toSafeString(mentionTargetsJson));
		map.put("hashtagJson", StringUtils.toSafeString(hashtagJson));
		map.put("tk", StringUtils.toSafeString(tk));
		// referencedMessageId is a boxed Long so that it can be absent. The key is sent only when
		// the value is set and positive, so null, 0 or a negative value leaves it out.
		if (referencedMessageId != null && referencedMessageId > 0) {
			map.put("referencedMessageId", this.referencedMessageId.toString());
		}
		return map;
	}

	public Map<String, String> toEditMap() {
		Map<String, String> map = new HashMap<>();
		map.put("content", StringUtils.toSafeString(content));
		map.put("mentionTargetsJson", StringUtils.toSafeString(mentionTargetsJson));
		map.put("hashtagJson", StringUtils.toSafeString(hashtagJson));
		return map;
	}
}
