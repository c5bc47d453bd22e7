/*
 * Clothing record: names, image, price, box and seed recycle values, colours, style, design,
 * whether animals can wear it, where it comes from, and the user's collected flag.
 */
package com.seldetia.app.data.entity.ac.hb;

/**
 * 衣服
 */
public class HbClothEntity {
    public long id;
    public String name;
    public String englishName;
    public String japaneseName;
    public String picUrl;
    /**
     * 购买价
     */
    public int price;
    public String type;
    /**
     * 盒子回收价
     */
    public float boxRecycle;
    /**
     * 种子回收价
     */
    public float beanRecycle;
    /**
     * 颜色
     */
    public String color;
    public String color2;
    public String colorShow;
    /**
     * 风格
     */
    public String style;
    /**
     * 设计
     */
    public String design;
    /**
     * 是否可装备于动物
     */
    public int animalEquippable;

    public boolean collected;
    /**
     * 获取渠道
     */
    public String source;

    public long createTime;
    public long lastUpdateTime;
    public int sort;
}
