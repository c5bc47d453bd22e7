/*
 * Immutable paging parameters converted by toMap: size is sent every time, context only when
 * non-empty.
 */
package com.seldetia.app.data.net.req;

import com.seldetia.app.common.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 拉取内容发送的具体参数
 */
public class RecommendParams {

    private final String context;
    private final int size;

    public RecommendParams(int size, String context) {
        this.context = context;
        this.size = size;
    }

    public Map<String, String> toMap() {
        Map<String, String> result = new HashMap<>();
        // A null or empty context is left out, while PostListParams sends its context in every
        // case.
        if (StringUtils.isNotEmpty(this.context)) {
            result.put("context", this.context);
        }
        result.put("size", String.valueOf(this.size));
        return result;
    }
}
