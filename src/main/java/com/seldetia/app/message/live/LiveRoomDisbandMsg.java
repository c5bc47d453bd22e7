/*
 * Signals that the live room was disbanded, carrying only a send time.
 */
package com.seldetia.app.message.live;

public class LiveRoomDisbandMsg extends LiveBaseMsg {

    public long pushTime;
}
