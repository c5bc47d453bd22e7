/*
 * Announces a new main host for the room with their id, nickname, avatar and income. toString
 * prints those fields plus the send time.
 */
package com.seldetia.app.message.live;

/** 设置新主播消息 */
public class LiveSetHostMsg extends LiveBaseMsg {

    public long newHost;
    public String newHostNickName;
    public String newHostAvatarUrl;
    public long newHostIncome;
    public long pushTime;

    @Override
    public String toString() {
        return "LiveSetHostMsg{" +
                "newHost=" + newHost +
                ", newHostNickName='" + newHostNickName + '\'' +
                ", newHostAvatarUrl='" + newHostAvatarUrl + '\'' +
                ", newHostIncome=" + newHostIncome +
                ", pushTime=" + pushTime +
                '}';
    }
}
