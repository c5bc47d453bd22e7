/*
 * Bundles a live, its room and the message subscription config into one response.
 */
package com.seldetia.app.data.entity.live;

public class LiveResultEntity {

    public LiveEntity live;

    public RoomEntity room;

    //im消息订阅配置信息
    public MqConfigEntity subConfig;
}
