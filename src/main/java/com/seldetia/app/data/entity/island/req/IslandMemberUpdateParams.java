/*
 * Holds a member's notification and nickname settings for an island and turns them into request
 * maps: toMap includes islandId, while toOtherMap sends the same two settings without it.
 */
package com.seldetia.app.data.entity.island.req;

import com.seldetia.app.common.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 圈子成员设置
 */
public class IslandMemberUpdateParams {
    // 继承设置
    public static final int NOTIFY_INHERIT = -1;
    // 全部拒收
    public static final int NOTIFY_REFUSE_ALL = 0;
    // 全部接收
    public static final int NOTIFY_ACCEPT_ALL = 1;
    // 只接收@消息
    public static final int NOTIFY_ACCEPT_AT = 2;

    public long islandId;
    /**
     * This is a primitive, so an unset value is sent as 0, which is the same value as
     * NOTIFY_REFUSE_ALL.
     */
    public int notifySetting;
    public String nickName;

    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>();
        map.put("islandId", String.valueOf(islandId));
        map.put("notifySetting", String.valueOf(notifySetting));
        map.put("nickName", StringUtils.toParamValue(nickName));
        return map;
    }

    public Map<String, String> toOtherMap() {
        Map<String, String> map = new HashMap<>();
        map.put("notifySetting", String.valueOf(notifySetting));
        map.put("nickName", StringUtils.toParamValue(nickName));
        return map;
    }
}
