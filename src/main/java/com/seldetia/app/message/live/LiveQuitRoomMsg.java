/*
 * A user leaving the room, with the real headcount left and a kick flag.
 */
package com.seldetia.app.message.live;

public class LiveQuitRoomMsg extends LiveBaseMsg {
    public long pushTime;
    public long realAudienceCount; //房间内真实人数
    public long uid;
    public boolean fromKick; //是否来自于踢人

}
