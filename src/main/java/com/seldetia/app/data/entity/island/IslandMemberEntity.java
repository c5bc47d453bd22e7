/*
 * Serializable island member profile with role, level, relationship, display and expiry data.
 * Display getters prefer non-empty audit values. Expiry lives both in expireTimeMs and in the
 * matching role of roles. The setter writes both, and the getter fills the field from the roles
 * list while it is 0. isNeverExpire, isFollowed and setFollow read these derived values.
 */
package com.seldetia.app.data.entity.island;

import android.text.TextUtils;

import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.entity.permission.DoRoleEntity;
import com.seldetia.app.data.entity.user.IslandPoapInfo;

import java.io.Serializable;
import java.util.List;

public class IslandMemberEntity implements Serializable {
    public long id;
    public long uid;
    public long islandId;
    public String nickName;
    public String avatarUrl;
    public int role;
    public int level;
    public int status;
    public long createTime;
    public long lastUpdateTime;
    public int relationship;
    public String auditNickName;
    public String auditAvatarUrl;
    public int notifySetting;
    public String color;
    public int bot;
    public long socialCardId;
    public int isOwner;
    public PoapInfoEntity inUsePoapInfo;
    public String fancyColor;
    public boolean follow;
    public List<DoRoleEntity> roles;
    public List<IslandPoapInfo> poapInfos;
    public long customColorRoleId;
    public int useGroupNickName;
    public int authType;
    public int userMaxLevel;
    public long maxLevelIdentityGroupId;
    public int usingNftAvatar;
    public int hasSocialCard;
    public long expireTimeMs;


    public String getAvatarUrl() {
        // TextUtils.isEmpty treats null and "" alike, so either falls back to avatarUrl.
        if (TextUtils.isEmpty(auditAvatarUrl)) {
            return StringUtils.emptyIfNull(avatarUrl);
        } else {
            return auditAvatarUrl;
        }
    }

    public boolean isIslandOwner(){
        // Only role 1 counts as owner here; the separate isOwner int field is not consulted.
        return role == 1;
    }

    /**
     * The field is always written. Among the roles, only the first whose id equals islandId is
     * updated; with no match, only the field changes.
     */
    public void setExpireTimeMs(long islandId, long expireTimeMs) {
        this.expireTimeMs = expireTimeMs;
        if (roles == null || roles.isEmpty()) {
            return;
        }
        for (DoRoleEntity role : roles) {
            if (role.id == islandId) {
                role.expireTimeMs = expireTimeMs;
                break;
            }
        }
    }

    public long getExpireTimeMs(long islandId) {
        // Reads from roles only while the field is 0 and stores what it finds. For example, if the
        // field is 0 and the matching role holds 9000, it returns 9000 and keeps it, and later
        // calls skip the loop.
        if (this.expireTimeMs == 0 && roles != null && !roles.isEmpty()) {
            for (DoRoleEntity role : roles) {
                if (role.id == islandId) {
                    this.expireTimeMs = role.expireTimeMs;
                    break;
                }
            }
        }
        return this.expireTimeMs;
    }

    public String getNickName() {
        if (TextUtils.isEmpty(auditNickName)) {
            return StringUtils.emptyIfNull(nickName);
        } else {
            return auditNickName;
        }
    }

    public boolean isFollowed(){
        // Any positive relationship counts as followed.
        return relationship > 0;
    }

    public boolean isValid() {
        return status > 0;
    }

    public void setFollow(boolean follow) {
        // Writes only when the state changes. A relationship of 2 therefore stays 2 when follow is
        // true, and any followed value becomes 0 on unfollow.
        if (follow != isFollowed()) {
            this.relationship = follow ? 1 : 0;
        }
    }

    public boolean isNeverExpire(long islandId) {
        // Zero or negative means never. This includes 0 when no role matches and the field is
        // unset.
        return getExpireTimeMs(islandId) <= 0;
    }

    public boolean isNft() {
        return usingNftAvatar == 1;
    }

    public String getIslandNick() {
        return getNickName();
    }

    public boolean isHasSocialCard() {
        return hasSocialCard == 1;
    }
}
