/*
 * Album record with names, source, buy and sell prices, cover image, remark and the user's
 * collected flag.
 */
package com.seldetia.app.data.entity.ac.hb;

/**
 * 专辑
 */
public class HbAlbumEntity {
    public long id;
    public String name;

    public String englishName;

    public String source;
    /**
     * 购买价
     */
    public int buyPrice;
    /**
     * 卖出价
     */
    public int sellPrice;
    /**
     * 专辑图url
     */
    public String coverUrl;
    public String remark;
    public boolean collected;
}
