/*
 * Plain record of one co-host mic request in a live room: who applied, for which mic position, in
 * which room and live, and how it was handled. Fields are public and filled directly, and toString
 * joins every field into one line for logging.
 */
package com.seldetia.app.data.entity.live;

/**
 * 主播连麦
 */
public class DeputyHostApplyEntity {

    //连麦申请类型
    public int type;

    //申请人uid
    public long uid;

    //连麦位置
    public int position;

    //申请人头像
    public String avatarUrl;

    //申请人昵称
    public String nickName;

    //直播间id
    public long roomId;

    //直播id
    public long liveId;

    //申请人房内身份
    public int rank;

    //处理结果
    public int status;

    //申请创建时间
    public long createTime;

    @Override
    public String toString() {
        // The two string fields are wrapped in single quotes, so a null prints as 'null' and an
        // empty name still shows as ''.
        return "DeputyHostApplyEntity{" +
                "type=" + type +
                ", uid=" + uid +
                ", position=" + position +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", nickName='" + nickName + '\'' +
                ", roomId=" + roomId +
                ", liveId=" + liveId +
                ", rank=" + rank +
                ", status=" + status +
                ", createTime=" + createTime +
                '}';
    }
}
