/*
 * Holds the query parameters for a request about another user's profile and turns them into a
 * string map; isUseTicket stays 0 unless the two-argument constructor sets it.
 */
package com.seldetia.app.data.net.req.douhua;

import java.util.HashMap;
import java.util.Map;

/**
 * 天使个人信息接口请求参数
 */
public class AngelInfoParams {
    public long otherUid;
    public int isUseTicket = 0;

    public AngelInfoParams(long otherUid) {
        this.otherUid = otherUid;
    }

    public AngelInfoParams(long otherUid, int isUseTicket) {
        this.otherUid = otherUid;
        this.isUseTicket = isUseTicket;
    }

    /**
     * Both values are always put as decimal strings, so the map always has exactly the two keys
     * otherUid and isUseTicket.
     */
    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>();
        map.put("otherUid", String.valueOf(otherUid));
        map.put("isUseTicket", String.valueOf(isUseTicket));
        return map;
    }
}
