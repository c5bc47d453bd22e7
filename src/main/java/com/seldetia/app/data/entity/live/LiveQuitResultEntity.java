/*
 * Returns the room message subscription config after leaving a live.
 */
package com.seldetia.app.data.entity.live;

public class LiveQuitResultEntity {

    //直播房间消息的配置信息
    public MqConfigEntity subConfig;
}
