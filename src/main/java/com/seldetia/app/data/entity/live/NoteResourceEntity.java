package com.seldetia.app.data.entity.live;

/**
 * Same fields as LiveCommentResourceEntity, but only the audio type is defined here.
 */
public class NoteResourceEntity {

    //音频类型
    public static final int RESOURCE_TYPE_AUDIO = 2;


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
