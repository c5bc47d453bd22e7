/*
 * Carries the id of the room about to be joined.
 */
package com.seldetia.app.data.entity.live;

public class RoomIdEntity {

    //即将加入的房间号
    public long roomId;
}
