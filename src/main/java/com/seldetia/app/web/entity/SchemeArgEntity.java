/*
 * Wraps a single scheme string read from a JSONObject argument; from() returns null for any other
 * input.
 */
package com.seldetia.app.web.entity;

import com.alibaba.fastjson.JSONObject;

public class SchemeArgEntity {
    public String scheme;

    public static SchemeArgEntity from(Object obj) {
        if (obj instanceof JSONObject) {
            JSONObject object = (JSONObject) obj;
            return object.toJavaObject(SchemeArgEntity.class);
        }
        return null;
    }
}
