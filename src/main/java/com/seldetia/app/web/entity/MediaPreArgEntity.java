/*
 * Preview arguments: a starting index and a list of URL strings, mapped from a JSONObject by
 * from(); any other input gives null.
 */
package com.seldetia.app.web.entity;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class MediaPreArgEntity {
    /**
     * Stays 0 when the JSON omits the key.
     */
    public int currentIndex = 0;
    public List<String> urls;

    public static MediaPreArgEntity from(Object obj) {
        if (obj instanceof JSONObject) {
            JSONObject object = (JSONObject) obj;
            return object.toJavaObject(MediaPreArgEntity.class);
        }
        return null;
    }
}
