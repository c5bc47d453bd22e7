/*
 * Artwork record with real and fake images, whether a fake exists, a description of the fake, buy
 * and sell prices, and the user's collected flag.
 */
package com.seldetia.app.data.entity.ac.hb;

/**
 * 美术品
 */
public class HbArtWorkEntity {
    public long id;
    public String name;
    public String realName;

    public String tips;
    public String logo;
    public String size;
    public int count;

    public String fakePicUrl;
    public String truePicUrl;
    /**
     * 是否有赝品
     */
    public boolean hasFake;
    public String fakeDescription;
    /**
     * 购买价
     */
    public int buyPrice;
    /**
     * 卖出价
     */
    public int sellPrice;

    public boolean collected;

    public long createTime;
    public long lastUpdateTime;
    public int sort;
}
