/*
 * Same shape as MediaPreArgEntity, but each entry is an IsResourceInfoEntity, so from() maps
 * nested JSON objects into that type; input that is not a JSONObject returns null.
 */
package com.seldetia.app.web.entity;

import com.alibaba.fastjson.JSONObject;
import com.seldetia.app.data.entity.island.IsResourceInfoEntity;

import java.util.List;

public class MediaPreImageEntity {


    public int currentIndex = 0;
    public List<IsResourceInfoEntity> urls;


    public static MediaPreImageEntity from(Object obj) {
        if (obj instanceof JSONObject) {
            JSONObject object = (JSONObject) obj;
            return object.toJavaObject(MediaPreImageEntity.class);
        }
        return null;
    }

}
