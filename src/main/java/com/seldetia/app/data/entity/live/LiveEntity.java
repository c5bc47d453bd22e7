/*
 * One live session of a room, with stream URLs, timing and co-host seats. endTime doubles as the
 * running flag: zero means the live is still on, and end() stamps it locally. getHostDeputyInfo
 * gives the main host the same LiveDeputyEntity shape that deputyHostList uses.
 */
package com.seldetia.app.data.entity.live;

import java.io.Serializable;
import java.util.List;

public class LiveEntity implements Serializable{

    //直播id
    public long id;

    //直播房间id
    public long roomId;

    //主播id
    public long uid;

    //主播昵称
    public String nickName;

    //主播头像url
    public String avatarUrl;

    //主播推流地址
    public String pushUrl;

    //主播play流地址(播放端使用)
    public String playUrl;

    //创建时间
    public long createTime;

    //结束时间：
    // 1. 当结束时间=0，表示直播正在继续
    // 2.当结束时间 > 0, 表示直播已经结束
    public long endTime;

    //主播封面图
    public String coverUrl;

    //当前房间的副主播id
    public long deputyHost;

    //播放流是否加密
    public boolean encrypt;

    //主播麦的状态
    public int hostMicStatus = 1;

    //当前房间的副主播信息
    public List<LiveDeputyEntity> deputyHostList;

    /**
     * 是否已经结束？
     */
    public boolean isEnd(){
        // An id of 0 or below also counts as ended, so a blank, unset entity reports true even
        // though its endTime is 0.
        return id <= 0 || endTime > 0;
    }

    /**
     * 直播结束
     */
    public void end(){
        // Stores epoch milliseconds. Any positive value makes isEnd return true.
        this.endTime = System.currentTimeMillis();
    }

    /**
     * 获取主播信息对象{@link LiveDeputyEntity}
     */
    public LiveDeputyEntity getHostDeputyInfo(){
        // Builds a new object each call. position is left at its default of 0.
        LiveDeputyEntity dep = new LiveDeputyEntity();
        dep.uid = uid;
        dep.nickName = nickName;
        dep.avatarUrl = avatarUrl;
        dep.micStatus = hostMicStatus;

        return dep;
    }
}
