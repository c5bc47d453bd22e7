/*
 * Builds an island configuration update: a sort config serialized to JSON with fastjson, plus
 * optional JSON arrays of group, channel and gadget ids to delete, all rendered by toMap.
 */
package com.seldetia.app.data.entity.island.req;

import com.alibaba.fastjson.JSON;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.entity.island.sort.IsSortConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 岛配置更新参数
 */
public class IslandConfigUpdateParams {

	/** 岛ID **/
	public long islandId;
	// 排序配置 json
	public String sortConfigJson;
	/**删除分组id数组 示例["100","102"]**/
public String deleteGroupIdArrayJson;
	/**删除频道id数组 示例["100","102"]**/
	public String deleteChannelIdArrayJson;
	/**删除gadgetId 数组**/
	public String deleteGadgetIdArrayJson;

	public IslandConfigUpdateParams() {
	}

	/**
	 * A null config stores null rather than serializing it.
	 */
	public void setSortConfigJson(IsSortConfig config) {
		sortConfigJson = config != null ? JSON.toJSONString(config) : null;
	}

	/**
	 * sortConfigJson is always sent through StringUtils.toSafeString, and each delete array only
	 * when non-empty. islandId is not in the map.
	 */
	public Map<String, String> toMap() {
		Map<String, String> map = new HashMap<>();
		map.put("sortConfigJson", StringUtils.toSafeString(sortConfigJson));
		if (StringUtils.isNotEmpty(deleteGroupIdArrayJson)) {
			map.put("deleteGroupIdArrayJson", deleteGroupIdArrayJson);
		}
		if (StringUtils.isNotEmpty(deleteChannelIdArrayJson)) {
			map.put("deleteChannelIdArrayJson", deleteChannelIdArrayJson);
		}
		if (StringUtils.isNotEmpty(deleteGadgetIdArrayJson)) {
			map.put("deleteGadgetIdArrayJson", deleteGadgetIdArrayJson);
		}
		return map;
	}
	public IslandConfigUpdateParams(long islandId, IsSortConfig config) {
		this.islandId = islandId;
		setSortConfigJson(config);
	}

}
