/*
 * One page of items, with a flag for more pages and a context string the server uses to tell pages
 * apart.
 */
package com.seldetia.app.data.entity.ac.hb;

import java.util.List;

/**
 * 物品列表数据
 */
public class HbItemListResultEntity {

    /**
     * 物品列表
     */
    public List<HbItemEntity> list;

    public boolean hasMore;
    /**
     * 用于服务器区分页面的唯一标识
     */
    public String context;
}
