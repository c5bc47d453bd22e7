/*
 * Reaction sticker record with names, image, personality, type and sort key.
 */
package com.seldetia.app.data.entity.ac.hb;

/**
 * 贴纸
 */
public class HbReactionEntity {
    public long id;
    public String name;
    public String englishName;
    public String japaneseName;
    public String picUrl;
    /**
     * 性格
     */
    public String nature;
    /**
     * 类型
     */
    public String type;


    public int sort;
}
