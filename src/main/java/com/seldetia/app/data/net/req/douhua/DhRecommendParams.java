/*
 * Builds the string parameter map for a recommendation request from a page size and an optional
 * context string.
 */
package com.seldetia.app.data.net.req.douhua;

import com.seldetia.app.common.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 推荐接口请求参数
 */
public class DhRecommendParams {
    private final String context;
    private final int size;

    public DhRecommendParams(int size, String context) {
        this.context = context;
        this.size = size;
    }

    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>();
        // context is sent only when StringUtils.isNotEmpty accepts it, so the key can be left out
        // entirely; size is always sent.
        if (StringUtils.isNotEmpty(context)) {
            map.put("context", context);
        }
        map.put("size", String.valueOf(size));
        return map;
    }
}
