/*
 * Serializable holder for a user's basic profile, with public fields filled directly or by the
 * constructors; fromUserInfo builds one from a fuller UserInfoEntity, and the three flag methods
 * read sex and usingNftAvatar.
 */
package com.seldetia.app.data.entity.user;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class UserSimpleInfoEntity implements Serializable {

    public long uid;
    public String nickName;
    public String avatarUrl;
    /**
     * 性别 0为女 1为男 默认为0
     */
    public int sex;
    /**
     * 个人签名
     */
    public String sign;
    /**
     * 颜色
     */
    public String color;
    /**
     * 自定义颜色
     */
    public String fancyColor;
    /**
     * 当前关系
     */
    public int relationship = 0;
    public int thanks;
    public int age;
    public int usingNftAvatar;

    /**
     * Boxed, so unlike the other numeric fields it can be null when never set.
     */
    public Long dNo;


    public UserSimpleInfoEntity() {

    }

    /**
     * Copies only uid, nickName, avatarUrl and sign, so sex stays 0 and isGirl() returns true for
     * the copy, and relationship stays 0.
     */
    public static UserSimpleInfoEntity fromUserInfo(@NonNull UserInfoEntity info) {
        UserSimpleInfoEntity simpleInfoEntity = new UserSimpleInfoEntity();
        simpleInfoEntity.uid = info.uid;
        simpleInfoEntity.nickName = info.nickName;
        simpleInfoEntity.avatarUrl = info.avatarUrl;
        simpleInfoEntity.sign = info.sign;
        return simpleInfoEntity;
    }

    public UserSimpleInfoEntity(long uid, String nickName, String avatarUrl) {
        this.uid = uid;
        this.nickName = nickName;
        this.avatarUrl = avatarUrl;
    }

    /**
     * @return 是否为男生
     */
    public boolean isBoy() {
        return sex == 1;
    }

    /**
     * @return 是否为女生
     */
    public boolean isGirl() {
        return sex == 0;
    }

    /**
     * @return 是否显示nft头像
     */
    public boolean isNft() {
        return usingNftAvatar == 1;
    }
}
