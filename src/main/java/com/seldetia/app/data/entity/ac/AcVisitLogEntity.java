package com.seldetia.app.data.entity.ac;

/**
 * 访问记录
 */
public class AcVisitLogEntity {
    /**
     * Values for gratitude and hostGratitude; 0, the int default, matches neither constant.
     */
    public static final int NO_THANK = 1; //没有感谢
    public static final int HAS_THANK = 2; //已经感谢过
    public int status;

    public int gratitude; //感谢状态
    public int hostGratitude; //主岛的感谢状态

    public long id;
    public long visitorUid; //对应的查访者UID
    public long hostUid; //主岛UID
    public long relatedId; //关联的股价ID
    public long visitedTime; //访问的时间
    public long createTime;
    public long lastUpdateTime;

    public String avatarUrl; //访客头像
    public String nickName; //访客昵称
    public int countGratitude; //访客被感谢数量
}
