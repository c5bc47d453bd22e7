/*
 * Stores one island notification per row. createBy builds one from a join application. It keeps
 * the whole application serialized as fastjson JSON in content, next to the fields used to find
 * the row: receiver, type, item and sender.
 */
package com.seldetia.app.data.db.po;

import com.alibaba.fastjson.JSON;
import com.seldetia.app.data.entity.island.IslandJoinApplyEntity;

/**
 * 岛通知 (如加岛申请)，content 保存通知实体的json
 */
public class IsNotification {
    public Long id;
    public long uid;                //接收通知的本端用户
    public int type;                //1 加岛申请
    public long itemId;             //通知对应的条目ID
    public long fromUid;            //发起人
    public String content;
    public String resourceJson;
    public long lastUpdateTime;

    public IsNotification() {
    }

    public IsNotification(Long id, long uid, int type, long itemId, long fromUid, String content,
                          String resourceJson, long lastUpdateTime) {
        this.id = id;
        this.uid = uid;
        this.type = type;
        this.itemId = itemId;
        this.fromUid = fromUid;
        this.content = content;
        this.resourceJson = resourceJson;
        this.lastUpdateTime = lastUpdateTime;
    }

    /**
     * id stays null. lastUpdateTime falls back to createTime when the application has no positive
     * update time. For example, lastUpdateTime 0 with createTime 500 gives 500, while
     * lastUpdateTime 800 gives 800.
     */
    public static IsNotification createBy(long uid, int type, IslandJoinApplyEntity apply) {
        IsNotification notification = new IsNotification();
        notification.uid = uid;
        notification.type = type;
        notification.itemId = apply.id;
        notification.fromUid = apply.uid;
        notification.content = JSON.toJSONString(apply);
        notification.resourceJson = apply.resourceJson;
        notification.lastUpdateTime = apply.lastUpdateTime > 0 ? apply.lastUpdateTime : apply.createTime;
        return notification;
    }
}
