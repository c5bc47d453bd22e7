/*
 * Reports a user's microphone state in the room as a numeric status.
 */
package com.seldetia.app.message.live;

public class LiveMicStatusMsg extends LiveBaseMsg {
    public long uid; //用户ID
    public long status; //直播间麦状态
    public long pushTime; //推送时间
}
