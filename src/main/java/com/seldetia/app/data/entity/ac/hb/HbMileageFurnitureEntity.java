/*
 * Mileage furniture record with names, image, category, colour, set, buy and sell prices, how it
 * is obtained, a DIY flag and a status; its fields match HbFurnitureEntity.
 */
package com.seldetia.app.data.entity.ac.hb;

/**
 * 大航海家具
 */
public class HbMileageFurnitureEntity {
    public long id;
    public String name;
    public String englishName;

    public String picUrl;
    public String category;
    public String color;
    /**
     * 套装名，有套装的用
     */
    public String set;

    /**
     * item的价格
     */
    public int buyPrice;
    public int sellPrice;

    /**
     * 获得方式
     */
    public String obtained;
    /**
     * 是否可DIY
     */
    public int diy;
    /**
     * 状态
     */
    public int status;


    public long createTime;
    public long lastUpdateTime;
}
