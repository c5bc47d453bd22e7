/*
 * A user who wants or owns an item: id, nickname, avatar and time added.
 */
package com.seldetia.app.data.entity.ac.hb;

/**
 * 谁想要/谁拥有此物
 */
public class HbItemUserEntity {
    public long uid;
    public String nickName;
    public String avatarUrl;
    public long addTime;
}
