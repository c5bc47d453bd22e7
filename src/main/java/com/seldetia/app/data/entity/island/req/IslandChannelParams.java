/*
 * Holds channel create or edit fields and renders them as a string map; channelId and islandId are
 * set by the constructor but never put in the map.
 */
package com.seldetia.app.data.entity.island.req;

import com.seldetia.app.common.util.StringUtils;

import java.util.HashMap;

public class IslandChannelParams {
	public long channelId;
	public long islandId;
	public long groupId;
	public int type;
	public String title;
	public String allow;
	public String deny;
	public Integer voiceLimit;

	public IslandChannelParams(long channelId, long islandId, long groupId) {
		this.channelId = channelId;
		this.islandId = islandId;
		this.groupId = groupId;
	}

	/**
	 * type and title are always sent. groupId is sent only when positive, allow and deny only when
	 * non-empty, and voiceLimit only when non-null, so a limit of 0 still goes out as "0".
	 */
	public HashMap<String, String> toMap() {
		HashMap<String, String> map = new HashMap<>();
		map.put("type", String.valueOf(type));
		map.put("title", StringUtils.toSafeString(title));
		if (groupId > 0) {
			map.put("groupId", String.valueOf(groupId));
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
		return map;
	}
}
