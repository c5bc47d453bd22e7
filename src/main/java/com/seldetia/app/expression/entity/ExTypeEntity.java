/*
 * Describes one tab in the expression panel's type strip. getItemType returns the type, so a
 * multi-type adapter can choose a layout for each tab. The emoji and user factories set a drawable
 * icon, while the group factory stores the group id, name and cover URL instead.
 */
package com.seldetia.app.expression.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.seldetia.app.R;

/**
 * 表情界面内资源组分类实体类
 */
public class ExTypeEntity implements MultiItemEntity {
    /**
     * 系统Emoji
     */
    public static final int TYPE_EMOJI = 1;
    /**
     * 个人资源
     */
    public static final int TYPE_USER = 2;
    /**
     * 岛专栏
     */
    public static final int TYPE_GROUP = 3;

    public int resId;
    public int resIdSel;
    public int type;
    public long groupId;//岛专栏专用
    public String groupName;//岛专栏专用
    public String coverUrl;//岛专栏专用

    public static ExTypeEntity instOfEmoji() {
        ExTypeEntity entity = new ExTypeEntity();
        entity.type = TYPE_EMOJI;
        entity.resId = R.drawable.ic_ex_tab_emoji;
        return entity;
    }

    public static ExTypeEntity instOfUser() {
        ExTypeEntity entity = new ExTypeEntity();
        entity.type = TYPE_USER;
        entity.resId = R.drawable.ic_ex_tab_user;
        return entity;
    }

    public static ExTypeEntity instOfGroup(long id, String name, String coverUrl) {
        ExTypeEntity entity = new ExTypeEntity();
        entity.type = TYPE_GROUP;
        entity.coverUrl = coverUrl;
        // No icon resource is set here; group tabs are drawn from coverUrl or groupName.
        entity.groupId = id;
        entity.groupName = name;
        return entity;
    }

    @Override
    public int getItemType() {
        return type;
    }

}
