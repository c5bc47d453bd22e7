/*
 * Holds the fields of a comment list request and flattens them into a string map. relatedId and
 * parentId are written only when positive, while type, size and context are always present.
 */
package com.seldetia.app.data.entity.ac.req;

import com.seldetia.app.common.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 评论列表请求参数
 */
public class AcCommentListParams {

    public int type;
    public long relatedId;
    public long parentId;
    public int size = 10;
    public String context = null;

    public Map<String, String> toMap() {
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        // Zero or negative ids leave the key out entirely rather than sending "0".
        if (relatedId > 0) {
            params.put("relatedId", String.valueOf(relatedId));
        }
        if (parentId > 0) {
            params.put("parentId", String.valueOf(parentId));
        }
        params.put("size", String.valueOf(size));
        params.put("context", StringUtils.nullToEmpty(context));
        return params;
    }
}
