/*
 * Shared header inherited by the live-room messages: message id, live id, send time and room id.
 */
package com.seldetia.app.message.live;

import com.seldetia.app.message.entity.BaseEmptyMsg;

public class LiveBaseMsg extends BaseEmptyMsg {
    public String msgId; //消息ID
    public long liveId; //直播ID
    public long pushTime; //发送时间
    public long roomId; //房间Id
}
