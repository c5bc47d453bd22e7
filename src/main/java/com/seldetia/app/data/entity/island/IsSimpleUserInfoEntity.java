/*
 * Holds a minimal user record with raw and audited name and avatar. The no-argument getters show
 * the audited value whenever it is non-empty, while the variants taking islandUid show it only
 * when that uid matches this user's uid. equals and hashCode combine the ids, resolved names and
 * avatars, colour and the audit fields, so two records match only when all of them agree.
 */
package com.seldetia.app.data.entity.island;

import android.text.TextUtils;

import com.seldetia.app.common.util.StringUtils;

import java.io.Serializable;
import java.util.Objects;

public class IsSimpleUserInfoEntity implements Serializable {

    /* 岛用户Id
     * */
    public long id;
    /*
    *用户对应的UID信息
    * */
    public long uid;
    /**
     * 用户昵称
     */
    public String nickName;
    /**
     * 用户头像
     */
    public String avatarUrl;
    /**
     * 昵称颜色
     */
    public String color;

    /**
     * 用户已审核昵称
     */
    public String auditNickName;

    /**
     * 用户已审核头像地址
     */
    public String auditAvatarUrl;


    /**
     * 花式颜色
     */
    public String fancyColor;


    public IsSimpleUserInfoEntity() {

    }

    public IsSimpleUserInfoEntity(long uid, String nickName) {
        this.uid = uid;
        this.nickName = nickName;
    }

    public String getNickName(long islandUid) {
        // Example: with auditNickName "A" and uid 5, getNickName(5) gives "A", while
        // getNickName(6) gives the nickName result.
        if (!TextUtils.isEmpty(auditNickName) && islandUid == uid) {
            return auditNickName;
        }
        return StringUtils.nullToEmpty(nickName);
    }

    public String getNickName() {
        if (TextUtils.isEmpty(auditNickName)) {
            return StringUtils.nullToEmpty(nickName);
        }
        return auditNickName;
    }

    public String getAvatarUrl() {
        if (TextUtils.isEmpty(auditAvatarUrl)) {
            return StringUtils.nullToEmpty(avatarUrl);
        }
        return auditAvatarUrl;
    }

    public String getAvatarUrl(long islandUid) {
        if (!TextUtils.isEmpty(auditAvatarUrl) && islandUid == uid) {
            return auditAvatarUrl;
        }
        return StringUtils.nullToEmpty(avatarUrl);
    }

    /**
     * 当用户主要信息（用户名/头像）、id 一样时，视为同一个用户
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof lets subclasses compare equal to this class, unlike the getClass check used
        // in IsPostListEntity.
        if (!(obj instanceof IsSimpleUserInfoEntity)) {
            return false;
        }
        IsSimpleUserInfoEntity other = (IsSimpleUserInfoEntity) obj;
        return this.id == other.id
                && this.uid == other.uid
                && Objects.equals(getNickName(), other.getNickName())
                && Objects.equals(getAvatarUrl(), other.getAvatarUrl())
                && Objects.equals(color, other.color)
                && Objects.equals(auditNickName, other.auditNickName)
                && Objects.equals(auditAvatarUrl, other.auditAvatarUrl);
    }

    /**
     * 当用户主要信息（用户名/头像）、id 一样时，视为同一个用户
     */
    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal records share a hash code.
        return Objects.hash(id, uid, getNickName(), getAvatarUrl(), color, auditNickName, auditAvatarUrl);
    }

    public boolean isExist() {
        // Checks the raw nickName, not the audited one, so a record with a nonzero uid and only
        // auditNickName set is not treated as existing.
        return uid != 0 && !TextUtils.isEmpty(nickName);
    }
}
