/*
 * Island message reporting that a user in a channel was allowed onto, or barred from, the
 * microphone. It names the operator and the affected user. Its fields are private and read and
 * written through getters and setters. enableOpenMic reads the type code.
 */
package com.seldetia.app.message.island;

public class IslandLiveMicEnableMsg extends IslandBaseMsg {

    /**
     * 直播间被禁麦/允许上麦相关
     * IslandLiveMicEnableMsg {
     * channel_id	long	频道id
     * uid	long	操作者id
     * nick_name	string	操作者昵称
     * user_id	long	被操作用户id
     * type	int	0:允许上麦，1:禁止上麦
     * }
     */
    private long channelId;

    private long uid;

    private long userId;

    private String nickName;

    private int type;

    /**
     * This has a getter and a setter, but toString does not print it.
     */
    private String operatorNickName;

    /**
     * Only type 0 returns true, so 1 or any other value returns false.
     */
    public boolean enableOpenMic(){
        return type == 0;
    }

    public long getChannelId() {
        return channelId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOperatorNickName() {
        return operatorNickName;
    }

    public int getType() {
        return type;
    }

    public long getUid() {
        return uid;
    }

    public long getUserId() {
        return userId;
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOperatorNickName(String operatorNickName) {
        this.operatorNickName = operatorNickName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Prints the header fields and the private fields except operatorNickName.
     */
    @Override
    public String toString() {
        return "IslandLiveMicEnableMsg{" +
                "baseType=" + baseType +
                ", subType=" + subType +
                ", action=" + action +
                ", channelId=" + channelId +
                ", uid=" + uid +
                ", userId=" + userId +
                ", nickName='" + nickName + '\'' +
                ", type=" + type +
                '}';
    }
}
