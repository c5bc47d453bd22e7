/*
 * Serializable summary of a live room: its owner, cover, title, status and most recent linked
 * live. isClosed reads only status, and isLiving reads only the embedded recentlyLive. The two
 * checks do not depend on each other.
 */
package com.seldetia.app.data.entity.live;

import java.io.Serializable;

public class RoomEntity implements Serializable{

    //房间id
    public long id;

    //直播间所有者id
    public long uid;

    //直播间所有者昵称
    public String nickName;

    //直播间所有者头像
    public String avatarUrl;

    //直播间封面图
    public String coverUrl;

    //直播间标题
    public String title;

    //直播间话题
    public String topic;

    //直播状态
    public int status;

    //直播间上次更新时间戳
    public long lastUpdateTime;

    //直播间创建时间戳
    public long createTime;

    //关联的最近一场直播
    public LiveEntity recentlyLive;

    //关联的最近一场直播的id
    public long recentlyLiveId;

    //真实观众人数
    public long realAudienceCount;

    public long curLivingUser;

    /**
     * 房间是否已关闭（状态为1）？
     *
     * @return 是否已关闭
     */
    public boolean isClosed() {
        return status == 1;
    }

    /**
     * 房间是否还在直播？
     */
    public boolean isLiving() {
        // A null recentlyLive gives false. Unlike LiveEntity.isEnd, this check ignores the live
        // id. For example, a recentlyLive with id 0 and endTime 0 counts as living here, while its
        // isEnd() returns true.
        return recentlyLive != null && recentlyLive.endTime == 0;
    }

    @Override
    public String toString() {
        // recentlyLive is added through its default toString. LiveEntity does not override it, so
        // only its class name and hash code are printed.
        return "RoomEntity{" +
                "id=" + id +
                ", uid=" + uid +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", nickName='" + nickName + '\'' +
                ", title='" + title + '\'' +
                ", coverUrl='" + coverUrl + '\'' +
                ", recentlyLive=" + recentlyLive +
                ", realAudienceCount=" + realAudienceCount +
                ", createTime=" + createTime +
                ", lastUpdateTime=" + lastUpdateTime +
                '}';
    }
}
