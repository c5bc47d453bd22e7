/*
 * Builds the query for paging a channel's messages from a cursor. Each factory sets the channel id
 * and one cursor, setIncluded maps a flag to 1 or 0, and toMap renders the query.
 */
package com.seldetia.app.data.entity.island.req;

import java.util.HashMap;
import java.util.Map;

public class ChannelMsgListParams {

	public static final int PAGE_SIZE = 50;
	public static final int HALF_PAGE_SIZE = 25;

	/** 频道Id **/
	public long id;
	/** 游标范围查看消息游标范围 **/
	public long after;
	public long before;
	public long around;
	/** 是否包含游标 **/
	public int included = 0;
	/** 消息数量 **/
	public int size = PAGE_SIZE;

	// 创建from after对象
	public static ChannelMsgListParams instOfAfter(long id, long after) {
		ChannelMsgListParams params = new ChannelMsgListParams();
		params.id = id;
		params.after = after;
		return params;
	}

	// 创建from before对象
	public static ChannelMsgListParams instOfBefore(long id, long before) {
		ChannelMsgListParams params = new ChannelMsgListParams();
		params.id = id;
		params.before = before;
		return params;
	}

	// 创建from around对象
	public static ChannelMsgListParams instOfAround(long id, long around) {
		ChannelMsgListParams params = new ChannelMsgListParams();
		params.id = id;
		params.around = around;
		return params;
	}

	public void setIncluded(boolean isContain) {
		this.included = isContain ? 1 : 0;
	}

	/**
	 * Sends at most one cursor, checked as after, then before, then around, and skips values of 0
	 * or below; for example, after=0 with before=900 sends before=900. id is not put in the map.
	 */
	public Map<String, String> toMap() {
		Map<String, String> map = new HashMap<>();
		if (after > 0) {
			map.put("after", String.valueOf(after));
		} else if (before > 0) {
			map.put("before", String.valueOf(before));
		} else if (around > 0) {
			map.put("around", String.valueOf(around));
		}
		map.put("included", String.valueOf(included));
		map.put("size", String.valueOf(size));
		return map;
	}

}
