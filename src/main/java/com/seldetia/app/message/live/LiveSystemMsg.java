/*
 * System-pushed text for the room, with its send time.
 */
package com.seldetia.app.message.live;

/** 系统推送 */
public class LiveSystemMsg extends LiveBaseMsg {

    public String content; //推送内容
    public long pushTime;

}
