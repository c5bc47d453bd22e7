/*
 * Turns a JSONObject or a bare number into media-picking arguments, then clamps count and maxSize
 * through check(), so callers always get a non-null entity with bounded values.
 */
package com.seldetia.app.web.entity;

import com.alibaba.fastjson.JSONObject;
import com.seldetia.app.common.util.NumberParser;

public class MediaArgEntity {
    public static final String TYPE_ORIGINAL = "original";
    public static final String TYPE_COMPRESSED = "compressed";

    //最多选择数量
    public int count = 1;

    //图片尺寸,original原图
    public String sizeType;

    //照片最大尺寸（<=5M）
    public long maxSize = 10 * 1024;

    public String url;

    /**
     * Clamps count to 1..9 and maxSize to 10 KB..5 MB, so count 0 becomes 1 and a maxSize of 20 MB
     * becomes 5 MB.
     */
    private void check(){
        count = Math.max(1, count);
        count = Math.min(9, count);  //这里写死了9张

        maxSize = Math.max(10 * 1024, maxSize);
        maxSize = Math.min(5 * 1024 * 1024, maxSize);
    }

    public static MediaArgEntity from(Object obj) {
        MediaArgEntity entity = null;
        if (obj instanceof JSONObject) {
            JSONObject object = (JSONObject) obj;
            entity = object.toJavaObject(MediaArgEntity.class);
        } else if (obj instanceof Number) {
            Number number = NumberParser.parse(obj.toString());
            entity = new MediaArgEntity();
            entity.count = number.intValue();
        }
        // Null or unrecognized input falls back to the defaults, which check() still keeps in
        // range.
        if (entity == null) {
            entity = new MediaArgEntity();
        }
        entity.check();
        return entity;
    }


    public boolean isCompressed() {
        return TYPE_COMPRESSED.equals(sizeType);
    }
}
