/*
 * Island message naming a channel and the receiving user. isInviteMsg and isRefuseMsg test the
 * action for 56 and 57.
 */
package com.seldetia.app.message.island;

public class IslandLiveOpenMicMsg extends IslandBaseMsg {
    /**
     * IslandLiveOpenMicMsg {
     * channel_id	long	频道id
     * nick_name	string	接收者昵称
     * uid	long	接收者id(废弃字段)
     * user_id 	long	接收者id
     * }
     */
    public long channelId;

    public String nickName;

    public long uid;

    public long userId;

    public boolean isInviteMsg(){
        return action == 56;
    }

    public boolean isRefuseMsg(){
        return action == 57;
    }

    /**
     * Prints only the payload fields and leaves out baseType, subType and action.
     */
    @Override
    public String toString() {
        return "IslandLiveOpenMicMsg{" +
                "channelId=" + channelId +
                ", nickName='" + nickName + '\'' +
                ", uid=" + uid +
                ", userId=" + userId +
                '}';
    }
}
