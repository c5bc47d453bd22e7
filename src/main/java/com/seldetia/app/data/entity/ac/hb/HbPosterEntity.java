/*
 * Poster record: names, image, how it is obtained, size and sort key.
 */
package com.seldetia.app.data.entity.ac.hb;

/**
 * 海报
 */
public class HbPosterEntity {
    public long id;
    public String name;
    public String englishName;

    public String japaneseName;
    /**
     * 图片 url
     */
    public String picUrl;
    /**
     * 获得方式
     */
    public String source;
    /**
     * 尺寸
     */
    public String size;

    public int sort;
}
