/*
 * Signals a live starting, with real headcount, user id and encryption flag.
 */
package com.seldetia.app.message.live;

public class LiveStartMsg extends LiveBaseMsg {
    public long pushTime;
    public long realAudienceCount; //房间内真实人数
    public long uid;
    public boolean encrypt;       //是否加密
}
