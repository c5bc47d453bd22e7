/*
 * Deprecated message resource description: type, URL, size, dimensions, cover, duration and usage
 * flags.
 */
package com.seldetia.app.data.entity;

/**
 * 消息体的资源信息
 */
@Deprecated
public class ResourceInfoEntity {
    public static final int USE_TYPE_NORMAL = 0; //正常的使用
    public static final int USE_TYPE_EXPRESSION = 1; //用作表情

    public int resourceType; //资源类型
    public String resourceUrl;
    public long size;
    public int width;
    public int height;
    public String coverUrl;
    public long duration; //时长
    public int useType; //1 用于做表情
    public int isOriginalPhoto; //1 原图 0 非原图

    /**
     * True only when useType equals USE_TYPE_EXPRESSION (1); 0 and any other value count as normal
     * use.
     */
    public boolean isUsedForExpression(){
        return useType == USE_TYPE_EXPRESSION;
    }


}
