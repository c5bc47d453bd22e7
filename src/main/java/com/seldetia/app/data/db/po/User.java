/*
 * Cached profile of another user, one row per uid, read and written by UserDao. Flags such as bot
 * and usingNftAvatar are stored as ints.
 */
package com.seldetia.app.data.db.po;

/**
 * 本地缓存的其他用户 (私聊对象等)，主键为用户uid
 */
public class User {
    /**
     * Boxed so that a null id can be left unbound on insert.
     */
    public Long id;                 //用户uid
    public String name;             //昵称
    public String avatarUrl;
    public int usingNftAvatar;      //是否使用nft头像
    public int bot;                 //是不是机器人
    public long updateTime;

    public User() {
    }

    public User(Long id, String name, String avatarUrl, int usingNftAvatar, int bot, long updateTime) {
        this.id = id;
        this.name = name;
        this.avatarUrl = avatarUrl;
        this.usingNftAvatar = usingNftAvatar;
        this.bot = bot;
        this.updateTime = updateTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public int getUsingNftAvatar() {
        return usingNftAvatar;
    }

    public boolean isBot() {
        // Only bot == 1 counts as a bot. Any other value, including 0, gives false.
        return bot == 1;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
