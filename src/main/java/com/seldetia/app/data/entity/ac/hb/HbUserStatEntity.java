/*
 * Statistics for one type: the total count and the user's own count, with an icon resource id for
 * display.
 */
package com.seldetia.app.data.entity.ac.hb;

/**
 * 小鸟统计数据
 */
public class HbUserStatEntity {
    public int type;
    public String name;
    /**
     * 图标id
     */
    public int iconResId;
    /**
     * 总数量
     */
    public int totalCount;
    /**
     * 我的数量
     */
    public int myCount;

    public HbUserStatEntity() {
    }

    /**
     * iconResId, totalCount and myCount stay at zero until they are set.
     */
    public HbUserStatEntity(int type, String name) {
        this.type = type;
        this.name = name;
    }
}
