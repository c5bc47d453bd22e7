/*
 * Wrapper holding one live message, set through the constructor.
 */
package com.seldetia.app.message.live;

public class LiveRoomBaseMsg {

    public LiveBaseMsg  baseMsg;

    public LiveRoomBaseMsg(LiveBaseMsg baseMsg) {
        this.baseMsg = baseMsg;
    }
}
