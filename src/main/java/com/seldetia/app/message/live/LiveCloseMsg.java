/*
 * End-of-broadcast message carrying the closed live's data and its own send time, both printed by
 * toString.
 */
package com.seldetia.app.message.live;

import com.seldetia.app.data.entity.live.LiveEntity;

/** 发送下播数据结构 */
public class LiveCloseMsg extends LiveBaseMsg {
    public LiveEntity live; //直播信息
    public long pushTime; //发送时间

    @Override
    public String toString() {
        return "LiveCloseMsg{" + "live=" + live + ", pushTime=" + pushTime + '}';
    }
}
