/*
 * Animal photo record: names, image, source, size and price, with timestamps and a sort key.
 */
package com.seldetia.app.data.entity.ac.hb;

/**
 * 动物照片
 */
public class HbAnimalPhotoEntity {
    public long id;
    public String name;
    public String englishName;

    public String japaneseName;
    /**
     * 图片 url
     */
    public String picUrl;
    public String source;
    /**
     * 尺寸
     */
    public String size;
    public long price;

    public long createTime;
    public long lastUpdateTime;
    public int sort;
}
