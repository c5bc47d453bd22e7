/*
 * Share request fields are mapped by name from a JSONObject in from(), which returns null for any
 * other input.
 */
package com.seldetia.app.web.entity;

import com.alibaba.fastjson.JSONObject;

public class ShareArgEntity {
    /**
     * 分享关联类型
     */
    public int relatedType;

    /**
     * 图片链接
     */
    public String imageUrl;

    /**
     * 内容
     */
    public String content;

    public String url;

    /**跳转地址*/
    public String jumpUrl;
    public String path;

    /**
     * <pre>
     *         appId: 小程序appid
     *         sourceIslandId: 部落id
     * </pre>
     */
    public long sourceIslandId;
    public String appId;

    public String title;
    public String description;


    /**
     * Keys missing from the JSON keep their defaults, so relatedType and sourceIslandId read 0 and
     * the strings read null.
     */
    public static ShareArgEntity from(Object obj) {
        if (obj instanceof JSONObject) {
            JSONObject object = (JSONObject) obj;
            return object.toJavaObject(ShareArgEntity.class);
        }
        return null;
    }
}
