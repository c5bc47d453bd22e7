/*
 * Describes one entry in a sort group, either a channel or a gadget/plugin, identified by type and
 * id. Only type, id and channelEntity carry into JSON; title, itemType, itemIconUrl and permission
 * are marked serialize = false.
 */
package com.seldetia.app.data.entity.island.sort;

import com.alibaba.fastjson.annotation.JSONField;
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity;

/**
 * 排序项
 */
public class IsSortItem {

    public static final int TYPE_CHANNEL = 1;
    /**
     * instOfPlugin stores plugins under this gadget code, and isPlugin checks for it.
     */
    public static final int TYPE_GADGET  = 2;

    /**
     * 类型
     * 频道或者是小组件
     */
    public int type;

    /**
     * 频道或小组件id
     */
    public long id;

    @JSONField(serialize = false)
    public String title;

    @JSONField(serialize = false)
    public int itemType;

    @JSONField(serialize = false)
    public String itemIconUrl;

    @JSONField(serialize = false)
    public String permission;// 权限

    public IslandChannelEntity channelEntity;

    public static IsSortItem instOfChannel(long channelId) {
        return new IsSortItem(TYPE_CHANNEL, channelId);
    }

    public static IsSortItem instOfPlugin(long pluginId) {
        return new IsSortItem(TYPE_GADGET, pluginId);
    }

    public IsSortItem() {
    }

    public IsSortItem(int type, long id) {
        this.type = type;
        this.id = id;
    }

    /**
     * The two-argument constructor sets only type and id; this one also attaches the channel
     * entity, and the next one sets the permission string.
     */
    public IsSortItem(int type, long id, IslandChannelEntity channelEntity) {
        this.type = type;
        this.id = id;
        this.channelEntity = channelEntity;
    }

    public IsSortItem(int type, long id, String permission) {
        this.type = type;
        this.id = id;
        this.permission = permission;
    }

    @JSONField(serialize = false)
    public boolean isChannel() {
        return type == TYPE_CHANNEL;
    }

    @JSONField(serialize = false)
    public boolean isPlugin() {
        return type == TYPE_GADGET;
    }
}
