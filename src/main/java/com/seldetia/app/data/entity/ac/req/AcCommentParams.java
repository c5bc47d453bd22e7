package com.seldetia.app.data.entity.ac.req;

import com.seldetia.app.common.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 发表评论请求参数
 */
public class AcCommentParams {

    public int type;
    public long relatedId;
    /** 回复的评论ID，0 为直接评论 relatedId */
    public long replyId;
    public String content;

    /**
     * replyId is sent only when positive; type, relatedId and content are always sent.
     */
    public Map<String, String> toMap() {
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        params.put("relatedId", String.valueOf(relatedId));
        if (replyId > 0) {
            params.put("replyId", String.valueOf(replyId));
        }
        params.put("content", StringUtils.nullToEmpty(content));
        return params;
    }
}
