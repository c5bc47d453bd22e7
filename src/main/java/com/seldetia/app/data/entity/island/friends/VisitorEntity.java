/*
 * Server data for one visitor, with checks for whether the visitor has a friend card and how often
 * they visited.
 */
package com.seldetia.app.data.entity.island.friends;

import java.io.Serializable;

/**
 * 名片访客 / 解锁微信记录中的一个用户
 */
public class VisitorEntity implements Serializable {
    public long uid;
    public String nickName;
    public String avatarUrl;
    /** 颜色 */
    public String color;
    /** 自定义颜色 */
    public String fancyColor;
    /** 访客的交友卡id，没有交友卡时为0 */
    public long cardId;
    /** 看过你的次数 */
    public int visitTimes;

    public String getColor() {
        return color;
    }

    public String getFancyColor() {
        return fancyColor;
    }

    /**
     * A cardId of 0, or any value not above 0, means no card.
     */
    public boolean hasSocialCard() {
        return cardId > 0;
    }

    /**
     * False when visitTimes is 0 or negative.
     */
    public boolean hasVisitTimes() {
        return visitTimes > 0;
    }
}
