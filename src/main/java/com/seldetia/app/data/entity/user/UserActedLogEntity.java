/*
 * Log entry of the latest interaction between two users. It carries the other user's nickname,
 * avatar and auth type, and the type of the last action.
 */
package com.seldetia.app.data.entity.user;

public class UserActedLogEntity {

    public static final int TYPE_FOLLOW = 1;
    public static final int TYPE_CHAT = 2;
    public static final int TYPE_AC = 100;
    public static final int TYPE_OTHER = 99999;

    public long id;
    public int lastActedType;
    public long fromUid;
    public long toUid;
    public long createTime;
    public long lastUpdateTime;
    public String nickName;
    public String avatarUrl;
    public int authType;

    /**
     * Returns whichever uid is not myUid. If myUid matches neither side, fromUid is returned.
     */
    public long getOtherUid(long myUid) {
        return myUid == fromUid ? toUid : fromUid;
    }

    /**
     * Types without a case, including TYPE_OTHER, give an empty string.
     */
    public String getTips() {
        String tips = "";
        switch (lastActedType) {
            case TYPE_FOLLOW:
                tips = "关注了我";
                break;
            case TYPE_CHAT:
                tips = "聊过天";
                break;
            case TYPE_AC:
                tips = "上过群";
                break;
        }
        return tips;
    }

    public int relationship;

}
