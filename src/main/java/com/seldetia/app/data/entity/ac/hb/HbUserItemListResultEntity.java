/*
 * A user's item list, together with the avatar and nickname of the user who created it.
 */
package com.seldetia.app.data.entity.ac.hb;

import com.seldetia.app.data.entity.CommonListResultEntity;

/**
 * 用户的物品列表
 */
public class HbUserItemListResultEntity {
    /**
     * 创建者信息
     */
    public String avatarUrl;
    public String nickName;

    /**
     * 物品列表
     */
    public CommonListResultEntity<HbItemEntity> itemsNode;
}
