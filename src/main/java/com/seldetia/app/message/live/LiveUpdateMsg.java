/*
 * Pushes refreshed room and live data together with a send time; toString prints all three.
 */
package com.seldetia.app.message.live;

import com.seldetia.app.data.entity.live.LiveEntity;
import com.seldetia.app.data.entity.live.RoomEntity;

/** 直播间数据更新 */
public class LiveUpdateMsg extends LiveBaseMsg {

    public RoomEntity room;
    public LiveEntity live;
    public long pushTime;

    @Override
    public String toString() {
        return "LiveUpdateMsg{" +
                "room=" + room +
                ", live=" + live +
                ", pushTime=" + pushTime +
                '}';
    }
}
