/*
 * Crafting material with name, how to get it, image, status and timestamps.
 */
package com.seldetia.app.data.entity.ac.hb;

/**
 * 材料
 */
public class HbMaterialEntity {
    public long id;
    public String name;
    public String howToGet;
    public String picUrl;
    public int status;

    public long createTime;
    public long lastUpdateTime;
}
