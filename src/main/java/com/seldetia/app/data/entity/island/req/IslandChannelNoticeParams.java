/*
 * Builds the form for a channel notice edit from notice and hashtagJson only.
 */
package com.seldetia.app.data.entity.island.req;

import com.seldetia.app.common.util.StringUtils;

import java.util.HashMap;

/**
 * 频道公告修改参数。id 和 islandId 放在路径上，不进入表单
 */
public class IslandChannelNoticeParams {
    public long id;
    public long islandId;
    public String notice;
    public String hashtagJson;

    /**
     * hashtagJson is sent only when non-empty.
     */
    public HashMap<String, String> toMap() {
        HashMap<String, String> map = new HashMap<>();
        // notice is always put into the map, after passing through StringUtils.nullToEmpty.
        map.put("notice", StringUtils.nullToEmpty(notice));
        if (StringUtils.isNotEmpty(hashtagJson)) {
            map.put("hashtagJson", hashtagJson);
        }
        return map;
    }
}
