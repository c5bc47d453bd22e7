/*
 * Room query result: the room, its message config, server time, and the caller's relation to and
 * permission toward the host.
 */
package com.seldetia.app.data.entity.live;

public class RoomResultEntity {

    public RoomEntity room;

    public MqConfigEntity subConfig;

    //服务器当前时间戳
    public long timeStamp;

    //查询人uid与主播的房间关系
    public int relativeIdentity;

    public long roomId;

    //查询人uid与主播之间的权限
    public int permission;

    public LiveEntity getRecentLive() {
        // Returns null when room is null, and otherwise room.recentlyLive.
        return room != null ? room.recentlyLive : null;
    }
}
