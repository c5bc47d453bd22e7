/*
 * Invitation to become a deputy host, naming the inviting user by id, avatar and nickname. Its
 * toString also prints the inherited liveId.
 */
package com.seldetia.app.message.live;

public class LiveInviteDeputyMsg extends LiveBaseMsg {

    public long uid;
    public String avatarUrl;
    public String nickName;
    public long pushTime;

    @Override
    public String toString() {
        return "LiveInviteDeputyMsg{" +
                "uid=" + uid +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", nickName='" + nickName + '\'' +
                ", liveId=" + liveId +
                ", pushTime=" + pushTime +
                '}';
    }
}
