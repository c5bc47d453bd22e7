/*
 * Argument holder for a chat message, filled from a fastjson JSONObject whose keys map onto the
 * fields by name.
 */
package com.seldetia.app.web.entity;

import com.alibaba.fastjson.JSONObject;

public class ChatArgEntity {
    //私信对象id
    public long uid;

    //默认为null
    public String content;

    public static ChatArgEntity from(Object obj) {
        if (obj instanceof JSONObject) {
            JSONObject object = (JSONObject) obj;
            return object.toJavaObject(ChatArgEntity.class);
        }
        // Any other input, including null, yields null rather than an empty entity.
        return null;
    }
}
