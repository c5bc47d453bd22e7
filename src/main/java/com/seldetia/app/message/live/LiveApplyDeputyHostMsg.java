/*
 * Describes a deputy host in a live room: who the deputy is, their display data, position, type
 * and rank, plus the main host id and a status value. It adds these to the shared live-message
 * header.
 */
package com.seldetia.app.message.live;

public class LiveApplyDeputyHostMsg extends LiveBaseMsg {
    public long deputyHost; //副主播ID
    public String deputyHostNickName; //副主播昵称
    public String deputyHostAvatarUrl; //副主播头像
    public int deputyHostPosition;//副主播位置
    public int deputyHostType;//副主播类型
    public int deputyHostRank;//副主播排名
    /**
     * This field is declared again here, so toString and code typed as this class read it rather
     * than the liveId inherited from LiveBaseMsg.
     */
    public long liveId;
    public long host;  //主播ID
    public int status; //状态

    @Override
    public String toString() {
        return "LiveApplyDeputyHostMsg{" +
                "deputyHost=" + deputyHost +
                ", deputyHostNickName='" + deputyHostNickName + '\'' +
                ", deputyHostAvatarUrl='" + deputyHostAvatarUrl + '\'' +
                ", deputyHostPosition=" + deputyHostPosition +
                ", deputyHostType=" + deputyHostType +
                ", deputyHostRank=" + deputyHostRank +
                ", liveId=" + liveId +
                ", host=" + host +
                ", status=" + status +
                '}';
    }
}
