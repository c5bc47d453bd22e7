package com.seldetia.app.data.entity.live;

/**
 * Only the image type constant is defined; width and height describe the image.
 */
public class LiveCommentResourceEntity {


    //图片类型
    public static final int RESOURCE_TYPE_IMG = 1;

    //资源名
    public String resourceName;

    //资源地址
    public String resourceUrl;

    //声音文件长度
    public long resourceDuration;

    //资源数量
    public int resourceCount;

    //封面图片
    public String coverUrl;

    //资源类型
    public int resourceType;

    //图片宽
    public int width;

    //图片高
    public int height;
}
