package com.seldetia.app.data.entity.island;

/**
 * A user shown under an identity, with name, avatar and color.
 */
public class IslandIdentityUserEntity {
    public long uid;
    public String nickName;
    public String avatarUrl;
    public String color;
}
